/*
 * Exposes RGB color lookups by id through the default DAO; the constructor and getRGBColor only
 * forward to the parent, which returns the color as an ontology-defined string value.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRGBColorDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrRGBColorDao;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Data access object implementation for RGB colors.
 */
public class PetrobrRGBColorDao extends DefaultRGBColorDAO implements IPetrobrRGBColorDao{

    public PetrobrRGBColorDao(UUID sessionId) throws SQLException, NamingException {
        super(sessionId);
    }

    @Override
    public OntologyDefinedValueString getRGBColor(Double idRGB) throws SQLException, NamingException {
        // Forwards the id unchanged, null included.
        return super.getRGBColor(idRGB);
    }
}
