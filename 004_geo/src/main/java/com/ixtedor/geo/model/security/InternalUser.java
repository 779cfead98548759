/*
 * Holds a session user's profile on top of User: display name, mail, password, user classes,
 * operational units and descriptions. Every constructor funnels into the five-argument
 * name-and-mail one, which passes the id and username to User with null as the third argument.
 * Each other constructor then fills only the extra fields it takes, so any field a constructor
 * does not take stays null. The getters hand back the stored lists themselves.
 */
package com.ixtedor.geo.model.security;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.security.User;
import com.ixtedor.common.security.UserClass;

public class InternalUser<T> extends User<T> implements ItfInternalUser<T> {

   private String strName = null;
   private String strMail = null;
   
   private java.util.List<UserClass> lstClasses = null;
   private java.util.List<IDObject> lstOperUnits = null;
   private java.util.List<IDObject> lstDescriptions=null;
   private String strPassword = null;
   
   public InternalUser(T id, String username, String name, String mail, java.util.List<UserClass> classes) {
      super(id, username, null);
      this.strName = name;
      this.strMail = mail;
      this.lstClasses = classes;
   }
   
   public InternalUser(T id, String username, java.util.List<UserClass> classes, java.util.List<IDObject> operUnits) {
      // The String casts select the name-and-mail constructor, because a String cannot fill the
      // List parameters of the other five-argument constructor; name and mail stay null.
      this(id, username, (String)null, (String)null, classes);
      this.lstOperUnits = operUnits;
   }

   public InternalUser(T id, String username, String name,
                                    java.util.List<UserClass> classes, java.util.List<IDObject> operUnits) {
      this(id, username, name, (String)null, classes);
      this.lstOperUnits = operUnits;
   }

   /**
    * Unlike the first constructor, password comes before name here, so callers must mind the
    * argument order; operational units stay null.
    */
   public InternalUser(T id, String username, String password, String name, String mail,
                                    java.util.List<UserClass> classes, java.util.List<IDObject> descriptions) {
      this(id, username, name, mail, classes);
      this.strPassword = password;
      this.lstDescriptions=descriptions;
   }

    @Override
   public java.util.List<UserClass> getClasses() {
      return this.lstClasses;
   }

   @Override
   public String getName() {
      return this.strName;
   }

   @Override
    public String getMail() {
      return this.strMail;
   }

   @Override
    public String getPassword() {
      return this.strPassword;
   }

   @Override
   public java.util.List<IDObject> getOperationalUnits() {
      return this.lstOperUnits;
   }

   @Override
    public java.util.List<IDObject> getDescriptions() {
      return this.lstDescriptions;
   }

   @Override
    public void setID(T id) {
      super.setID(id);
   }

}
