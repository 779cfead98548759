package com.ixtedor.geo.dao.query.petrobr.impl;

import com.ixtedor.geo.dao.query.defaultimpl.DefaultDbQueryDao;
import com.ixtedor.geo.dao.query.petrobr.IPetrobrDbQueryDao;

import java.util.UUID;

/**
 * The <util>PetrobrDbQueryDao</util> implements interface the
 *   to query the Database using SQL statements.
 *
 */
public class PetrobrDbQueryDao extends DefaultDbQueryDao implements IPetrobrDbQueryDao {

    /**
     * Always passes a null alternative connection to the parent, leaving only the session ID to go
     * by.
     */
    public PetrobrDbQueryDao(UUID sessionID) {
        super(null, sessionID);
    }

}
