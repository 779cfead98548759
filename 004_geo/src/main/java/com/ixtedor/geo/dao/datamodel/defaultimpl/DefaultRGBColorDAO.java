/*
 * Reads the localized labels of one color entry from TYPE_ATLAS_RGB_COLOR and wraps them in an
 * OntologyDefinedValueString. It runs one query per available language of the session, each
 * against a column name that the locale manager builds from VALUE. The session ID selects the
 * system configuration that supplies both the locale manager and the language list. A non-null
 * dbAltConn is passed to ConnectionHelper in place of the main data connection.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.RGBColorDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default implementation of the RGBColorDAO.
 */
public class DefaultRGBColorDAO implements RGBColorDAO {
    /**
     * Obtained once in the constructor and used only to build the returned value object.
     */
    private MetaModelFactory metaFactory = null;
    private final LocaleManager locMan;
    private UUID sessionID;
    private DBAlternativeConnection dbAltConn;

    public DefaultRGBColorDAO(UUID sessionID) throws SQLException {
        this(null, sessionID);
    }
    
    /**
     * @param dbAltConn -- an optional access to an alternative data connection, if the
     *        main database connection needs to be overriden 
     */
    
    public DefaultRGBColorDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // Fixed at construction, so every later lookup localizes column names with this session's
        // locale manager.
        locMan = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
        metaFactory = MetaModelFactory.getMetaModelFactory();
    }
    
    @Override
    public OntologyDefinedValueString getRGBColor(Double idRGB)
        throws SQLException, NamingException
    {
        OntologyDefinedValueString odvResult = null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // Keyed by locale; a language gets an entry only when its query returns a row.
            Map<Locale,String> map = new HashMap<Locale, String>(0);
            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                // The localized column name is concatenated into the SQL text, while the id is
                // bound as a parameter.
                String column = locMan.localizeColumnName("VALUE", loc);
                String strQuery = "SELECT " + column + " " +
                        "FROM " + "TYPE_ATLAS_RGB_COLOR" + " " +
                        "WHERE PETRO_ID = ?";
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idRGB);
                rs = pstmt.executeQuery();
                // Only the first matching row is read; a language with no row is simply absent
                // from the map.
                if (rs.next()) {
                    map.put(loc, rs.getString(column));
                }
                // Closes this language's result set and statement before the next iteration
                // reassigns both variables.
                rs.close(); pstmt.close();
            }
            // When no language found a row, the method returns null rather than an empty value.
            if (!map.isEmpty()) {
                odvResult = metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale());
            }
        } finally {
            if (rs != null) { rs.close(); }
            if (pstmt != null) { pstmt.close(); }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return odvResult;
    }
}
