/*
 * Provides pore-system access for thin sections by reusing the default DAO. It adds only a guard,
 * so a null description id yields a fresh empty PoreSystem instead of reaching the parent query;
 * saving is delegated unchanged.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPoreSystemDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPoreSystemDao;
import com.ixtedor.geo.model.datamodel.PoreSystem;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Data access object implementation specific to thin section pore systems.
 */
public class PetrobrPoreSystemDao extends DefaultPoreSystemDAO implements IPetrobrPoreSystemDao{

    /**
     * Constructor.
     */
    public PetrobrPoreSystemDao(UUID sessionId) throws SQLException, NamingException, SessionException {
        super(sessionId);
    }

    @Override
    public PoreSystem getPoreSystem(Double idDescr) throws SQLException, NamingException {
        PoreSystem poreSystem;
        // For a null id the caller gets the factory's blank object, and the parent is not
        // consulted at all.
        if(idDescr == null){ //special case, we return an empty PoreSystem
            poreSystem = this.dmFactory.newPoreSystem();
        } else{
            poreSystem = super.getPoreSystem(idDescr);
        }
        return poreSystem;
    }

    /**
     * Save passes straight through, with a null id included.
     */
    @Override
    public void savePoreSystem(Double idDescr, PoreSystem poreSystem) throws SQLException, NamingException {
        super.savePoreSystem(idDescr, poreSystem);
    }
}
