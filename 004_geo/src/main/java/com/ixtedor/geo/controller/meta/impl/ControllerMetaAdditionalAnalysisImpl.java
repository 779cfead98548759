/*
 * Serves the list of additional analysis types from a metamodel DAO, passing the result through
 * CollectionHelper.addNullElementFirstPos before returning it. The constructors fetch the DAO once
 * from MetaModelDAOFactory and wrap each checked failure (SQL, naming, session) in
 * GenericException, so callers handle a single exception type.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.meta.IControllerMetaAdditionalAnalysis;
import com.ixtedor.geo.dao.metamodel.MetaAdditionalAnalysisDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMetaAdditionalAnalysisImpl implements IControllerMetaAdditionalAnalysis {

    /**
     * Fixed at construction and reused by every call, which binds the controller to the connection
     * and session given then.
     */
    private final MetaAdditionalAnalysisDAO metaDAO;
    private final UUID sessionID;

    public ControllerMetaAdditionalAnalysisImpl(UUID sessionID) throws GenericException {
        this(null, sessionID);
    }

    public ControllerMetaAdditionalAnalysisImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException {
        try {
            this.sessionID = sessionID;
            // The factory key 9 is passed through as it stands; an alternative connection of null
            // is handed to the factory unchanged.
            metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(9), dbAltConn, sessionID).getAdditionalAnalysisDAO();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }

    }

    @Override
    public Collection<String> getAnalysisTypes() throws GenericException {
        try {
            // A SQLException from the DAO becomes a GenericException that keeps the original
            // message and cause.
            return CollectionHelper.addNullElementFirstPos(metaDAO.getAnalysisTypes());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
