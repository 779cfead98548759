/*
 * Bundles a mouse event from the tree with the petrographic descriptions it concerns; unlike the
 * selection events it is a plain holder, not an AWTEvent.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class PetrographicDescriptionMouseEvent {

    private MouseEvent evt = null;
    /**
     * The constructor always replaces this empty list with its argument, stored by reference, so
     * passing null makes the getter return null.
     */
    private List<PetrographicDescription> lstDescriptions = new ArrayList<PetrographicDescription>();

    public PetrographicDescriptionMouseEvent(MouseEvent propagatedEvt, List<PetrographicDescription> petroDescriptions) {
        this.evt = propagatedEvt;
        this.lstDescriptions = petroDescriptions;
    }

    public List<PetrographicDescription> getPetrographicDescriptions() {
        return this.lstDescriptions;
    }

    public MouseEvent getOriginalEvent() {
        return this.evt;
    }
}
