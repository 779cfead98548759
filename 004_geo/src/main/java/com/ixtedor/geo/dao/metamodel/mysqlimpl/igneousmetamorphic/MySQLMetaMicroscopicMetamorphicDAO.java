/*
 * Creates the inherited DAO for a session through two constructors that end in one superclass call
 * with the connection and the session ID unchanged.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMicroscopicMetamorphicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaMicroscopicMetamorphicDAO.
 */
public class MySQLMetaMicroscopicMetamorphicDAO extends DefaultMetaMicroscopicMetamorphicDAO
{
    public MySQLMetaMicroscopicMetamorphicDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        this( null, sessionID );
    }
   
    /**
     * The throws clause mirrors the superclass constructor, which can raise SQLException and
     * NamingException during setup; neither is caught here, so callers must handle them.
     */
    public MySQLMetaMicroscopicMetamorphicDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
