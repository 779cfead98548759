/*
 * Checks the main window's start state: once BehindTrialCheck.openMainFrame returns, assertions
 * passed to BehindTrialCheck.onEdt require the frame to be showing, its description panel present
 * and that panel's point table empty, and the frame is then disposed.
 */
package pointcounter.ui;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * MainFrame opens behind the trial check with an empty description.
 */
public class MainFrameStartTest {

    @Test
    public void opensWithAnEmptyDescription() throws Exception {
        final MainFrame frame = BehindTrialCheck.openMainFrame();
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertTrue(frame.isShowing());
                assertNotNull(frame.descriptionPanel);
                assertEquals(0, frame.descriptionPanel.pointTable.getRowCount());
                frame.dispose();
            }
        });
    }
}
