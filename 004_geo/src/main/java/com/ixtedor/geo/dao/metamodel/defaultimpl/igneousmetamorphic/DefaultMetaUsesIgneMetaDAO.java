/*
 * Reads and stores the uses linked to a petrographic description, drawing the possible uses from
 * the Uses attribute of the Identification concept, limited to igneous/metamorphic rock classes.
 * The constructor loads the ontology and then calls fillCache, which, when the system
 * configuration enables caching, builds a CacheManagerCollection once and shares it through
 * CacheSystem. Lookups go through the two private getValue helpers, which pick either the cache or
 * the database. Links live in DESCRIPTION_USES as ID_DESCR/ID_USE pairs: getUses(Double) turns
 * them back into values, and saveUses rewrites them.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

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
import com.ixtedor.geo.dao.metamodel.defaultimpl.BaseMetaDAO;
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

public class DefaultMetaUsesIgneMetaDAO extends BaseMetaDAO implements MetaUsesDAO, MetaUsesD2D {
    /**
     * Loaded once per instance in the constructor; every lookup method dereferences it, so it must
     * be set before fillCache runs.
     */
    private ItfOntology ontology = null;
    private CacheManagerCollection<OntologyDefinedValueString> cacheMan;
    /**
     * True only on the instance that built and registered the cache manager; any other instance,
     * including later ones that find the manager already in CacheSystem, reads straight from the
     * database.
     */
    private boolean cacheEnabled = false;

    public DefaultMetaUsesIgneMetaDAO(UUID sessionID) throws SQLException, NamingException {
        this(null, sessionID);
    }

    public DefaultMetaUsesIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException {
        super(dbAltConn, sessionID);
        // load the ontology
        ontology = ControllerFactory.getInstance().getOntologyLoader(sessionId).loadOntology();

        // Must follow the ontology load, because filling the cache reads the Uses attribute from
        // it.
        fillCache();
    }

    public void fillCache() throws SQLException, NamingException {
        // fill the cache if enabled
        if (SystemConfigImpl.getInstance(sessionId).cacheEnabled()) {
            // get cache system
            CacheSystem cchSystem = CacheSystem.getInstance();

            // look up an existing manager
            cacheMan = (CacheManagerCollection<OntologyDefinedValueString>) cchSystem.get(getClass());
            if (cacheMan == null) {
                // ok, create cache
                cacheEnabled = true;
                cacheMan = new CacheManagerCollection<>();

                // fill caches (rock class 8: igneous/metamorphic)
                ItfOntologyConcept concept = ontology.getConcept("Identification");
                ItfOntologyAttribute attribute = concept.getAttribute("Uses");
                // The cache holds one table, TYPE_DESCR_USE, filled with the values for the
                // compatible rock classes; both getValue helpers read from this entry.
                cacheMan.add("TYPE_DESCR_USE", super.getSODValue(attribute, "TYPE_DESCR_USE", RockClassUtil.getCompatibleRockClass(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC)));

                // Registering the manager lets later instances skip the database load.
                cchSystem.put(getClass(), cacheMan);
            }
        }
    }

    @Override
    public OntologyDefinedValueString getUseByID(int id) throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Identification");
        ItfOntologyAttribute attribute = concept.getAttribute("Uses");
        return getValue(attribute, "TYPE_DESCR_USE", id);
    }

    /**
     * Resolves one use by its index, from the cache when this instance owns it, otherwise from the
     * table through the inherited getSODValue.
     */
    private OntologyDefinedValueString getValue(ItfOntologyAttribute attrib, String table, int id) throws SQLException, NamingException {
        if (cacheEnabled) {
            return cacheMan.fetchValue(table, id);
        } else {
            return super.getSODValue(attrib, table, id);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getUses(Double idDescr) throws SQLException, NamingException, SessionException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Collection<OntologyDefinedValueString> lstUses = new ArrayList<>();
        try {
            // request connection
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
            // use the manager of the igneous/metamorphic rock class (8)
            MetaUsesD2D metaDAO = MetaModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, dbAltConn, sessionId).getUsesD2D();
            // get all ID_USE from DESCRIPTION_USES
            String getUsesIDFromDescriptionQuery = "SELECT ID_USE FROM DESCRIPTION_USES WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(getUsesIDFromDescriptionQuery);
            pstmt.setDouble(1, idDescr);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                // getInt yields 0 for a SQL NULL, which is then looked up like any other index.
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
            // request close
            ConnectionHelper.requestClose(connData, sessionId);
        }
        return lstUses;
    }

    @Override
    public void saveUses(PetrographicDescription petrDescr) throws SQLException, NamingException {
        Double idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        Collection<OntologyDefinedValueString> uses = petrDescr.getIdentification().getUses();
        Collection<Integer> usesIndexes = new ArrayList<>(uses.size());
        for (OntologyDefinedValueString use : uses) {
            // skip null entries
            if (use != null) {
                // Each non-null use must be an OntologyDefinedValueIndex, or the cast throws
                // ClassCastException before anything is written.
                Integer useIndex = ((OntologyDefinedValueIndex) use).getIndex();
                usesIndexes.add(useIndex);
            }
        }
        saveUses(idDescr, usesIndexes);
    }

    @Override
    public void saveUses(Double idDescr, Collection<Integer> usesIndexes) throws SQLException, NamingException {
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);

            // first, remove entries from DESCRIPTION_USES
            String removeUsersOfDescriptionQuery = "DELETE FROM DESCRIPTION_USES WHERE ID_DESCR = ?";
            // Saving replaces the description's uses: all existing rows are deleted, then one row
            // is inserted per index in iteration order. An empty collection just clears them, and
            // duplicate indexes become duplicate rows unless the schema rejects them.
            pstmt = connData.prepareStatement(removeUsersOfDescriptionQuery);
            pstmt.setDouble(1, idDescr);
            pstmt.executeUpdate();
            pstmt.close();

            // second, add the entries again
            String insertDescriptionUseQuery = "INSERT INTO DESCRIPTION_USES (ID_DESCR, ID_USE) VALUES (?, ?)";
            for (Integer useIndex : usesIndexes) {
                // A fresh statement is made for each row and closed at once; the finally block
                // closes the last one again, which JDBC treats as a no-op.
                pstmt = connData.prepareStatement(insertDescriptionUseQuery);
                pstmt.setDouble(1, idDescr);
                pstmt.setInt(2, useIndex);
                pstmt.executeUpdate();
                pstmt.close();
            }
        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            // request close
            ConnectionHelper.requestClose(connData, sessionId);
        }
    }

    @Override
    public Collection<OntologyDefinedValueString> getUses() throws SQLException, NamingException {
        ItfOntologyConcept concept = ontology.getConcept("Identification");
        ItfOntologyAttribute attribute = concept.getAttribute("Uses");
        return getValue(attribute, "TYPE_DESCR_USE", RockClassUtil.getCompatibleRockClass(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC));
    }

    /**
     * The cached path ignores rockClass and returns everything stored for the table, which matches
     * the database path only for the igneous/metamorphic compatible classes used to fill it.
     */
    private Collection<OntologyDefinedValueString> getValue(ItfOntologyAttribute attrib, String table, Integer[] rockClass) throws SQLException, NamingException {
        if (cacheEnabled) {
            return cacheMan.fetchValues(table);
        } else {
            return super.getSODValue(attrib, table, rockClass);
        }
    }
}
