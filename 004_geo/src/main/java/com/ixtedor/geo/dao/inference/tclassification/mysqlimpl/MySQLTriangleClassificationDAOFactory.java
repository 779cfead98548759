/*
 * Chooses, on each call, which concrete DAO serves triangle classification, meta classification or
 * custom-triangle metadata. Every getter reads the client id from the session's SystemConfigImpl
 * and lets the stored connection's client override it. It then returns the Petrobr implementation
 * when the id equals SystemConfig.CLIENT_PETROBR, and the MySQL subclass otherwise. The stored
 * connection is handed unchanged to each DAO, and no instance is reused between calls.
 */
package com.ixtedor.geo.dao.inference.tclassification.mysqlimpl;

import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.MetaCustomTriangleDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.impl.PetrobrMetaClassificationDao;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.impl.PetrobrMetaCustomTriangleDao;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.impl.PetrobrTriangleClassificationDao;

import java.sql.SQLException;
import java.util.UUID;

public class MySQLTriangleClassificationDAOFactory
    extends TriangleClassificationDAOFactory
{
    /**
     * Assigned only by the constructors. It is null after the no-argument constructor, in which
     * case the session configuration alone decides the client.
     */
    private DBAlternativeConnection dbAltConn = null;

    public MySQLTriangleClassificationDAOFactory()
    {
        this(null);
    }

    public MySQLTriangleClassificationDAOFactory(DBAlternativeConnection dbAltConnect)
    {
        this.dbAltConn = dbAltConnect;
    }

    /**
     * Throws SQLException when the chosen DAO's constructor fails; other exceptions are wrapped in
     * one.
     */
    @Override
    public TriangleClassificationDAO getTriangleClassificationDAO(UUID sessionID)
        throws SQLException
    {
        TriangleClassificationDAO instance = null;
        // The configuration is read even when the connection's client replaces it below. An
        // exception from this lookup is outside the try blocks and is not wrapped.
        int idClient = SystemConfigImpl.getInstance(sessionID).getClient();
        
        // A connection reporting a null client leaves the configured id in place, and the null
        // test keeps the int from unboxing null. Example: the configured client is not Petrobr and
        // the connection reports CLIENT_PETROBR, so the result is the Petrobr DAO.
        if ( (dbAltConn != null) && (dbAltConn.getClient() != null) )
          idClient = dbAltConn.getClient();
        
        if (idClient == SystemConfig.CLIENT_PETROBR)
        {
            try
            {
                instance = new PetrobrTriangleClassificationDao(dbAltConn, sessionID);
            } catch (Exception ex)
            {
                // Rethrowing through the cast preserves an original SQLException and its SQL
                // state. Anything else, unchecked exceptions included, is wrapped as the cause of
                // a new SQLException.
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        } else
        {
            try
            {
                instance = new MySQLTriangleClassificationDAO(dbAltConn, sessionID);
            } catch (Exception ex)
            {
                throw ex instanceof SQLException ? (SQLException) ex : new SQLException(ex);
            }
        }
        return instance;
    }
    
    @Override
    public MetaClassificationDAO getMetaClassificationDAO(UUID sessionID)
        throws SessionException
    {
        MetaClassificationDAO instance = null;
        Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();
        
        if ( (dbAltConn != null) && (dbAltConn.getClient() != null) )
          clientID = dbAltConn.getClient();
        
        // Same rule as above, but there is no try here, so any SessionException from either
        // constructor reaches the caller directly.
        if (clientID == SystemConfig.CLIENT_PETROBR)
        {
            instance = new PetrobrMetaClassificationDao(dbAltConn, sessionID);
        } else
        {
            instance = new MySQLMetaClassificationDAO(dbAltConn, sessionID);
        }
        return instance;
    }
    
    @Override
    public MetaCustomTriangleDAO getMetaCustomTriangleDAO(UUID sessionID)
    {
        MetaCustomTriangleDAO instance = null;
        Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();
        
        if ( (dbAltConn != null) && (dbAltConn.getClient() != null) )
          clientID = dbAltConn.getClient();
        
        if (clientID == SystemConfig.CLIENT_PETROBR)
        {
            instance = new PetrobrMetaCustomTriangleDao(dbAltConn, sessionID);
        } else
        {
            instance = new MySQLMetaCustomTriangleDAO(dbAltConn, sessionID);
        }
        return instance;
    }


}
