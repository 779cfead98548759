/*
 * Declares loading a Microscopic for a parent PetrographicDescription, saving one, and
 * transferring a template from one PetrographicDescription to another. Each takes a language id, a
 * connection and a session UUID.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IOldMicroscopicService {

	public Microscopic loadMicroscopic(PetrographicDescription parent, Integer languageId, DBAlternativeConnection conn, UUID sessionID)
		throws GenericException,
		       PropertyFileMissingException,
		       SessionException;
	
	public void saveMicroscopic(Microscopic entity, Integer languageId, DBAlternativeConnection connection, UUID sessionId)
        throws GenericException,
               PropertyFileMissingException,
               SessionException;
    
	/**
	 * Returns void, so a caller sees the result of the transfer only through side effects, not
	 * through a return value.
	 */
	public void transferTemplate(PetrographicDescription source, PetrographicDescription target, Integer languageId, DBAlternativeConnection connection, UUID sessionId)
		throws GenericException,
		       PropertyFileMissingException,
		       SessionException;
	
}
