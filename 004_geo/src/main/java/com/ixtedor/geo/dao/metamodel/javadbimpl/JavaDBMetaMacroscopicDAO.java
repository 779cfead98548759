/*
 * Binds the generic macroscopic metamodel DAO, used when the rock class is neither igneous nor
 * metamorphic.
 */
package com.ixtedor.geo.dao.metamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaMacroscopicDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBMetaMacroscopicDAO extends DefaultMetaMacroscopicDAO {

    /**
     * Delegates with a null alternative connection to the two-argument form.
     */
    public JavaDBMetaMacroscopicDAO( UUID sessionID) throws SQLException, NamingException   {
        this(null, sessionID);
    }

    public JavaDBMetaMacroscopicDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
