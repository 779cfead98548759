/*
 * Adapts a JFreeChart to the ExportableImage contract, drawing it into a given rectangle or into a
 * default 600-pixel-wide area whose height follows the fixed 1.33 aspect ratio.
 */
package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.jfree.chart.JFreeChart;

/**
 *
 * A ChartPaintDecorator decorates the JFreeChart class to make it usable as an ExportableImage
 */
public class ChartPaintDecorator implements ExportableImage{

    JFreeChart chtOriginalObject;

    private final int intDefaultWidth=600;
    private final double intDefaultAspectRatio=1.33;

    public ChartPaintDecorator(JFreeChart chtObject){
        chtOriginalObject=chtObject;
    }

    /**
     * A null rectangle means drawing at the default dimension.
     */
    public void draw(Graphics2D g2, Rectangle rctRect){
        if (rctRect != null){
            chtOriginalObject.draw(g2, rctRect);
        }
        else {
            chtOriginalObject.draw(g2,new Rectangle(this.getDimension()));
        }
    }


    /**
     * Rounds the height: 600 / 1.33 = 451.13 gives 451.
     */
    public Dimension getDimension(){
        return new Dimension(intDefaultWidth, (int)Math.round(intDefaultWidth/getAspectRatio()));
    }

    /**
     * Truncates rather than rounds, e.g. width 400 gives 300.75, so 300.
     */
    public Dimension getDimension(int intFinalWidth){
        return new Dimension(intFinalWidth, (int)(intFinalWidth/getAspectRatio()));
    }

    public double getAspectRatio(){
        return intDefaultAspectRatio;
    }

}
