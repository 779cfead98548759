package com.ixtedor.common.messagepostevent;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that contains generic method to control the addition, removal and firing
 * of IMessagePostListener object.
 */
public class MessagePostSupport implements IMessagePostSupporter {

    /**
     * Duplicates are allowed: a listener added twice is notified twice, and one remove drops a
     * single occurrence.
     */
    List<IMessagePostListener> lstListeners = new ArrayList<IMessagePostListener>(0);

    /**
     * Adds the IMessagePostListener.
     * @param listener listener to add
     */
    public final void addMessagePostListener(IMessagePostListener listener) {
        lstListeners.add(listener);
    }

    /**
     * Removes the IMessagePostListener.
     * @param listener listener to remove
     */
    public final void removeMessagePostListener(IMessagePostListener listener) {
        lstListeners.remove(listener);
    }

    /**
     * Removes all IMessagePostListeners.
     */
    public final void removeAllMessagePostListeners() {
        lstListeners.clear();
    }

    /**
     * Notify to all listeners, that there is a new event.
     * @param text Text of message sent.
     * @param messageType Type of message: ERROR or WARNING.
     */
    public final void fireMessagePost(String text, EnumMessageType messageType) {
        // One event is shared by all listeners, and its source is this support object.
        MessagePostEvent messageEvent = new MessagePostEvent(this, text, messageType);
        // A listener must not add or remove listeners during this loop, because the iterator would
        // throw ConcurrentModificationException.
        for (IMessagePostListener listener : lstListeners) {
            listener.messagePosted(messageEvent);
        }
        return;
    }
}
