package com.ixtedor.counter.validator;

import java.util.ResourceBundle;

/**
 * Enum containing possible statuses to 
 * validate points addition. 
 */
public enum PointAddingStatusEnum {

    OK(null), TOTAL_POINTS_REACHED("Total_Points_Reached"); 
    /** Message to display. */
    private String message = "";
    /** Resource bundle object. */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle");

    /**
     * Type safe enum constructor, that sets the message field
     * with the corresponding msg resource bundle key.
     *
     * @param keyMessage the msg resource bundle key
     */
    PointAddingStatusEnum(String keyMessage) {
        // Only constants with a message key read the bundle; OK passes null, so its message stays
        // the empty string.
        if (keyMessage != null) {
            message = rsbMsgs.getString(keyMessage);
        }
    }

    /**
     * Returns the message.
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }
}
