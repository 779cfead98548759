/*
 * Offers the protolith vocabulary as a list and as single values by id. The rock class for its
 * data-access helpers comes from the configured application name rather than from a caller
 * argument. The constructor reads that name from SystemConfigImpl for the session: one of three
 * listed names selects factory class 8, any other name selects class 3, and the DAO and D2D both
 * come from the same class. SQL and naming failures are rewrapped as GenericException.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.geo.controller.meta.IControllerMetaPetrogenesis;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisD2D;
import com.ixtedor.geo.dao.metamodel.MetaPetrogenesisDAO;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMetaPetrogenesisImpl implements IControllerMetaPetrogenesis {

    private MetaPetrogenesisDAO metaDAO;
    private MetaPetrogenesisD2D metaD2D;
    /**
     * Stored before the try so the factory calls can read it through this.sessionID. No method
     * uses it after construction.
     */
    private UUID sessionID;

    public ControllerMetaPetrogenesisImpl(UUID sessionID)
            throws GenericException, SessionException {
        this(null, sessionID);
    }

    public ControllerMetaPetrogenesisImpl(DBAlternativeConnection dbAltConn, UUID sessionID)
            throws GenericException, SessionException {
        this.sessionID = sessionID;
        try {

            // getAppName is fetched afresh for each comparison, and a null name would throw
            // NullPointerException at the first equals. Example: a name matching the second
            // literal skips the third check and takes the class 8 branch.
            if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")
                    || SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")
                    || SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")
                    ) {
                metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(8), dbAltConn, this.sessionID).
                        getPetrogenesisDAO();
                metaD2D = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(
                        8), dbAltConn, this.sessionID).

                        getPetrogenesisD2D();
            } else {
                // Every other name falls through to class 3, including one that differs from a
                // listed name only in letter case, because equals is case-sensitive.
                metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(3), dbAltConn, this.sessionID).
                        getPetrogenesisDAO();
                metaD2D = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(3), dbAltConn, this.sessionID).

                        getPetrogenesisD2D();
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * The list gets the null-first helper step. getProtolithByID below returns the D2D value
     * unchanged.
     */
    @Override
     public Collection<OntologyDefinedValueString> getProtolithsGUI() throws GenericException {
        try {
            return CollectionHelper.addNullElementFirstPos(metaDAO.getProtoliths());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
     public OntologyDefinedValueString getProtolithByID(int id) throws GenericException, SessionException {
        try {
            return metaD2D.getProtolithByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

}
