/*
 * Reports a unit selection with the basin, field and origin above it, so listeners get the full
 * path from one event. The four identifiers are stored as passed; any of them may be null, and the
 * getters return them unchanged.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.common.beans.IDObject;

import java.awt.AWTEvent;

public class UnitSelectionEvent extends AWTEvent {

    private IDObject basin = null;
    private IDObject field = null;
    private IDObject origin = null;
    private IDObject unit = null;

    public UnitSelectionEvent(Object source, int id, IDObject basin, IDObject field, IDObject origin, IDObject unit) {
        super(source, id);

        this.basin = basin;
        this.field = field;
        this.origin = origin;
        this.unit = unit;
    }

    public IDObject getBasinID() {
        return this.basin;
    }

    public IDObject getFieldID() {
        return field;
    }

    public IDObject getOriginID() {
        return origin;
    }

    public IDObject getUnitID() {
        return this.unit;
    }

}
