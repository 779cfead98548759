/*
 * Listener contract for stage callbacks: a line given by two x and two y coordinates, first-point
 * and next-step events, and a readable, settable current position.
 */
package com.ixtedor.stage.event;

import java.awt.Point;
import java.util.EventListener;

public interface StageListener extends EventListener{
    public void printLineEvent(int intXA, int intXB, int intYA, int intYB);
    public void setFirstPointEvent();
    public void showNextStepDialogEvent();
    public void setCurrentPosition(Point p);
    public Point getCurrentPosition();
}
