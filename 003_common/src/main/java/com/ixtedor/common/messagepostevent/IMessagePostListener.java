package com.ixtedor.common.messagepostevent;

/**
 * Classes that want to receive information of messages posted by other objects,
 * must implement this interface.
 */
public interface IMessagePostListener {

    /**
     * Event happened when a message was sent.
     * @param messageEvent Containing information about the message.
     */
    public void messagePosted(MessagePostEvent messageEvent);
}
