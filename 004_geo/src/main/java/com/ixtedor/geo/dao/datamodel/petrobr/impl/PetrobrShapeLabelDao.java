/*
 * Shape-label DAO for the petrobr variant that passes reading a label by its id, and saving a
 * label object, straight to the default implementation.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultShapeLabelDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrShapeLabelDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrShapeLabelDao extends DefaultShapeLabelDAO implements IPetrobrShapeLabelDao {

    /**
     * Construction can fail with the SQL or naming errors declared by the parent constructor.
     */
    public PetrobrShapeLabelDao(UUID sessionId) throws SQLException, NamingException {
        super(sessionId);
    }

    @Override
    public OntologyDefinedValueString getShapeLabel(Double idLabel) throws SQLException, NamingException {
        return super.getShapeLabel(idLabel);
    }

    @Override
    public void saveShapeLabel(OntologyDefinedValueString odvShapeLabel) throws SQLException, NamingException {
        super.saveShapeLabel(odvShapeLabel );
    }
}
