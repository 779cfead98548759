package com.ixtedor.common.messagepostevent;

/**
 * Classes that want to make possible to register other objects and
 * extends they information to them, must implement these interface.
 */
public interface IMessagePostSupporter {

    public void addMessagePostListener(IMessagePostListener listener);

    public void removeMessagePostListener(IMessagePostListener listener);

    public void removeAllMessagePostListeners();

    /**
     * Notifies every registered listener of a message with the given text and type.
     */
    public void fireMessagePost(String text, EnumMessageType messageType);
}
