/*
 * Declares saving and reading a Composition template keyed by laboratorial analysis id. Both calls
 * may throw SessionException besides GenericException, so callers must handle session failures
 * too.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Composition;

import java.util.UUID;

public interface ICompositionTemplateService{
	void saveCompositionTemplate(UUID serverID, Double laboratorialAnalysisId, Composition composition) throws GenericException, SessionException;
	
	Composition getCompositionTemplate(UUID serverID, Double laboratorialAnalysisId) throws GenericException, SessionException;
}
