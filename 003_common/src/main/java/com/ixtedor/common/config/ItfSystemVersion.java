package com.ixtedor.common.config;

/**
 * Interface to control the general system versioning.
 */
public interface ItfSystemVersion {

  /**
   * Interface fields are implicitly public, static and final, so these codes are compile-time
   * constants copied into the classes that use them; changing a value means recompiling every
   * dependent class.
   */
  int SR = 10;
  int WS = 11;
  int SN = 12;

  /**
   * 
   * @return true is a evaluation version, false otherwise.
   */
  boolean isEval();

  /**
   * 
   * @return the country code of the version
   */
  String getLocaleName();

  /**
   * 
   * @return an integer which identifies the version of the system. The higher
   *         it is, the more recent is the version.
   */
  int getVersionCode();

  /**
   * 
   * @return name of the system version (i.e. Beta). The object LocaleManager
   *         can be used for translations.
   */
  String getVersionName();

  /**
   * 
   * @return The official version number (i.e. 2.0.1).
   */
  String getVersionNumber();

  /**
   * 
   * @return String UID to control which version of data files can be read by
   *         this system version.
   */
  String getVersionUID();

  /**
   * 
   * @return String to identify the software (i.e. PetroLedge
   *         Professional). The object LocaleManager can be used for
   *         translations.
   */
  String getSystemName();

  /**
   * 
   * @return Maximum amount of photos that can be annotated at the same time.
   */
  public int getMaxAmountPhotosToAnnotate();
}
