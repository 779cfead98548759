/*
 * Builds and caches one configuration object per session UUID. On the first request for a UUID,
 * getInstance loads version.properties, builds a SystemConfigImpl delegate from it and, if a data
 * source server is configured, also registers those properties with that session's controller
 * configuration. Building an instance creates the lock file in the data directory and starts a
 * FileLockThread on it. The path getters derive locations from the user's home directory or,
 * depending on debug mode, from the working directory. Most other methods forward to the delegate.
 */
package pointcounter.config;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.util.Md5Helper;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerSystemConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.LookAndFeel;

import pointcounter.ui.FileLockThread;
import pointcounter.ui.ListItemSource;
import pointcounter.ui.ProductInfoImpl;

@SuppressWarnings("static-access") //$NON-NLS-1$
public class SystemConfig implements com.ixtedor.common.config.SystemConfig {

    /**
     * Delegate built from the loaded properties; getUpdateUrl, getClient and isStageDebug read its
     * prpSystem properties directly.
     */
    private SystemConfigImpl configImpl = null;
    private final String descriptorFileName = "descriptor.xml"; // NOI18N

    private final String updateUrl = "http://updates.example/update/"; // NOI18N
    private String lockFilePath;
    /**
     * Not assigned in this class; FileLockThread receives a reference to this instance.
     */
    public FileLock lockFile;
    
    /**
     * Keyed by session UUID; getInstance is synchronized, so its lookup-then-put cannot run twice
     * at once for the same UUID.
     */
    private static Map instances = new ConcurrentHashMap();
    private static Locale defaultLocale = null;

    /**
     * Private so instances come only from getInstance; each construction starts a new lock thread
     * through acquireLock.
     */
    private SystemConfig(UUID uuid, Properties properties) {
        configImpl = SystemConfigImpl.createInstance(uuid, properties);

        acquireLock();
    }

    public static synchronized SystemConfig getInstance(UUID uuid) {
        SystemConfig instance = (SystemConfig) instances.get(uuid);
        if (instance == null) {
            Properties properties = new Properties();
            // The name has no leading slash, so it resolves next to this class in the
            // pointcounter/config package.
            try (InputStream is = SystemConfig.class.getResourceAsStream("version.properties")) {
                properties.load(is);
            } catch (IOException ex) {
                // The instance is still built with whatever properties were loaded, possibly none.
                ex.printStackTrace();
            }

            instance = new SystemConfig(uuid, properties);

            // Asked of the new instance, so the answer comes from the delegate built from these
            // same properties.
            if (instance.hasDataSourceServer()) {
              IControllerSystemConfig controllerConfig = ControllerFactory.getInstance().getControllerSystemConfig(uuid);
              try {
                controllerConfig.addPropertyFile(properties);
              } catch (GenericException ex) {
                ExceptionHandler.process(ex, null, ex.getMessage());
              }
            }
            // Cached even if registering with the controller failed, because that failure is only
            // reported to ExceptionHandler.
            instances.put(uuid,instance);
        }
        return instance;

    }

    /**
     * Makes sure the data directory exists, creates the lock file if it is missing, opens it
     * read-write and gives its channel to FileLockThread, which takes and holds the lock.
     */
    public void acquireLock() {
        String folder = getDataDirectory();
        String appName = "elf"; // NOI18N
        String extension = ".lck";

        String fileName = folder + File.separator + appName;
        File path = new File(folder);
        if (!path.exists()) {
            // mkdir creates only the last directory level; its parent is the user's home
            // directory.
            path.mkdir();
        }
        File lockFile = new File(fileName + extension);
        if (!lockFile.exists()) {
            try {
                lockFile.createNewFile();
                lockFilePath = lockFile.getCanonicalPath();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        FileChannel channel = null;
        RandomAccessFile file;
        try {
            // Mode "rw" also creates the file if it does not exist yet.
            file = new RandomAccessFile(lockFile, "rw"); // NOI18N
            channel = file.getChannel();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // the thread acquires and holds the lock on the channel
        FileLockThread lockThread = new FileLockThread(this, channel);
        lockThread.start();
    }

    /**
     * Tries the JDK's NTSystem, then UnixSystem, then SolarisSystem through reflection, so no
     * class for one platform is needed at compile time. A missing class or failed call leaves the
     * name null and moves on to the next one. If all three fail, a RuntimeException is thrown.
     */
    public String getSystemUsername() {
        String username = null;

        if ((username == null)) {
            try {
                Object systemObj = Class.forName("com.sun.security.auth.module.NTSystem").newInstance();
                username = systemObj.getClass().getMethod("getName").invoke(systemObj).toString(); // NOI18N	
            } catch (Exception e1) {
                username = null;
            }
        }

        if ((username == null)) {
            try {
                Object systemObj = Class.forName("com.sun.security.auth.module.UnixSystem").newInstance();
                username = systemObj.getClass().getMethod("getUsername").invoke(systemObj).toString(); // NOI18N   
            } catch (Exception e1) {
                username = null;
            }
        }

        if ((username == null)) {
            try {
                Object systemObj = Class.forName("com.sun.security.auth.module.SolarisSystem").newInstance();
                username = systemObj.getClass().getMethod("getUsername").invoke(systemObj).toString(); // NOI18N   
            } catch (Exception e1) {
                username = null;
            }
        }

        if ((username == null)) {
            throw new RuntimeException("The username from the operating system could not be found."); // NOI18N	
        }

        return username;

    }

    public String getConfigFileName() {
    	// Joins the descriptor label with the first character of its value, e.g. label "X" and
    	// value "abc" give "Xa". An empty value makes charAt(0) throw. Each getDescriptor call
    	// builds a new ProductInfoImpl.
    	String constructed = getDescriptor().getLabel() + getDescriptor().getValue().charAt(0);
        // The file name is the Md5Helper hash of that text plus ".xml".
        return Md5Helper.generateHashFromText(constructed)+".xml"; //$NON-NLS-1$
    }

    public String getUpdatesDirectory() {
        // Ends with a separator, so callers can append a file name directly.
        return getDataDirectory() + File.separator+"updates" + File.separator; // NOI18N        
    }

    public String getDescriptorFileName() {
        return this.descriptorFileName;
    }

    /**
     * The update.url setting, from a system property or else version.properties; without it, the
     * vendor's update host.
     */
    public String getUpdateUrl() {
        return System.getProperty("update.url", configImpl.prpSystem.getProperty("update.url", this.updateUrl));
    }

    /**
     * In debug mode this is the running JVM's java.home/bin. Otherwise it is the jre/bin directory
     * beside the app directory. It returns null if making the path canonical fails.
     */
    public String getJavaBinDirectory() {
        String javaBinDirectory = null;

        try {

            if (configImpl.isDebugMode()) {

                File javaBinDir = new File(System.getProperty("java.home"), "bin/"); // NOI18N
                javaBinDirectory = javaBinDir.getCanonicalPath();

            } else {

                // Resolved against getAppDirectory, e.g. "/opt/x/app" becomes "/opt/x/jre/bin"
                // once made canonical.
                File javaBinDir = new File(getAppDirectory(), "../jre/bin/");
                javaBinDirectory = javaBinDir.getCanonicalPath();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return javaBinDirectory;
    }

    /**
     * Relative to the process working directory: "./dist" in debug mode, otherwise "app". It
     * returns null if making the path canonical fails.
     */
    public String getAppDirectory() {
        String appDirectory = null;


        try {

            if (configImpl.isDebugMode()) {

                File appDir = new File("./dist/"); // NOI18N
                appDirectory = appDir.getCanonicalPath();

            } else {

                File appDir = new File("app/"); // NOI18N
                appDirectory = appDir.getCanonicalPath();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return appDirectory;
    }

    public String getJarName() {
        return "counterledge.jar";
    }

    public String getUpdateInstallerPath() {
        String updateInstallerPath = null;

        try {

            if (configImpl.isDebugMode()) {

                // In debug mode the installer is two levels up from dist, inside a separate
                // update_installer build output.
                File updateInstallerDir = new File(getAppDirectory(), "../../update_installer/dist/update_installer.jar"); // NOI18N
                updateInstallerPath = updateInstallerDir.getCanonicalPath();

            } else {

                // Otherwise it sits in an updater directory beside the app directory.
                File updateInstallerDir = new File(getAppDirectory(), "../updater/update_installer.jar"); // NOI18N
                updateInstallerPath = updateInstallerDir.getCanonicalPath();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return updateInstallerPath;
    }

    public void initDefaultLanguage() {
        configImpl.initDefaultLanguage();
    }

    public boolean isWebPlatform() {
        return configImpl.isWebPlatform();
    }

    public boolean cacheEnabled() {
        return configImpl.cacheEnabled();
    }

    public int getAuthMethod() {
        return configImpl.getAuthMethod();
    }

    public boolean isDebugMode() {
        return configImpl.isDebugMode();
    }

    public boolean isPersistentStorageDefined() {
        return configImpl.isPersistentStorageDefined();
    }

    public Locale getDefaultLanguage() {
        return configImpl.getDefaultLanguage();
    }

    public Locale[] getAvailableLanguages() {
        return configImpl.getAvailableLanguages();
    }

    public boolean logKnowledge() {
        return configImpl.logKnowledge();
    }

    public boolean isWebStart() {
        return configImpl.isWebStart();
    }

    public ListItemSource getDescriptor() {
        // A new object on every call; nothing is cached.
        return new ProductInfoImpl();
    }

    public String getDataDirectory() {
    	// Base for the lock file, the updates directory and output.log; the launcher also passes
    	// it to the exception logger.
    	return System.getProperty("user.home") + System.getProperty("file.separator") + "counterledge";
    }

    /**
     * Returns 1 only when the client property is "general", ignoring case. Any other value,
     * including a missing one, throws IllegalArgumentException.
     */
    public int getClient() {
        String res = configImpl.prpSystem.getProperty("ixtedor"+".client");
        if ("general".equalsIgnoreCase(res)) {
            return 1;
        }
        else {
            throw new IllegalArgumentException("Client is not defined.");
        }
    }

    public boolean isStageDebug() {
        String res = configImpl.prpSystem.getProperty("stage.mode");
        // A missing stage.mode gives false; otherwise "debug" is matched ignoring case.
        if (res != null && res.equalsIgnoreCase("debug")) return true;
        return false;
    }

    /**
     * Reads output.log from the data directory and adds a newline after every line. Any exception,
     * such as a missing file, is swallowed and returns whatever was read so far, possibly an empty
     * string.
     */
    public String getOutputLog() {
        String path = getDataDirectory() + System.getProperty("file.separator") + "output.log";
        StringBuffer sb = new StringBuffer();
        try {
            // Flushes System.out first so that pending output is written before the file is read.
            System.out.flush();
            BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                String str = null;
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                    sb.append("\n");
                }
            } finally {
                reader.close();
            }
        } catch (Exception ex) {
        }
        return sb.toString();
    }

    public EnumExecutionEnvironment getExecutionEnvironment() {
        return configImpl.getExecutionEnvironment();
    }

    public LookAndFeel getDefaultLookAndFeel() {
        return configImpl.getDefaultLookAndFeel();
    }

    public String getAppName() {
        return configImpl.getAppName();
    }

    public String getAppTitle() {
        return configImpl.getAppTitle();
    }

    public List getAvailableRockClass() {
        return configImpl.getAvailableRockClass();
    }

    public boolean isCALProtected() {
        return configImpl.isCALProtected();
    }

    public boolean hasDataSourceServer() {
        return configImpl.hasDataSourceServer();
    }

    public String getDataSourceKey() {
        return configImpl.getDataSourceKey();
    }

    public String getKnowDataSourceKey() {
        return configImpl.getKnowDataSourceKey();
    }

    public boolean isAutomaticViewerSave() {
        // Always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public boolean hasEncryptedDBConfigFile() {
        return configImpl.hasEncryptedDBConfigFile();
    }

    public void setExecutionEnvironment(EnumExecutionEnvironment executionEnv){
         configImpl.setExecutionEnvironment(executionEnv);
    }

    public boolean isServerSide() {
      // Always false for this desktop client.
      return false;
    }
    
    public LocaleManager getLocaleManager() {
        return configImpl.getLocaleManager();
    }
    
    public String getServiceUrl() {
        return configImpl.getServiceUrl();
    }
    
    public boolean isHardledge() {
    	return configImpl.isHardledge();
    }
    
    public boolean isPetroledge() {
    	return configImpl.isPetroledge();
    }

    public Properties getPropertiesFile() {
      return configImpl.getPropertiesFile();
    }

    public boolean isDatabaseOptionsShow() {
        return configImpl.isDatabaseOptionsShow();
    }

    public String getGeneralClientName() {
      return configImpl.getGeneralClientName();
    }
}
