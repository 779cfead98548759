/*
 * Lets a MySQL meta identification DAO be built with or without an alternative connection; both
 * routes end in DefaultMetaIdentificationDAO's constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaIdentificationDAO.
 */
public class MySQLMetaIdentificationDAO extends DefaultMetaIdentificationDAO {

    /**
     * Passes null as the connection; how a null connection is treated is decided by the
     * superclass.
     */
    public MySQLMetaIdentificationDAO(UUID sessionID) throws SQLException, NamingException  {
        this(null, sessionID);
    }

    public MySQLMetaIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)  throws SQLException, NamingException  {
        super(dbAltConn, sessionID);
    }

}
