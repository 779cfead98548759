package com.ixtedor.stage.communication.highlevel;

import com.ixtedor.stage.communication.lowlevel.IStageCommunication;

import java.awt.Point;

/**
 * This class is used to provide the high-level operations to communicate with the version 1 of the stage.
 * For instance: moves the stage forward, backward, to the left or right, to a given position... 
 *
 */
public class MechanicalStageCoreVersion1 extends AbstractMechanicalStageCore {
    
    /** Stores the identifier of the version of this mechanical stage. */
    public static final int VERSION_ID = 1;

    /** Stores the relationship between the number of steps in the real stage and the length in mm. This constant indicates
     *  how many mm we move for each step sent to the stage. */
    public static final double STAGE_STEP = 0.02;

    /** Stores the maximum scanned length. */
    public static final int MAX_SCANNED_LENGTH = 400000;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a small number of steps. */
    public static final int DELAY_1 = 50;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a medium-small number of steps. */
    public static final int DELAY_2 = 200;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a medium number of steps. */
    public static final int DELAY_3 = 600;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a large number of steps. */
    public static final int DELAY_4 = 1000;

    /** Stores the maximum distance we can advance the stage in x and y position without losing precision. After this distance,
     *  the stage losses a few steps. */
    public static final double DIST_WITHOUT_ERROR = 0.75;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This correction
     *  is applied when we move the stage forward in order to move every motor successfully. */
    public static final int CORRECT_X_MOTOR_FORWARD = 16;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This correction
     *  is applied when we move the stage back in order to move every motor successfully. */
    public static final int CORRECT_X_MOTOR_BACK = 15;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This value is used
     *  in the first correct method to correct the error in the motors. */
    public static final int CORRECT_Y_MOTOR_PHASE_1 = 10;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This value is used
     *  in the second correct method to correct the error in the motors. */
    public static final int CORRECT_Y_MOTOR_PHASE_2 = 10;

    /** Stores the possible steps that could be applied to the stage. */
    public static final String[] POSSIBLE_STEPS = {"0.02", "0.06", "0.1", "0.2", "0.3", "0.5", "1.0", "2.0", "10.0"};

    /** Stores the x position of the initial position of the stage. */
    private static final int INITIAL_X_POSITION = 0;
        
    /** Stores the y position of the initial position of the stage. */
    private static final int INITIAL_Y_POSITION = 0;
    
    
    /**************************
     ********** CORE **********
     **************************/
    
    /**
     * Creates an instance of this class using the communication to communicate with the stage and specifying if
     * we should show debug messages or not.
     * 
     * @param stgCommunication The stage communication to communicate with the stage.
     * @param boolDebugEnable Indicates if we should show the debug messages this class sends when an error occurs
     *                        or not.
     */
    public MechanicalStageCoreVersion1(IStageCommunication stgCommunication, boolean boolDebugEnable) {
        // Unlike versions 2 to 5, this version passes non-zero motor corrections and a non-zero
        // DIST_WITHOUT_ERROR. At 0.02 mm per step, 1 mm is 50 steps, and the smallest entry of
        // POSSIBLE_STEPS is a single step. Boundary control is always on for this version.
        super(stgCommunication, STAGE_STEP, DELAY_1, DELAY_2, DELAY_3, DELAY_4, DIST_WITHOUT_ERROR,
              CORRECT_X_MOTOR_FORWARD, CORRECT_X_MOTOR_BACK, CORRECT_Y_MOTOR_PHASE_1, CORRECT_Y_MOTOR_PHASE_2,
              POSSIBLE_STEPS, MAX_SCANNED_LENGTH, INITIAL_X_POSITION, INITIAL_Y_POSITION, FORWARD_DIRECTION, FORWARD_DIRECTION,
              boolDebugEnable, true);
    }    
    
    
    /***********************************
     ********** AUXILIAR TOOLS *********
     ***********************************/
    
    /**
     * Formats a given integer with the format acceptable by the stage. This requires that it is only
     * composed of 5 characters. For instance, if we receive the number 1, we should return the string 00001.
     * 
     * @param intNum The integer number with invalid format.
     * @return The formated integer number, a numeric string with 5 characters.
     */
    @Override
    protected String formatNumber(int intNum) {
        // Left-pads with zeros to five characters, so 42 becomes "00042". Inputs with five or more
        // digits fall through the switch unchanged, so only 0 to 99999 come out at exactly five
        // characters. The largest of these, 99999 steps, is 1999.98 mm at 0.02 mm per step.
        String strAux = Integer.toString(intNum);
        switch (strAux.length()) {
            case 1: strAux = "0000" + strAux; break;
            case 2: strAux = "000" + strAux; break;
            case 3: strAux = "00" + strAux; break;
            case 4: strAux = "0" + strAux; break;
        }
        return strAux;
    }

    /**
     * This method is not supported by this version of the stage, so it throws an
     * UnsupportedOperationException when it is called. See the following class:
     * @see MechanicalStageCoreVersion4#getCurrentPosition()
     */ 
    @Override
    public Point getCurrentPosition() {
        // Every call throws. Code that works across stage versions must not call this on version
        // 1, or must catch UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * No command is sent, so isJoystickEnabled still reports false after this call.
     */
    @Override
    public void enableJoystick() {
        // we do not do anything because this feature is not supported by this version of the stage
    }

    /**
     * Also a no-op, so it changes neither the stage nor what isJoystickEnabled reports.
     */
    @Override
    public void disableJoystick() {
        // we do not do anything because this feature is not supported by this version of the stage
    }

    /**
     * Constant false, whatever enableJoystick or disableJoystick calls came before.
     */
    @Override
    public boolean isJoystickEnabled() {
        // we always return false because this feature is not supported by this version of the stage
        return false;
    }

}
