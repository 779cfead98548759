/*
 * Builds internal users with only id, username and name set; mail, classes and the other fields
 * stay null.
 */
package com.ixtedor.geo.model.security;

public class SecurityFactory<T>
{

   
   public ItfInternalUser<T> newInternalUser(T id, String username, String name) {
      ItfInternalUser<T> retVal = new InternalUser<T>(id, username, name, (String)null, null);      
      return retVal;
   }

}
