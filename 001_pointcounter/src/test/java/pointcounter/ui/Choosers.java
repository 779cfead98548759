package pointcounter.ui;

import java.awt.EventQueue;
import java.io.File;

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
        final JFileChooser chooser = Dialogs.waitForPart(JFileChooser.class, timeoutMs);
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                chooser.setCurrentDirectory(file.getParentFile());
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
    }
}
