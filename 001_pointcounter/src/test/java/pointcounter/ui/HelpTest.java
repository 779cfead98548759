/*
 * Checks that Help > Help contents opens the JavaHelp viewer at the overview topic. The menu item
 * is clicked on the event thread. waitForHelp then polls every showing window for a JHelp whose
 * page has loaded, and the test checks the current topic id, the page URL and that the first
 * navigator is the contents view. Both windows are disposed at the end.
 */
package pointcounter.ui;

import java.awt.Window;

import javax.help.JHelp;
import javax.help.JHelpNavigator;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Help > Help contents opens the JavaHelp window of pointcounter/help/SystemHelp.hs on the topic id
 * the code names (HelpTopic.Overview), with the contents view of the help set.
 */
public class HelpTest {

    @Test(timeout = 60000)
    public void helpMenuOpensTheOverview() throws Exception {
        final MainFrame frame = BehindTrialCheck.openMainFrame();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                Menus.item(frame, "Help_Contents").doClick();
            }
        });
        JHelp viewer = waitForHelp(10000);
        assertEquals(HelpTopic.Overview.toString(), viewer.getModel().getCurrentID().id);
        assertTrue(viewer.getModel().getCurrentURL().toString().endsWith("pointcounter/help/html/overview.html"));
        // The first navigator the viewer lists has to be the contents view, named TOC.
        JHelpNavigator contents = (JHelpNavigator) viewer.getHelpNavigators().nextElement();
        assertEquals("TOC", contents.getNavigatorName());

        // Disposing the help window and the main frame keeps later tests from finding them among
        // the windows.
        final Window helpWindow = SwingUtilities.getWindowAncestor(viewer);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                helpWindow.dispose();
                frame.dispose();
            }
        });
    }

    private static JHelp waitForHelp(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                JHelp help = w.isShowing() ? Menus.find(w, JHelp.class, 0) : null;
                // Waiting for a non-null current URL makes sure a page has loaded before the topic
                // and URL are checked.
                if (help != null && help.getModel().getCurrentURL() != null) {
                    return help;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no help window");
    }
}
