/*
 * Declares a single lookup that returns a Collection of LaboratorialAnalysis objects, given a
 * DBAlternativeConnection and a UUID session id. It declares GenericException and
 * PropertyFileMissingException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;

import java.util.Collection;
import java.util.UUID;

public interface IOldMetaLaboratorialAnalysisService {
	public Collection<LaboratorialAnalysis> getLaboratorialAnalysis(DBAlternativeConnection connection, UUID interfaceSessionId) throws GenericException, PropertyFileMissingException;
}
