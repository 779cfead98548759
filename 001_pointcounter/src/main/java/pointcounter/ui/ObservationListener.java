package pointcounter.ui;

import java.util.EventListener;

/**
 * Secondary listener of a constituent element: it is told that a value of the element changed,
 * so views showing the element's contents can refresh. ItemEventListener is the primary one.
 */
public interface ObservationListener extends EventListener {

    /**
     * Called with the CounterEvent whose source is the element that changed.
     */
    void observationChanged(CounterEvent event);
}
