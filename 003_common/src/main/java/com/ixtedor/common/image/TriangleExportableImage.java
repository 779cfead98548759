/*
 * Gives size information for exporting a triangle, with the height derived from the width by a
 * fixed ratio that is doubled for a double triangle.
 */
package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 *
 * A class for drawing a Triangle (yes, the simplest regular polygon with 3 sides)
 */
public class TriangleExportableImage implements ExportableImage {

    private int DEFAULT_WIDTH = 200;
    private int intWidth = DEFAULT_WIDTH;
    private int intHeight;
    private double DEFAULT_ASPECT_RATIO = 0.87;
    /**
     * Height relative to width for a double triangle: 2 * 0.87 = 1.74.
     */
    private double DOUBLE_ASPECT_RATIO = 2 * DEFAULT_ASPECT_RATIO;
    
    private boolean isDouble;

    public TriangleExportableImage() {
        this(false);
    }

    /**
     * Constructor
     */
    public TriangleExportableImage(boolean isDoubleTriangle){

        isDouble = isDoubleTriangle;

        intWidth = DEFAULT_WIDTH;
        // Dividing by the inverse ratio multiplies the width, e.g. 200 * 0.87 = 174, or 200 * 1.74
        // = 348 for a double triangle.
        intHeight = (int) Math.round(intWidth / getAspectRatio());

    }

    /**
     * Constructor
     *
     * @param width
     * @param height
     */
    public TriangleExportableImage(int width, int height) {
        // Explicit sizes are stored as given; getDimension(int) still scales by the
        // single-triangle ratio, not by width over height.
        isDouble = false;
        intWidth = width;
        intHeight = height;
    }

    public void draw(Graphics2D g, Rectangle area) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Dimension getDimension() {
        return new Dimension(intWidth, intHeight);
    }

    public Dimension getDimension(int width) {
        return new Dimension(width, (int)(width / getAspectRatio()));
    }

    public double getAspectRatio() {
        // Returns width over height, about 1.149 for a single triangle or 0.575 for a double one.
        return isDouble ? 1/DOUBLE_ASPECT_RATIO : 1/DEFAULT_ASPECT_RATIO;
    }
}
