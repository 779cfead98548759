/*
 * Base contract for descriptions, built on GeologicalObject, Parent and Part. It adds an IDObject
 * identity, an in-use flag with its setter, an isNew query and destroy.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;

/**
 *
 * Petrographic description parent
 */
public interface StandardDescription extends GeologicalObject, Parent, Part {

    public IDObject getID();

    public void setID(IDObject id);

    public boolean inUse();

    public void setInUse(boolean inUse);

    public boolean isNew();

    public void destroy();
}
