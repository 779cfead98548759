/*
 * Hosts the counter applet in a plain frame against a version 4 stage. init and start are called
 * before the frame is shown, in the order an applet host calls them. One count must add a point
 * and send one frame, and Options must list one table row per counter button before OK closes it.
 * The finally block disposes the frame on the event thread and stops the stage even when an
 * assertion fails.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.counter.applet.StageCounterApplet;
import com.ixtedor.stage.StageStandIn;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The applet, with the host's part that a browser once played (the README's example). */
public class AppletJobTest {

    @Test
    public void theAppletCountsWithTheStageAndOpensItsOptions() throws Exception {
        Gui.firstRun();
        StageStandIn stage = StageStandIn.start(4);
        JFrame frame = new JFrame("Stage counter applet");
        try {
            StageCounterApplet applet = new StageCounterApplet();
            frame.add(applet);
            applet.init();
            applet.start();
            frame.pack();
            frame.setVisible(true);
            assertEquals(Arrays.asList("PSF", "PZF", "PSF"), stage.take());

            PnlAdvancedButtons buttons = Gui.get(applet, "pnlElements");
            Gui.click(Gui.get(buttons.getButtons().get(0), "btnCounter"));
            assertEquals(1, buttons.getTotalPoints());
            assertEquals(Arrays.asList("PRX002000F"), stage.take());

            // Options lists the applet's own buttons
            Gui.clickLater(Gui.get(applet, "tbbConfig"));
            DiagConfig options = Gui.await(DiagConfig.class);
            PnlAdvancedElementConfig panel = Gui.get(options, "pnlConfig");
            assertEquals(buttons.getButtons().size(), Gui.<JTable>get(panel, "tblButtons").getRowCount());
            Gui.click(Gui.get(options, "btnOK"));
            assertFalse(options.isShowing());
        } finally {
            Gui.edt(frame::dispose);
            stage.stop();
        }
    }
}
