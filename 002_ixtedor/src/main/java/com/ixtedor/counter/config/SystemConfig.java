package com.ixtedor.counter.config;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerSystemConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.LookAndFeel;

/**
 * System configuration.
 */
public class SystemConfig implements com.ixtedor.common.config.SystemConfig {

    private SystemConfigImpl systemConfig = null;

	public static final int PLATFORM_WINDOWS = 0;

	public static final int PLATFORM_UNIX = 1;

	public static final int PLATFORM_SOLARIS = 2;

	private Properties prpSystem;

	/**
	 * One instance per client session. Entries are never removed in this class.
	 */
	private static Map<UUID, SystemConfig> mapInstance = new ConcurrentHashMap<UUID, SystemConfig>();

	private SystemConfig(UUID sessionID, Properties prop) {
		super();
		this.prpSystem = new Properties();
		this.systemConfig = SystemConfigImpl.createInstance(sessionID, prop);
	}

	/**
	 * <p>
	 * Creates a SystemConfig instance for the session if it does not exist. When a data source
	 * server is used and the system is neither Petroledge nor Hardledge, the version properties
	 * are added to the system configuration in the database.
	 * </p>
	 * 
	 * @param sessionID
	 *            client session uid
	 * @return instance created
	 */
	public static SystemConfig getInstance(UUID sessionID) {
		SystemConfig instance = mapInstance.get(sessionID);
		if (instance == null) {

			Properties pAux = new Properties();
			// A relative name, so the file is looked up in this class's package.
			try (InputStream isPrp = SystemConfig.class.getResourceAsStream("version.properties")) {
				// A read failure is only printed, and the instance is still built from whatever
				// was loaded.
				pAux.load(isPrp);
			} catch (IOException ex) {
				ex.printStackTrace();
			}

			// The same version properties seed the delegate here and, below, the database.
			instance = new SystemConfig(sessionID, pAux);
			// Checks configuration in the database
			if (instance.hasDataSourceServer() && !instance.isPetroledge() && !instance.isHardledge()) {
				// Reached only when a data source server is configured and neither format check
				// holds.
				IControllerSystemConfig sysConfigControl = ControllerFactory.getInstance().getControllerSystemConfig(
						sessionID);
				try {
					// Adds the version properties to the system configuration in the database
					sysConfigControl.addPropertyFile(pAux);
				} catch (GenericException ex) {
					// A database failure goes to the process handler and the instance is still
					// cached, so this step is not retried for the session.
					WSProcessException.process(sessionID, ex, null);
				}
			}

			// Stored only after the database step, so a later lookup for the same session skips
			// both the file read and the database update.
			mapInstance.put(sessionID, instance);
		}

		return instance;
	}

	/**
	 * Gets the system version.
	 * 
	 * @return implementation
	 * @see DefaultSystemVersionImpl
	 */
	public ItfSystemVersion getVersion() {
		// A new version object is built on each call, and its number follows the default locale at
		// that moment.
		return new DefaultSystemVersionImpl();
	}

	public boolean isDebugMode() {
		// Reads the delegate's properties. Debug mode means the value "debug" in any case; a
		// missing key means false.
		String s = systemConfig.prpSystem.getProperty("app.mode");
		if (s != null && s.equalsIgnoreCase("debug"))
			return true;
		else
			return false;
	}

	public String getUserVersionHome() {
		// A per-version folder under the user home, e.g. home + separator +
		// "StageCounter_SystemServer2.0.0.1010", so each version and locale suffix keeps its own
		// files.
		return System.getProperty("user.home") + System.getProperty("file.separator")
				+ getVersion().getVersionUID();
	}

	public boolean isStageDebugMode() {
		// Same rule as debug mode, applied to the stage key.
		String s = systemConfig.prpSystem.getProperty("stage.mode");
		if (s != null && s.equalsIgnoreCase("debug"))
			return true;
		else
			return false;
	}

	/**
	 * Checks if client execution language must be configured using a default locale.
	 */
	public void initDefaultLanguage() {
	    systemConfig.initDefaultLanguage();
	}

	/**
	 * Gets the locale to client user interface localization.
	 * 
	 * @return locale or <code>null</code> if there is any default configured
	 */
	public Locale getDefaultLanguage() {
        return systemConfig.getDefaultLanguage();
	}

	/**
	 * Gets list of available languages.
	 * 
	 * @return list of available languages
	 */
	public Locale[] getAvailableLanguages() {
        return systemConfig.getAvailableLanguages();
	}

	/**
	 * Gets log data.
	 * 
	 * @return log data
	 */
	public String getLogData() {
		// The log file sits in the per-version folder.
		String strPath = getUserVersionHome()
				+ System.getProperty("file.separator") + "output.log";
		StringBuffer stbLog = new StringBuffer();

		System.out.flush();
		try (BufferedReader inFile = new BufferedReader(new FileReader(strPath))) {
			String strLine = null;
			while ((strLine = inFile.readLine()) != null) {
				stbLog.append(strLine);
				// Every line, the last included, ends with a newline.
				stbLog.append("\n");
			}
		} catch (Exception e) {
			// Any failure, including a missing file, is printed, and the lines read so far are
			// returned. If nothing was read, the result is an empty string.
			e.printStackTrace();
		}

		return stbLog.toString();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#isWebPlatform()
	 */
	public boolean isWebPlatform() {
        return systemConfig.isWebPlatform();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#cacheEnabled()
	 */
	public boolean cacheEnabled() {
        return systemConfig.cacheEnabled();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#getAuthMethod()
	 */
	public int getAuthMethod() {
        return systemConfig.getAuthMethod();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#isPersistentStorageDefined()
	 */
	public boolean isPersistentStorageDefined() {
        return systemConfig.isPersistentStorageDefined();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#logKnowledge()
	 */
	public boolean logKnowledge() {
        return systemConfig.logKnowledge();
	}

	public int getClient() {
		String strClient = systemConfig.prpSystem.getProperty("ixtedor.client");
		// Matching ignores case. A missing or unknown value throws IllegalArgumentException
		// instead of returning a default.
		if ("general".equalsIgnoreCase(strClient))
			return CLIENT_GENERAL;
		else if ("petrobr".equalsIgnoreCase(strClient))
			return CLIENT_PETROBR;
		else if ("geoufrgs".equalsIgnoreCase(strClient))
			return CLIENT_GEOUFRGS;
		else
			throw new IllegalArgumentException("Client is not defined.");
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#getSystemUsername()
	 */
	public String getSystemUsername() {
        return systemConfig.getSystemUsername();
	}

	/**
	 * Returns if the system is running as web start.
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#isWebStart()
	 */
	public boolean isWebStart() {
        return systemConfig.isWebStart();
	}

    public EnumExecutionEnvironment getExecutionEnvironment() {
        return systemConfig.getExecutionEnvironment();
    }

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.ixtedor.common.config.SystemConfig#getDefaultLookAndFeel()
	 */
	public LookAndFeel getDefaultLookAndFeel() {
        return systemConfig.getDefaultLookAndFeel();
	}

	/**
	 * Returns application short name.
	 * 
	 * @return application name
	 */
	public String getAppName() {
        return systemConfig.getAppName();
	}

	/**
	 * Returns application title.
	 * 
	 * @return application title
	 */
	public String getAppTitle() {
		// Upper-cases whatever name the delegate returns.
		return getAppName().toUpperCase();
	}

	public List<Integer> getAvailableRockClass() {
        return systemConfig.getAvailableRockClass();
	}

	/**
	 * Checks if the system is CAL protected.
	 * 
	 * @return <code>true</code> if the system is CAL protected
	 */
	public boolean isCALProtected() {
        return systemConfig.isCALProtected();
	}

	/**
	 * Determines if a centralized data source is used.
	 * 
	 * @return data source for server
	 * @see com.ixtedor.common.config.SystemConfig#hasDataSourceServer()
	 */
	public boolean hasDataSourceServer() {
        return systemConfig.hasDataSourceServer();
	}

	/**
	 * Gets the primary data source key to connect in the data source.
	 * 
	 * @return a primary data source key
	 */
	public String getDataSourceKey() {
        return systemConfig.getDataSourceKey();
	}

	/**
	 * Gets the data source key to connect in the knowledge data source.
	 * 
	 * @return a knowledge data source key
	 */
	public String getKnowDataSourceKey() {
        return systemConfig.getKnowDataSourceKey();
	}

	/**
	 * Checks if is setting to save automatically the image under viewer reference mark.
	 * 
	 * @return <code>true</code> if there's a setting to save automatically
	 */
	public boolean isAutomaticViewerSave() {
        return systemConfig.isAutomaticViewerSave();
	}

	/**
	 * Checks if database configuration file is encrypted
	 * 
	 * @return <code>true</code> if configuration file is encrypted
	 */
	public boolean hasEncryptedDBConfigFile() {
        return systemConfig.hasEncryptedDBConfigFile();
	}

	public void setExecutionEnvironment(EnumExecutionEnvironment execEnv) {
        systemConfig.setExecutionEnvironment(execEnv);
	}

	/**
	 * <p>
	 * Checks if the platform running is in server side or not.
	 * </p>
	 * 
	 * @return <code>true</code> if it's running in the server side
	 */
	public boolean isServerSide() {
		// Always false in this class.
		return false;
	}

	/**
	 * Gets the WebService Url to connect.
	 * 
	 * @return service url
	 */
	public String getServiceUrl() {
        return systemConfig.getServiceUrl();
	}

    public LocaleManager getLocaleManager() {
        return systemConfig.getLocaleManager();
    }

	/**
	 * Checks if the system is in hardledge format.
	 * 
	 * @return true if is hardledge or false otherwise
	 */
	public boolean isHardledge() {
        return systemConfig.isHardledge();
	}

	/**
	 * Checks if the system is in petroledge format.
	 * 
	 * @return true if is petroledge or false otherwise
	 */
	public boolean isPetroledge() {
        return systemConfig.isPetroledge();
	}

	/**
	 * Gets the properties file.
	 * 
	 * @return properties
	 */
	public Properties getPropertiesFile() {
        return systemConfig.getPropertiesFile();
	}

	/**
	 * Checks if the database options are shown in the server login.
	 * 
	 * @return false if the options are disabled, true otherwise
	 */
	public boolean isDatabaseOptionsShow() {
		String s = systemConfig.prpSystem.getProperty("launcher.gui.config.options.show");
		if (s != null) {
			// Only "false" or "0", in any case, hides the options. A missing key or any other
			// value shows them.
			if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("0"))
				return false;
		}

		return true;
	}

	public String getGeneralClientName() {
        return systemConfig.getGeneralClientName();
	}

}
