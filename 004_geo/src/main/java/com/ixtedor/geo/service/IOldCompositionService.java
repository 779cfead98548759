/*
 * Declares loading, saving, template transfer, map clearing and an existence check for the
 * Composition of a PetrographicDescription; every method declares SessionException and takes the
 * connection and session per call.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IOldCompositionService 
{
    public Composition loadComposition(PetrographicDescription petrographicDescription, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public void saveComposition(Composition composition, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Unlike the macroscopic transfer, this returns a PetrographicDescription, which callers can
     * use in place of the target argument.
     */
    public PetrographicDescription transferTemplate(PetrographicDescription templateDescriptor, PetrographicDescription targetDescriptor, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public void clearCompositionalMap(Composition composition, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Takes an IDObject rather than a description, so existence can be checked from an id alone.
     */
    public boolean existsComposition(IDObject idObject, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
}
