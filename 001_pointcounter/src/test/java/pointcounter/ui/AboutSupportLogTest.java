/*
 * Drives the Help menu of a live main window. The first test checks the About box texts and that
 * the website link and the Support and Contact items each log a failed browser launch on the
 * BrowserLauncher logger. The second checks that Show log displays console output redirected into
 * output.log in the data directory. Each test opens its own MainFrame through BehindTrialCheck,
 * and its finally block undoes the shared state the test changed: the logger handler, or
 * System.out, System.err and the log stream. Dialogs are opened with Dialogs.later, so the test
 * thread stays free to wait for them with Dialogs.waitFor.
 */
package pointcounter.ui;

import com.ixtedor.common.log.PetroExceptionLogger;
import com.ixtedor.common.swing.BrowserLauncher;
import com.ixtedor.common.swing.logviewer.DiagShowLog;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Assume;
import org.junit.Test;

import pointcounter.config.SystemConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Help menu: the About box with the product descriptor, the website, Support and Contact links
 * (there is no browser on the test machine, so each is reported in the log, not thrown), and Show
 * log on the log file the launcher redirects the console to.
 */
public class AboutSupportLogTest {

    @Test(timeout = 60000)
    public void aboutSupportAndContactReportAnUnopenableBrowser() throws Exception {
        // Skipped rather than failed where a browser could open, because the expected messages
        // arise only when no launch is possible.
        Assume.assumeFalse("a browser would open", browserAvailable());
        final List<String> reported = new ArrayList<String>();
        // Collects every message published on the BrowserLauncher logger in arrival order; the
        // final comparison relies on that order being website, Support, Contact.
        Handler handler = new Handler() {
            public void publish(LogRecord r) {
                reported.add(r.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        };
        // Attached before the frame opens so no message is missed, and removed in finally so later
        // tests in the JVM are not affected.
        Logger.getLogger(BrowserLauncher.class.getName()).addHandler(handler);
        final MainFrame frame = BehindTrialCheck.openMainFrame();
        try {
            Dialogs.later(new Runnable() {
                public void run() {
                    Menus.item(frame, "About").doClick();
                }
            });
            final AboutDialog about = Dialogs.waitFor(AboutDialog.class, 10000);
            List<String> texts = new ArrayList<String>();
            JLabel website = null;
            // Menus.find is called with a growing index until it returns null, so every JLabel is
            // visited; the last one whose text contains href becomes the website link.
            for (int i = 0; Menus.find(about, JLabel.class, i) != null; i++) {
                JLabel label = Menus.find(about, JLabel.class, i);
                texts.add(label.getText());
                if (label.getText() != null && label.getText().contains("href")) {
                    website = label;
                }
            }
            assertTrue(texts.toString(), texts.contains("Counterledge System"));
            assertTrue(texts.toString(), texts.contains("Workstation 3.1.0.1110"));

            // Copied to a final local because website is reassigned and so cannot be read inside
            // the anonymous Runnable.
            final JLabel link = website;
            BehindTrialCheck.onEdt(new Runnable() {
                public void run() {
                    // Calls the label's listeners directly with a synthetic single click; the
                    // three launches share one event-thread task, so the assertion below runs only
                    // after all three have been tried.
                    for (MouseListener l : link.getMouseListeners()) {
                        l.mouseClicked(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                    }
                    about.dispose();
                    Menus.item(frame, "Support").doClick();
                    Menus.item(frame, "Contact").doClick();
                }
            });
            assertEquals("[Could not display http://www.vendor.example, "
                    + "Could not display http://www.support.example/contact, "
                    + "Could not display http://www.vendor.example/contact]", reported.toString());
            assertTrue(frame.isShowing());
        } finally {
            Logger.getLogger(BrowserLauncher.class.getName()).removeHandler(handler);
            frame.dispose();
        }
    }

    @Test(timeout = 60000)
    public void showLogDisplaysTheRedirectedConsole() throws Exception {
        final MainFrame frame = BehindTrialCheck.openMainFrame();
        // The data directory for this frame's client session, where the redirected console file
        // lives.
        String dataDir = SystemConfig.getInstance(frame.clientUuid).getDataDirectory();
        // A log past its size limit is started over by the next start's redirection.
        RandomAccessFile old = new RandomAccessFile(new File(dataDir, "output.log"), "rw");
        // Truncates, writes a marker line, then pads the file to 3,000,000 bytes so it is past the
        // size limit; the marker missing from the shown log proves the file was started over.
        old.setLength(0);
        old.write("old session\n".getBytes());
        old.setLength(3000000);
        old.close();

        // Kept so finally can put the real console streams back.
        PrintStream out = System.out;
        PrintStream err = System.err;
        PetroExceptionLogger logger = PetroExceptionLogger.newInstance(dataDir);
        System.setOut(logger);
        System.setErr(logger);
        DiagShowLog dialog = null;
        try {
            // One line through stdout and a stack trace through stderr, both now going through the
            // same logger.
            System.out.println("counted 12 points");
            new Exception("sample stack trace").printStackTrace();
            BehindTrialCheck.onEdt(new Runnable() {
                public void run() {
                    Menus.item(frame, "Show_Log").doClick();
                }
            });
            dialog = Dialogs.waitFor(DiagShowLog.class, 10000);
            String shown = Menus.find(dialog, JTextArea.class, 0).getText();
            // The shown text must open with a timestamp in the logger's date pattern; trim drops
            // leading whitespace, and lookingAt anchors the match at the start only.
            assertTrue(shown, PetroExceptionLogger.PATTERN_DATE.matcher(shown.trim()).lookingAt());
            assertTrue(shown, shown.contains("counted 12 points\n"));
            assertTrue(shown, shown.contains("java.lang.Exception: sample stack trace\n"));
            assertFalse(shown.contains("old session"));
            // Read on the event thread, after the task that showed the log has ended.
            BehindTrialCheck.onEdt(new Runnable() {
                public void run() {
                    assertEquals(Cursor.DEFAULT_CURSOR, frame.getCursor().getType());
                }
            });
        } finally {
            // Streams are restored before the logger is closed, so no later print reaches a closed
            // stream.
            System.setOut(out);
            System.setErr(err);
            logger.close();
            if (dialog != null) {
                dialog.dispose();
            }
            frame.dispose();
        }
    }

    /** A desktop browser, or the xdg-open command BrowserLauncher falls back on. */
    private static boolean browserAvailable() {
        // The desktop BROWSE action is checked first, then an executable xdg-open in any PATH
        // folder.
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            return true;
        }
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "xdg-open").canExecute()) {
                return true;
            }
        }
        return false;
    }
}
