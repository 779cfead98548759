/*
 * Holds the last pointer position over the image, or none, and notifies observers after each
 * setLocation or clear. getX and getY return Integer.MIN_VALUE while no position is held.
 */
package com.ixtedor.gui.image.editor;

import java.awt.Point;
import java.util.Observable;

public class PointController extends Observable {

    Point pntCurrent;

    public void setLocation(int x, int y) {
        if (pntCurrent == null) {
            pntCurrent = new Point();
        }
        pntCurrent.move(x, y);
        this.setChanged();
        this.notifyObservers();
    }

    public void clear() {
        pntCurrent = null;
        this.setChanged();
        this.notifyObservers();
    }

    public int getX() {
        if (pntCurrent == null) return Integer.MIN_VALUE;
        return (int)pntCurrent.getX();
    }

    public int getY() {
        if (pntCurrent == null) return Integer.MIN_VALUE;
        return (int)pntCurrent.getY();
    }
}
