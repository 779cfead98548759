/*
 * Declares loading, saving and template transfer for a PetrographicDescription's PoreSystem. Each
 * method takes a DBAlternativeConnection and a session UUID. A PoreSystem is loaded from a
 * description but saved on its own, without the description.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreSystem;

import java.util.UUID;

public interface IOldPoreSystemService {
    PoreSystem loadPoreSystem(PetrographicDescription description, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void savePoreSystem(PoreSystem poreSystem, DBAlternativeConnection altConnection, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes a base description and a new one, and returns nothing.
     */
    void transferTemplate(PetrographicDescription baseDescription, PetrographicDescription newDescription, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;
}
