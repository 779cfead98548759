/*
 * Callbacks that NavigatorPanel fires on element selection, zoom changes and mouse movement.
 */
package com.ixtedor.gui.image.navigator;

public interface NavigatorListener {
    public void setSelectedElement(NavigatorElement elem);
    public void setSelectedZoom(Integer zoom);
    public void setMouseLocation(double x, double y);
}
