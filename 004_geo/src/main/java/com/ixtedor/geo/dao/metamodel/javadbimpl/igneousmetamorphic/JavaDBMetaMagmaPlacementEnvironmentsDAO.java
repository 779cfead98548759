/*
 * JavaDB variant of the magma placement environments DAO. It adds no behaviour and forwards an
 * optional alternative connection and a session ID to DefaultMetaMagmaPlacementEnvironmentsDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic.DefaultMetaMagmaPlacementEnvironmentsDAO;

import java.sql.SQLException;
import java.util.UUID;

public class JavaDBMetaMagmaPlacementEnvironmentsDAO extends DefaultMetaMagmaPlacementEnvironmentsDAO
{
    public JavaDBMetaMagmaPlacementEnvironmentsDAO(  UUID sessionID ) throws SQLException
    {
        // Delegates with a null alternative connection; only SQLException can escape from either
        // constructor.
        this( null, sessionID );
    }

    public JavaDBMetaMagmaPlacementEnvironmentsDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super (dbAltConn, sessionID);
    }
}
