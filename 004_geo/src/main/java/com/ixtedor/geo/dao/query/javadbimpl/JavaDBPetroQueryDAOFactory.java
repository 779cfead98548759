package com.ixtedor.geo.dao.query.javadbimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.query.IDbQueryDao;
import com.ixtedor.geo.dao.query.IPetroQueryOntologyMappingDao;
import com.ixtedor.geo.dao.query.ManageQueryDAO;
import com.ixtedor.geo.dao.query.PetroQueryDAOFactory;
import com.ixtedor.geo.dao.query.petrobr.impl.PetrobrManageQueryDao;

import java.util.UUID;

/**
 * This class serves to create all the concrete `Data Access Objects` for the JavaDB database.
 */
public class JavaDBPetroQueryDAOFactory extends PetroQueryDAOFactory {
    /**
     * This attribute stores the DBAlternativeConnection passed to the DAOs
     * created by this factory.
     */
    private DBAlternativeConnection dbAltConn   = null;

    /**
     * The no-argument form stores a null connection, which is then passed unchanged to every DAO
     * built here that takes one.
     */
    public JavaDBPetroQueryDAOFactory(){
        this(null);
    }

    public JavaDBPetroQueryDAOFactory(DBAlternativeConnection dbAltConn){
        this.dbAltConn  = dbAltConn;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.dao.query.PetroQueryDAOFactory#getOntologyMappingDao(java.util.UUID)
     */
    @Override
    public IPetroQueryOntologyMappingDao getOntologyMappingDao(UUID sessionID) {
        // Unlike the other getters, this ignores dbAltConn and the client setting.
        return new JavaDBPetroQueryOntologyMappingDAO(
            sessionID);
    }

    @Override
    public ManageQueryDAO getManageQueryDAO(UUID sessionID) {
        ManageQueryDAO instance = null;

        // The client setting is read on each call for the given session. A value of 0 selects
        // PetrobrManageQueryDao, and any other value selects the JavaDB one.
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            instance = new PetrobrManageQueryDao(this.dbAltConn, sessionID);
        } else {
            instance = new JavaDBManageQueryDAO(
                    this.dbAltConn, sessionID);
        }
        return instance;
    }

    /** Returns the DAO object implementation for the application IDbQueryDao.
     * @param sessionID the unique sessionID generated for this session.
     * @return the DAO object implementation to implement the IDbQueryDao.
     */
    @Override
    public IDbQueryDao getDbQueryDao(UUID sessionID){
        return new JavaDbDbQueryDao(dbAltConn, sessionID);
    }
}
