/*
 * Carries the identifier of the basin chosen in the tree as an AWT event with the given source and
 * event id.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.common.beans.IDObject;

import java.awt.AWTEvent;

public class BasinSelectionEvent extends AWTEvent {

    private IDObject basin = null;

    public BasinSelectionEvent(Object source, int id, IDObject basin) {
        super(source, id);
        this.basin = basin;
    }

    public IDObject getBasinID() {
        return this.basin;
    }
}
