/*
 * Binds the generic microscopic metamodel DAO, used for rock classes other than igneous or
 * metamorphic.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaMicroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaMicroscopicDAO extends DefaultMetaMicroscopicDAO {

    /**
     * Delegates with a null alternative connection to the two-argument form.
     */
    public JavaDBMetaMicroscopicDAO( UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public JavaDBMetaMicroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
