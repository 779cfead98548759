/*
 * Subclasses DefaultTechnicalReportDAO and adds only constructors. The session-only form delegates
 * to the connection-plus-session form, which passes both values to the superclass, so every report
 * method is inherited.
 */
package com.ixtedor.geo.dao.datamodel.mysqlimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTechnicalReportDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class MySQLTechnicalReportDAO extends DefaultTechnicalReportDAO {

    // Constructor.
    public MySQLTechnicalReportDAO(UUID pcSessionID)
            throws SQLException, NamingException {
        // Chains with a null alternative connection so construction has one path.
        this(null, pcSessionID);
    }

    // Constructor.
    public MySQLTechnicalReportDAO(DBAlternativeConnection pcDBAltConn,
                                   UUID pcSessionID)
            throws SQLException, NamingException {
        // Forwards both arguments unchanged. SQLException or NamingException from the superclass
        // propagates.
        super(pcDBAltConn, pcSessionID);
    }
}
