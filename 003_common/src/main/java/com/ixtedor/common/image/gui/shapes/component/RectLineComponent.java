/*
 * Draws a straight segment from (x, y) to (x2, y2) in the shape's colour, translucent when
 * selected. Each call to paint stores a new two-point Polygon on the RectLine model and sets the
 * component bounds to its box. contains checks that stored polygon and returns false before the
 * first paint.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.RectLine;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JComponent;

public class RectLineComponent extends JComponent implements IShapeComponent {

    private RectLine rectLine;
    /**
     * When set, the colour drops to alpha 70 of 255 before drawing.
     */
    private boolean bolSelected = false;

    public RectLineComponent(RectLine rectLine) {
        this.rectLine = rectLine;
    }

    public boolean isSelected() {
        return bolSelected;
    }

    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }

    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        if (bolSelected) {
            g2d.setColor(new Color(rectLine.getColor().getRed(), rectLine.getColor().getGreen(), rectLine.getColor().getBlue(), 70));
            g2d.setPaint(new Color(rectLine.getColor().getRed(), rectLine.getColor().getGreen(), rectLine.getColor().getBlue(), 70));
        } else {
            g2d.setColor(rectLine.getColor());
            g2d.setPaint(rectLine.getColor());
        }
        g2d.setStroke(new BasicStroke(rectLine.getStrokeWidth()));

        rectLine.setPolygon(new Polygon());
        // A two-point polygon encloses no area, so drawPolygon traces the segment and fillPolygon
        // adds nothing visible.
        rectLine.getPolygon().addPoint(rectLine.getX(), rectLine.getY());
        rectLine.getPolygon().addPoint(rectLine.getX2(), rectLine.getY2());

        g2d.drawPolygon(rectLine.getPolygon());
        g2d.fillPolygon(rectLine.getPolygon());
        setBounds(rectLine.getPolygon().getBounds());
    }

    @Override
    public boolean contains(int x, int y) {
        if (rectLine.getPolygon() == null)
            return false;
        return rectLine.getPolygon().contains(x, y);
    }

    /**
     * The drawing area never restricts where this shape can be placed.
     */
    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        return true;
    }

    public Shape getShape() {
        return rectLine;
    }

    public void correctLocation(int areaWidth, int areaHeight) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
