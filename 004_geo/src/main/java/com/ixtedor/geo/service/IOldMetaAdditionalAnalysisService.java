/*
 * Declares a single lookup that returns a Collection of analysis type Strings, given a
 * DBAlternativeConnection and a UUID session id.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;

import java.util.Collection;
import java.util.UUID;

public interface IOldMetaAdditionalAnalysisService {
	public Collection<String> getAnalysisTypes(DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
}
