/*
 * Binds the technical report DAO to JavaDB without changing its behaviour: both constructors reach
 * the default implementation, and the one-argument form passes a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.javadbimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTechnicalReportDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class JavaDBTechnicalReportDAO extends DefaultTechnicalReportDAO {

    /**
     * Same as the two-argument form, with no alternative connection.
     */
    public JavaDBTechnicalReportDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public JavaDBTechnicalReportDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
    }
    
}
