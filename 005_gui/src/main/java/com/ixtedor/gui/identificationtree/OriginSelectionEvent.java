/*
 * Reports an origin selection together with the basin and field above it in the tree. The three
 * identifiers are stored as passed, and the AWT source and id come from the constructor.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.common.beans.IDObject;

import java.awt.AWTEvent;

public class OriginSelectionEvent extends AWTEvent {
    
    private IDObject basin = null;
    private IDObject field = null;
    private IDObject origin = null;

    public OriginSelectionEvent(Object source, int id, IDObject basin,  IDObject field,  IDObject origin) {
        super(source, id);

        this.basin = basin;
        this.field = field;
        this.origin = origin;
    }

    public IDObject getBasinID() {
        return this.basin;
    }

    public IDObject getFieldID(){
        return this.field;
    }

    public IDObject getOriginID(){
        return this.origin;
    }

}
