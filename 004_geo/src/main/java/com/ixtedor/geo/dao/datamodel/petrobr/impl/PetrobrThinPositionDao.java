/*
 * Thin-position DAO for the petrobr variant that passes loading a position by thin id, and saving
 * one, straight to the default implementation.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinPositionDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrThinPositionDao;
import com.ixtedor.geo.model.datamodel.ThinPosition;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrThinPositionDao extends DefaultThinPositionDAO implements IPetrobrThinPositionDao {

    public PetrobrThinPositionDao(UUID sessionId) throws SQLException, NamingException {
        super(sessionId);
    }

    @Override
    public ThinPosition loadThinPosition(Double thinId) throws SQLException, NamingException {
        return super.loadThinPosition(thinId);
    }

    /**
     * thinVd, dispEw and dispNs are forwarded in the same order; both displacements are Float, so
     * swapping them would still compile.
     */
    @Override
    public void saveThinPosition(Double thinPositionParentId, Float thinVd, Float dispEw, Float dispNs) throws SQLException, NamingException {
        super.saveThinPosition(thinPositionParentId, thinVd, dispEw, dispNs);
    }
}
