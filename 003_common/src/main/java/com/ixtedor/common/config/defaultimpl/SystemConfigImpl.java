package com.ixtedor.common.config.defaultimpl;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.i18n.LocaleManager;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.LookAndFeel;

/**
 * System Configuration Implementation.
 * 
 *
 */
public class SystemConfigImpl implements SystemConfig {
  /** CAL License string. */
  public static String CAL_LICENSE = null;
  /** CAL token. */
  public static Integer CAL_TOKEN = null;

  // ---- SESSION INSTANCE PATTERN
  private static Map<UUID, SystemConfigImpl> mapInstance = new ConcurrentHashMap<UUID, SystemConfigImpl>();

  /** Execution environment. */
  private EnumExecutionEnvironment execEnv;

  /**
   * Creates the instance of the class.
   * 
   * @param sessionID
   *          ID of the current session.
   * @param prop properties about system configuration.
   * @return the instance of the class objects.
   */
  public static SystemConfigImpl createInstance(UUID sessionID, Properties prop) {
    // An existing instance for the session is returned unchanged and the given properties are
    // ignored; only the first call for a session applies its properties.
    SystemConfigImpl instance = mapInstance.get(sessionID);
    if (instance == null) {
      // Construction runs initDefaultLanguage, which creates the session's LocaleManager.
      instance = new SystemConfigImpl(sessionID, prop);
      mapInstance.put(sessionID, instance);
    }
    return instance;
  }

  /**
   * Destroys Instance.
   * 
   * @param sessionID
   *          current session ID.
   */
  public static void destroyInstance(UUID sessionID) {
    // After this, getInstance throws for the session until createInstance is called for it again.
    mapInstance.remove(sessionID);
  }

  /**
   * Returns the instance of the class objects.
   * 
   * @param sessionID
   *          ID of the current session.
   * @return the instance of the class objects.
   */
  public static SystemConfigImpl getInstance(UUID sessionID) {
    SystemConfigImpl instance = mapInstance.get(sessionID);

    // Thrown whenever no instance was created for this session or it was destroyed, not only when
    // a file is absent.
    if (instance == null) {
      throw new RuntimeException("Properties file is missing!");
    }

    return instance;
  }

  /** ID of the instance's session. */
  private final UUID sessionID;

  // ---- PROPERTY FILE
  /**
   * Property file information.
   */
  public Properties prpSystem = new Properties();

  /**
   * Creates a SystemConfigImpl instance.
   * 
   * @param sessionID
   *          Session ID;
   * @param prop
   *          Properties.
   */
  protected SystemConfigImpl(UUID sessionID, Properties prop) {
    this.sessionID = sessionID;
    // Must come before initDefaultLanguage, which reads these properties; a null prop makes that
    // call throw NullPointerException.
    this.prpSystem = prop;
    initDefaultLanguage();
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#initDefaultLanguage().
   */
  @Override
  public void initDefaultLanguage() {
    Locale defaultLocale = null;

    String s = prpSystem.getProperty("app.default.language");
    if (s != null) {
      // Expects "language_COUNTRY", for example "pt_BR" gives Locale("pt", "BR"). A value without
      // an underscore throws ArrayIndexOutOfBoundsException, and anything after a second
      // underscore is ignored.
      String[] pair = s.split("_");
      defaultLocale = new Locale(pair[0], pair[1]);
    } else {
      defaultLocale = new Locale("en", "US");
    }

    // The JVM default locale is process-wide, so web deployments with several sessions leave it
    // alone and keep the language only in the session's LocaleManager.
    if (!isWebPlatform()) {
      Locale.setDefault(defaultLocale);
    }

    // Each call re-parses the property and rewrites the system property. A single configured
    // language makes the manager single-language.
    boolean isSingleLanguage = (getAvailableLocales().length == 1);

    LocaleManager.createInstance(sessionID, defaultLocale, isSingleLanguage,
        getAvailableLocales());
  }

  /**
   * Returns languages available be used in the system.
   * 
   * @return languages available be used in the system.
   */
  private Locale[] getAvailableLocales() {
    List<Locale> lstLocale = new ArrayList<Locale>();

    String s = prpSystem.getProperty("app.available.languages");
    if (s != null) {
      // Comma-separated list, for example "en_US,pt_BR" gives two locales. Spaces are not trimmed,
      // duplicates are kept, and an entry without an underscore throws.
      String[] langs = s.split(",");
      for (int i = 0; i < langs.length; i++) {
        String[] pair = langs[i].split("_");
        lstLocale.add(new Locale(pair[0], pair[1]));
      }
      // This is a JVM-wide system property, so with several sessions the value from the last
      // session to initialise is the one left.
      System.setProperty("app.available.languages", s);
    } else {
      lstLocale.add(new Locale("en", "US"));
      System.setProperty("app.available.languages", "en_US");
    }

    return lstLocale.toArray(new Locale[0]);
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getLocaleManager().
   */
  @Override
  public LocaleManager getLocaleManager() {
    return LocaleManager.getInstance(sessionID);
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#isWebPlatform().
   */
  @Override
  public boolean isWebPlatform() {
    String s = prpSystem.getProperty("web.platform");
    if (s != null
        && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1"))) {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#cacheEnabled().
   */
  @Override
  public boolean cacheEnabled() {
    // Enabled by default: only "false" or "0" turns caching off, and an absent or unrecognised
    // value leaves it on. The same rule applies to the log, encryption and options-show flags
    // below.
    String s = prpSystem.getProperty("ixtedor.cache");
    if (s != null
        && (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0"))) {
      return false;
    }

    return true;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getAuthMethod().
   */
  @Override
  public int getAuthMethod() {
    // There is no default: an absent or unrecognised value throws, so every configuration must set
    // this key. The match ignores case.
    String strAuth = prpSystem.getProperty("ixtedor.auth");

    if ("ixtedor".equalsIgnoreCase(strAuth)) {
      return AUTH_IXTEDOR;
    } else if ("os_based".equalsIgnoreCase(strAuth)) {
      return AUTH_OS_BASED;
    }

    throw new IllegalArgumentException("Authentication method is not defined.");
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getSystemUsername().
   */
  @Override
  public String getSystemUsername() {

    String login = null;
    // This check always passes; the probes run in order and each one runs only while no name has
    // been found.
    if (login == null) {
      try {
        // The platform classes are loaded reflectively so this compiles and runs where a class is
        // absent. Any failure, such as a missing class or a failing call, falls through to the
        // next probe.
        Object instance = Class
            .forName("com.sun.security.auth.module.NTSystem")
            .newInstance();
        Method mtdGetName = instance.getClass().getMethod("getName");
        login = mtdGetName.invoke(instance).toString();
      } catch (Exception e) {
        login = null;
      }
    }

    if (login == null) {
      try {
        Object instance = Class
            .forName("com.sun.security.auth.module.UnixSystem")
            .newInstance();
        Method mtdGetName = instance.getClass().getMethod("getUsername");
        login = mtdGetName.invoke(instance).toString();
      } catch (Exception e) {
        login = null;
      }
    }

    if (login == null) {
      try {
        Object instance = Class.forName(
            "com.sun.security.auth.module.SolarisSystem").newInstance();
        Method mtdGetName = instance.getClass().getMethod("getUsername");
        login = mtdGetName.invoke(instance).toString();
      } catch (Exception e) {
        login = null;
      }
    }

    // The method never returns null; failing every probe is an error.
    if (login == null) {
      throw new RuntimeException(
          "The username from the operating system could not be found.");
    }

    return login;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#isDebugMode().
   */
  @Override
  public boolean isDebugMode() {
    String s = prpSystem.getProperty("app.mode");
    if (s != null && s.equalsIgnoreCase("debug")) {
      return true;
    }

    return false;
  }

  @Override
  public boolean isPersistentStorageDefined() {
    RunningDBType instance = RunningDBType.getInstance();
    // Both database types must differ from UNDEFINED. A server data source alone is also enough.
    return ((instance.getDataDBType() != RunningDBType.UNDEFINED && instance.getKnowDBType() != RunningDBType.UNDEFINED) || hasDataSourceServer());
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getDefaultLanguage().
   */
  @Override
  public Locale getDefaultLanguage() {
    return getLocaleManager().getDefaultLocale();
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getAvailableLanguages().
   */
  @Override
  public Locale[] getAvailableLanguages() {
    return getLocaleManager().getAvailableLanguages();
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#logKnowledge().
   */
  @Override
  public boolean logKnowledge() {
    String s = prpSystem.getProperty("app.log.knowledge");
    if (s != null
        && (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0"))) {
      return false;
    }
    return true;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getClient().
   */
  @Override
  public int getClient() {
    // There is no default: an absent or unrecognised client throws IllegalArgumentException.
    String strClient = prpSystem.getProperty("ixtedor.client");

    if ("general".equalsIgnoreCase(strClient)) {
      return CLIENT_GENERAL;
    }

    if ("petrobr".equalsIgnoreCase(strClient)) {
      return CLIENT_PETROBR;
    }

    if ("geoufrgs".equalsIgnoreCase(strClient)) {
      return CLIENT_GEOUFRGS;
    }

    throw new IllegalArgumentException("Client is not defined.");
  }

  public EnumExecutionEnvironment getExecutionEnvironment() {
    // The value is derived once and cached. It is read from a JVM system property, not from
    // prpSystem. An unset or unrecognised value falls back to IXTEDOR_DEVELOPMENT, and the
    // English and Portuguese words are accepted in any case.
    if (execEnv == null) {
      String strEnvironment = System.getProperty("jnlp.execution.environment");

      if (strEnvironment == null) {
        execEnv = EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT;
      } else if ((strEnvironment.toLowerCase().equals("desenvolvimento"))
          || (strEnvironment.toLowerCase().equals("development"))) {
        execEnv = EnumExecutionEnvironment.CUSTOMER_DEVELOPMENT;
      } else if ((strEnvironment.toLowerCase().equals("homologacao"))
          || (strEnvironment.toLowerCase().equals("acceptance"))) {
        execEnv = EnumExecutionEnvironment.CUSTOMER_ACCEPTANCE;
      } else if ((strEnvironment.toLowerCase().equals("producao"))
          || (strEnvironment.toLowerCase().equals("production"))) {
        execEnv = EnumExecutionEnvironment.CUSTOMER_PRODUCTION;
      } else {
        execEnv = EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT;
      }
    }
    return execEnv;
  }

  public void setExecutionEnvironment(EnumExecutionEnvironment execEnv) {
    this.execEnv = execEnv;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#isWebStart().
   */
  @Override
  public boolean isWebStart() {
    String s = prpSystem.getProperty("app.webstart");
    if (s != null && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1"))) {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getDefaultLookAndFeel().
   */
  @Override
  public LookAndFeel getDefaultLookAndFeel() {
    // Always Windows, regardless of configuration.
    return new WindowsLookAndFeel();
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getAppName().
   */
  @Override
  public String getAppName() {
    String s = prpSystem.getProperty("app.name");
    if (s != null) {
      return s;
    }

    // Used when "app.name" is unset. getAppTitle uppercases whatever is returned, for example
    // "abc" becomes "ABC".
    return SystemConfig.SYSTEM_PETROLEDGE;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getAppTitle().
   */
  @Override
  public String getAppTitle() {
    return getAppName().toUpperCase();
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getAvailableRockClass().
   */
  @Override
  public List<Integer> getAvailableRockClass() {
    // Tokens match without regard to case but are not trimmed, so "Sedimentary, Igneous" yields
    // only [3, 9]. Unknown tokens are ignored and duplicates are suppressed. Example:
    // "Igneous,Metamorphic" gives [1, 8, 2, 9]. An empty value gives [9], not the [3, 9] default.
    List<Integer> lstResult = new ArrayList<Integer>();

    String s = prpSystem.getProperty("app.rockclass");

    if (s != null) {
      String[] rockClasses = s.split(",");

      for (int i = 0; i < rockClasses.length; i++) {
        if (rockClasses[i].equalsIgnoreCase("Sedimentary")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
          }
        } else if (rockClasses[i].equalsIgnoreCase("Pre-salt")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_PRE_SALT)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_PRE_SALT);
          }
        } else if (rockClasses[i].equalsIgnoreCase("Igneous")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
          }
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
          }
        } else if (rockClasses[i].equalsIgnoreCase("Metamorphic")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_METAMORPHIC);
          }
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
          }
        }
      }
      // Class 9 is always included.
      if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_ALL)) {
        lstResult.add(IKnowledgeBase.ROCK_CLASS_ALL);
      }
    } else {
      // Default classes when nothing is configured.
      lstResult.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
      lstResult.add(IKnowledgeBase.ROCK_CLASS_ALL);
    }

    return lstResult;
  }

  /**
   * Returns the available rock classes read from the given property.
   * 
   * @param tag
   *          name of the property to read.
   * @return list of available rock classes.
   */
  public List<Integer> getAvailableRockClassByTag(String tag) {
    // Same parsing as getAvailableRockClass but for any property key; keep the two mappings
    // identical.
    List<Integer> lstResult = new ArrayList<Integer>();

    String s = prpSystem.getProperty(tag);

    if (s != null) {
      String[] rockClasses = s.split(",");

      for (int i = 0; i < rockClasses.length; i++) {
        if (rockClasses[i].equalsIgnoreCase("Sedimentary")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
          }
        } else if (rockClasses[i].equalsIgnoreCase("Pre-salt")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_PRE_SALT)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_PRE_SALT);
          }
        } else if (rockClasses[i].equalsIgnoreCase("Igneous")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS);
          }
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
          }
        } else if (rockClasses[i].equalsIgnoreCase("Metamorphic")) {
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_METAMORPHIC)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_METAMORPHIC);
          }
          if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)) {
            lstResult.add(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
          }
        }
      }
      // Class 9 is always included.
      if (!lstResult.contains(IKnowledgeBase.ROCK_CLASS_ALL)) {
        lstResult.add(IKnowledgeBase.ROCK_CLASS_ALL);
      }
    } else {
      // Default classes when nothing is configured.
      lstResult.add(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
      lstResult.add(IKnowledgeBase.ROCK_CLASS_ALL);
    }

    return lstResult;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#isCALProtected().
   */
  @Override
  public boolean isCALProtected() {
    String s = prpSystem.getProperty("app.calprotected");
    if (s != null && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1"))) {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#hasDataSourceServer().
   */
  @Override
  public boolean hasDataSourceServer() {
    String s = prpSystem.getProperty("datasource.server.based");
    if (s != null && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1"))) {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getDataSourceKey().
   */
  @Override
  public String getDataSourceKey() {
    // Returns null when unset, unlike getServiceUrl, which throws.
    return prpSystem.getProperty("datasource.key");
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getKnowDataSourceKey().
   */
  @Override
  public String getKnowDataSourceKey() {
    return prpSystem.getProperty("know.datasource.key");
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#isAutomaticViewerSave().
   */
  @Override
  public boolean isAutomaticViewerSave() {
    String s = prpSystem.getProperty("app.automatic.viewer.save");
    if (s != null && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1"))) {
      return true;
    }
    return false;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#hasEncryptedDBConfigFile().
   */
  @Override
  public boolean hasEncryptedDBConfigFile() {
    String s = prpSystem.getProperty("db.config.file.encrypted");
    if (s != null && (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0"))) {
      return false;
    }
    return true;
  }

  @Override
  public boolean isServerSide() {
    String s = prpSystem.getProperty("is.server.side");
    if (s != null
        && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("1"))) {
      return true;
    }

    return false;
  }

  @Override
  public String getServiceUrl() {
    String s = prpSystem.getProperty("service.url");

    // There is no default URL; an unset key is an error.
    if (s == null) {
      throw new RuntimeException(
          "The service url could not be found. Check the system configuration file.");
    }

    return s;
  }

  @Override
  public boolean isHardledge() {
    // The match is exact and case-sensitive.
    return (getAppName().equals(SYSTEM_HARDLEDGE)
        || getAppName().equals(SYSTEM_HARDLEDGE_I) || getAppName().equals(
        SYSTEM_HARDLEDGE_M));
  }

  @Override
  public boolean isPetroledge() {
    return (getAppName().equals(SYSTEM_PETROLEDGE));
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getPropertiesFile().
   */
  @Override
  public Properties getPropertiesFile() {
    return prpSystem;
  }

  /**
   * Verifies if the system has to connect to the CLIENT_PETROBR version.
   * 
   * @param dbAltConn
   *          the database connection settings.
   * @param sessionID
   *          the session id.
   * @return true if the system must connect to the CLIENT_PETROBR version.
   */
  public boolean isPetrobrVersion(DBAlternativeConnection dbAltConn,
      UUID sessionID) {
    // Reads the session's registered instance, not necessarily this one. getClient runs first, so
    // an undefined client throws even when dbAltConn would match.
    return (SystemConfig.CLIENT_PETROBR == (SystemConfigImpl
        .getInstance(sessionID).getClient()) || (dbAltConn != null && dbAltConn
        .getClient() == SystemConfig.CLIENT_PETROBR));
  }

  /**
   * Verifies if the system is using a data source to exchange data with a
   * server.
   * 
   * @param dbAltConn
   *          the database connection settings.
   * @param sessionID
   *          the session id.
   * @return true if the system is using a data source to exchange data with a
   *         server.
   */
  public boolean isSystemUsingServicesAtClientSide(
      DBAlternativeConnection dbAltConn, UUID sessionID) {
    // False on the server side even when a data source is configured. A null dbAltConn relies on
    // the configured data-source flag alone.
    return ((SystemConfigImpl.getInstance(sessionID).hasDataSourceServer() || (dbAltConn != null && dbAltConn
        .isUsingService())) && !SystemConfigImpl.getInstance(sessionID)
        .isServerSide());
  }

  /**
   * Verifies if the system is using a data source of the CLIENT_PETROBR
   * version to exchange data with a server.
   * 
   * @param dbAltConn
   *          the database connection settings.
   * @param sessionID
   *          the session id.
   * @return true if the system is using a data source of the CLIENT_PETROBR
   *         version to exchange data with a server.
   */
  public boolean isPetrobrUsingServicesAtClientSide(
      DBAlternativeConnection dbAltConn, UUID sessionID) {
    return (isPetrobrVersion(dbAltConn, sessionID) && isSystemUsingServicesAtClientSide(
        dbAltConn, sessionID));
  }

  /**
   * Sets the properties file.
   * 
   * @param prp
   *          properties file to be set.
   */
  public void setPropertiesFile(Properties prp) {
    // Language settings applied at construction are not redone here. The other getters read the
    // new object on their next call.
    this.prpSystem = prp;
  }
  
  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#isDatabaseOptionsShow().
   */
  @Override
  public boolean isDatabaseOptionsShow() {
    String s = prpSystem.getProperty("launcher.gui.config.options.show");
    if (s != null && (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0"))) {
      return false;
    }
    return true;
  }
  
  /**
   * {@inheritDoc}
   * 
   * @see com.ixtedor.common.config.SystemConfig#getGeneralClientName().
   */
  @Override
  public String getGeneralClientName() {
    // Read from a JVM system property rather than the properties file; the result is null when
    // unset.
    return System.getProperty("jnlp.client");
  }
}
