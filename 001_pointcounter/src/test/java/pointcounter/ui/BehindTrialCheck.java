package pointcounter.ui;

import com.ixtedor.common.security.SessionManagement;
import pointcounter.config.SystemConfig;

import java.awt.EventQueue;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts PointCounter the way CounterLauncher does, connects to the embedded Derby database through
 * DatabaseConnector and opens MainFrame, leaving out only the trial check (AuthManager.canLogin), which
 * ends every start today. The tests of the jobs begin here, behind that check.
 */
public final class BehindTrialCheck {

    private static UUID session;

    private BehindTrialCheck() {
    }

    /** The launcher's session and configuration, made once per test JVM. */
    public static synchronized UUID startSession() {
        if (session == null) {
            session = SessionManagement.getInstance().createNewSessionUID(null);
            SystemConfig systemConfig = SystemConfig.getInstance(session);
            SessionManagement.getInstance().setSessionSystem(session, systemConfig.getAppName());
            SessionManagement.getInstance().setClientCurrentSessionUUID(session);
            new AuthManagerProvider(session);
        }
        return session;
    }

    /** Connects to the embedded database under the user's home, made on first use. */
    public static void connectEmbedded() throws Exception {
        startSession();
        DatabaseConfig config = new DatabaseConfig();
        config.selectPreset(0);
        DatabaseConnector.connect(config);
        // As DatabaseConnector.checkAndConnect does after the login.
        com.ixtedor.common.db.RunningDBType.createInstance(config.getParams().getDBMS(), config.getParams().getDBMS());
    }

    /** Connects, then builds and shows the main window on the event thread. */
    public static MainFrame openMainFrame() throws Exception {
        connectEmbedded();
        final AtomicReference<MainFrame> frame = new AtomicReference<MainFrame>();
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                frame.set(new MainFrame());
                frame.get().setVisible(true);
            }
        });
        return frame.get();
    }

    /** Runs a piece of test code on the event thread and waits for it. */
    public static void onEdt(Runnable r) throws Exception {
        EventQueue.invokeAndWait(r);
    }
}
