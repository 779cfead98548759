/*
 * Draws a horizontal scale bar from (x, y) to (x2, y) with its text centred above it, and uses the
 * component bounds as the hit area. paint sets those bounds on every call. isAllowedPosition
 * rebuilds the same box from font metrics at a candidate position, using the component's own
 * Graphics, so the component must be displayable.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.MeasureBar;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

public class MeasureBarComponent extends JComponent implements IShapeComponent{

    private MeasureBar measureBar;
    private boolean bolSelected = false;

    public MeasureBarComponent(MeasureBar measureBar) {
        this.measureBar = measureBar;
    }

    public boolean isSelected() {
        return bolSelected;
    }

    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }

    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.setFont(measureBar.getFont());
        if (bolSelected) {
            g2d.setColor(new Color(measureBar.getColor().getRed(), measureBar.getColor().getGreen(), measureBar.getColor().getBlue(), 70));
        } else {
            g2d.setColor(measureBar.getColor());
        }
        g2d.setStroke(new BasicStroke(measureBar.getStrokeWidth()));

        FontMetrics fm = g2d.getFontMetrics();
        int textWidth = fm.stringWidth(measureBar.getText());
        int textHeight = fm.getHeight();
        // Bar length in pixels. Only x2 - x is used, so the bar is always horizontal at y.
        int length = measureBar.getX2() - measureBar.getX();

        g2d.drawLine(measureBar.getX(), measureBar.getY(), measureBar.getX2(), measureBar.getY());
        // The text baseline sits two stroke widths above the bar. Example: x 10, x2 110, y 50,
        // text 40 wide and stroke 2 put the text at (40, 46).
        g2d.drawString(measureBar.getText(), measureBar.getX() + (length - textWidth) / 2, measureBar.getY() - 2 * measureBar.getStrokeWidth());
        // The box reaches from the top of the text line down to y and is as wide as the longer of
        // bar and text. With text height 15, the example gives (10,33,100,17).
        setBounds(measureBar.getX(), measureBar.getY() - textHeight - measureBar.getStrokeWidth(),
                Math.max(textWidth, length), measureBar.getStrokeWidth() + textHeight);
    }

    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        Graphics2D g2d = (Graphics2D) getGraphics();
        g2d.setFont(measureBar.getFont());
        g2d.setStroke(new BasicStroke(measureBar.getStrokeWidth()));

        FontMetrics fm = g2d.getFontMetrics();
        int textWidth = fm.stringWidth(measureBar.getText());
        int textHeight = fm.getHeight();
        int length = measureBar.getX2() - measureBar.getX();
        g2d.dispose();

        // Builds the same box as paint, placed at the candidate (xPosition, yPosition); the box
        // must fit inside 0..areaWidth and 0..areaHeight.
        Rectangle2D boundsAux = new Rectangle2D.Double(xPosition, yPosition - textHeight - measureBar.getStrokeWidth(),
                Math.max(textWidth, length), measureBar.getStrokeWidth() + textHeight);

        if (boundsAux.getX() < 0 || boundsAux.getX() + boundsAux.getWidth() > areaWidth) {
            return false;
        }
        if (boundsAux.getY() < 0 || boundsAux.getY() + boundsAux.getHeight() > areaHeight) {
            return false;
        }
        return true;
    }

    @Override
    public boolean contains(int x, int y) {
        if (getBounds() == null)
            return false;
        return getBounds().contains(x, y);
    }

    public Shape getShape() {
        return measureBar;
    }

    public void correctLocation(int areaWidth, int areaHeight) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
