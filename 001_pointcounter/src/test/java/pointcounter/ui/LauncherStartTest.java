package pointcounter.ui;

import com.ixtedor.common.db.DBType;
import com.ixtedor.common.i18n.I18NProviderCommon;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * PointCounter's start from CounterLauncher up to the trial check, which ends it today with the
 * evaluation-limit message and System.exit. So the launcher runs in a child JVM on a fresh home
 * (LauncherDriver answers its windows); the login dialog's refusal of a database it can't reach
 * is tried in this JVM.
 */
public class LauncherStartTest {

    private static final String TABLES = "COMPOSITIONALPOINTS,DESCRIPTION,GROUPELEMENT,KEYBOARDSHORTCUTS,"
            + "PHOTO_DESCRIPTION,PHOTO_SHAPE,PLEN_DATABASE_CONFIG,STAGE_POINT,TBELEMENT,TBGROUP";

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test(timeout = 240000)
    public void firstStartMakesTheDatabaseAndEndsAtTheTrialCheck() throws Exception {
        String out = run("start");
        assertTrue(out, out.contains("user=root"));
        for (String table : TABLES.split(",")) {
            assertTrue(out, out.matches("(?s).*tables=[^\\n]*\\b" + table + "\\b.*"));
        }
        assertTrue(out, out.contains("message=" + expired()));
        assertTrue(new File(home.getRoot(), "counterledge/counterdb").isDirectory());
        // The settings are saved only after a login the trial check let through.
        assertFalse(new File(home.getRoot(), "counterledge/tempdb.dat").exists());
    }

    @Test(timeout = 240000)
    public void nextStartOffersTheSavedSettings() throws Exception {
        assertTrue(run("configure", "lab&co <2>").contains("saved=true"));
        String out = run("start");
        assertTrue(out, out.contains("user=lab&co <2>"));
        assertTrue(out, out.contains("message=" + expired()));
    }

    @Test(timeout = 60000)
    public void loginDialogRefusesADatabaseItCannotReach() throws Exception {
        BehindTrialCheck.startSession();
        ResourceBundle messages = new MessageBundleLoader().getBundle();
        final int port;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        final boolean[] loggedIn = {true};
        Thread start = new Thread(new Runnable() {
            public void run() {
                loggedIn[0] = DatabaseConnector.checkAndConnect();
            }
        });
        start.start();
        final DatabaseLoginDialog dialog = Dialogs.waitFor(DatabaseLoginDialog.class, 10000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                Menus.find(dialog, JComboBox.class, 0).setSelectedItem(DBType.JAVADB10_SERVER_NAME);
                Menus.find(dialog, JTextField.class, 3).setText(String.valueOf(port));
            }
        });
        Dialogs.press(dialog, "OK");
        assertEquals(messages.getString("IntMsgConnection_ServerConn_DataUnknownError"), Dialogs.answer("ok", 30000));
        assertTrue(dialog.isShowing());
        Dialogs.press(dialog, messages.getString("Cancel"));
        start.join(10000);
        assertFalse(loggedIn[0]);
    }

    private static String expired() {
        return I18NProviderCommon.getInstance().getBundle().getString("Evaluation_MaxDateLimit");
    }

    /** Runs LauncherDriver in a child JVM on the fresh home. */
    private String run(String... args) throws Exception {
        return ChildJvm.run(home.getRoot(), LauncherDriver.class, args);
    }
}
