/*
 * Declares read access to MagmaPlacementEnvironments: one call lists them and one fetches a single
 * entry. Both take a language id, a connection and a session UUID.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;

import java.util.Collection;
import java.util.UUID;

/**
 * services interface for magma placement envirounments
 *
 */
public interface IOldMetaMagmaPlacementService {

	Collection<MagmaPlacementEnvironments> getMagmaPlacementEnvironments(Integer languageId,DBAlternativeConnection connection, UUID sessionID)
    	throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * id is a primitive int, so a null Integer passed here fails on unboxing before the call,
     * while languageId may be null.
     */
    public MagmaPlacementEnvironments getMagmaPlacementEnvironmentsByID(int id, Integer languageId, DBAlternativeConnection conn, UUID sessionID)
		throws GenericException,
		       PropertyFileMissingException,
		       SessionException;
}
