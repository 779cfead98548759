/*
 * Draws a small filled mark centred on the point's (x, y) and hit-tests against it. Each call to
 * paint stores a fresh Polygon on the BigPoint model and sets the component bounds from it.
 * contains reads that stored polygon, so it returns false until the point has been painted once.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.BigPoint;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JComponent;

public class BigPointComponent extends JComponent implements IShapeComponent{

    private BigPoint bigPoint;
    /**
     * When set, paint uses the shape colour at alpha 70, giving the selected point a translucent
     * look.
     */
    private boolean bolSelected = false;

    public BigPointComponent(BigPoint bigPoing) {
        this.bigPoint = bigPoing;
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
            g2d.setPaint(new Color(bigPoint.getColor().getRed(), bigPoint.getColor().getGreen(), bigPoint.getColor().getBlue(), 70));
        } else {
            g2d.setPaint(bigPoint.getColor());
        }
        g2d.setStroke(new BasicStroke(bigPoint.getStrokeWidth()));

        double dir = Math.atan2(bigPoint.getX() - bigPoint.getX2(), bigPoint.getY() - bigPoint.getY2());
        bigPoint.setPolygon(new Polygon());

        // All seven points lie within one pixel of (x, y). The outline plus fill covers about a 3
        // × 3 pixel block, and the bounds come out 2 wide and 2 high.
        bigPoint.getPolygon().addPoint(bigPoint.getX(), bigPoint.getY());
        bigPoint.getPolygon().addPoint(bigPoint.getX() - 1, bigPoint.getY() - 1);
        bigPoint.getPolygon().addPoint(bigPoint.getX() + 1, bigPoint.getY() - 1);
        bigPoint.getPolygon().addPoint(bigPoint.getX() - 1, bigPoint.getY());
        bigPoint.getPolygon().addPoint(bigPoint.getX() + 1, bigPoint.getY());
        bigPoint.getPolygon().addPoint(bigPoint.getX() - 1, bigPoint.getY() + 1);
        bigPoint.getPolygon().addPoint(bigPoint.getX() + 1, bigPoint.getY() + 1);
        
        
        g2d.drawPolygon(bigPoint.getPolygon());
        g2d.fillPolygon(bigPoint.getPolygon());
        setBounds(bigPoint.getPolygon().getBounds());
    }

    @Override
    public boolean contains(int x, int y) {
        if (bigPoint.getPolygon() == null)
            return false;
        return bigPoint.getPolygon().contains(x, y);
    }

    /**
     * Every position is accepted, so the drawing area never limits where a point can be placed.
     */
    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        return true;
    }

    public Shape getShape() {
        return bigPoint;
    }

    public void correctLocation(int areaWidth, int areaHeight) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
