/*
 * Loads and saves ontology-defined shape label values through the label service bound to this
 * DAO's session. A label is looked up by its Double id. GenericException from either call is
 * passed to ExceptionHandler.process instead of being rethrown.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.ShapeLabelDAO;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IShapeLabelService;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrShapeLabelServiceDao extends BaseDao implements ShapeLabelDAO {
    
    /**
     * Bound once in the constructor to the service for this DAO's session.
     */
    private final IShapeLabelService service;
    
    public PetrobrShapeLabelServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) throws SQLException {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getShapeLabelService();
    }
    
    @Override
    public OntologyDefinedValueString getShapeLabel(Double idLabel) throws SQLException, NamingException {
        // Stays null if the service fails. Callers cannot tell a failed lookup from a missing
        // label, so they must null-check the result.
        OntologyDefinedValueString shapeLabel = null;
        try {
            shapeLabel = service.getShapeLabel(sessionId, idLabel);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return shapeLabel;
    }
    
    @Override
    public void saveShapeLabel(OntologyDefinedValueString odvShapeLabel) throws SQLException, NamingException {
        try {
            // Once ExceptionHandler.process returns, a failed save returns normally, so the caller
            // gets no sign that the label was not stored.
            service.saveShapeLabel(sessionId, odvShapeLabel);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
    
}
