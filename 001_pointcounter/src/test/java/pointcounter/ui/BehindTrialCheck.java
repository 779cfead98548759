package pointcounter.ui;

import com.ixtedor.common.security.SessionManagement;
import pointcounter.config.SystemConfig;

import java.awt.EventQueue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JList;

/**
 * Starts PointCounter the way CounterLauncher does, connects to the embedded Derby database through
 * DatabaseConnector and opens MainFrame, leaving out only the trial check (AuthManager.canLogin), which
 * ends every start today. The tests of the jobs begin here, behind that check; the waits below
 * serve them.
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

    /** Polls the condition on the event thread until it holds. */
    public static void waitFor(final Callable<Boolean> condition) throws Exception {
        final boolean[] holds = {false};
        while (!holds[0]) {
            Thread.sleep(100);
            onEdt(new Runnable() {
                public void run() {
                    try {
                        holds[0] = condition.call();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    /** New description, then File > Open of a stored one through the description dialog. */
    public static void reopen(final MainFrame frame, final String name) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                frame.closeDescription();
            }
        });
        Dialogs.later(new Runnable() {
            public void run() {
                frame.loadDescription();
            }
        });
        final DescriptionDialog dialog = Dialogs.waitFor(DescriptionDialog.class, 5000);
        onEdt(new Runnable() {
            public void run() {
                Menus.find(dialog, JList.class, 0).setSelectedValue(name, true);
                dialog.loadSelected(null);
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return frame.currentDescription.getID() != null && name.equals(frame.currentDescription.getID().getName());
            }
        });
    }
}
