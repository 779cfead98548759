/*
 * Declares loading a Petrogenesis for a parent PetrographicDescription and saving one, both with a
 * connection and session UUID but no language id.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IOldPetrogenesisService {
	
	public Petrogenesis loadPetrogenesis(PetrographicDescription parent, DBAlternativeConnection connection, UUID sessionID)	
    	throws GenericException,
               PropertyFileMissingException,
               SessionException;
	
	/**
	 * Returns void, so a caller gets no saved copy back and relies on the passed entity or a later
	 * loadPetrogenesis call.
	 */
	public void savePetrogenesis(Petrogenesis entity, DBAlternativeConnection connection, UUID sessionID)
		throws GenericException,
		       PropertyFileMissingException,
		       SessionException;
}
