package pointcounter.ui;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * Answers the file and folder choosers the program shows during a test, as a user picking a file
 * and pressing the approve button would.
 */
public final class Choosers {

    private Choosers() {
    }

    /** Waits for a showing file chooser, selects file in it and approves. */
    public static void choose(final File file, long timeoutMs) throws Exception {
        final JFileChooser chooser = waitForChooser(timeoutMs);
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                chooser.setCurrentDirectory(file.getParentFile());
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }

    private static JFileChooser waitForChooser(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                JFileChooser chooser = w instanceof JDialog && w.isShowing() ? Menus.find(w, JFileChooser.class, 0) : null;
                if (chooser != null) {
                    return chooser;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no file chooser after " + timeoutMs + " ms");
    }
}
