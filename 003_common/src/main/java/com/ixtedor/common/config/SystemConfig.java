package com.ixtedor.common.config;

import com.ixtedor.common.i18n.LocaleManager;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.LookAndFeel;

/**
 * Interface with control information of the software.
 * 
 * 
 */
public interface SystemConfig {
  /**
   * System authentication by the system's own interface: name/password.
   */
  public static final int AUTH_IXTEDOR = 0;

  /**
   * System authentication using operating system user information.
   */
  public static final int AUTH_OS_BASED = 1;

  /** Client version identifier. */
  public static final int CLIENT_PETROBR = 0;
  /** Version identifier for general. */
  public static final int CLIENT_GENERAL = 1;
  /** Client version identifier. */
  public static final int CLIENT_GEOUFRGS = 2;

  
  /**
   * These values are matched against the app name with exact, case-sensitive equals in the default
   * implementation, so a configured name must be spelled the same way, including case.
   */
  public static final String SYSTEM_PETROLEDGE = "petroledge"; 
  
  /**
   * The default implementation's isHardledge accepts this value and the two below it; any other
   * name, including the two after them, makes both isHardledge and isPetroledge false.
   */
  public static final String SYSTEM_HARDLEDGE = "hardledge"; 
  
  public static final String SYSTEM_HARDLEDGE_I = "hardledge-i"; 
  
  public static final String SYSTEM_HARDLEDGE_M = "hardledge-m"; 

  /**
   * This value and the next are only compared by equals in the default implementation. The next
   * one is written with an underscore, unlike the hyphenated pair above, so a configured value
   * must match that spelling exactly.
   */
  public static final String SYSTEM_ROCKVIEWER = "rockviewer"; 
  

  public static final String SYSTEM_GRAPHLEDGE_HL = "graphledge_hl"; 
  /**
   * To set the default system language. Should be called before openning the
   * first dialogue.
   */
  public void initDefaultLanguage();

  /**
   * Checks if the system configuration is defined to be web-based.
   * 
   * @return true if the platform is web and false otherwise.
   */
  public boolean isWebPlatform();

  /**
   * Checks if the system must use caching previous models.
   * 
   * @return true if caching is enabled and false otherwise.
   */
  public boolean cacheEnabled();

  /**
   * Retrieve the authentication method.
   * 
   * @return the authentication method.
   */
  public int getAuthMethod();

  /**
   * Verifies if the system is running in debug mode.
   * 
   * @return true if mode is debug and false otherwise.
   */
  public boolean isDebugMode();

  /**
   * Verifies if Persistent storage classes are defined.
   * 
   * @return true case the persist storage and know storage have been defined
   *         or a server data source is used, and false otherwise.
   */
  public boolean isPersistentStorageDefined();

  /**
   * 
   * @return the default language of the application
   */
  public Locale getDefaultLanguage();

  /**
   * 
   * @return the object that controls string translations of different
   *         languages.
   */
  public LocaleManager getLocaleManager();

  /**
   * 
   * @return languages available to be used in the system.
   */
  public Locale[] getAvailableLanguages();

  /**
   * 
   * @return to verify if the software has to access custom knowledge
   *         resources.
   */
  public boolean logKnowledge();

  /**
   * 
   * @return the version type of the system.
   */
  public int getClient();

  /**
   * Returns the user name from the current operating system.
   * 
   * @return the system username.
   */
  public String getSystemUsername();

  /**
   * Verifies if the system is running as a webstart JNLP.
   * 
   * @return true if the system is running as a webstart JNLP and false
   *         otherwise.
   */
  public boolean isWebStart();

  /**
   * Verifies what is the current execution environment of the software.
   * (Development/Production/Acceptance).
   * 
   * @return the current execution environment of the software.
   */
  public EnumExecutionEnvironment getExecutionEnvironment();

  /**
   * Overrides the value that getExecutionEnvironment would otherwise derive. In the default
   * implementation a value set here is returned as is from then on. Passing null makes the next
   * get derive the value again from the system property. The derived or set value lives on the
   * instance, so each session's config holds its own.
   */
  public void setExecutionEnvironment(EnumExecutionEnvironment exec);

  /**
   * Returns the look and feel of the system.
   * 
   * @return look and feel of the system.
   */
  public LookAndFeel getDefaultLookAndFeel();

  /**
   * Returns the application name. Current options: "petroledge" or "hardledge"
   * 
   * @return the application name.
   */
  public String getAppName();

  /**
   * Returns the application title in uppercase. Current options: "PETROLEDGE"
   * or "HARDLEDGE"
   * 
   * @return the application title.
   */
  public String getAppTitle();

  /**
   * Returns the identifiers of the rock classes available to the application.
   * 
   * @return a list with the avaliable rock classes
   */
  public List<Integer> getAvailableRockClass();

  /**
   * Verifies if the system will block any change on predefined entries of CAL.
   * 
   * @return true if the system will not change anything on predefined groups
   *         of CAL, false otherwise.
   */
  public boolean isCALProtected();

  /**
   * Verifies if a server Data Source should be used for data persistency.
   * 
   * @return if a server Data Source should be used for data persistency.
   */
  public boolean hasDataSourceServer();

  /**
   * Returns the key to identify the server Data Source for Data DB (use only
   * if hasDataSourceServer() returns true).
   * 
   * @return the key to identify the server Data Source.
   */
  public String getDataSourceKey();

  /**
   * Returns the key to identify the server Data Source for Know DB (use only
   * if hasDataSourceServer() returns true and logKnowledge() returns true).
   * 
   * @return the key to identify the server Data Source.
   */
  public String getKnowDataSourceKey();

  /**
   * Verifies if viewers are saved automatically to the persistent storage.
   * 
   * @return true if the automatic viewer save option is enabled.
   */
  public boolean isAutomaticViewerSave();

  /**
   * Verifies if file with db information has to be encrypted.
   * 
   * @return true - if db should have some encrypted data; false - if not.
   */
  public boolean hasEncryptedDBConfigFile();

  /**
   * Checks if the system is running on the server-side.
   * 
   * @return true if the system is running on the server-side, false otherwise.
   */
  public boolean isServerSide();

  /**
   * Gets the service url.
   * 
   * @return the service url.
   */
  public String getServiceUrl();

  /**
   * @return true, if the current version of the system is Hardledge; false -
   *         if the current version of the system is something else.
   */
  public boolean isHardledge();

  /**
   * @return true, if the current version of the system is Petroledge; false -
   *         if the current version of the system is something else.
   */
  public boolean isPetroledge();

  /**
   * @return The properties file that extends these options to the customer.
   */
  public Properties getPropertiesFile();
  
  /**
   * @return true if the database options from the Connection Dialog are showed.
   */
  public boolean isDatabaseOptionsShow();
  
  /**
   * @return if the General Client, returns the name of the enterprise to configurate the server
   */
  public String getGeneralClientName();
}
