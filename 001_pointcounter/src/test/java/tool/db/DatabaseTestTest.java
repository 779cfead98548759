package tool.db;

import java.awt.EventQueue;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import pointcounter.ui.BehindTrialCheck;
import pointcounter.ui.Menus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The database test tool's Test button connects with the typed settings, as the login does, and
 * reports the outcome: a Derby server port where nothing listens fails, the embedded database
 * connects and its descriptions are counted.
 */
public class DatabaseTestTest {

    @Test(timeout = 60000)
    public void reportsAFailedAndAnEstablishedConnection() throws Exception {
        BehindTrialCheck.startSession();
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        final String unusedPort = String.valueOf(closed.getLocalPort());
        closed.close();
        final AtomicReference<DatabaseTest> tool = new AtomicReference<DatabaseTest>();
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                tool.set(new DatabaseTest(BehindTrialCheck.startSession()));
                tool.get().setVisible(true);
                test(tool.get(), "JavaDB Server 10.x+", "127.0.0.1", unusedPort);
            }
        });
        JTextArea log = Menus.find(tool.get(), JTextArea.class, 0);
        String[] lines = log.getText().split("\n");
        assertTrue(log.getText(), lines[0].equals("Connecting to JavaDB Server 10.x+ ..."));
        assertTrue(log.getText(), lines[1].startsWith("Connection failed: "));

        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                test(tool.get(), "JavaDB Embedded 10.x+", "localhost", "");
            }
        });
        lines = log.getText().split("\n");
        assertTrue(log.getText(), lines[2].equals("Connecting to JavaDB Embedded 10.x+ ..."));
        assertTrue(log.getText(), lines[3].equals("Connection established."));
        assertTrue(log.getText(), lines[4].matches("Stored descriptions: [0-9]+"));
        assertFalse(log.getText(), log.getText().contains("Exception"));
        // Close ends the tool's process, so the window is only disposed here.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                tool.get().dispose();
            }
        });
    }

    /** Chooses the database, types host, port and name, and presses Test. */
    private static void test(DatabaseTest tool, String database, String host, String port) {
        Menus.find(tool, JComboBox.class, 0).setSelectedItem(database);
        Menus.find(tool, JTextField.class, 0).setText(host);
        Menus.find(tool, JTextField.class, 1).setText(port);
        Menus.find(tool, JTextField.class, 2).setText("counterdb");
        for (int i = 0; Menus.find(tool, JButton.class, i) != null; i++) {
            if ("Test".equals(Menus.find(tool, JButton.class, i).getText())) {
                Menus.find(tool, JButton.class, i).doClick();
            }
        }
    }
}
