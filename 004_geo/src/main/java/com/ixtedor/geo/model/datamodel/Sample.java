package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;

/**
 * Represents a Sample collected from a Well or an Outcrop.
 *
 */
public interface Sample extends GeologicalObject, Part, Parent {

    public IDObject getSampleID();

    public void setSampleID(IDObject sampleID);

    /**
     * Adds a thin section to this sample.
     */
    public void addThin(Thin thin);

    /**
     * Read side of addThin; this interface offers no way to remove a thin.
     */
    public Collection<Thin> getThins();

}
