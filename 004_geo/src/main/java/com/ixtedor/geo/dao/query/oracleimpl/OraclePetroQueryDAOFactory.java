/*
 * Builds the Oracle-side DAOs for query management, ontology mapping and database queries,
 * choosing an implementation on each call from the session's SystemConfigImpl settings. Each of
 * the three factory methods tests the same two predicates in the same order: client-side services
 * first, then the Petrobr version, falling back to the Oracle classes. The connection given at
 * construction is the only state, and it is passed to the predicates and to most of the created
 * DAOs.
 */
package com.ixtedor.geo.dao.query.oracleimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.IDbQueryDao;
import com.ixtedor.geo.dao.query.IPetroQueryOntologyMappingDao;
import com.ixtedor.geo.dao.query.ManageQueryDAO;
import com.ixtedor.geo.dao.query.PetroQueryDAOFactory;
import com.ixtedor.geo.dao.query.petrobr.impl.PetrobrDbQueryDao;
import com.ixtedor.geo.dao.query.petrobr.impl.PetrobrManageQueryDao;
import com.ixtedor.geo.dao.query.petrobr.impl.PetrobrPetroQueryOntologyMappingDao;
import com.ixtedor.geo.dao.query.petrobr.service.PetrobrDbQueryServiceDao;
import com.ixtedor.geo.dao.query.petrobr.service.PetrobrManageQueryServiceDao;
import com.ixtedor.geo.dao.query.petrobr.service.PetrobrPetroQueryOntologyMappingServiceDao;

import java.util.UUID;

/**
 * This class serves to create all the concrete `Data Access Objects` for the Oracle database.
 */
public class OraclePetroQueryDAOFactory extends PetroQueryDAOFactory {
    /**
     * This attribute stores the DBAlternativeConnection passed to the DAOs
     * created by this factory.
     */
    private DBAlternativeConnection dbAltConn   = null;

    /**
     * The no-argument form leaves dbAltConn null, so every predicate check and every DAO built
     * later receives a null connection.
     */
    public OraclePetroQueryDAOFactory() {
        this(null);
    }

    public OraclePetroQueryDAOFactory(DBAlternativeConnection dbAltConn) {
        this.dbAltConn = dbAltConn;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.dao.query.PetroQueryDAOFactory#getOntologyMappingDao(java.util.UUID)
     */
    @Override
    public IPetroQueryOntologyMappingDao getOntologyMappingDao(UUID sessionID) {
        // The services check comes first, so when both predicates hold, the service-backed DAO is
        // returned rather than the plain Petrobr one.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(
                this.dbAltConn,
                sessionID)) {
            return new PetrobrPetroQueryOntologyMappingServiceDao(this.dbAltConn,
                sessionID);
        } else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(
                this.dbAltConn,
                sessionID)) {
            // Unlike the service branch, this DAO is built from the session ID alone; dbAltConn is
            // used only by the predicate above.
            return new PetrobrPetroQueryOntologyMappingDao(sessionID);
        } else {
            return new OraclePetroQueryOntologyMappingDAO(sessionID);
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.dao.query.PetroQueryDAOFactory#getManageQueryDAO(java.util.UUID)
     */
    @Override
    public ManageQueryDAO getManageQueryDAO(UUID sessionID) {
        ManageQueryDAO instance;
        // Same precedence as getOntologyMappingDao; here all three branches pass dbAltConn to the
        // created DAO.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(
                this.dbAltConn,
                sessionID)) {
            instance = new PetrobrManageQueryServiceDao(this.dbAltConn,
                sessionID);
        } else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(
                this.dbAltConn,
                sessionID)) {
            instance = new PetrobrManageQueryDao(this.dbAltConn, sessionID);
        } else {
            instance = new OracleManageQueryDAO(this.dbAltConn, sessionID);
        }

        return instance;
    }

    /** Returns the DAO object implementation for the application IDbQueryDao.
     * @param sessionID the unique sessionID generated for this session.
     * @return the DAO object implementation to implement the IDbQueryDao.
     */
    @Override
    public IDbQueryDao getDbQueryDao(UUID sessionID){
        // The checks run in the same order as in the other two methods, so for one session all
        // three DAOs come from the same family as long as the two predicates return the same
        // answers on each call.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(
                this.dbAltConn,
                sessionID)) {
            return new PetrobrDbQueryServiceDao(this.dbAltConn, sessionID);
        } else if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(
                this.dbAltConn,
                sessionID)) {
            // This branch builds its DAO without dbAltConn, while the Oracle fallback below
            // receives it.
            return new PetrobrDbQueryDao(sessionID);
        } else {
            return new OracleDbQueryDao(this.dbAltConn, sessionID);
        }
    }
}
