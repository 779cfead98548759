/*
 * JavaDB variant of the metamorphic microscopic DAO. It adds no behaviour and only forwards an
 * optional alternative connection and a session ID to DefaultMetaMicroscopicMetamorphicDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMicroscopicMetamorphicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaMicroscopicMetamorphicDAO extends DefaultMetaMicroscopicMetamorphicDAO
{
    public JavaDBMetaMicroscopicMetamorphicDAO( UUID sessionID  ) throws SQLException, NamingException
    {
        // This session-only form passes null as the alternative connection and leaves any
        // connection choice to the superclass.
        this( null, sessionID );
    }
   
    public JavaDBMetaMicroscopicMetamorphicDAO( DBAlternativeConnection dbAltConn, UUID sessionID  ) throws SQLException, NamingException
    {
        super( dbAltConn, sessionID );
    }

}
