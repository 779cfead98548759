package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 *
 * A ExportableImage is any object that is able to be exported as a Image
 */
public interface ExportableImage {
    public void draw(Graphics2D g2, Rectangle rctPlaceHolder);
    public Dimension getDimension();
    public Dimension getDimension(int intFinalWidth);
    /**
     * Width divided by height; getDimension(int) derives the height from it.
     */
    public double getAspectRatio();
}
