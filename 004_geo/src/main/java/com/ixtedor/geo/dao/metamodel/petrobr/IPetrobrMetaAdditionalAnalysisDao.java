/*
 * Declares a single lookup that returns analysis type names as plain strings.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import java.util.Collection;

public interface IPetrobrMetaAdditionalAnalysisDao {
    public abstract Collection<String> getAnalysisTypes();
}
