package pointcounter.ui;

import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.swing.JStatusBar;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Job 1: File > Database configuration (and its toolbar button) switches a new user's settings from
 * the embedded database to a Derby network server on 127.0.0.1 and back; the next start connects
 * with what was saved. A wrong port is saved as typed and refused on connecting, keeping the
 * database in use.
 */
public class DatabaseSettingsJobTest {

    private static ResourceBundle M;

    @Test(timeout = 60000)
    public void switchesToTheNetworkServerAndBack() throws Exception {
        final MainFrame frame = BehindTrialCheck.openMainFrame();
        M = new MessageBundleLoader().getBundle();
        // A new user: no settings saved yet.
        new File(System.getProperty("user.home"), "counterledge/tempdb.dat").delete();
        int port = freePort();
        NetworkServerControl server = new NetworkServerControl(InetAddress.getByName("127.0.0.1"), port);
        server.start(null);
        try {
            waitForServer(server);

            choose(Menus.item(frame, "Database_Configuration..."), frame, "JavaDB Server 10.x+", "127.0.0.1", "" + port);
            DatabaseConfig saved = nextStart();
            assertEquals(2, saved.getParams().getDBMS());
            assertEquals("127.0.0.1", saved.getParams().getHost());
            assertEquals("" + port, saved.getParams().getPort());
            assertTrue(DatabaseConnector.getCurrentAccess() instanceof DerbyNetworkDatabase);
            assertTrue(DatabaseConnector.getCurrentAccess().getConnection().getMetaData().getURL()
                    .startsWith("jdbc:derby://127.0.0.1:" + port + "/counterdb"));
            assertTrue(frame.repository.listDescriptionIds().contains("Example"));

            // The mistake: a port nothing listens on.
            choose(toolButton(frame, "Database_Configuration..."), frame, "JavaDB Server 10.x+", "127.0.0.1", "" + freePort());
            try {
                nextStart();
                fail("connected on a wrong port");
            } catch (DBUnknowException expected) {
                assertEquals(M.getString("IntMsgConnection_ServerConn_DataUnknownError"), expected.getMessage());
            }
            // The refused connect leaves the server's database in use.
            assertTrue(frame.repository.listDescriptionIds().contains("Example"));

            choose(Menus.item(frame, "Database_Configuration..."), frame, "JavaDB Embedded 10.x+", null, null);
            saved = nextStart();
            assertEquals(0, saved.getParams().getDBMS());
            assertTrue(DatabaseConnector.getCurrentAccess() instanceof DerbyEmbeddedDatabase);
            assertTrue(frame.repository.listDescriptionIds().contains("Example"));
        } finally {
            server.shutdown();
            BehindTrialCheck.connectEmbedded();
            BehindTrialCheck.onEdt(new Runnable() {
                public void run() {
                    frame.dispose();
                }
            });
        }
    }

    /**
     * Opens the settings dialog from item, picks the database, types host and port when given and
     * presses OK; the window tells the settings apply from the next start.
     */
    private static void choose(final AbstractButton item, MainFrame frame, final String dbms,
                               final String host, final String port) throws Exception {
        Dialogs.later(new Runnable() {
            public void run() {
                item.doClick();
            }
        });
        final DatabaseLoginDialog dialog = Dialogs.waitFor(DatabaseLoginDialog.class, 10000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                Menus.find(dialog, JComboBox.class, 0).setSelectedItem(dbms);
                if (host != null) {
                    fieldAfter(dialog, M.getString("IntMsgConnection_Login_Host")).setText(host);
                    fieldAfter(dialog, M.getString("IntMsgConnection_Login_Port")).setText(port);
                }
            }
        });
        Dialogs.press(dialog, "OK");
        String done = M.getString("Database_settings_apply_at_next_start");
        JStatusBar status = Menus.find(frame.getContentPane(), JStatusBar.class, 0);
        long end = System.currentTimeMillis() + 10000;
        while (!done.equals(status.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(done, status.getText());
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                status.setText("");
            }
        });
    }

    /** What the next start does once the login dialog is accepted: load the saved settings and connect. */
    private static DatabaseConfig nextStart() throws Exception {
        DatabaseConfig config = new DatabaseConfig();
        config.load();
        DatabaseConnector.connect(config);
        return config;
    }

    private static AbstractButton toolButton(MainFrame frame, String tooltipKey) {
        String tip = M.getString(tooltipKey);
        for (int i = 0; ; i++) {
            AbstractButton b = Menus.find(frame.getContentPane(), AbstractButton.class, i);
            if (b == null || tip.equals(b.getToolTipText())) {
                return b;
            }
        }
    }

    /** The text field that follows the label with the given text. */
    private static JTextField fieldAfter(Container c, String label) {
        JLabel l = null;
        for (int i = 0; l == null || !label.equals(l.getText()); i++) {
            l = Menus.find(c, JLabel.class, i);
        }
        Component[] siblings = l.getParent().getComponents();
        for (int i = 0; i < siblings.length - 1; i++) {
            if (siblings[i] == l) {
                return (JTextField) siblings[i + 1];
            }
        }
        throw new AssertionError("no field after " + label);
    }

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    private static void waitForServer(NetworkServerControl server) throws Exception {
        for (int i = 0; ; i++) {
            try {
                server.ping();
                return;
            } catch (Exception e) {
                if (i > 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }
}
