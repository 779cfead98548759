/*
 * Looks up shape labels by numeric id through a DAO obtained once for all rock classes when the
 * object is built. Exceptions from construction or lookup do not reach the caller. They are handed
 * to ExceptionHandler.process, and the lookup then returns null.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.ShapeLabelDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerShapeLabel {

    /**
     * Stays null if construction failed; getShapeLabel checks for that before each use.
     */
    private ShapeLabelDAO shapeLabelDAO;

    public ControllerShapeLabel(UUID sessionID) {
        this(null, sessionID);
    }

    /**
     * On SQLException or NamingException the object is still built, with a null DAO. Later
     * getShapeLabel calls then return null.
     */
    public ControllerShapeLabel(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        try {
            this.shapeLabelDAO = 
                DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, 
                    dbAltConnect, sessionID).getShapeLabelDAO(sessionID);
        } catch(SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch(NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    public OntologyDefinedValueString getShapeLabel(Double labelId) {
        OntologyDefinedValueString shapeLabel = null;
        // Covers a failed construction: returns null without calling the DAO.
        if (this.shapeLabelDAO == null) {
            return shapeLabel;
        }
        try {
            // If an exception is caught, shapeLabel keeps its initial null and that is returned.
            shapeLabel = this.shapeLabelDAO.getShapeLabel(labelId);
        } catch(SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch(NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
        return shapeLabel;
    }
}
