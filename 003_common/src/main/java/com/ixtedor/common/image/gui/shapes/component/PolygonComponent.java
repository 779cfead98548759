/*
 * Draws a closed outline through the points of a Polygon shape and uses its interior for hits.
 * Each call to paint rebuilds the GeneralPath stored on the model and sets the component bounds
 * from it. contains reads that path and isAllowedPosition reads those bounds, so both depend on an
 * earlier paint.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public class PolygonComponent extends JComponent implements IShapeComponent {

    private Polygon polygon;
    private boolean bolSelected = false;

    public PolygonComponent(Polygon polygon) {
        this.polygon = polygon;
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
            g2d.setColor(new Color(polygon.getColor().getRed(), polygon.getColor().getGreen(), polygon.getColor().getBlue(), 70));
            g2d.setPaint(new Color(polygon.getColor().getRed(), polygon.getColor().getGreen(), polygon.getColor().getBlue(), 70));
        } else {
            g2d.setColor(polygon.getColor());
            g2d.setPaint(polygon.getColor());
        }
        g2d.setStroke(new BasicStroke(polygon.getStrokeWidth()));

        polygon.setShape(new GeneralPath());
        // The point list needs at least one point, because get(0) fails on an empty list. The loop
        // also draws to the first point, adding a zero-length segment, and closePath joins the
        // last point back to the start.
        polygon.getShape().moveTo((float) polygon.getPoints().get(0).getX(),
                (float) polygon.getPoints().get(0).getY());
        for (Point point : polygon.getPoints()) {
            polygon.getShape().lineTo((float) point.getX(),
                    (float) point.getY());
        }
        polygon.getShape().closePath();
        g2d.draw(polygon.getShape());
        // The fill colour has alpha 0, so only the outline is visible. contains still treats the
        // whole interior of the path as a hit.
        g2d.setColor(new Color(
                polygon.getColor().getRed(),
                polygon.getColor().getGreen(),
                polygon.getColor().getBlue(), 0));

        g2d.setPaint(new Color(
                polygon.getColor().getRed(),
                polygon.getColor().getGreen(),
                polygon.getColor().getBlue(), 0));

        g2d.fill(polygon.getShape());
        setBounds(polygon.getShape().getBounds());
    }

    /**
     * Accepts the position only if the last painted bounds, placed at the candidate origin, fit
     * fully within 0..areaWidth and 0..areaHeight.
     */
    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        if (xPosition >= 0 && xPosition + getBounds().width <= areaWidth
                && yPosition >= 0 && yPosition + getBounds().height <= areaHeight) {
            return true;
        }
        return false;
    }

    @Override
    public boolean contains(int x, int y) {
        if (polygon.getShape() == null)
            return false;
        return polygon.getShape().contains(x, y);
    }

    public Shape getShape() {
        return polygon;
    }

    public void correctLocation(int areaWidth, int areaHeight) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
