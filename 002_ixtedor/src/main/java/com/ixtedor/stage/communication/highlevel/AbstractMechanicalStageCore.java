package com.ixtedor.stage.communication.highlevel;

import com.ixtedor.common.stage.config.StageConfiguration;
import com.ixtedor.stage.communication.lowlevel.IStageCommunication;
import com.ixtedor.stage.event.StageListener;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Abstract class responsible for mechanically moving the slide tables
 *
 * l + 10^4 -> Right -> PRX
 * l - 10^4 -> Left -> PAX
 * m + 10^4 -> Forward -> PAY
 * m - 10^4 -> Back -> PRY
 *
 * l -> ocular view.
 */
public abstract class AbstractMechanicalStageCore {

    /** Direction. */
    public static final int FORWARD_DIRECTION = 1;
    /** Direction. */
    public static final int BACKWARD_DIRECTION = 2;
    /** Step size. */
    private final static Float SOFT_STEP = new Float(1.0);
    /** Formatted strings. */
    protected static final String strForwardX = "PAX",  strBackX = "PRX",  strForwardY = "PAY",  strBackY = "PRY",  strStart = "PSF",  strEnd = "F",  strInPoint = "???";
    /** Number of steps done in each march. */
    private int intStepProportion;
    /** Auxiliary vars used to compensate for motor error. */
    private int correctionXA = 0,  correctionXB = 0,  correctionXC = 0,  correctionYA = 0,  correctionYB = 0,  correctionYC = 0;
    /** Direction codes used for the motor error correction. */
    private int forwardX = 1,  backX = 2,  forwardY = 3,  backY = 4;
    /** The stage resolution. */
    private double fltStageResolution;
    /** The stage version. */
    private int intStageVersion;
    /** Delay for software steps up to 0.05. */
    private int intDelay_1;
    /** Delay for software steps above 0.05 and up to 0.1. */
    private int intDelay_2;
    /** Delay for software steps above 0.1 and up to 0.5. */
    private int intDelay_3;
    /** Delay for all other software steps. */
    private int intDelay_4;
    /** Traveled distance without motor error. */
    private double distWithoutError;
    /** Correct error in forward or back in X steps etc... */
    private int intCorrectXForward;
    private int intCorrectXBack;
    private int intCorrectYPhase_1;
    private int intCorrectYPhase_2;
    /** The steps quantity (list). */
    private String[] step_list;
    /** Max number of steps allowed on X and Y. */
    private int intMaxX;
    private int intMaxY;
    /** Auxiliary var used while the slides are moving. */
    protected int intX;
    protected int intY;
    /** Current Delay. */
    private int intDelay = 0;
    /** Current Software Step. */
    private Float fltSoftStep;
    /** Maximum scanned length. */
    private int intMaxScannedLength;
    /** Flag to know if has motor error. */
    private boolean existMotorError = false;
    /** Stage communication interface. */
    protected IStageCommunication stageCommunication = null;
    /** List of stage listeners. */
    public Collection<StageListener> colStageListeners = null;
    /** Initial X position. */
    private int intInitialXPos;
    /** Initial Y position. */
    private int intInitialYPos;
    /** Initial X direction. */
    private int intInitialDirectionX;
    /** Initial Y direction. */
    private int intInitialDirectionY;
    /** Flag that indicates if the movements are limited to the stage boundaries. */
    private boolean bolControlBoundaries;
    /**
     * Constructor of AbstractMechanicalStageCore. It will define the stage
     * attributes and also set the Stage Communication object.
     *
     * @param isDebug flag that inform if is in debug mode
     * @param stgCommunication communication with stage
     * @param stageResolution stage resolution
     * @param delay_1 delay for software steps up to 0.05
     * @param delay_2 delay for software steps above 0.05 and up to 0.1
     * @param delay_3 delay for software steps above 0.1 and up to 0.5
     * @param delay_4 delay for all other software steps
     * @param distError traveled distance without motor error
     * @param correctXForward correct error in forward in X
     * @param correctXBack correct error in back in X
     * @param correctYPhase_1 correct error in Y, phase 1
     * @param correctYPhase_2 correct error in Y, phase 2
     * @param steps steps quantity list
     * @param maxScannedLength maximum scanned length
     * @param initialXPos initial X position
     * @param initialYPos initial Y position
     * @param initialDirectionX initial X direction
     * @param initialDirectionY initial Y direction
     * @param controlBoundaries flag that limits the movements to the stage boundaries
     */
    protected AbstractMechanicalStageCore(IStageCommunication stgCommunication, double stageResolution, int delay_1,
                               int delay_2, int delay_3, int delay_4, double distError, int correctXForward,
                               int correctXBack, int correctYPhase_1, int correctYPhase_2, String[] steps,
                               int maxScannedLength, int initialXPos, int initialYPos, int initialDirectionX, int initialDirectionY, boolean isDebug, boolean controlBoundaries) {

        stageCommunication = stgCommunication;
        bolControlBoundaries = controlBoundaries;
        // The list is always created here, so the null checks in the run methods only matter if
        // the public field is reassigned.
        colStageListeners = new ArrayList<StageListener>();
        // In debug mode the stage is never queried. The version is fixed at 4, drift correction is
        // off, and all delays and correction values stay 0.
        if (!isDebug) {
            // Stages below version 3 get software drift correction on every move.
            if (stageCommunication.getStageVersion() < 3) {
                existMotorError = true;
            } else {
                existMotorError = false;
            }
            intStageVersion = stageCommunication.getStageVersion();
            intDelay_1 = delay_1;
            intDelay_2 = delay_2;
            intDelay_3 = delay_3;
            intDelay_4 = delay_4;
            distWithoutError = distError;
            intCorrectXForward = correctXForward;
            intCorrectXBack = correctXBack;
            intCorrectYPhase_1 = correctYPhase_1;
            intCorrectYPhase_2 = correctYPhase_2;
        } else {
            existMotorError = false;
            intStageVersion = 4;
        }
        step_list = steps;
        fltStageResolution = stageResolution;
        // Assigned directly rather than through setSoftwareStep, so intDelay stays 0 until a step
        // is set.
        fltSoftStep = SOFT_STEP;
        intMaxScannedLength = maxScannedLength;
        // Both axes start limited to the scanned length. setIntMaxX/Y can change this, and X
        // targets are mirrored against intMaxX.
        intMaxX = intMaxScannedLength;
        intMaxY = intMaxScannedLength;
        // Published to static shared configuration, so the last constructed core sets it.
        StageConfiguration.setLargestSide(maxScannedLength);
        // Must follow the assignments of resolution and step above, since it divides one by the
        // other.
        setStepProportion();
        intInitialXPos = initialXPos;
        intInitialYPos = initialYPos;
        intInitialDirectionX = initialDirectionX;
        intInitialDirectionY = initialDirectionY;
    }

    /**
     * Sets step proportion. It is the software step divided by the stage
     * resolution, truncated to int.
     */
    private void setStepProportion() {
        // Example: soft step 1.0 and resolution 0.05 give 20 motor steps per move. Resolution 0.3
        // gives 3.33, truncated to 3.
        intStepProportion = new Float(fltSoftStep.floatValue() / fltStageResolution).intValue();
    }

    /**
     * Returns a string array representing the steps list
     *
     * @return list of steps
     */
    public String[] getStepList() {
        return step_list;
    }

    /**
     * Moves slide Y in the backward direction.
     *
     * @return new Point position
     */
    public Point moveYBack() {
        int Y0 = intY;
        // Position units are 1/10000 of the resolution unit. Example: proportion 20 at resolution
        // 0.05 moves 20 × 500 = 10000 units, one soft step of 1.0.
        double dAux = fltStageResolution * 10000;
        intY = intY - (int) (intStepProportion * dAux);

        // The boundary check runs before anything is sent: a move below 0 restores the old Y,
        // writes nothing and returns null. Without boundary control, Y may go negative.
        if (intY < 0 && bolControlBoundaries) {
            intY = Y0;
            return null;
        }
        // position × 0.0001 / distWithoutError counts the error-free distances travelled. Example:
        // distWithoutError 2.0 and Y 30000 give 1.5, truncated to 1. Moving back, the count
        // shrinks, so old minus new is the positive correction.
        if (existMotorError) {
            correctionYB = (int) ((intY * 0.0001) / distWithoutError);
            correctionYC = correctionYA - correctionYB;
            correctMotorError(backY, correctionYC);
            // Keep the count so the next move corrects only the newly crossed distances.
            correctionYA = correctionYB;
        }
        // Command layout: direction code, then the formatted step count, then "F".
        String strCommand = strBackY + formatNumber(intStepProportion) + strEnd;
        stageCommunication.write(strCommand);
        // Listeners get the old and new coordinates only after the command was written.
        runPrintLineEvent(intX, intX, Y0, intY);
        try {
            // The pause is the delay setSoftwareStep picked for the current step; an interrupt
            // only cuts it short.
            Thread.sleep(this.intDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return new Point(intX, intY);
    }

    /**
     * Moves slide Y in the forward direction.
     * @return new Point position
     */
    public Point moveYForward() {
        int Y0 = intY;
        double dAux = fltStageResolution * 10000.0;
        intY = intY + (int) (intStepProportion * dAux);
        // The upper limit is read through getIntMaxY, so a setIntMaxY change applies on the next
        // move.
        if (intY > getIntMaxY() && bolControlBoundaries) {

            intY = Y0;
            return null;
        }
        if (existMotorError) {
            correctionYB = (int) ((intY * 0.0001) / distWithoutError);
            // Moving forward the count grows, so new minus old is the positive correction.
            correctionYC = correctionYB - correctionYA;
            correctMotorError(forwardY, correctionYC);
            correctionYA = correctionYB;
        }
        String strCommand = strForwardY + formatNumber(intStepProportion) + strEnd;
        stageCommunication.write(strCommand);
        runPrintLineEvent(intX, intX, Y0, intY);
        try {
            Thread.sleep(this.intDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return new Point(intX, intY);
    }

    /**
     * Moves slide X in the backward direction.
     * @return new Point position
     */
    public Point moveXBack() {
        int X0 = intX;
        double dAux = fltStageResolution * 10000.0;
        intX = intX - (int) (intStepProportion * dAux);
        if (intX < 0 && bolControlBoundaries) {
            intX = X0;
            return null;
        }
        if (existMotorError) {
            correctionXB = (int) (intX * 0.0001 / distWithoutError);
            correctionXC = correctionXA - correctionXB;
            correctMotorError(backX, correctionXC);
            correctionXA = correctionXB;
        }
        // X back sends PRX, right in the ocular view, as in the class header mapping.
        String strCommand = getRightOcularViewMovement() + formatNumber(intStepProportion) + strEnd;
        stageCommunication.write(strCommand);
        runPrintLineEvent(X0, intX, intY, intY);
        try {
            Thread.sleep(this.intDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return new Point(intX, intY);
    }

    /**
     * Moves slide X in the forward direction.
     * @return new Point position
     */
    public Point moveXForward() {
        int X0 = intX;
        double dAux = fltStageResolution * 10000.0;
        intX = intX + (int) (intStepProportion * dAux);
        if (intX > getIntMaxX() && bolControlBoundaries) {
            intX = X0;
            return null;
        }
        if (existMotorError) {
            correctionXB = (int) (intX * 0.0001 / distWithoutError);
            correctionXC = correctionXB - correctionXA;
            correctMotorError(forwardX, correctionXC);
            correctionXA = correctionXB;
        }
        // X forward sends PAX, left in the ocular view.
        String strCommand = getLeftOcularViewMovement() + formatNumber(intStepProportion) + strEnd;
        stageCommunication.write(strCommand);
        runPrintLineEvent(X0, intX, intY, intY);
        try {
            Thread.sleep(this.intDelay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return new Point(intX, intY);
    }

    /**
     * Corrects slide drift (motor error)
     * @param dir
     * @param correction
     */
    private void correctMotorError(int dir, int correction) {
        // dir must be one of the codes 1 to 4 held in forwardX..backY; any other code leaves the
        // direction empty. Corrections of zero or less send nothing.
        String strDirection = "";
        if (correction > 0) {
            switch (dir) {
                case 1:
                    strDirection = strForwardX;
                    break;
                case 2:
                    strDirection = strBackX;
                    break;
                case 3:
                    strDirection = strForwardY;
                    break;
                case 4:
                    strDirection = strBackY;
                    break;
            }
            String strCommand = strDirection + formatNumber(correction) + strEnd;
            stageCommunication.write(strCommand);
            try {
                // The correction pause always uses the smallest-step delay, whatever the current
                // step.
                Thread.sleep(this.intDelay_1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves slide X to the given coordinate, using the first step of the list.
     * @param intValueX target X coordinate
     * @return true if the movement was done, false otherwise
     */
    public boolean moveXCoordinatedDefined(int intValueX) {
        // The target is checked only for being non-negative, not against the maximum.
        if (intX <= this.getIntMaxX() && intValueX >= 0) {
            Float oldStep = fltSoftStep;
            // Moves use the first step of the list, parsed as a float, which also switches
            // intDelay. Both are restored before returning true.
            setSoftwareStep(Float.valueOf(this.getStepList()[0]));
            setStepProportion();
            // X is mirrored: a target of 0 means position intMaxX. moveCompleteWay passes
            // intMaxScannedLength minus the point's x, so with intMaxX unchanged posOnMap equals
            // that x.
            int posOnMap = this.getIntMaxX() - intValueX;
            // Computed from the position before the move, and always sent as a forward X
            // correction.
            if (existMotorError) {
                correctionXB = (int) (intX * 0.0001 / distWithoutError);
                correctionXC = correctionXB - correctionXA;
                correctMotorError(forwardX, correctionXC);
                correctionXA = correctionXB;
            }
            // Clamps the current position before the distance is measured.
            if (intX > this.intMaxScannedLength) {
                intX = this.intMaxScannedLength;
            }
            // Example: distance 25000, step 1.0, proportion 20 gives 2.5, truncated to 2 steps, so
            // 40 motor steps are sent, yet intX records the full target. Equal positions send
            // nothing but still pause.
            if (posOnMap > intX) {
                int steps = (int) (((double) posOnMap - intX) / 10000.0 / fltSoftStep);
                intValueX = steps * intStepProportion;
                intX = posOnMap;
                String strCommand = getLeftOcularViewMovement() + formatNumber(intValueX) + strEnd;
                stageCommunication.write(strCommand);
            } else if (posOnMap < intX) {
                int steps = (int) (((double) intX - posOnMap) / 10000.0 / fltSoftStep);
                intValueX = steps * intStepProportion;
                intX = posOnMap;
                String strCommand = getRightOcularViewMovement() + formatNumber(intValueX) + strEnd;
                stageCommunication.write(strCommand);
            }
            try {
                Thread.sleep(this.intDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setSoftwareStep(oldStep);
            setStepProportion();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves slide Y to the given coordinate, using the first step of the list.
     * @param intValueY target Y coordinate
     * @return true if the movement was done, false otherwise
     */
    public boolean moveYCoordinatedDefined(int intValueY) {
        // Same procedure as for X, but the Y target is used as given, not mirrored.
        if (intY <= this.getIntMaxY() && intValueY >= 0) {
            Float oldStep = fltSoftStep;
            setSoftwareStep(Float.valueOf(this.getStepList()[0]));
            setStepProportion();
            int posOnMap = intValueY;
            if (existMotorError) {
                correctionYB = (int) (intY * 0.0001 / distWithoutError);
                correctionYC = correctionYB - correctionYA;
                // Always sent as a forward Y correction, whatever the direction of the move.
                correctMotorError(forwardY, correctionYC);
                correctionYA = correctionYB;
            }
            if (intY > this.intMaxScannedLength) {
                intY = this.intMaxScannedLength;
            }
            if (posOnMap > intY) {
                int steps = (int) (((double) posOnMap - intY) / 10000.0 / fltSoftStep);
                intValueY = steps * intStepProportion;
                intY = posOnMap;
                String strCommand = strForwardY + formatNumber(intValueY) + strEnd;
                stageCommunication.write(strCommand);
            } else if (posOnMap < intY) {
                int steps = (int) (((double) intY - posOnMap) / 10000.0 / fltSoftStep);
                intValueY = steps * intStepProportion;
                intY = posOnMap;
                String strCommand = strBackY + formatNumber(intValueY) + strEnd;
                stageCommunication.write(strCommand);
            }
            try {
                Thread.sleep(this.intDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setSoftwareStep(oldStep);
            setStepProportion();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Positions slide on the start.
     * @return
     */
    
    
    public List<Point> backToStartPosition() {
        List<Point> lstReturn = new ArrayList<Point>();
        // X is brought to 0 before Y; each step's returned point is collected in order.
        while (intX > 0) {
            Point p = moveXBack();
            if (p == null) {
                break;
            }
            lstReturn.add(p);
        }
        while (intY > 0) {
            Point p = moveYBack();
            if (p == null) {
                break;
            }
            lstReturn.add(p);
        }

        return lstReturn;
    }

    public List<Point> returnAxleX() {
        List<Point> lstReturn = new ArrayList<Point>();
        while (intX > 0) {
            Point p = moveXBack();
            if (p == null) {
                break;
            }
            lstReturn.add(p);
        }
        return lstReturn;
    }

    public List<Point> returnAxleY() {
        List<Point> lstReturn = new ArrayList<Point>();
        while (intY > 0) {
            Point p = moveYBack();
            if (p == null) {
                break;
            }
            lstReturn.add(p);
        }
        return lstReturn;
    }

    /**
     * Restart the table position, back to the origin position.
     */
    public void restartStage() {

        try {
            // Sends the two stage commands with 100 ms pauses, then resets the software position
            // to the configured start. An interrupt skips that reset.
            stageCommunication.write("PZF");
            java.lang.Thread.sleep(100);
            stageCommunication.write("PSF");
            java.lang.Thread.sleep(100);
            intX = this.intInitialXPos;
            intY = this.intInitialYPos;
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Get current stage position.
     * @return current position
     */
    public abstract Point getCurrentPosition();

    /**
     * Enable joystick.
     */
    public abstract void enableJoystick();

    /**
     * Disable joystick.
     */
    public abstract void disableJoystick();

    /**
     * Get joystick status.
     * @return true if is enabled or false otherwise
     */
    public abstract boolean isJoystickEnabled();

    /**
     * Moves the stage along the given points.
     * @param initialPointX X of the first point, may be null
     * @param initialPointY Y of the first point, may be null
     * @param lstPoints points of the way
     * @param step software step
     * @param boolMoveAutomatic true to move directly to the last point
     * @return the last direction (FORWARD_DIRECTION or BACKWARD_DIRECTION), or -1
     */
    public int moveCompleteWay(Integer initialPointX, Integer initialPointY,
            List<Point> lstPoints, Float step, boolean boolMoveAutomatic) {

        // -1 survives only for an empty list; two or more points set it in the loop, and one point
        // sets it at the end.
        int intDirInfo = -1;
        int intIndex = 1;
        // The caller's step. The per-point moves temporarily use the first step of the list
        // instead.
        setSoftwareStep(step);

        // Checks only the first point; the loop below fires the event again for that same point.
        if ((initialPointX != null && initialPointY != null) && !lstPoints.isEmpty() &&
            (getPointIntX(lstPoints.get(0)) == initialPointX.intValue() &&
                getPointIntY(lstPoints.get(0)) == initialPointY.intValue())) {

            this.runSetFirstPointEvent();
        }
        if (!boolMoveAutomatic) {

            // intIndex is 1-based: index-1 is the current point, index-2 the previous one. Each
            // point is reached by moving X, then Y.
            while (intIndex <= lstPoints.size()) {
                // Go to the current point on the list.
                moveXCoordinatedDefined(intMaxScannedLength
                                        - getPointIntX(lstPoints.get(intIndex - 1)));
                moveYCoordinatedDefined(getPointIntY(lstPoints.get(intIndex - 1)));
                if (intIndex - 2 >= 0) {
                    int x1 = getPointIntX(lstPoints.get(intIndex - 2));
                    int x2 = getPointIntX(lstPoints.get(intIndex - 1));
                    int y1 = getPointIntY(lstPoints.get(intIndex - 2));
                    int y2 = getPointIntY(lstPoints.get(intIndex - 1));
                    this.runPrintLineEvent(x1, x2, y1, y2);
                    // A change in X decides the direction; only when X is equal does Y decide.
                    // Equal points count as forward.
                    if (x1 == x2) {
                        if (y1 > y2) {
                            intDirInfo = BACKWARD_DIRECTION;
                        } else {
                            intDirInfo = FORWARD_DIRECTION;
                        }
                    } else if (x1 > x2) {
                        intDirInfo = BACKWARD_DIRECTION;
                    } else {
                        intDirInfo = FORWARD_DIRECTION;
                    }
                }

                if ((initialPointX != null && initialPointY != null) && (getPointIntX(lstPoints.get(intIndex
                                                                                                     -
                                                                                                     1)) == initialPointX.intValue() && getPointIntY(lstPoints.get(intIndex - 1)) == initialPointY.intValue())) {

                    this.runSetFirstPointEvent();
                }
                // In manual mode, listeners handle the next-step dialog event once per point.
                this.runShowNextStepDialogEvent();
                intIndex++;
            }
        }// end not automatic move
        else {

            // Automatic mode only reports every segment and first-point match, then moves once,
            // straight to the last point.
            while (intIndex <= lstPoints.size()) {
                if (intIndex - 2 >= 0) {
                    int x1 = getPointIntX(lstPoints.get(intIndex - 2));
                    int x2 = getPointIntX(lstPoints.get(intIndex - 1));
                    int y1 = getPointIntY(lstPoints.get(intIndex - 2));
                    int y2 = getPointIntY(lstPoints.get(intIndex - 1));
                    this.runPrintLineEvent(x1, x2, y1, y2);
                    if (x1 == x2) {
                        if (y1 > y2) {
                            intDirInfo = BACKWARD_DIRECTION;
                        } else {
                            intDirInfo = FORWARD_DIRECTION;
                        }
                    } else if (x1 > x2) {
                        intDirInfo = BACKWARD_DIRECTION;
                    } else {
                        intDirInfo = FORWARD_DIRECTION;
                    }
                }
                if ((initialPointX != null && initialPointY != null) && (getPointIntX(lstPoints.get(intIndex
                                                                                                     -
                                                                                                     1)) == initialPointX.intValue() && getPointIntY(lstPoints.get(intIndex - 1)) == initialPointY.intValue())) {
                    this.runSetFirstPointEvent();
                }
                intIndex++;
            }
            if (lstPoints.size() > 0) {
                moveXCoordinatedDefined(intMaxScannedLength
                                        - getPointIntX(lstPoints.get(lstPoints.size() - 1)));
                moveYCoordinatedDefined(getPointIntY(lstPoints.get(lstPoints.size() - 1)));
            }
        }
        // A single point gives forward unless its X equals intMaxX or its Y equals intMaxY.
        if (lstPoints.size() == 1) {
            int x1 = getPointIntX(lstPoints.get(0));
            int y1 = getPointIntY(lstPoints.get(0));
            if (x1 != intMaxX && y1 != intMaxY) {
                intDirInfo = FORWARD_DIRECTION;
            } else {
                intDirInfo = BACKWARD_DIRECTION;
            }
        }
        return intDirInfo;
    }

    /**
     * @return stage version.
     */
    public int getStageVersion() {
        return intStageVersion;
    }

    /**
     * Sets the step in the software.
     * @param fltStep
     */
    public void setSoftwareStep(Float fltStep) {
        // Also recomputes the step proportion and picks the delay band. Example: 0.02 gives
        // delay_1, 0.08 delay_2, 0.3 delay_3, and 1.0 or any step of 0 or less delay_4.
        fltSoftStep = fltStep;
        float aux = new Float(fltSoftStep.floatValue());
        setStepProportion();
        if (aux > 0 && aux <= 0.05) {
            intDelay = intDelay_1;
        } else {
            if (aux > 0.05 && aux <= 0.1) {
                intDelay = intDelay_2;
            } else {
                if (aux > 0.1 && aux <= 0.5) {
                    intDelay = intDelay_3;
                } else {
                    intDelay = intDelay_4;
                }
            }
        }
    }

    /**
     * Formats the input number for a stage command.
     * @param number
     * @return
     */
    abstract protected String formatNumber(int number);

    /**
     * Gets the X vertex in Point format, truncated to int.
     * @param p
     * @return
     */
    private static int getPointIntX(Point p) {
        // Point holds int coordinates, so the round trip through double loses nothing.
        return Double.valueOf(p.getX()).intValue();
    }

    /**
     * Gets the Y vertex in Point format, truncated to int.
     * @param p
     * @return
     */
    private static int getPointIntY(Point p) {
        return Double.valueOf(p.getY()).intValue();
    }

    /**
     * Null listeners are accepted and skipped when events are run.
     */
    public void addStageListener(StageListener sl) {
        colStageListeners.add(sl);
    }

    /**
     * Runs the printLineEvent method.
     * See {@link StageListener#printLineEvent(int, int, int, int)}
     * @param x1
     * @param x2
     * @param y1
     * @param y2
     */
    private void runPrintLineEvent(int x1, int x2, int y1, int y2) {
        if (colStageListeners != null) {
            for (StageListener listener : colStageListeners) {
                if (listener != null) {
                    listener.printLineEvent(x1, x2, y1, y2);
                }
            }
        }
    }

    /**
     * Runs the setFirstPointEvent method.
     * See {@link StageListener#setFirstPointEvent()}
     */
    private void runSetFirstPointEvent() {
        if (colStageListeners != null) {
            for (StageListener listener : colStageListeners) {
                if (listener != null) {
                    listener.setFirstPointEvent();
                }
            }
        }
    }

    /**
     * Runs the showNextStepDialogEvent method.
     * See {@link StageListener#showNextStepDialogEvent()}
     */
    private void runShowNextStepDialogEvent() {
        if (colStageListeners != null) {
            for (StageListener listener : colStageListeners) {
                if (listener != null) {
                    listener.showNextStepDialogEvent();
                }
            }
        }
    }

    public int getIntMaxX() {
        return intMaxX;
    }

    public void setIntMaxX(int intMaxX) {
        this.intMaxX = intMaxX;
    }

    public int getIntMaxY() {
        return intMaxY;
    }

    public void setIntMaxY(int intMaxY) {
        this.intMaxY = intMaxY;
    }

    public int getInitialXPos() {
        return intInitialXPos;
    }

    public int getInitialYPos() {
        return intInitialYPos;
    }

    public int getInitialDirectionX() {
        return intInitialDirectionX;
    }

    public int getInitialDirectionY() {
        return intInitialDirectionY;
    }

    /**
     * Forward X maps to PAX; drift correction uses the constants directly, not these two methods.
     */
    public String getLeftOcularViewMovement() {
        return strForwardX;
    }

    public String getRightOcularViewMovement() {
        return strBackX;
    }

    public double getStageResolution() {
        return fltStageResolution;
    }

}
