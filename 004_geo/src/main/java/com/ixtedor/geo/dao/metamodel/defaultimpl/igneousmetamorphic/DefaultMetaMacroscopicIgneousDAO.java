/*
 * Serves the lookup lists used to describe igneous rocks macroscopically: structures,
 * crystallinity, granularity, crystal sizes and shapes, textures, metric units and rock colours.
 * Callers get these either as whole collections or as single entries picked by numeric id. Each
 * public getter resolves an attribute of the "Macroscopic - Igneous" ontology concept and passes
 * it, with a table name, to a private helper that reads from in-memory caches or from the database
 * through the base class. The caches are built once per class in getCache and kept in the
 * process-wide CacheSystem, so instances share the same collections until refreshCache clears and
 * rebuilds them. Colours come from a direct query on TYPE_ROCK_COLOR instead of the base-class
 * readers.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.cache.CacheManagerCollection;
import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyColorValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicD2D;
import com.ixtedor.geo.dao.metamodel.MetaMacroscopicDAO;
import com.ixtedor.geo.dao.metamodel.cache.MacroscopicCache;
import com.ixtedor.geo.dao.metamodel.defaultimpl.BaseMetaDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Data access for the igneous macroscopic value lists; the same methods satisfy both the D2D and
 * DAO macroscopic interfaces.
 */
public class DefaultMetaMacroscopicIgneousDAO extends BaseMetaDAO implements
    MetaMacroscopicD2D, MetaMacroscopicDAO
{

  /**
   * Defined-value lists keyed by table name, for example "TYPE_IGNE_MIMA_TEXTURE". This stays null
   * when caching is off, so every read checks cacheEnabled before touching it.
   */
  private CacheManagerCollection<OntologyDefinedValueString> definedCache;

  /**
   * Rock colours held under the single key "TYPE_ROCK_COLOR"; null when caching is off.
   */
  private CacheManagerCollection<OntologyColorValue> colorCache;

  /**
   * Set from system configuration in getCache and consulted by every lookup helper to choose
   * between cache and database.
   */
  private boolean cacheEnabled = false;

  /**
   * Loaded in the constructor and used by every getter to find attributes by their display names.
   */
  private ItfOntology ontology = null;

  /**
   * Builds the DAO with no alternative connection; the session id still selects configuration,
   * ontology and connections.
   */
  public DefaultMetaMacroscopicIgneousDAO(UUID sessionID) throws SQLException,
      NamingException {
    this(null, sessionID);
  }

  public DefaultMetaMacroscopicIgneousDAO(DBAlternativeConnection dbAltConn,
      UUID sessionID) throws SQLException, NamingException {
    super(dbAltConn, sessionID);
    // The ontology must be loaded before getCache runs, because filling the cache looks up the
    // concept and its attributes.
    this.ontology = ControllerFactory.getInstance().getOntologyLoader(this.sessionId).loadOntology();
    this.getCache();
  }

  /**
   * Fills definedCache and colorCache from the shared CacheSystem entry for this class, or builds
   * that entry from the database when it is missing. With caching disabled it does nothing, and
   * the fields keep their previous values, which are null on a fresh instance.
   */
  private void getCache() throws SQLException, NamingException {

    // Re-read on every call, so a refresh picks up a configuration change that turns caching on or
    // off.
    this.cacheEnabled = SystemConfigImpl.getInstance(sessionId).cacheEnabled();

    if (cacheEnabled) {

      final ItfOntologyConcept concept;
      ItfOntologyAttribute attribute = null;

      final CacheSystem cchSystem = CacheSystem.getInstance();

      // The entry is keyed by the runtime class, so all instances of this class share one entry.
      MacroscopicCache macroCache = (MacroscopicCache) cchSystem.get(this.getClass());

      // Only the first instance that finds no entry pays for the eleven loads below: nine
      // name-ordered lists, the metric units and the colours. Later instances only copy two
      // references.
      if (macroCache == null) {
        this.definedCache = new CacheManagerCollection<OntologyDefinedValueString>();
        this.colorCache = new CacheManagerCollection<OntologyColorValue>();

        // Each list is stored under its table name, and the lookup helpers later use that same
        // string as the cache key.
        concept = ontology.getConcept("Macroscopic - Igneous");

        attribute = concept.getAttribute("Structures");
        this.definedCache.add("TYPE_MIMA_IGME_STRUCTURE",
            super.getSODValueOrderedByName(attribute, "TYPE_MIMA_IGME_STRUCTURE"));

        attribute = concept.getAttribute("Crystallinity");
        this.definedCache.add("TYPE_IGNE_MIMA_CRYSTALLINITY",
            super.getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_CRYSTALLINITY"));

        attribute = concept.getAttribute("Granularity");
        this.definedCache.add("TYPE_IGNE_MIMA_GRANULARITY",
            super.getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_GRANULARITY"));

        attribute = concept.getAttribute("Relative crystal size");
        this.definedCache.add("TYPE_IGME_MIMA_RELAT_CRYS_SIZE",
            super.getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE"));

        attribute = concept.getAttribute("Modal crystal size");
        this.definedCache.add("TYPE_IGNE_MIMA_CRYSTAL_SIZE",
            super.getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_CRYSTAL_SIZE"));

        attribute = concept.getAttribute("Particle size");
        this.definedCache.add("TYPE_IGNE_MIMA_PARTICLE_SIZE",
            super.getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_PARTICLE_SIZE"));

        attribute = concept.getAttribute("Perfection of crystal shape");
        this.definedCache.add("TYPE_IGME_MIMA_PERF_CRYS_SHAPE",
            super.getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE"));

        attribute = concept.getAttribute("Three-dimensional crystal shape");
        this.definedCache.add("TYPE_IGME_MIMA_TD_CRYS_SHAPE",
            super.getSODValueOrderedByName(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE"));

        attribute = concept.getAttribute("Textures");
        this.definedCache.add("TYPE_IGNE_MIMA_TEXTURE",
            super.getSODValueOrderedByName(attribute, "TYPE_IGNE_MIMA_TEXTURE"));

        // Metric units have no attribute in this concept, so null is passed and the unordered read
        // is used, the same call getMetricUnit makes without the cache.
        this.definedCache.add("TYPE_METRIC_UNIT", super.getSODValue(null, "TYPE_METRIC_UNIT"));

        // Colours come from the direct query below, so the cached list is in CODE order.
        this.colorCache.add("TYPE_ROCK_COLOR", this.getColorFromSource());

        // The shared entry is published only after every load succeeded. If any read throws,
        // nothing is stored and the next construction tries again.
        macroCache = new MacroscopicCache(this.definedCache, this.colorCache);
        cchSystem.put(this.getClass(), macroCache);
      } else {
        this.definedCache = macroCache.getOntologyDefinedValueCache();
        this.colorCache = macroCache.getOntologyColorValueCache();
      }
    }
  }

  /**
   * Drops the shared entry so the following getCache call takes the rebuild branch. Other
   * instances keep the references they copied earlier. With caching disabled the entry is removed
   * and nothing is rebuilt.
   */
  public void refreshCache() throws SQLException, NamingException {
    final CacheSystem cacheMan = CacheSystem.getInstance();
    cacheMan.remove(this.getClass());

    this.getCache();
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getCrystallinityByID(final int id) throws SQLException,
      NamingException {
    // The attribute is resolved on every call, even when the cache will answer, because getValue
    // uses it only on the database path.
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Crystallinity");
    return this.getValue(attribute, "TYPE_IGNE_MIMA_CRYSTALLINITY", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getGranularityByID(final int id) throws SQLException,
      NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Granularity");
    return this.getValue(attribute, "TYPE_IGNE_MIMA_GRANULARITY", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getRelativeCrystalSizeByID(final int id)
      throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Relative crystal size");
    return this.getValue(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getPerfectionCrystalShapeByID(final int id)
      throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Perfection of crystal shape");
    return this.getValue(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString get3DCrystalShapeByID(final int id) throws SQLException,
      NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Three-dimensional crystal shape");
    return this.getValue(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyColorValue getColorByID(final int id) throws SQLException,
      NamingException {

    // Scans the whole colour list, cached or freshly queried, and returns the first entry whose
    // index equals id, or null when none does.
    final Collection<OntologyColorValue> colColors = this.getColor();

    for (final OntologyColorValue color : colColors) {
      if (((OntologyDefinedValueIndex) color).getIndex().intValue() == id) {
        return color;
      }
    }

    return null;
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getCrystalSizeByID(final int id) throws SQLException,
      NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Crystal size");
    return this.getValue(attribute, "TYPE_IGNE_MIMA_CRYSTAL_SIZE", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getStructureByID(final int id) throws SQLException,
      NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Structures");
    return this.getValue(attribute, "TYPE_MIMA_IGME_STRUCTURE", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getTextureByID(final int id) throws SQLException,
      NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Textures");
    return this.getValue(attribute, "TYPE_IGNE_MIMA_TEXTURE", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getGrainSizeByID(final int id) throws SQLException,
      NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Particle size");
    return this.getValue(attribute, "TYPE_IGNE_MIMA_PARTICLE_SIZE", id);
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyDefinedValueString getMetricUnitByID(final int id) throws SQLException,
      NamingException {
    // Passes no attribute, because metric units are read by table name alone.
    return this.getValue(null, "TYPE_METRIC_UNIT", id);
  }

  /**
   * Single-entry lookup. The cache answers by table-name key and id and ignores attrib; without
   * the cache, the base class reads that id from the table using the attribute.
   */
  private OntologyDefinedValueString getValue(final ItfOntologyAttribute attrib,
      final String table, final int id) throws SQLException,
      NamingException {
    // The table string must match a key registered in getCache, or the cached path has nothing to
    // return for it.
    if (this.cacheEnabled) {
      return this.definedCache.fetchValue(table, id);
    }
    else {
      return super.getSODValue(attrib, table, id);
    }
  }

  /**
   * Returns the whole list in name order from the database, or the cached list, which getCache
   * loaded with the same name-ordered read.
   */
  private Collection<OntologyDefinedValueString> getValueOrderedByName(
      final ItfOntologyAttribute attrib, final String table)
      throws SQLException, NamingException {
    if (this.cacheEnabled) {
      return this.definedCache.fetchValues(table);
    }
    else {
      return super.getSODValueOrderedByName(attrib, table);
    }
  }

  /**
   * Like the ordered variant but without ordering on the database path; only getMetricUnit uses
   * it.
   */
  private Collection<OntologyDefinedValueString> getValue(final ItfOntologyAttribute attrib,
      final String table) throws SQLException, NamingException {
    if (this.cacheEnabled) {
      return this.definedCache.fetchValues(table);
    }
    else {
      return super.getSODValue(attrib, table);
    }
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Structures");
    return this.getValueOrderedByName(attribute, "TYPE_MIMA_IGME_STRUCTURE");
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Particle size");
    return this.getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_PARTICLE_SIZE");
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Crystal size");
    return this.getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_CRYSTAL_SIZE");
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException {
    // Passes no attribute, matching how the metric units were loaded into the cache.
    return this.getValue(null, "TYPE_METRIC_UNIT");
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public Collection<OntologyColorValue> getColor() throws SQLException, NamingException {
    // With caching off, each call reruns the colour query, so getColorByID and getColor(String)
    // hit the database on every call.
    if (this.cacheEnabled) {
      return this.colorCache.fetchValues("TYPE_ROCK_COLOR");
    }
    else {
      return this.getColorFromSource();
    }
  }

  /**
   * Reads every colour row and builds one colour value per row, with names under the ENUS and PTBR
   * locales and the configured default locale. The values come back in CODE order; an empty table
   * gives an empty list, never null.
   */
  private Collection<OntologyColorValue> getColorFromSource()
      throws SQLException, NamingException {
    Connection connKnow = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    final Collection<OntologyColorValue> colResult = new ArrayList<OntologyColorValue>();

    try {
      // The connection is requested inside the try so the finally block always releases it, even
      // if locale or query setup fails.
      connKnow = ConnectionHelper.requestKnowConnection(dbAltConn, this.sessionId);

      final LocaleManager locMan = SystemConfigImpl.getInstance(this.sessionId).getLocaleManager();
      OntologyColorValue otValue = null;
      final String strQuery;

      strQuery = "SELECT PETRO_ID, VALUE_ENUS, VALUE_PTBR, CODE " +
          "FROM TYPE_ROCK_COLOR ORDER BY CODE";
      pstmt = connKnow.prepareStatement(strQuery);

      rs = pstmt.executeQuery();
      // The concept and attribute are looked up once, before the loop, and shared by every row.
      final ItfOntologyConcept concept = ontology.getConcept("Macroscopic - Igneous");
      final ItfOntologyAttribute attribute = concept.getAttribute("Colors");

      // Position in CODE order, kept separate from PETRO_ID. For example, rows with codes A, B and
      // C get 0, 1 and 2 whatever their ids are.
      int ord = 0;

      while (rs.next()) {
        // A fresh map per row, because each colour value keeps its own map of names.
        final Map<Locale, String> regLangs = new HashMap<Locale, String>();
        regLangs.put(LocaleManager.ENUS, rs.getString("VALUE_ENUS"));
        // If reading the PTBR column fails, the exception is printed and the row is still built
        // with only its ENUS name.
        try {
          regLangs.put(LocaleManager.PTBR, rs.getString("VALUE_PTBR"));
        } catch (Exception e) {
          e.printStackTrace();
        }
        // PETRO_ID, CODE, the running position and the localized names all go into the value; ord
        // is incremented only after the value is added, so the first row gets 0.
        otValue = new OntologyColorValueIndexImpl(rs.getInt("PETRO_ID"),
            rs.getString("CODE"), ord,
            regLangs, locMan.getDefaultLocale());
        // Links each colour to the "Colors" attribute of the concept.
        otValue.setParent(attribute);
        colResult.add(otValue);
        ord++;
      }
    } finally {
      // Resources are closed in reverse order of opening. The null checks cover failures that
      // happen before the statement or result set was created.
      if (rs != null) {
        rs.close();
      }

      if (pstmt != null) {
        pstmt.close();
      }

      // Runs even when the query throws, so the connection goes back to the helper on every path.
      ConnectionHelper.requestClose(connKnow, sessionId);
    }

    return colResult;
  }

  /**
   * @{inheritDoc}
   */
  @Override
  public OntologyColorValue getColor(final String name) throws SQLException,
      NamingException {

    // Uses getColor, so this search follows the same cache-or-query choice.
    final Collection<OntologyColorValue> colColors = this.getColor();

    // The match ignores case because both sides are upper-cased; for example, "grey" finds a
    // colour whose value is "Grey". A null name throws NullPointerException here.
    final String strName = name.toUpperCase();

    for (final OntologyColorValue color : colColors) {
      // The first colour in list order that matches wins, so duplicate names resolve to the one
      // with the lower CODE.
      if (((OntologyDefinedValueIndex) color).getValue().toUpperCase().equals( strName)) {
        return color;
      }
    }

    // null when no colour name matches.
    return null;
  }

  /**
   * Same pattern as the other list getters: resolve the attribute, then let getValueOrderedByName
   * choose the cache or the database by table key.
   */
  @Override
  public Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Crystallinity");
    return this.getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_CRYSTALLINITY");
  }

  @Override
  public Collection<OntologyDefinedValueString> getGranularity()  throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Granularity");
    return this.getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_GRANULARITY");
  }

  /**
   * Cached under TYPE_IGME_MIMA_RELAT_CRYS_SIZE in getCache; the key here must stay identical for
   * the cached path to find the list.
   */
  @Override
  public Collection<OntologyDefinedValueString> getRelativeCrystalSize()  throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Relative crystal size");
    return this.getValueOrderedByName(attribute, "TYPE_IGME_MIMA_RELAT_CRYS_SIZE");
  }

  @Override
  public Collection<OntologyDefinedValueString> getPerfectionCrystalShape()  throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Perfection of crystal shape");
    return this.getValueOrderedByName(attribute, "TYPE_IGME_MIMA_PERF_CRYS_SHAPE");
  }

  @Override
  public Collection<OntologyDefinedValueString> get3DCrystalShape()  throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Three-dimensional crystal shape");
    return this.getValueOrderedByName(attribute, "TYPE_IGME_MIMA_TD_CRYS_SHAPE");
  }

  /**
   * The Textures list is read under TYPE_IGNE_MIMA_TEXTURE, the key getCache registers for it.
   */
  @Override
  public Collection<OntologyDefinedValueString> getTexture()  throws SQLException, NamingException {
    final ItfOntologyConcept concept;
    ItfOntologyAttribute attribute = null;

    concept = ontology.getConcept("Macroscopic - Igneous");
    attribute = concept.getAttribute("Textures");
    return this.getValueOrderedByName(attribute, "TYPE_IGNE_MIMA_TEXTURE");
  }

  @Override
  public OntologyDefinedValueString getOrientationByID(int id) throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public OntologyDefinedValueString getShapeByID(int id) throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public OntologyDefinedValueString getSortingByID(int id) throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public OntologyDefinedValueString getSupportByID(int id) throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Collection<OntologyDefinedValueString> getOrientation() throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Collection<OntologyDefinedValueString> getShape() throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Collection<OntologyDefinedValueString> getSorting() throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Collection<OntologyDefinedValueString> getSupport() throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException {
    throw new UnsupportedOperationException("Not supported yet.");
  }
}
