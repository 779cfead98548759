/*
 * JavaDB variant of the metamorphic macroscopic DAO. It adds no behaviour and only forwards an
 * optional alternative connection and a session ID to DefaultMetaMacroscopicMetamorphicDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMacroscopicMetamorphicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaMacroscopicMetamorphicDAO extends DefaultMetaMacroscopicMetamorphicDAO
{

    public JavaDBMetaMacroscopicMetamorphicDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // This session-only form passes null as the alternative connection and leaves any
        // connection choice to the superclass.
        this( null, sessionID );
    }

    public JavaDBMetaMacroscopicMetamorphicDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
