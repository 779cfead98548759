package com.ixtedor.common.image.gui.shapes;

import java.awt.Color;
import java.awt.Font;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Moving only the second end of a line, arrow, big point or measure bar counts as a change, so
 * the editor asks to save it.
 */
public class RectLineTest {

    @Test
    public void movingTheSecondEndIsAChange() {
        RectLine line = new RectLine(10, 20, 50, 60, Color.RED, 1);
        line.setY2(80);
        assertTrue("line", line.isChanged());

        Arrow arrow = new Arrow(10, 20, 50, 60, Color.RED, 1);
        arrow.setX2(70);
        assertTrue("arrow", arrow.isChanged());

        BigPoint point = new BigPoint(10, 20, 50, 60, Color.RED, 1);
        point.setY2(30);
        assertTrue("big point", point.isChanged());

        MeasureBar bar = new MeasureBar(10, 50, 20, "100 um", new Font("Dialog", Font.PLAIN, 12), Color.RED, 1);
        bar.setX2(90);
        assertTrue("measure bar", bar.isChanged());
    }
}
