package tool.converter;

import java.awt.EventQueue;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pointcounter.ui.ChildJvm;
import pointcounter.ui.Choosers;
import pointcounter.ui.ConverterDestinationBrowseListener;
import pointcounter.ui.ConverterSourceBrowseListener;
import pointcounter.ui.Dialogs;
import pointcounter.ui.Menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The converter, started by its main as the README does, copies an old-layout database (rows keyed
 * by DESCRIPTIONID) into a new one keyed by ID_DESCR. A row whose description does not exist is
 * reported and left out. It runs in a child JVM on a fresh home, so no session of another test
 * stands in for the one its start must make; main below is that JVM's user.
 */
public class DialConverterTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    @Test(timeout = 240000)
    public void copiesAnOldDatabaseIntoANewOne() throws Exception {
        File root = home.getRoot();
        new File(root, "new").mkdirs();
        makeOldDatabase(new File(root, "old/counterdb"));

        String out = ChildJvm.run(root, DialConverterTest.class, root.getPath());
        // Run before the folders are chosen.
        assertTrue(out, out.contains("log=You must inform the source and destination folder!\n"));
        assertTrue(out, out.contains("ID not found for description Lost"));
        assertTrue(out, out.contains("\nFinished!\n"));
        // With the converter still open, neither database is held (Derby's db.lck is gone), so
        // PointCounter can open them.
        assertTrue(out, out.contains("held=false false\n"));

        Connection c = DriverManager.getConnection("jdbc:derby:" + new File(root, "new/counterdb"));
        Statement s = c.createStatement();
        assertEquals("220", all(s, "SELECT NR_DB_VERSION FROM PLEN_DATABASE_CONFIG"));
        assertEquals("10 Sample A 300 quartz rich, 11 Sample B 200 null",
                all(s, "SELECT ID_DESCR, DESCRIPTIONID, PREVIEWEDPOINTS, OBSERVATIONS FROM DESCRIPTION ORDER BY ID_DESCR"));
        assertEquals("10 Quartz 12, 10 Feldspar 3, 11 Calcite 7",
                all(s, "SELECT ID_DESCR, ELEMENTNAME, POINTSAMOUNT FROM TBELEMENT ORDER BY ID_DESCR, ELEMENTID"));
        assertEquals("10 Framework", all(s, "SELECT ID_DESCR, ELEMENTNAME FROM TBGROUP"));
        assertEquals("0 10 0, 1 10 0", all(s, "SELECT ELEMENTID, ID_DESCR, GROUPID FROM GROUPELEMENT ORDER BY ELEMENTID"));
        assertEquals("10 1;2 3;4 40", all(s, "SELECT ID_DESCR, POINTX, POINTY, TOTALPOINTS FROM COMPOSITIONALPOINTS"));
        assertEquals("Feldspar f , Quartz q ", all(s, "SELECT SHORTCUTNAME, SHORTCUTKEY FROM KEYBOARDSHORTCUTS ORDER BY SHORTCUTNAME"));
        c.close();
    }

    /**
     * In the child JVM: starts the converter, presses Run, picks the old and new folders (under
     * args[0]) and presses Run again, printing the log area after each Run; then ends the JVM.
     */
    public static void main(String[] args) throws Exception {
        File root = new File(args[0]);
        DialConverter.main(new String[0]);
        DialConverter converter = Dialogs.waitFor(DialConverter.class, 30000);
        JTextArea log = Menus.find(converter, JTextArea.class, 0);
        click(button(converter, "Run"));
        System.out.println("log=" + log.getText());
        choose(converter, ConverterSourceBrowseListener.class, new File(root, "old"));
        choose(converter, ConverterDestinationBrowseListener.class, new File(root, "new"));
        click(button(converter, "Run"));
        System.out.println("log=" + log.getText());
        System.out.println("held=" + new File(root, "old/counterdb/db.lck").exists() + " " + new File(root, "new/counterdb/db.lck").exists());
        System.exit(0);
    }

    /** The tables and columns the converter reads, in the old layout, with two descriptions. */
    private static void makeOldDatabase(File folder) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:derby:" + folder + ";create=true");
        Statement s = c.createStatement();
        s.execute("CREATE TABLE description (DESCRIPTIONID varchar(60) NOT NULL, PREVIEWEDPOINTS decimal(10,0), OBSERVATIONS varchar(2000))");
        s.execute("CREATE TABLE compositionalpoints (DESCRIPTIONID varchar(60) NOT NULL, POINTX varchar(10000), POINTY varchar(10000), "
                + "FIRSTPOINTDESCRIPTIONX decimal(10,0), FIRSTPOINTDESCRIPTIONY decimal(10,0), LARGESTSIDE char(1), STEPSIZE decimal(10,5), TOTALPOINTS decimal(11,0))");
        s.execute("CREATE TABLE tbelement (DESCRIPTIONID varchar(60) NOT NULL, ELEMENTID decimal(4,0), ELEMENTNAME varchar(255), "
                + "POINTSAMOUNT decimal(3,0), PERCENTAMOUNT decimal(5,2), OBSERVATIONS varchar(255), COLOR decimal(11,0))");
        s.execute("CREATE TABLE tbgroup (DESCRIPTIONID varchar(60) NOT NULL, GROUPID decimal(4,0), ELEMENTNAME varchar(255), "
                + "POINTSAMOUNT decimal(3,0), PERCENTAMOUNT decimal(3,2), OBSERVATIONS varchar(255), COLOR decimal(11,0))");
        s.execute("CREATE TABLE groupelement (ELEMENTID decimal(4,0), DESCRIPTIONID varchar(60) NOT NULL, GROUPID decimal(4,0))");
        s.execute("CREATE TABLE keyboardshortcuts (SHORTCUTNAME varchar(255), SHORTCUTKEY char(2) NOT NULL)");
        s.execute("INSERT INTO description VALUES ('Sample A', 300, 'quartz rich'), ('Sample B', 200, NULL)");
        s.execute("INSERT INTO compositionalpoints VALUES ('Sample A', '1;2', '3;4', 1, 3, 'X', 0.5, 40)");
        s.execute("INSERT INTO tbelement VALUES ('Sample A', 0, 'Quartz', 12, 80, '', -1), ('Sample A', 1, 'Feldspar', 3, 20, '', -1), "
                + "('Sample B', 0, 'Calcite', 7, 100, '', -1), ('Lost', 0, 'Mica', 1, 100, '', -1)");
        s.execute("INSERT INTO tbgroup VALUES ('Sample A', 0, 'Framework', 15, 1, '', -1)");
        s.execute("INSERT INTO groupelement VALUES (0, 'Sample A', 0), (1, 'Sample A', 0)");
        s.execute("INSERT INTO keyboardshortcuts VALUES ('Quartz', 'q'), ('Feldspar', 'f')");
        c.close();
        // Shut down, so that the converter's JVM can open it.
        try {
            DriverManager.getConnection("jdbc:derby:" + folder + ";shutdown=true");
        } catch (SQLException e) {
            assertEquals("08006", e.getSQLState());
        }
    }

    /** Presses a folder button and picks the folder in the chooser it opens. */
    private static void choose(DialConverter converter, Class<?> listener, File folder) throws Exception {
        for (int i = 0; Menus.find(converter, JButton.class, i) != null; i++) {
            JButton b = Menus.find(converter, JButton.class, i);
            if (b.getActionListeners().length > 0 && listener.isInstance(b.getActionListeners()[0])) {
                Dialogs.later(clicker(b));
            }
        }
        Choosers.choose(folder, 10000);
        // The chooser's approval is queued; once it has run, the chooser is gone.
        EventQueue.invokeAndWait(clicker(new JButton()));
    }

    private static JButton button(DialConverter converter, String text) {
        for (int i = 0; ; i++) {
            if (text.equals(Menus.find(converter, JButton.class, i).getText())) {
                return Menus.find(converter, JButton.class, i);
            }
        }
    }

    private static void click(JButton b) throws Exception {
        EventQueue.invokeAndWait(clicker(b));
    }

    private static Runnable clicker(final JButton b) {
        return new Runnable() {
            public void run() {
                b.doClick();
            }
        };
    }

    /** Rows joined by ", ", columns by " ". */
    private static String all(Statement s, String sql) throws Exception {
        ResultSet r = s.executeQuery(sql);
        StringBuilder out = new StringBuilder();
        while (r.next()) {
            out.append(out.length() > 0 ? ", " : "");
            for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
                out.append(i > 1 ? " " : "").append(r.getString(i));
            }
        }
        r.close();
        return out.toString();
    }
}
