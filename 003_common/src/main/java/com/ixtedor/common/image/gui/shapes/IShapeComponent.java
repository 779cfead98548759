package com.ixtedor.common.image.gui.shapes;

import java.awt.Rectangle;

/**
 * Этот интерфейс предоставляет методы, позволяющие получить геометрические
 * параметры (границы) класса {@link Shape}.
 */
public interface IShapeComponent {

    /**
     * The returned figure is the one whose geometry and selection state the other methods report.
     */
    public Shape getShape();

    public boolean contains(int x, int y);

    public boolean isSelected();

    public void setSelected(boolean sel);

    public boolean isAllowedPosition(int px, int py, int width, int height);

    public void correctLocation(int x, int y);

    public Rectangle getBounds();

}
