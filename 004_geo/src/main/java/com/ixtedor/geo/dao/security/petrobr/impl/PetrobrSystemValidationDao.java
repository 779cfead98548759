/*
 * Validates the system entirely through DefaultSystemValidationDAO behaviour; this type only
 * exposes its constructors under the Petrobr interface.
 */
package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.security.defaultimpl.DefaultSystemValidationDAO;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrSystemValidationDao;

import java.util.UUID;

public class PetrobrSystemValidationDao extends DefaultSystemValidationDAO implements IPetrobrSystemValidationDao {
    public PetrobrSystemValidationDao(UUID sessionID) {
        // Passes a null alternative connection.
        this(null, sessionID);
    }
    
    public PetrobrSystemValidationDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        super(dbAltConn, sessionID);
    }
}
