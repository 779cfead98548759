package pointcounter.ui;

import java.util.EventListener;

/**
 * Listener that is notified with an ElementChangeEvent.
 */
public interface ItemEventListener extends EventListener {

    /**
     * Called with the ElementChangeEvent delivered to this listener.
     */
    void onItemChanged(ElementChangeEvent event);
}
