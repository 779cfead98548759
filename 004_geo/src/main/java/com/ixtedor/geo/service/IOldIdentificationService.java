/*
 * Declares loading and saving of an Identification for a petrographic description and a
 * petrographer, plus transferTemplate between two descriptions. All three methods take an Integer
 * petrographerID, a DBAlternativeConnection and a UUID session id. All three declare
 * PropertyFileMissingException, SessionException and GenericException.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IOldIdentificationService {
	public Identification loadIdentification(PetrographicDescription petrographicDescription, Integer petrographerID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, SessionException, GenericException;
	
	/**
	 * Returns an Identification rather than void, so callers can take the returned object after
	 * saving.
	 */
	public Identification saveIdentification(Identification identification, Integer petrographerID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, SessionException, GenericException;
	
	/**
	 * Both description arguments share the type PetrographicDescription, so the compiler cannot
	 * catch them passed in the wrong order.
	 */
	public void transferTemplate(PetrographicDescription oldPetrographicDescription, PetrographicDescription newPetrographicDescription, Integer petrographerID, DBAlternativeConnection connection, UUID interfaceSessionId) throws PropertyFileMissingException, SessionException, GenericException;
}
