/*
 * No-op NavigatorListener, so a subclass overrides only the callbacks it needs.
 */
package com.ixtedor.gui.image.navigator;

public class NavigatorAdapter implements NavigatorListener {

    public void setSelectedElement(NavigatorElement elem) {
    }

    public void setSelectedZoom(Integer zoom) {
    }

    public void setMouseLocation(double x, double y) {
    }

}
