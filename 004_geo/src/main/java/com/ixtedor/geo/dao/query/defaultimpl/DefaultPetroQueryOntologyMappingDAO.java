package com.ixtedor.geo.dao.query.defaultimpl;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.config.query.PQConfig;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.dao.AbstractOntologyMappingDAO;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultTableAttributeImpl;
import com.ixtedor.common.ontology.model.queryimpl.DefaultPetroQueryOntologyImpl;
import com.ixtedor.geo.dao.query.IPetroQueryOntologyMappingDao;
import com.ixtedor.geo.i18n.I18NProviderGeo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Represents the implementation of
 *
 * <code>PetroQueryOntologyMappingDAO</code>.
 *
 */
public class DefaultPetroQueryOntologyMappingDAO extends AbstractOntologyMappingDAO implements IPetroQueryOntologyMappingDao {

    private final LocaleManager locManager;
    /**
     * Loaded once when the class initializes and shared by all instances and sessions.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    private PQConfig pConfig = PQConfig.getInstance();

    /**
     * Overloaded constructor for session isolation
     *
     * @param sessionID
     */
    public DefaultPetroQueryOntologyMappingDAO(UUID sessionID) {
        super(sessionID);
        // Column names in every query below are localized through this session's locale manager.
        locManager = SystemConfigImpl.getInstance(this.sessionID).getLocaleManager();
    }

    /**
     * Loads the whole ontology structure. If the caching system is enabled and
     * the ontology structure is found in memory, this method will load the
     * ontology structure from the caching system if the ontology structure is
     * not available in the caching system an attempt will be made to load it
     * from persistent storage.
     *
     * @return An instance of ItfOntology, or null if no ontology structure was
     * found.
     */
    @Override
    public ItfPetroQueryOntology loadOntology() {
        ItfPetroQueryOntology ontology = null;

        // The cache key is the interface class alone, not the session, so every session reading
        // the cache gets the same ontology object.
        final CacheSystem cchSystem = CacheSystem.getInstance();
        final boolean bCache = SystemConfigImpl.getInstance(super.sessionID).cacheEnabled();

        if (bCache) {
            ontology = (ItfPetroQueryOntology) CacheSystem.getInstance().get(ItfPetroQueryOntology.class);
        }

        if (ontology == null) {
            // Reached on a cache miss or when caching is off for this session. The result is never
            // null, because loadFromPersistentStorage always builds an instance.
            ontology = loadFromPersistentStorage();

            if (bCache) {
                cchSystem.put(ItfPetroQueryOntology.class, ontology);
            }

        }

        return ontology;
    }

    /**
     * Loads the key relationships between the table name and the attribute name
     * in order to allow the construction of a SQL query to load fields from the
     * PetroQuery database.
     *
     * @param concept The concept name to search by.
     * @param attribute The attribute name to search by.
     * @return A List of ItfTableAttribute instances containing the table and
     * table field equivalent to the concept and attribute provided as
     * parameters.
     */
    public List<ItfTableAttribute> loadMap(String concept, String attribute) {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        final List<ItfTableAttribute> lstResult = new ArrayList<ItfTableAttribute>();
        // Only the concept and attribute columns are localized; the selected columns and ORDERING
        // keep their names. DISTINCT covers ORDERING too, so one table/attribute pair stored with
        // two ORDERING values comes back twice.
        String sqlQuery = new StringBuilder().append("SELECT DISTINCT NM_PQ_TABLE, NM_PQ_TABLE_ATTRIB,ORDERING")
                .append(" FROM ONTOLOGY_MAPPING WHERE ").append(locManager.localizeColumnName("NM_CONCEPT"))
                .append(" = ? ").append(" AND ")
                .append(locManager.localizeColumnName("NM_CONC_ATTRIB"))
                .append(" = ? ORDER BY ").append("ORDERING").toString();

        try {
            // Reads the mapping from the knowledge connection chosen by dbAltConn for this
            // session.
            connData = ConnectionHelper.requestKnowConnection(super.dbAltConn, super.sessionID);
            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setString(1, concept);
            pstmt.setString(2, attribute);

            rs = pstmt.executeQuery();

            while (rs.next()) {
                String tableName = rs.getString(1), attName = rs.getString(2); // Table name & attribute name

                // Rows with a null or blank table or attribute name are skipped, so the list only
                // holds usable pairs.
                if (tableName != null && attName != null && !tableName.trim().equals("") && !attName.trim().equals("")) {
                    // The table name is localized, but the attribute name is kept as stored.
                    lstResult.add(new DefaultTableAttributeImpl(locManager.localizeColumnName(tableName), attName));
                }
            }

        } catch (SQLException ex) {
            // A failure is raised as an unchecked exception, so callers never get a partial or
            // empty list in its place.
            throw new IllegalStateException(ex);
        } catch (NamingException ex) {
            throw new IllegalStateException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // Outside the inner try, so the connection is handed back even when closing the
            // statement fails.
            ConnectionHelper.requestClose(connData, super.sessionID);
        }

        return lstResult;
    }

    /**
     * Loads the corresponding table names from PetroQuery, given a concept.
     *
     * @param concept The concept name to search upon.
     * @return A List<String> with the table names associated to the concept
     * name.
     */
    public List<String> getTablesFromConcept(String concept) {

        Connection connKnow = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        List<String> arResult = new ArrayList<String>();

        // Unlike loadMap there is no ORDER BY and no null or blank filter, so order is unspecified
        // and null table names can appear.
        String sqlQuery = "SELECT DISTINCT NM_PQ_TABLE FROM ONTOLOGY_MAPPING WHERE "
                + locManager.localizeColumnName("NM_CONCEPT") + "= ?";


        try {
            connKnow = ConnectionHelper.requestKnowConnection(super.dbAltConn, super.sessionID);
            pstmt = connKnow.prepareStatement(sqlQuery);

            pstmt.setString(1, concept);

            rs = pstmt.executeQuery();

            while (rs.next()) {
                arResult.add(rs.getString(1));
            }

            // The finally block closes these again; JDBC defines close on an already closed object
            // as a no-op.
            rs.close();
            pstmt.close();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        } catch (NamingException ex) {
            throw new IllegalStateException(ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            ConnectionHelper.requestClose(connKnow, super.sessionID);
        }

        return arResult;
    }

    /**
     * Loads the ontology structure from persistent storage using the Session
     * Pool.
     *
     * @return
     */
    private ItfPetroQueryOntology loadFromPersistentStorage() {
        // The initial concept and join attribute names come from the Geo message bundle. Only the
        // central table name is localized; the central keys are used as configured.
        DefaultPetroQueryOntologyImpl impl = new DefaultPetroQueryOntologyImpl("",
                rsbMsgs.getString("PetroQuery_InitialConcept"), rsbMsgs.getString("PetroQuery_JoinAttribute"),
                locManager.localizeColumnName(pConfig.getCentralTable()),
                pConfig.getCentralKey(),
                pConfig.getCentralIdKey());


        // One concept is added per name, in the order the names are returned.
        List<String> lstConcepts = super.getConceptNames();

        // Create concepts.
        for (String name : lstConcepts) {
            impl.addConcept(super.loadConcept(name));
        }

        return impl;
    }
}
