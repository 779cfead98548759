/*
 * Swing component that draws a SmallPoint as a small filled polygon in the point's color and
 * stroke width, and returns that point as its shape. Each paint also moves the component's bounds
 * to the drawn polygon.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.image.gui.shapes.SmallPoint;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JComponent;

public class SmallPointComponent extends JComponent implements IShapeComponent {

    private SmallPoint smallPoint;

    public SmallPointComponent(SmallPoint smallPoint) {
        this.smallPoint = smallPoint;
    }

    @Override
    public void paint(Graphics g) {

        Graphics2D g2d = (Graphics2D) g;

        g2d.setPaint(smallPoint.getColor());
        g2d.setStroke(new BasicStroke(smallPoint.getStrokeWidth()));

        // Five vertices: the center plus one pixel down, up, right and left. For example, point
        // (10,20) spans x 9 to 11 and y 19 to 21.
        Polygon polygon = new Polygon();
        polygon.addPoint(smallPoint.getX(), smallPoint.getY());
        polygon.addPoint(smallPoint.getX(), smallPoint.getY() + 1);
        polygon.addPoint(smallPoint.getX(), smallPoint.getY() - 1);
        polygon.addPoint(smallPoint.getX() + 1, smallPoint.getY());
        polygon.addPoint(smallPoint.getX() - 1, smallPoint.getY());
        g2d.drawPolygon(polygon);
        g2d.fillPolygon(polygon);

        // Bounds are recomputed from the polygon on every paint, so they follow the point's
        // current coordinates. For example, (10,20) gives a rectangle at (9,19) with width 2 and
        // height 2.
        this.setBounds(polygon.getBounds());
    }

    /**
     * Every position is accepted, whatever the area size.
     */
    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        return true;
    }

    public Shape getShape() {
        return smallPoint;
    }

    public boolean isSelected() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setSelected(boolean selected) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void correctLocation(int areaWidth, int areaHeight) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
