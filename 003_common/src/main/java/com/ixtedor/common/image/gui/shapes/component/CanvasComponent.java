package com.ixtedor.common.image.gui.shapes.component;

import com.ixtedor.common.image.gui.shapes.Canvas;
import com.ixtedor.common.image.gui.shapes.IShapeComponent;
import com.ixtedor.common.image.gui.shapes.Shape;

import javax.swing.JComponent;

/**
 * Swing component of a Canvas. The canvas is the picture itself, which the view
 * draws, so the component paints nothing and never moves.
 */
public class CanvasComponent extends JComponent implements IShapeComponent {

    private final Canvas canvas;

    private boolean bolSelected = false;

    public CanvasComponent(Canvas canvas) {
        this.canvas = canvas;
    }

    public Shape getShape() {
        return canvas;
    }

    public boolean isSelected() {
        return bolSelected;
    }

    public void setSelected(boolean bolSelected) {
        this.bolSelected = bolSelected;
    }

    /**
     * Every position inside the area is accepted.
     */
    public boolean isAllowedPosition(int xPosition, int yPosition, int areaWidth, int areaHeight) {
        return xPosition >= 0 && xPosition <= areaWidth && yPosition >= 0 && yPosition <= areaHeight;
    }

    /**
     * The canvas has no location to correct.
     */
    public void correctLocation(int areaWidth, int areaHeight) {
    }
}
