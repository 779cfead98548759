/*
 * Builds the inherited DAO for one session; the constructor without a connection chains into the
 * full one, which hands both arguments to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMicroscopicIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaMicroscopicIgneousDAO.
 */
public class OracleMetaMicroscopicIgneousDAO extends DefaultMetaMicroscopicIgneousDAO
{

    public OracleMetaMicroscopicIgneousDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // The null connection is forwarded untouched, so the superclass constructor decides how
        // construction proceeds without an alternative connection.
        this( null, sessionID );
    }

    public OracleMetaMicroscopicIgneousDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }
}
