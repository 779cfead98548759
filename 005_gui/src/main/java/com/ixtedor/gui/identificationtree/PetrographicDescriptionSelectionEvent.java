/*
 * Carries one petrographic description chosen in the tree as an AWT event, so listeners receive
 * the description object itself rather than an identifier.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.awt.AWTEvent;

public class PetrographicDescriptionSelectionEvent extends AWTEvent {

    private PetrographicDescription description = null;

    public PetrographicDescriptionSelectionEvent(Object source, int id, PetrographicDescription description) {
        super(source, id);
        this.description = description;
    }

    public PetrographicDescription getDescription() {
        return this.description;
    }
}
