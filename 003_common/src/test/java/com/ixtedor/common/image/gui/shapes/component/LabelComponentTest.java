package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.Label;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The annotation editor places a new label where the user clicked; a label that runs over the
 * picture's edge is moved back inside by correctLocation, from where it was placed.
 */
public class LabelComponentTest {

    @Test
    public void labelPastTheRightEdgeIsMovedBackOnItsOwnRow() throws Exception {
        final int maxX = 400;
        final int maxY = 300;
        final Label label = new Label(380, 150, "Quartz", new Font("Dialog", Font.PLAIN, 20), Color.BLACK, 1);
        final LabelComponent comp = new LabelComponent(label);
        final boolean[] allowed = new boolean[2];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Added to the picture display as the editor does, before it is painted.
                JFrame frame = new JFrame();
                JPanel display = new JPanel(null);
                frame.add(display);
                display.add(comp);
                frame.pack();
                allowed[0] = comp.isAllowedPosition(380, 150, maxX, maxY);
                comp.correctLocation(maxX, maxY);
                allowed[1] = comp.isAllowedPosition(label.getX(), label.getY(), maxX, maxY);
                frame.dispose();
            }
        });

        assertTrue("placed over the edge", !allowed[0]);
        assertTrue("still outside at " + label.getX() + "," + label.getY(), allowed[1]);
        assertEquals(150, label.getY());
        assertTrue("moved away from the click: x " + label.getX(), label.getX() > maxX / 2);
    }
}
