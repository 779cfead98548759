/*
 * Starts the desktop client. It creates a session UUID, builds that session's SystemConfig and
 * registers the application name and current session with SessionManagement. It then sets up
 * authentication and the look and feel, and outside debug mode sends stdout and stderr to a logger
 * in the data directory. The main window opens only if the database check succeeds; otherwise the
 * process exits.
 */
package pointcounter.launcher;

import com.ixtedor.common.log.PetroExceptionLogger;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.LFStandard;

import java.util.UUID;

import pointcounter.ui.AuthManagerProvider;
import pointcounter.ui.DatabaseConnector;
import pointcounter.ui.MainFrame;

import pointcounter.config.SystemConfig;

public class CounterLauncher {
    
    public static void main(String[] args) {
        UUID clientSessionUUID = SessionManagement.getInstance().createNewSessionUID(null);
        SystemConfig systemConfig = SystemConfig.getInstance(clientSessionUUID);
        SessionManagement.getInstance().setSessionSystem(clientSessionUUID, systemConfig.getAppName());
        SessionManagement.getInstance().setClientCurrentSessionUUID(clientSessionUUID);
        
        new AuthManagerProvider(clientSessionUUID);
        
        LFStandard.configure(systemConfig.getDefaultLookAndFeel());
        
        // Returns the instance cached by the first getInstance call for this UUID.
        if (!SystemConfig.getInstance(clientSessionUUID).isDebugMode()) {
            try {
                PetroExceptionLogger logger = PetroExceptionLogger.newInstance(systemConfig.getDataDirectory());
                System.setErr(logger);
                System.setOut(logger);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (DatabaseConnector.checkAndConnect()) {
            new MainFrame().setVisible(true);
        } else {
            // Exits with status 0 even when the database check fails.
            System.exit(0);
        }
    }
}
