/*
 * Loads and stores the per-language text of a shape label, kept as one row of TYPE_ATLAS_SHAPE
 * keyed by PETRO_ID with one value column per available language. Both methods take the language
 * list from the session's system configuration and map each locale to a column name through the
 * locale manager, so reads and writes address the same columns. Reading runs one query per
 * language and merges the results into a single ontology value. Writing first checks whether the
 * row exists, then builds an UPDATE or an INSERT whose placeholders are bound in the same language
 * order.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.datamodel.ShapeLabelDAO;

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
 * Reads and writes localized shape labels stored in TYPE_ATLAS_SHAPE,
 * one column per available language.
 */
public class DefaultShapeLabelDAO implements ShapeLabelDAO {

    /**
     * Meta factory for ontology values. 
     */
    private MetaModelFactory metaFactory = null;
    /**
     * Locale manager used to localize column names.
     */
    private final LocaleManager locMan;
    /**
     * Session identifier.
     */
    private UUID sessionID;
    /**
     * Data connection to use.
     */
    private DBAlternativeConnection dbAltConn;

    /**
     * Creates the DAO using the default data connection.
     * 
     * @param sessionID session UUID
     * @throws SQLException
     */
    public DefaultShapeLabelDAO(final UUID sessionID) throws SQLException {
        this(null, sessionID);
    }

    /**
     * Creates the DAO using an alternative data connection.
     * @param dbAltConn alternative connection
     * @param sessionID session UUID
     * @throws SQLException
     */
    public DefaultShapeLabelDAO(final DBAlternativeConnection dbAltConn, final UUID sessionID) throws SQLException {
        //we need a sessionID and connection to be able to get the right meta-data            
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        locMan = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
        metaFactory = MetaModelFactory.getMetaModelFactory();
    }

    /**
     * Runs a separate SELECT for each language against its localized VALUE column, and records
     * text only when a row with this PETRO_ID exists. If no language yields a row, the result
     * stays null; otherwise the map becomes one string value whose default is the locale manager's
     * default locale.
     */
    @Override
    public OntologyDefinedValueString getShapeLabel(final Double idLabel) throws SQLException, NamingException {
        OntologyDefinedValueString odvResult = null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            Map<Locale, String> map = new HashMap<>();
            String column = null;
            String strQuery = null;
            for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                column = locMan.localizeColumnName("VALUE", loc);
                strQuery = "SELECT " + column + " FROM " + "TYPE_ATLAS_SHAPE"
                        + " WHERE PETRO_ID = ?";
                // The statement is prepared again on each pass because the column name is part of
                // the SQL text, not a parameter; the finally block closes whatever the last pass
                // left open.
                pstmt = connData.prepareStatement(strQuery);
                pstmt.setDouble(1, idLabel);
                rs = pstmt.executeQuery();
                if (rs.next()) {
                    map.put(loc, rs.getString(column));
                }
                rs.close();
                pstmt.close();
            }
            if (!map.isEmpty()) {
                odvResult = metaFactory.newOntologyDefinedValueString(map, locMan.getDefaultLocale());
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return odvResult;
    }

    /**
     * Writes every available language of the label into the row whose PETRO_ID is the label's
     * index, so the value must also implement OntologyDefinedValueIndex or the cast throws
     * ClassCastException. Each language column receives whatever getValue returns for that locale.
     */
    @Override
    public void saveShapeLabel(OntologyDefinedValueString odvShapeLabel) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            //does the petrog id already exists?
            String strQuery = "SELECT PETRO_ID FROM TYPE_ATLAS_SHAPE"
                    + " WHERE PETRO_ID = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, ((OntologyDefinedValueIndex) odvShapeLabel).getIndex().intValue());
            rs = pstmt.executeQuery();
            //id exists?
            if (rs != null && rs.next()) {
                String column = null;
                // With two languages whose columns are C1 and C2, the loop yields "SET C1 = ?, C2
                // = ?, ", the trim removes the final ", " and the WHERE clause is appended, giving
                // three placeholders in all.
                strQuery = "UPDATE TYPE_ATLAS_SHAPE"
                        + " SET ";
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    column = locMan.localizeColumnName("VALUE", loc);
                    strQuery = strQuery + column + " = ?, ";
                }
                // The check looks two characters back because each appended piece ends in a comma
                // and a space; with no languages the text ends in "SET " and is left as is.
                if (strQuery.charAt(strQuery.length() - 2) == ',') {
                    strQuery = strQuery.substring(0, strQuery.length() - 2) + " ";
                }
                strQuery = strQuery + "WHERE PETRO_ID = ?";

                //close query which does not have any transformation
                rs.close();
                // The existence query is closed before pstmt is reassigned, since the finally
                // block only sees the latest statement.
                pstmt.close();

                //now prepare for transformation
                pstmt = connData.prepareStatement(strQuery);
                // Parameters 1 to n follow the order used to build the SET list, and PETRO_ID
                // takes position n+1. This relies on getAvailableLanguages giving the same order
                // on each call.
                int idx = 1;
                //add columns to update
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    pstmt.setString(idx, odvShapeLabel.getValue(loc));
                    idx++;
                }
                //add petro id
                pstmt.setDouble(idx, ((OntologyDefinedValueIndex) odvShapeLabel).getIndex().intValue());
                //do it!
                pstmt.executeUpdate();
                //close query
                pstmt.close();
            } else {
                String column = null;
                //build SQL parameters
                strQuery = "INSERT INTO TYPE_ATLAS_SHAPE"
                        + " (PETRO_ID, ";
                // With columns C1 and C2 the column list becomes "(PETRO_ID, C1, C2 " after
                // trimming, and the values list becomes "(?, ?, ?)", so the id takes the first
                // placeholder.
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    column = locMan.localizeColumnName("VALUE", loc);
                    strQuery = strQuery + column + ", ";
                }
                if (strQuery.charAt(strQuery.length() - 2) == ',') {
                    strQuery = strQuery.substring(0, strQuery.length() - 2) + " ";
                }

                //first placeholder is the petro id
                strQuery = strQuery + ") VALUES (?, ";
                // Adds one placeholder per language after the one already written for PETRO_ID, so
                // the column and placeholder counts match.
                for (int i = 0; i < SystemConfigImpl.getInstance(sessionID).getAvailableLanguages().length; i++) {
                    strQuery = strQuery + "?, ";
                }
                if (strQuery.charAt(strQuery.length() - 2) == ',') {
                    strQuery = strQuery.substring(0, strQuery.length() - 2);
                }
                strQuery = strQuery + ")";

                //close query which does not have any transformation
                rs.close();
                pstmt.close();

                //now prepare for transformation
                pstmt = connData.prepareStatement(strQuery);
                int idx = 1;
                //set id
                pstmt.setDouble(idx, ((OntologyDefinedValueIndex) odvShapeLabel).getIndex().intValue());
                idx++;
                //add columns to update
                for (Locale loc : SystemConfigImpl.getInstance(sessionID).getAvailableLanguages()) {
                    pstmt.setString(idx, odvShapeLabel.getValue(loc));
                    idx++;
                }
                //do it!
                pstmt.executeUpdate();
                //close query
                pstmt.close();
            }
        } finally {
            // Also runs when a branch is interrupted by an exception, and the connection is always
            // handed back through the session helper.
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
}
