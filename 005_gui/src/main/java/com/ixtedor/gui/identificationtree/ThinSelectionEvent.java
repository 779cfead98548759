/*
 * Reports a thin selection as an AWT event carrying the thin object. When the longer constructor
 * is used, it also carries the identifiers of the thin's basin, field, origin and unit, plus the
 * thin's own identifier.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.Thin;

import java.awt.AWTEvent;

public class ThinSelectionEvent extends AWTEvent{

    private Thin thin = null;

    private IDObject basin = null;
    private IDObject field = null;
    private IDObject origin = null;
    private IDObject unit = null;
    private IDObject thinID = null;

    /**
     * Leaves all five identifiers null, so listeners receiving an event built this way must check
     * them before use and rely on the thin object alone.
     */
    public ThinSelectionEvent(Object source, int id, Thin thin) {
        super(source, id);
        this.thin = thin;
    }

    public ThinSelectionEvent(Object source, int id, Thin thin, IDObject basin, IDObject field, IDObject origin, IDObject unit, IDObject thinid){
        super(source, id);
        this.thin = thin;
        this.basin = basin;
        this.field = field;
        this.origin = origin;
        this.unit = unit;
        this.thinID = thinid;
    }

    public Thin getThin() {
        return this.thin;
    }

    public IDObject getBasinID() {
        return basin;
    }

    public IDObject getFieldID() {
        return field;
    }

    public IDObject getOriginID() {
        return origin;
    }

    public IDObject getUnitID() {
        return unit;
    }

    public IDObject getThinID() {
        return thinID;
    }

    

}
