package com.ixtedor.counter.controller;

import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.stage.communication.highlevel.AbstractMechanicalStageCore;
import com.ixtedor.stage.communication.highlevel.MechanicalStageCoreFactory;
import com.ixtedor.stage.communication.lowlevel.StageCommunicationFailedException;

import java.util.UUID;

/**
 * Moves the stage along whichever axle is current, AXLE1 by default. Success of a move means the
 * core returned a non-null result.
 */
public class ControllerMechanicalStage
{

    /**
     * Enumeration for axle
     */
    public static enum Axle
    {

        // --------------------------------------------------------------------
        // Elements of enumeration
        // --------------------------------------------------------------------
        AXLE1("X"), // Axle1
        /**
         * getAxleList returns these names in declaration order, so "X" comes before "Y".
         */
        AXLE2("Y"); // Axle2
        // Name of axle
        private String strName = "";

        /**
         * Private class constructor
         *
         * @param name String
         */
        private Axle(String name)
        {
            this.strName = name;
        }

        /**
         * Get name of axle
         *
         * @return String
         */
        public String getName()
        {
            return strName;
        }
    }
// Current axle selected
    private Axle currentAxle = Axle.AXLE1;
// Mechanical stage core
    private AbstractMechanicalStageCore mechanicalStageCore = null;
    // UUID of client session
    private UUID sessionID;

    /**
     * Class constructor
     *
     * @param controlBoundaries boolean that indicates if the stage boundaries
     * are controlled
     * @param sessionID id of client session
     * @throws StageCommunicationFailedException StageCommunicationFailedException
     */
    public ControllerMechanicalStage(boolean controlBoundaries, UUID sessionID) throws StageCommunicationFailedException
    {
        try
        {
            // Debug mode is read from this session's system configuration.
            mechanicalStageCore = MechanicalStageCoreFactory.getStageMechanicalCore(SystemConfig.getInstance(sessionID).isStageDebugMode(), controlBoundaries);
        }
        catch (StageCommunicationFailedException e)
        {
            // A new exception is thrown here, so callers get no detail from the original one.
            throw new StageCommunicationFailedException();
        }

    }

    /**
     * Set software step
     *
     * @param step Float
     */
    public void setSoftwareStep(Float step)
    {
        mechanicalStageCore.setSoftwareStep(step);
    }

    /**
     * Set current axle
     *
     * @param axle Axle
     */
    public void setCurrentAxle(Axle axle)
    {
        // Any value other than AXLE1, null included, makes later moves act on the Y axle.
        this.currentAxle = axle;
    }

    /**
     * Get the list of steps
     *
     * @return String[]
     */
    public String[] getStepList()
    {
        return mechanicalStageCore.getStepList();
    }

    /**
     * Get axle list
     *
     * @return String[]
     */
    public String[] getAxleList()
    {
        // The array is sized from the enum, so adding an axle needs no change here.
        String[] axle = new String[Axle.values().length];
        int index = 0;
        for (Axle x : Axle.values())
        {
            axle[index++] = x.getName();
        }
        return axle;
    }

    /**
     * Move axle X
     *
     * @return boolean
     */
    private boolean moveXBack()
    {
        // A null result from the core maps to false, and any other result maps to true.
        return (mechanicalStageCore.moveXBack() == null)
                ? false
                : true;
    }

    /**
     * Move axle X
     *
     * @return boolean
     */
    private boolean moveXForward()
    {
        return (mechanicalStageCore.moveXForward() == null)
                ? false
                : true;
    }

    /**
     * Move axle Y
     *
     * @return boolean
     */
    private boolean moveYBack()
    {
        return (mechanicalStageCore.moveYBack() == null)
                ? false
                : true;
    }

    /**
     * Move axle Y
     *
     * @return boolean
     */
    private boolean moveYForward()
    {
        return (mechanicalStageCore.moveYForward() == null)
                ? false
                : true;
    }

    /**
     * Move forward
     *
     * @return boolean
     */
    public boolean moveForward()
    {
        // Every value that is not AXLE1 falls through to the Y axle.
        if (this.currentAxle == ControllerMechanicalStage.Axle.AXLE1)
        {
            return moveXForward();
        }
        else
        {
            return moveYForward();
        }
    }

    /**
     * Move backward
     */
    public boolean moveBack()
    {
        if (this.currentAxle == ControllerMechanicalStage.Axle.AXLE1)
        {
            return moveXBack();
        }
        else
        {
            return moveYBack();
        }
    }

    /**
     * Next step
     */
    public boolean nextStep()
    {
        boolean blMoveStage = true;

        // In a next step, the X axle moves backward while the Y axle moves forward.
        if (this.currentAxle == ControllerMechanicalStage.Axle.AXLE1)
        {
            blMoveStage = (mechanicalStageCore.moveXBack() == null)
                    ? false
                    : true;
        }
        else
        {
            blMoveStage = (mechanicalStageCore.moveYForward() == null)
                    ? false
                    : true;
        }
        return blMoveStage;
    }

    /**
     * Return axle to initial position
     */
    public void returnAxle()
    {
        // Only the current axle is returned to its initial position.
        if (this.currentAxle == ControllerMechanicalStage.Axle.AXLE1)
        {
            mechanicalStageCore.returnAxleX();
        }
        else
        {
            mechanicalStageCore.returnAxleY();
        }
    }

    /**
     * Restart stage
     */
    public void restartStage()
    {
        mechanicalStageCore.restartStage();
    }
}
