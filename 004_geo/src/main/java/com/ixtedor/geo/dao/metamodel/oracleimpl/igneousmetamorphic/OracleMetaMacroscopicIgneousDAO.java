/*
 * Creates the inherited DAO for a session, either with a given alternative connection or without
 * one, and leaves all setup to the superclass.
 */
package com.ixtedor.geo.dao.metamodel.oracleimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMacroscopicIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Oracle variant with no overrides; behaviour comes entirely from DefaultMetaMacroscopicIgneousDAO.
 */
public class OracleMetaMacroscopicIgneousDAO extends DefaultMetaMacroscopicIgneousDAO
{

    public OracleMetaMacroscopicIgneousDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // Chaining through this(...) keeps a single super call, so setup lives in one place; the
        // null connection is handled by the superclass.
        this( null, sessionID );
    }

    public OracleMetaMacroscopicIgneousDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
         super( dbAltConn, sessionID );
    }
}
