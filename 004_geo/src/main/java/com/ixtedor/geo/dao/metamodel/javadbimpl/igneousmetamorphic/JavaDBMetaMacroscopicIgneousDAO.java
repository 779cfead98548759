/*
 * JavaDB variant of the igneous macroscopic DAO. Both constructors end in
 * DefaultMetaMacroscopicIgneousDAO with an alternative connection, which may be null, and the
 * caller's session ID; nothing else is added.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMacroscopicIgneousDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaMacroscopicIgneousDAO extends DefaultMetaMacroscopicIgneousDAO
{

    public JavaDBMetaMacroscopicIgneousDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // Delegates with a null alternative connection, so callers without one need only the
        // session ID.
        this( null, sessionID );
    }

    public JavaDBMetaMacroscopicIgneousDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
         super( dbAltConn, sessionID );
    }
}
