/*
 * A deprecated wrapper that obtains an RGB color DAO for all rock classes when it is built and
 * forwards color lookups by numeric id to it. A failure to create the DAO aborts construction; a
 * failed lookup prints its stack trace and yields null.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

@Deprecated
public class ControllerRGBColor {

    private RGBColorDAO rgbColorDAO;
    private UUID sessionID;

    public ControllerRGBColor(UUID sessionID) {
        // Passes a null alternative connection to the two-argument constructor.
        this(null, sessionID);
    }

    /**
     * The one-argument constructor passes a null alternative connection. If the DAO cannot be
     * created, construction fails with an IllegalStateException that wraps the SQLException.
     */
    public ControllerRGBColor(DBAlternativeConnection dbAltConnect, UUID sessionID) {
        this.sessionID = sessionID;
        try {
            this.rgbColorDAO = 
                DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, 
                    dbAltConnect, this.sessionID).getRGBColorDAO(this.sessionID);
        } catch(SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public OntologyDefinedValueString getRGBColor(Double colorId) {
        try {
            // SQLException and NamingException both print their stack trace and return null, so a
            // null result may mean the lookup failed.
            return this.rgbColorDAO.getRGBColor(colorId);
        } catch(SQLException ex) {
            ex.printStackTrace();
            return null;
        } catch(NamingException ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
