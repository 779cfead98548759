/*
 * Declares loading, saving and template transfer of Macroscopic data, with load and save keyed by
 * a requirement type and every call carrying the connection and session.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.UUID;

public interface IMacroscopicService 
{
    /**
     * Save takes the same requirementType, so a value loaded under one type is saved back under
     * it.
     */
    public Macroscopic loadMacroscopic(PetrographicDescription petrographicDescription, Integer requirementType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    public void saveMacroscopic(Macroscopic macroscopic, Integer requirementType, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
    /**
     * Takes the template description first and the target second; copyOptions is passed through as
     * an Integer and nothing is returned.
     */
    public void transferTemplate(PetrographicDescription templateDescription, PetrographicDescription targetDescription, Integer copyOptions, DBAlternativeConnection dbAltConn, UUID sessionId) throws GenericException, PropertyFileMissingException, SessionException;
}
