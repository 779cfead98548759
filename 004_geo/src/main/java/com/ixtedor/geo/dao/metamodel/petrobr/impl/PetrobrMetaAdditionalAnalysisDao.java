/*
 * Binds the default additional-analysis DAO to IPetrobrMetaAdditionalAnalysisDao without changing
 * its behavior. The only lookup, getAnalysisTypes, returns the superclass result unchanged.
 */
package com.ixtedor.geo.dao.metamodel.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaAdditionalAnalysisDAO;
import com.ixtedor.geo.dao.metamodel.petrobr.IPetrobrMetaAdditionalAnalysisDao;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * This class is responsible for retrieving Additional Analysis information from the Persistence Layer.<br>
 *
 */
public class PetrobrMetaAdditionalAnalysisDao extends DefaultMetaAdditionalAnalysisDAO implements IPetrobrMetaAdditionalAnalysisDao {

    /**
     * The factory uses this form. Passing null as the alternative connection leaves the choice of
     * connection to the superclass.
     */
    public PetrobrMetaAdditionalAnalysisDao(final UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public PetrobrMetaAdditionalAnalysisDao(final DBAlternativeConnection dbAltConn, final UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
    }

    @Override
    public Collection<String> getAnalysisTypes() {
        return super.getAnalysisTypes();
    }

}
