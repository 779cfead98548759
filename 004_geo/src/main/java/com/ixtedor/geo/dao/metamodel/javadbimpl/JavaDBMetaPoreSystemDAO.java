/*
 * Binds the default pore-system metamodel DAO, built for every rock class without variants.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPoreSystemDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaPoreSystemDAO extends DefaultMetaPoreSystemDAO {

    /**
     * Delegates with a null alternative connection to the two-argument form.
     */
    public JavaDBMetaPoreSystemDAO(UUID sessionID) throws SQLException, NamingException  {
        this(null, sessionID);
    }

    public JavaDBMetaPoreSystemDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
