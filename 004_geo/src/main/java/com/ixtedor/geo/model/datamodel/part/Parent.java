/*
 * Contract for a container that holds, adds and clears child parts of type T.
 */
package com.ixtedor.geo.model.datamodel.part;

import java.util.Collection;

public interface Parent<T extends Part> {
    public Collection<T> getParts();
    public void addPart(T pp);
    public void removeAllParts();
}
