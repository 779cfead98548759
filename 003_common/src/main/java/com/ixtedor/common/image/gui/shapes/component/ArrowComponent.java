/*
 * Draws an arrow from the shape's start point (x, y) to its tip (x2, y2) and answers hit tests for
 * it. Each call to paint rebuilds the arrow's Polygon on the shared Arrow model and sets the
 * component bounds from it. contains reads that polygon, so it returns false until the first paint
 * and otherwise reflects the last painted geometry. isAllowedPosition also depends on those last
 * painted bounds.
 */
package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.Arrow;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public class ArrowComponent extends JComponent implements IShapeComponent{

    private Arrow arrow;
    /**
     * When true, paint draws with the shape colour at alpha 70 of 255, so the selected arrow looks
     * translucent.
     */
    private boolean bolSelected = false;

    public ArrowComponent(Arrow arrow) {
        this.arrow = arrow;
    }

    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        if (bolSelected) {
            g2d.setColor(new Color(arrow.getColor().getRed(), arrow.getColor().getGreen(), arrow.getColor().getBlue(), 70));
            g2d.setPaint(new Color(arrow.getColor().getRed(), arrow.getColor().getGreen(), arrow.getColor().getBlue(), 70));
        } else {
            g2d.setColor(arrow.getColor());
            g2d.setPaint(arrow.getColor());
        }
        g2d.setStroke(new BasicStroke(arrow.getStrokeWidth()));

        // The arguments are (dx, dy), not (dy, dx), so sin(dir) is the x part and cos(dir) the y
        // part of the direction from the tip back toward the start; xCoordinate and yCoordinate
        // rely on this.
        double dir = Math.atan2(arrow.getX() - arrow.getX2(), arrow.getY() - arrow.getY2());
        arrow.setPolygon(new Polygon());
        // The head is six stroke widths long, and its barbs sit 0.5 radian to either side of the
        // shaft. Example: start (0,100), tip (0,0) and width 2 give dir 0, length 12, a shaft
        // point at (0,12) and barbs at (-5,10) and (5,10) after truncation. The start and the
        // shaft point form a zero-width spike, so only the head has filled area.
        arrow.getPolygon().addPoint(arrow.getX(), arrow.getY());
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, dir), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, dir));
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, dir - .5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, dir - .5));
        arrow.getPolygon().addPoint(arrow.getX2(), arrow.getY2());
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, dir + .5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, dir + .5));
        arrow.getPolygon().addPoint(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, dir), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, dir));

        g2d.drawPolygon(arrow.getPolygon());
        g2d.fillPolygon(arrow.getPolygon());
        setBounds(arrow.getPolygon().getBounds());
    }

    /**
     * The int cast truncates toward zero, so an offset can come out up to one pixel short.
     */
    private int yCoordinate(int len, double dir) {
        return (int) (len * Math.cos(dir));
    }

    private int xCoordinate(int len, double dir) {
        return (int) (len * Math.sin(dir));
    }

    @Override
    public boolean contains(int x, int y) {
        if (arrow.getPolygon() == null)
            return false;

        // The head polygon has no area along the shaft, so hits on the shaft need this separate
        // quadrilateral. Its corners lie six stroke widths from each end at dir ± 0.5. With the
        // example above they are (-5,110), (5,110), (5,10) and (-5,10).
        GeneralPath pathArrowBody = new GeneralPath();

        double dir = Math.atan2(arrow.getX() - arrow.getX2(), arrow.getY() - arrow.getY2());
        pathArrowBody.moveTo(arrow.getX() + xCoordinate(arrow.getStrokeWidth() * 6, dir - .5), arrow.getY() + yCoordinate(arrow.getStrokeWidth() * 6, dir - .5));
        pathArrowBody.lineTo(arrow.getX() + xCoordinate(arrow.getStrokeWidth() * 6, dir - .5), arrow.getY() + yCoordinate(arrow.getStrokeWidth() * 6, dir - .5));
        pathArrowBody.lineTo(arrow.getX() + xCoordinate(arrow.getStrokeWidth() * 6, dir + .5), arrow.getY() + yCoordinate(arrow.getStrokeWidth() * 6, dir + .5));
        pathArrowBody.lineTo(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, dir + .5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, dir + .5));
        pathArrowBody.lineTo(arrow.getX2() + xCoordinate(arrow.getStrokeWidth() * 6, dir - .5), arrow.getY2() + yCoordinate(arrow.getStrokeWidth() * 6, dir - .5));
        pathArrowBody.closePath();

        return arrow.getPolygon().contains(x, y) || pathArrowBody.contains(x, y);
    }

    public boolean isSelected() {
        return bolSelected;
    }

    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }

    /**
     * Accepts the position only if the last painted bounds, moved to the candidate origin, fit
     * fully inside 0..areaWidth and 0..areaHeight.
     */
    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        if (xPosition >= 0 && xPosition + getBounds().width <= areaWidth
                && yPosition >= 0 && yPosition + getBounds().height <= areaHeight) {
            return true;
        }
        return false;
    }

    public Shape getShape() {
        return arrow;
    }

    public void correctLocation(int areaWidth, int areaHeight) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
