/*
 * Reports a field selection together with the basin above it, so listeners get both identifiers
 * from one event; each is stored exactly as passed.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.common.beans.IDObject;

import java.awt.AWTEvent;

public class FieldSelectionEvent extends AWTEvent {

    private IDObject basin = null;
    private IDObject field = null;

    public FieldSelectionEvent(Object source, int id, IDObject basin, IDObject field) {
        super(source, id);
        this.basin = basin;
        this.field = field;
    }

    public IDObject getBasinID() {
        return this.basin;
    }

    public IDObject getFieldID() {
        return this.field;
    }
}
