package com.ixtedor.stage.communication.highlevel;

import com.ixtedor.stage.communication.lowlevel.IStageCommunication;
import com.ixtedor.stage.event.StageListener;

import java.awt.Point;

/**
 * This class is used to provide the high-level operations to communicate with the version 4 of the stage.
 * For instance: moves the stage forward, backward, to the left or right, to a given position... 
 *
 */
public class MechanicalStageCoreVersion4 extends AbstractMechanicalStageCore {
    
    /** Stores the identifier of the version of this mechanical stage. */
    public static final int VERSION_ID = 4;

    /** Stores the relationship between the number of steps in the real stage and the length in mm. This constant indicates
     *  how many mm we move for each step sent to the stage. */
    public static final double STAGE_STEP = 0.0005;

    /** Stores the maximum scanned length. */
    public static final int MAX_SCANNED_LENGTH = 400000;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a small number of steps. */
    public static final int DELAY_1 = 30;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a medium-small number of steps. */
    public static final int DELAY_2 = 80;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a medium number of steps. */
    public static final int DELAY_3 = 200;

    /** Stores the base delay used by methods that moves the stage by a given length.
     *  Used when we send a large number of steps. */
    public static final int DELAY_4 = 400;

    /** Stores the maximum distance we can advance the stage in x and y position without losing precision. After this
     *  distance, the stage losses a few steps. */
    public static final double DIST_WITHOUT_ERROR = 0;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This correction
     *  is applied when we move the stage forward in order to move every motor successfully. */
    public static final int CORRECT_X_MOTOR_FORWARD = 0;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This correction
     *  is applied when we move the stage back in order to move every motor successfully. */
    public static final int CORRECT_X_MOTOR_BACK = 0;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This value is used
     *  in the first correct method to correct the error in the motors. */
    public static final int CORRECT_Y_MOTOR_PHASE_1 = 0;

    /** Stores the size we have to move the stacking motor to correct the error in the motors. This value is used
     *  in the second correct method to correct the error in the motors. */
    public static final int CORRECT_Y_MOTOR_PHASE_2 = 0;

    /** Stores the possible steps that could be applied to the stage. */
    public static final String[] POSSIBLE_STEPS = {"0.002", "0.005", "0.01", "0.02", "0.04", "0.1", "0.2", "0.4",
        "0.5", "0.8", "1.0", "2.0", "4.0", "8.0", "16.0"};

    /** Stores the x position of the initial position of the stage. */
    private static final int INITIAL_X_POSITION = 400000;
        
    /** Stores the y position of the initial position of the stage. */
    private static final int INITIAL_Y_POSITION = 0;

    /** Stores the message that is sent to the stage in order to get the current position. This functionality
     *  is supported by this version of the stage. */    
    private static final String strCurrentPosition = "PCF";

    /** Stores the message that is sent to the stage in order to disable the joystick. This means that the
     *  stage stops to accept the commands from the joystick and only accepts the ones from the message queue.
     *  This functionality is supported by this version of the stage. */    
    private static final String strDisableJoystick = "PMF";

    /** Stores the message that is sent to the stage in order to enable the joystick again. This means that the
     *  stage starts to accept the commands from the joystick again and to ignore the ones from the message queue.
     *  This functionality is supported by this version of the stage. */    
    private static final String strEnableJoystick = "PJF";


    /** Stores an indicator that indicates if the joystick is enabled or not. */
    private boolean bolJoystickEnabled = true;
    
    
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
     * @param controlBoundaries Indicates if we should control the movement of the stage outside of its limits. This
     *                          means, indicates if we should control if the values sent to the stage is inside the
     *                          boundaries of the stage.
     */
    public MechanicalStageCoreVersion4(IStageCommunication stgCommunication, boolean boolDebugEnable, boolean controlBoundaries) {
        // Unlike versions 1 to 3, boundary control is chosen by the caller, and the x start
        // position equals MAX_SCANNED_LENGTH. At 0.0005 mm per step, 1 mm is 2000 steps. The
        // smallest entry of POSSIBLE_STEPS, 0.002, is 4 steps.
        super(stgCommunication, STAGE_STEP, DELAY_1, DELAY_2, DELAY_3, DELAY_4, DIST_WITHOUT_ERROR,
              CORRECT_X_MOTOR_FORWARD, CORRECT_X_MOTOR_BACK, CORRECT_Y_MOTOR_PHASE_1, CORRECT_Y_MOTOR_PHASE_2,
              POSSIBLE_STEPS, MAX_SCANNED_LENGTH, INITIAL_X_POSITION, INITIAL_Y_POSITION, BACKWARD_DIRECTION, FORWARD_DIRECTION,
              boolDebugEnable, controlBoundaries);
       // Repeats the field initializer. Because the flag starts true, the first disableJoystick
       // call always sends its command.
       bolJoystickEnabled = true;
    }    
    
    
    /***********************************
     ********** AUXILIAR TOOLS *********
     ***********************************/
    
    /**
     * Formats a given integer with the format acceptable by the stage. This requires that it is only
     * composed of 6 characters. For instance, if we receive the number 1, we should return the string 000001.
     * 
     * @param intNum The integer number with invalid format.
     * @return The formated integer number, a numeric string with 6 characters.
     */
    @Override
    protected String formatNumber(int intNum) {
        // Left-pads with zeros to six characters, so 123 becomes "000123". Inputs with six or more
        // digits fall through the switch unchanged, so only 0 to 999999 come out at exactly six
        // characters. The largest of these, 999999 steps, is 499.9995 mm.
        String strAux = Integer.toString(intNum);
        switch (strAux.length()) {
            case 1: strAux = "00000" + strAux; break;
            case 2: strAux = "0000" + strAux; break;
            case 3: strAux = "000" + strAux; break;
            case 4: strAux = "00" + strAux; break;
            case 5: strAux = "0" + strAux; break;
        }
        return strAux;
    }

    /**
     * This method asks the stage for its current position (the x and y position).
     * 
     * @return The point with the x and y position obtained from the stage. */
    @Override
    public Point getCurrentPosition() {
        // we ask for the current position
        stageCommunication.write(strCurrentPosition);

        // we get the content of the port with the response of the stage
        stageCommunication.readPort();
        // The reply must hold at least 13 bytes: x is in bytes 0 to 5, byte 6 is skipped, and y is
        // in bytes 7 to 12. A shorter reply throws ArrayIndexOutOfBoundsException. Non-numeric
        // characters make Double.valueOf throw NumberFormatException.
        byte[] bytes = stageCommunication.getPortContent();

        // we get the length got by the x motor and the length got by the y motor.
        String strXPos = getCharByAscii(bytes[0]) + "" + getCharByAscii(bytes[1]) + getCharByAscii(bytes[2]) +
                        getCharByAscii(bytes[3]) + getCharByAscii(bytes[4]) + getCharByAscii(bytes[5]);
        String strYPos = getCharByAscii(bytes[7]) + "" + getCharByAscii(bytes[8]) + getCharByAscii(bytes[9]) +
                        getCharByAscii(bytes[10]) + getCharByAscii(bytes[11]) + getCharByAscii(bytes[12]);

        //we create a point and return it with the corresponding x and y lengths in mm scaled by 10000
        Point p = new Point((int)(Double.valueOf(strXPos)*STAGE_STEP*10000),
                            (int)(Double.valueOf(strYPos)*STAGE_STEP*10000));
        // Each coordinate is the step count times STAGE_STEP times 10000, truncated toward zero.
        // For example, 1000 steps give 1000 × 0.0005 × 10000 = 5000, which is 0.5 mm, so one step
        // is 5 units.
        return p;        
    }

    /**
     * This method obtains the character associated with a given ASCII code.
     *
     * @param asciiCode The ASCII code of the character we want to know.
     * @return The character that is associated to a given ASCII code.
     */
    private String getCharByAscii(byte asciiCode) {
        // This round-trips the signed byte through its decimal text, so the char is just the byte
        // value: 48 gives '0'. A negative byte becomes a char near the top of the char range,
        // which later makes Double.valueOf throw.
        int ascii = Integer.parseInt(String.valueOf(asciiCode));
        return String.valueOf((char) ascii);
    }


    /**
     * The command is sent on every call, without checking the flag. The joystick is then marked
     * enabled without reading any reply.
     */
    @Override
    public void enableJoystick() {
        stageCommunication.write(strEnableJoystick);
        bolJoystickEnabled = true;
    }

    @Override
    public void disableJoystick() {
        // Guarded by the flag: when it is already false, nothing is sent and no position is read.
        // The flag is never read back from the stage; it only records which command this object
        // last sent.
        if(bolJoystickEnabled){
            stageCommunication.write(strDisableJoystick);
            // The flag is cleared before the position query. If that query throws, the disable
            // command has already been written and the flag stays false.
            bolJoystickEnabled = false;
            
            // we need to update the position of the stage so we go to the stage and ask for its position
            Point p = getCurrentPosition();
            // The stored x is counted from the other end of the range. With MAX_SCANNED_LENGTH
            // 400000 and p.x 5000, intX becomes 395000. A reported x of 0 gives 400000, the
            // same as INITIAL_X_POSITION. The y value is copied as reported.
            intX = MAX_SCANNED_LENGTH - p.x;
            intY = p.y;
            for (StageListener sl : colStageListeners) {
                // we update the current position field of the program.
                sl.setCurrentPosition(getCurrentPosition());
            }
        }
    }

    /**
     * Reports only the last enable or disable issued through this object. It starts true.
     */
    @Override
    public boolean isJoystickEnabled() {
        return bolJoystickEnabled;
    }

}
