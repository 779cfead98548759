package com.ixtedor.common.messagepostevent;

import java.util.EventObject;

/**
 * Class that register information about a message posted.
 */
public class MessagePostEvent extends EventObject {

    /**
     * Message text.
     */
    private String strMessageText;
    /**
     * Message Type.
     */
    private EnumMessageType eMessageType;

    /**
     * Constructor a new object and stores as well
     * @param messageSource Source of message.
     * @param messageText Text of message sent.
     * @param messageType Type of message: ERROR or WARNING.
     */
    public MessagePostEvent(Object messageSource, String messageText, EnumMessageType messageType) {
        // EventObject throws IllegalArgumentException for a null source, so messageSource must not
        // be null. The text and type are stored as given, null included.
        super(messageSource);
        strMessageText = messageText;
        eMessageType = messageType;
    }

    /**
     * Method used to get the text of message posted.
     * @return String Text of message.
     */
    public String getText() {
        return strMessageText;
    }

    /**
     * Method used to get the type of message posted.
     * @return Type of message.
     */
    public EnumMessageType getType() {
        return eMessageType;
    }
}
