/*
 * Reads and writes the "Uses" values attached to petrographic descriptions: the allowed values
 * come from the ontology attribute Identification/Uses over table TYPE_DESCR_USE, and the links
 * live in DESCRIPTION_USES. The constructor loads the ontology and then calls fillCache, so the
 * ontology must be set before any cache fill or lookup. When caching is on, the value list for the
 * rock classes compatible with the sedimentary class is built once and shared through CacheSystem,
 * keyed by this class. Reads go to that cache or to getSODValue, and writes replace a
 * description's whole set of use links.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaUsesD2D;
import com.ixtedor.geo.dao.metamodel.MetaUsesDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.util.RockClassUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Serves as both the DAO and the D2D for uses, so getUses can fetch values through a factory-built
 * D2D.
 */
public class DefaultMetaUsesDAO extends BaseMetaDAO implements MetaUsesDAO, MetaUsesD2D {

    /**
     * Loaded once per instance in the constructor; every lookup resolves the Identification
     * concept's Uses attribute from it.
     */
    private ItfOntology ontology = null;
    private CacheManagerCollection<OntologyDefinedValueString> cacheMan;
    /**
     * Chooses the source in both getValue overloads: true sends reads to cacheMan, false sends
     * them to getSODValue.
     */
    private boolean cacheEnabled = false;

    public DefaultMetaUsesDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public DefaultMetaUsesDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();
        fillCache();
    }

    /**
     * Builds and registers the shared cache only when system config enables caching and
     * CacheSystem has no entry for this class yet.
     */
    public void fillCache() throws SQLException, NamingException {

        if (SystemConfigImpl.getInstance(sessionId).cacheEnabled()) {
            CacheSystem cchSystem = CacheSystem.getInstance();
            cacheMan = (CacheManagerCollection<OntologyDefinedValueString>) cchSystem.get(this.getClass());

            if (cacheMan == null) {
                cacheEnabled = true;
                cacheMan = new CacheManagerCollection<OntologyDefinedValueString>();
                ItfOntologyConcept concept = ontology.getConcept("Identification");
                ItfOntologyAttribute attribute = concept.getAttribute("Uses");

                // Loads the whole value list for the compatible rock classes under the table name,
                // which is the key fetchValue and fetchValues later use.
                cacheMan.add(
                        "TYPE_DESCR_USE",
                        super.getSODValue(attribute, "TYPE_DESCR_USE",
                        RockClassUtil.getCompatibleRockClass(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY))));

                cchSystem.put(this.getClass(), cacheMan);
            }
        }
    }

    /**
     * Resolves the attribute on every call, then reads one value by its numeric id from the cache
     * or the database.
     */
    @Override
    public OntologyDefinedValueString getUseByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Identification");
        ItfOntologyAttribute attribute = concept.getAttribute("Uses");
        return getValue(attribute, "TYPE_DESCR_USE", id);
    }

    /**
     * With the cache on, the attribute is unused and the lookup is only by table name and id.
     */
    @SuppressWarnings("unchecked")
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id)
            throws SQLException, NamingException {
        if (cacheEnabled) {
            return cacheMan.fetchValue(table, id);
        } else {
            return super.getSODValue(attrib, table, id);
        }
    }

    /**
     * Returns one value per DESCRIPTION_USES row for the description, in result-set order; a
     * description with no rows yields an empty list, not null.
     */
    @Override
    public Collection<OntologyDefinedValueString> getUses(Double idDescr) throws SQLException, NamingException, SessionException {

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Collection<OntologyDefinedValueString> lstUses = new ArrayList<OntologyDefinedValueString>();

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            // Uses are resolved through the sedimentary-class D2D from the factory rather than
            // through this instance, so the factory's instance and its cache setting decide each
            // lookup.
            MetaUsesD2D metaDAO = MetaModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY), dbAltConn, sessionId).getUsesD2D();

            pstmt = connData.prepareStatement("SELECT ID_USE FROM DESCRIPTION_USES WHERE ID_DESCR = ?");
            pstmt.setDouble(1, idDescr);

            rs = pstmt.executeQuery();
            // Each row costs a separate getUseByID call, so a description with three uses makes
            // three value lookups.
            while (rs.next()) {
                Integer useId = rs.getInt("ID_USE");
                lstUses.add(metaDAO.getUseByID(useId));
            }

        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionId);
        }

        return lstUses;
    }

    /**
     * Drops null entries, then saves the index of each remaining use. A non-null use that is not
     * an OntologyDefinedValueIndex fails the cast with ClassCastException before anything is
     * written.
     */
    @Override
    public void saveUses(PetrographicDescription petrDescr) throws SQLException, NamingException {
        Double idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        Collection<OntologyDefinedValueString> uses = petrDescr.getIdentification().getUses();

        Collection<Integer> usesIndexes = new ArrayList<Integer>(uses.size());
        for (OntologyDefinedValueString use : uses) {
            if (use != null) {
                Integer useIndex = ((OntologyDefinedValueIndex) use).getIndex();
                usesIndexes.add(useIndex);
            }
        }
        saveUses(idDescr, usesIndexes);
    }

    /**
     * Replaces the stored set: every existing row for the description is deleted first, then one
     * row is inserted per index. An empty collection leaves the description with no uses, and
     * duplicate indexes insert duplicate rows.
     */
    @Override
    public void saveUses(Double idDescr, Collection<Integer> usesIndexes) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);

            String deleteUsersOfDescriptionQuery = "DELETE FROM DESCRIPTION_USES WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement("DELETE FROM DESCRIPTION_USES WHERE ID_DESCR = ?");
            pstmt.setDouble(1, idDescr);
            pstmt.executeUpdate();
            pstmt.close();

            String insertUseQuery = "INSERT INTO DESCRIPTION_USES (ID_DESCR, ID_USE) VALUES (?, ?)";
            // Each insert prepares and closes its own statement; the finally block closes the last
            // statement and releases the connection even if an insert throws.
            for (Integer useId : usesIndexes) {
                pstmt = connData.prepareStatement("INSERT INTO DESCRIPTION_USES (ID_DESCR, ID_USE) VALUES (?, ?)");
                pstmt.setDouble(1, idDescr);
                pstmt.setInt(2, useId);
                pstmt.executeUpdate();
                pstmt.close();

            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionId);
        }
    }

    /**
     * Lists every allowed use for the rock classes compatible with the sedimentary class.
     */
    @Override
    public Collection<OntologyDefinedValueString> getUses() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Identification");
        ItfOntologyAttribute attribute = concept.getAttribute("Uses");
        return getValue(attribute, "TYPE_DESCR_USE", RockClassUtil.getCompatibleRockClass(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY)));
    }

    /**
     * With the cache on, the rock-class filter is ignored and the whole cached list for the table
     * is returned.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table, Integer[] rockClass) throws SQLException, NamingException {
        if (cacheEnabled) {
            return cacheMan.fetchValues(table);
        } else {
            return super.getSODValue(attrib, table, rockClass);
        }
    }
}
