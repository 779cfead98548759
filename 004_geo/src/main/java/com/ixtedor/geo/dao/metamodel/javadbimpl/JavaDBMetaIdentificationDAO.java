/*
 * Binds the default identification metamodel DAO into this package. Both constructors only pass
 * through to DefaultMetaIdentificationDAO.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaIdentificationDAO extends DefaultMetaIdentificationDAO {

    /**
     * Delegates with a null alternative connection, leaving the connection choice to the
     * superclass.
     */
    public JavaDBMetaIdentificationDAO(UUID sessionID) throws SQLException, NamingException  {
        this(null, sessionID);
    }

    public JavaDBMetaIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)  throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
