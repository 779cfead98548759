/*
 * Contract for reading analysis type names as strings; callers must handle SQLException.
 */
package com.ixtedor.geo.dao.metamodel;

import java.sql.SQLException;
import java.util.Collection;

public interface MetaAdditionalAnalysisDAO {

    Collection<String> getAnalysisTypes() throws SQLException;
}
