/*
 * Empty implementation of StageListener, so a subclass overrides only the callbacks it needs;
 * every method does nothing and getCurrentPosition returns null.
 */
package com.ixtedor.stage.event;

import java.awt.Point;

public class StageAdapter implements StageListener {

    @Override
    public void printLineEvent(int intXA, int intXB, int intYA, int intYB) {
    }

    @Override
    public void setFirstPointEvent() {
    }

    @Override
    public void showNextStepDialogEvent() {
    }

    @Override
    public void setCurrentPosition(Point p) {
    }

    @Override
    public Point getCurrentPosition() {
        return null;
    }
}
