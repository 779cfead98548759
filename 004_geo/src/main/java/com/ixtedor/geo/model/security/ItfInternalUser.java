/*
 * Contract for session users that also carry name, mail, password, user classes, operational units
 * and descriptions, and whose ID can be reassigned.
 */
package com.ixtedor.geo.model.security;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.UserClass;

public interface ItfInternalUser<T> extends ItfSessionUser<T>
{
   public java.util.List<UserClass> getClasses();
   public String getName();
   public String getMail();
   public String getPassword();
   public java.util.List<IDObject> getOperationalUnits();
   public java.util.List<IDObject> getDescriptions();
   
   public abstract void setID(T id);
}
