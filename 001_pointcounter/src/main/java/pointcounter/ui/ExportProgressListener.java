/*
 * Reflects export progress callbacks on statusTarget. Starting shows the wait cursor. Completion,
 * stop, interruption and exceptions each restore the default cursor. Completion also shows a
 * status message and opens the completed object's toString() with BrowserLauncher. Both error
 * callbacks show the localized message followed by the exception text and print the stack trace.
 */
package pointcounter.ui;

import com.ixtedor.common.exportevent.ProgressListener;
import com.ixtedor.common.swing.BrowserLauncher;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * <p>Title: ExportProgressListener</p>
 *
 * Display export progress in regard of the tasks that are being executed.
 *
 */
public class ExportProgressListener implements ProgressListener {

    private MessageBundleLoader loader;
    private ResourceBundle messages;
    private final MainFrame owner;
    private MainFrame statusTarget;

    public ExportProgressListener(final MainFrame owner, final MainFrame statusTarget) {
        this.owner = owner;
        this.loader = new MessageBundleLoader();
        this.messages = loader.getBundle();
    	this.statusTarget = statusTarget;
    }

    public void exportCompleted(final Object o) {
        statusTarget.showStatus(messages.getString("File(s)_successfully_generated."), JOptionPane.WARNING_MESSAGE);
        statusTarget.showDefaultCursor();
        // The completion object must not be null, since its string form is handed to the browser
        // launcher.
        new BrowserLauncher().displayURL(o.toString());
    }

    public void exportIncrement(Object o, float increment) {
    	//not used
    }

    public void exportStarted() {
    	statusTarget.showWaitCursor();
    }

    public void exportStoped(final Object o) {
        statusTarget.showDefaultCursor();
    }

    public void exportInterrupted(final Object o, final Exception e) {
    	statusTarget.showStatus(messages.getString("Error_during_the_task.")
                + " " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
        statusTarget.showDefaultCursor();
    }

    public void exceptionRaised(final Exception e) {
    	statusTarget.showStatus(messages.getString("Error_during_the_task.")
                + " " + e.getMessage(), JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
        statusTarget.showDefaultCursor();
    }

}
