/*
 * Binds the default petrogenesis metamodel DAO, which the factory only builds for igneous or
 * metamorphic rock classes.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPetrogenesisDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaPetrogenesisDAO extends DefaultMetaPetrogenesisDAO {

    /**
     * Delegates with a null alternative connection.
     */
    public JavaDBMetaPetrogenesisDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public JavaDBMetaPetrogenesisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
