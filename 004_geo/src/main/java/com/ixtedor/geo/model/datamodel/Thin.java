/*
 * Thin identified by an IDObject that, as Part and Parent, holds a ThinIdentification, a
 * ThinPosition and a collection of petrographic descriptions, to which addPetrographicDescription
 * appends.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

public interface Thin extends GeologicalObject, Part, Parent {

    /**
     * These are int origin codes, kept apart from the String origin that ThinIdentification
     * stores.
     */
    public final static int ORIGIN_WELL = 0;
    public final static int ORIGIN_OUTCROP = 1;

    public IDObject getThinID();

    public void setThinID(IDObject id);

    public void setThinIdentification(ThinIdentification thinIdentification);

    public ThinIdentification getThinIdentification();

    public Collection<PetrographicDescription> getPetrographicDescriptions();

    public void addPetrographicDescription(PetrographicDescription description);

    public ThinPosition getThinPosition();

    public void setThinPosition(ThinPosition thinPosition);

    public boolean isNew();

}
