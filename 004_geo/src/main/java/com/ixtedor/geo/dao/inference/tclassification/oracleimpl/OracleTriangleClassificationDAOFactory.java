/*
 * Chooses, on each call, which concrete DAO serves triangle classification, meta classification or
 * custom-triangle metadata, in two stages. Each getter first asks SystemConfigImpl whether Petrobr
 * is using services at the client side for the stored connection and session; if so, it returns
 * the matching Petrobr service DAO. Otherwise it takes the configured client id and lets the
 * connection's non-null client override it. It then returns the Petrobr DAO for
 * SystemConfig.CLIENT_PETROBR, or the Oracle subclass for any other id.
 */
package com.ixtedor.geo.dao.inference.tclassification.oracleimpl;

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
import com.ixtedor.geo.dao.inference.tclassification.petrobr.service.PetrobrMetaClassificationServiceDao;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.service.PetrobrMetaCustomTriangleServiceDao;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.service.PetrobrTriangleClassificationServiceDao;

import java.sql.SQLException;
import java.util.UUID;

public class OracleTriangleClassificationDAOFactory
    extends TriangleClassificationDAOFactory
{
    
    /**
     * Assigned only by the constructors, and null after the no-argument one. It is passed as is
     * both to the service check and to every DAO constructor.
     */
    private DBAlternativeConnection dbAltConn = null;

    public OracleTriangleClassificationDAOFactory()
    {
        this(null);
    }

    public OracleTriangleClassificationDAOFactory(DBAlternativeConnection dbAltConnect)
    {
        this.dbAltConn = dbAltConnect;
    }

    @Override
    public TriangleClassificationDAO getTriangleClassificationDAO(UUID sessionID)
        throws SQLException
    {
        // This check takes precedence over the client id. When it is true, the service DAO is
        // returned without reading the id, and because that constructor sits outside any try, its
        // exceptions are not wrapped.
        if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            return new PetrobrTriangleClassificationServiceDao(dbAltConn, sessionID);
        else
        {
            // From here on, a constructor failure is passed to the caller as an SQLException.
            TriangleClassificationDAO instance = null;
            Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();
            
            // Testing getClient() for null keeps the configured id when the connection reports
            // none. Example: the configured id is CLIENT_PETROBR and the connection reports
            // another client, so the Oracle DAO is returned.
            if ( (dbAltConn != null) && (dbAltConn.getClient() != null) )
                clientID = dbAltConn.getClient();
            
            if (clientID == SystemConfig.CLIENT_PETROBR)
            {
                try {
                    instance = new PetrobrTriangleClassificationDao(dbAltConn, sessionID);
                } catch (Exception ex)
                {
                    // An original SQLException is rethrown as the same object. Any other
                    // exception, unchecked ones included, becomes the cause of a new SQLException.
                    throw (ex instanceof SQLException) ? (SQLException) ex : new SQLException(ex);
                }
            } else
            {
                try
                {
                    instance = new OracleTriangleClassificationDAO(dbAltConn, sessionID);
                } catch (Exception ex)
                {
                    throw (ex instanceof SQLException) ? (SQLException) ex : new SQLException(ex);
                }
            }
            return instance;
        }
    }
    
    @Override
    public MetaClassificationDAO getMetaClassificationDAO(UUID sessionID)
        throws SQLException, SessionException
    {
        // Same precedence as above: a true check returns the service DAO, and only otherwise does
        // the client id choose between the Petrobr and Oracle DAOs.
        if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            return new PetrobrMetaClassificationServiceDao(dbAltConn, sessionID);
        else
        {
            MetaClassificationDAO instance = null;
            Integer clientID = SystemConfigImpl.getInstance(sessionID).getClient();
            
            if ( (dbAltConn != null) && (dbAltConn.getClient() != null) )
              clientID = dbAltConn.getClient();
            
            if (clientID == SystemConfig.CLIENT_PETROBR)
            {
                instance = new PetrobrMetaClassificationDao(dbAltConn, sessionID);
            } else
            {
                instance = new OracleMetaClassificationDAO(dbAltConn, sessionID);
            }
            return instance;
        }
    }
    
    @Override
    public MetaCustomTriangleDAO getMetaCustomTriangleDAO(UUID sessionID)
        throws SQLException
    {
        // Again the service check comes first. The client-id branch below builds its DAOs without
        // a try, so nothing there is wrapped.
        if(SystemConfigImpl.getInstance(sessionID).isPetrobrUsingServicesAtClientSide(dbAltConn, sessionID))
            return new PetrobrMetaCustomTriangleServiceDao(dbAltConn, sessionID);
        else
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
                instance = new OracleMetaCustomTriangleDAO(dbAltConn, sessionID);
            }
            return instance;
        }
    }
}
