/*
 * Lets a MySQL laboratorial analysis DAO be built with or without an alternative connection; both
 * routes end in the superclass constructor.
 */
package com.ixtedor.geo.dao.metamodel.mysqlimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaLaboratorialAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * MySQL variant with no overrides; behaviour comes entirely from DefaultMetaLaboratorialAnalysisDAO.
 */
public class MySQLMetaLaboratorialAnalysisDAO extends DefaultMetaLaboratorialAnalysisDAO {


    /**
     * Passes null as the connection; both constructors declare only SQLException, with no
     * NamingException.
     */
    public MySQLMetaLaboratorialAnalysisDAO( UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    public MySQLMetaLaboratorialAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

}
