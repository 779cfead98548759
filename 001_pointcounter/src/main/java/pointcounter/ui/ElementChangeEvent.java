package pointcounter.ui;

import java.util.EventObject;

/**
 * Event fired when element values are changed.
 * Fired by Suppliers, handled by Listeners.
 */
public class ElementChangeEvent extends EventObject
{

    /**
     *Class constructor
     *
     * @param source the object on which the event initially occurred.
     */
    public ElementChangeEvent(Object source)
    {
        // The source is the element whose points amount changed.
        super(source);
    }
}
