/*
 * Reads the ONTOLOGY_MAPPING table to build ontology concepts and their attributes, and loads each
 * attribute's allowed values from its source table. loadConcept drives the flow: it reads the
 * concept's lowest ordering, asks the subclass for its tables, collects per-locale names, and then
 * loadAttributes walks the concept's mapping rows. For each row, loadAttributes gathers the
 * ordering, source table, subclass column map, translations and values. Every helper opens its own
 * connection through ConnectionHelper with the shared sessionID and dbAltConn and releases it in
 * finally, so helpers called inside a row loop hold a second connection while the outer one is
 * open. Concept and attribute name columns are resolved through the session's LocaleManager, so
 * the same code reads the columns of whichever language is configured.
 */
package com.ixtedor.common.ontology.dao;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyValueLoader;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyAttributeImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyConceptImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public abstract class AbstractOntologyMappingDAO implements OntologyMappingDAO,
		ItfOntologyValueLoader {

	/**
	 * Resolves the localized name of a logical column such as NM_CONCEPT, and lists the available
	 * languages; it is set once in the constructor from the session's configuration and used by
	 * every query.
	 */
	protected final LocaleManager locManager;

	/**
	 * Column names in ONTOLOGY_MAPPING that the attribute queries read by position;
	 * FIELD_IN_VISIBLE feeds the query-visible flag.
	 */
	private final String FIELD_DATA_TYPE = "NR_DATA_TYPE";
	private final String FIELD_ID_ROCK_CLASS = "ID_ROCK_CLASS";
	private final String FIELD_IN_VISIBLE = "IN_VISIBLE";

	// Mapeamento dos nomes das tabelas origem
	public static final String FIELD_SRC_TABLE_NAME = "NM_TABLE_SRC";

	/**
	 * Source tables for which loadValues(String) returns null without querying.
	 */
	public static final String TABLE_THIN_PETROG_DESCR = "THIN_PETROG_DESCR";
	public static final String TABLE_MACR_GRAIN_SIZE = "MACR_GRAIN_SIZE";
	// TODO - evaluate to remove
	private List<String> lstAttributeTablesNotLoadableValues;

	/**
	 * Passed to SystemConfigImpl and to each ConnectionHelper request, so one DAO instance serves
	 * a single session.
	 */
	protected UUID sessionID;

	/**
	 * Never assigned in this class; whatever it holds when a loader runs is handed to
	 * ConnectionHelper on every connection request.
	 */
	protected DBAlternativeConnection dbAltConn;

	/**
	 * locManager must be resolved here because every query string built later depends on it.
	 */
	public AbstractOntologyMappingDAO(UUID sessionID) {

		this.sessionID = sessionID;
		locManager = SystemConfigImpl.getInstance(this.sessionID)
				.getLocaleManager();
		// TODO - analyse please. What does we do with this tables? Why
		// are
		// they not loadable?
		lstAttributeTablesNotLoadableValues = new ArrayList<String>();
		// loadValues(String) checks this list before it opens a connection and returns null for
		// these tables.
		lstAttributeTablesNotLoadableValues.add("TYPE_GRAPH_CHUNK");
		lstAttributeTablesNotLoadableValues.add("TYPE_CLASSI_POLYGON");
	}

	public abstract ItfOntology loadOntology();

	/**
	 * Returns each distinct concept name in the default localized column; on an SQL or naming
	 * failure it prints the trace and returns whatever names were read so far, possibly none.
	 */
	protected List<String> getConceptNames() {
		Connection connData = null;
		Statement stmt = null;
		ResultSet rs = null;
		List<String> arResult = new ArrayList<String>();
		String sqlQuery = "SELECT DISTINCT "
				+ locManager.localizeColumnName("NM_CONCEPT") + " FROM "
				+ "ONTOLOGY_MAPPING";
		try {
			connData = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			stmt = connData.createStatement();
			rs = stmt.executeQuery(sqlQuery);
			while (rs.next()) {
				arResult.add(rs.getString(1));
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return arResult;
		} catch (NamingException ex) {
			ex.printStackTrace();
			return arResult;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			// Runs even on the early returns in the catch blocks, so the connection is always
			// handed back.
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return arResult;
	}

	/**
	 * The order, tables and translations are collected before the concept object exists, while
	 * attributes need the finished concept as their parent, so they are added last.
	 */
	protected ItfOntologyConcept loadConcept(String name) {
		ItfOntologyConcept concept = null;
		int intOrder = getConceptOrder(name);
		List<String> lstTables = getTablesFromConcept(name);
		Map<Locale, String> lstSynonyms = getConceptTranslations(name);
		concept = new DefaultOntologyConceptImpl(name, lstSynonyms, intOrder,
				lstTables);
		concept.addAttributes(loadAttributes(concept));
		return concept;
	}

	/**
	 * Builds one attribute per distinct name among the concept's mapping rows, ordered by
	 * ORDERING, and keeps only attributes whose subclass column map is non-empty. Failures are
	 * printed and the attributes built so far are still returned.
	 */
	private List<ItfOntologyAttribute> loadAttributes(
			ItfOntologyConcept concept) {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<ItfOntologyAttribute> arResult = new ArrayList<ItfOntologyAttribute>();
		Map<String, ItfOntologyAttribute> mapAttributes = new HashMap<String, ItfOntologyAttribute>();

		String strConcept = concept.getName();

		String sqlQuery = "SELECT DISTINCT ID_TERM, "
				+ locManager.localizeColumnName("NM_CONC_ATTRIB") + ", "
				+ "NR_TYPE" + ", " + FIELD_DATA_TYPE + ", "
				+ FIELD_ID_ROCK_CLASS + ", " + FIELD_IN_VISIBLE + ", "
				+ "ORDERING" + " FROM "
				+ "ONTOLOGY_MAPPING" + " WHERE "
				+ locManager.localizeColumnName("NM_CONCEPT") + "= ? "
				+ " ORDER BY " + "ORDERING";

		try {
			connData = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, concept.getName());

			rs = pstmt.executeQuery();
			// Each iteration calls helpers that open their own connections while this result set
			// is still open on connData.
			while (rs.next()) {
				int intID = rs.getInt(1);
				String strName = rs.getString(2);
				int intType = rs.getInt(3);
				int intDataType = rs.getInt(4);
				int intRockClass = rs.getInt(5);
				int intVisible = rs.getInt(6);
				// Ordering and source table come from separate lookups keyed by concept and name
				// rather than from this row's ORDERING column.
				int intOrder = getAttributeOrder(strConcept, strName);
				String strSrcTable = getSourceTable(strConcept, strName,
						intOrder);
				List<ItfTableAttribute> lstMap = loadMap(strConcept, strName);
				Map<Locale, String> mapTranslations = getAttributeTranslations(
						strConcept, strName);
				// Rows with no mapped table columns produce no attribute at all.
				if (!lstMap.isEmpty()) {
					ItfOntologyAttribute att = new DefaultOntologyAttributeImpl(
							concept, strName, mapTranslations, intID,
							strSrcTable, intType, intDataType, intOrder,
							lstMap, intRockClass);

					// loadValues(att) also stores the list on att itself, so the value is set
					// twice with the same list.
					att.setValidValues(loadValues(att));

					// getInt returns 0 for SQL NULL, so a NULL IN_VISIBLE also hides the attribute
					// from queries.
					if (intVisible == 0)
						att.setQueryVisible(false);
					else
						att.setQueryVisible(true);
					// Rows arrive by ascending ORDERING, so for a name that appears twice (say
					// ORDERING 3 and 7) the row at 3 supplies ID_TERM, type and rock class.
					if (!mapAttributes.containsKey(att.getName())) {
						mapAttributes.put(att.getName(), att);
					}
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (NamingException ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		arResult.addAll(mapAttributes.values());
		// Final order comes from the attributes' natural ordering, not from the map's iteration
		// order.
		Collections.sort(arResult);
		return arResult;
	}

	/**
	 * Returns the NM_TABLE_SRC of the matching row; if several rows match, the last non-null value
	 * wins, and with no match, or only NULLs, the result is the empty string.
	 */
	private String getSourceTable(String concept, String attribute, int order) {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		String strSource = "";
		String strSrcTemp;

		try {

			String sqlQuery = "SELECT "
					+ AbstractOntologyMappingDAO.FIELD_SRC_TABLE_NAME
					+ " FROM " + "ONTOLOGY_MAPPING" + " WHERE "
					+ locManager.localizeColumnName("NM_CONCEPT") + "= ? "
					+ " AND "
					+ locManager.localizeColumnName("NM_CONC_ATTRIB") + " = ?"
					+ " AND " + "ORDERING" + "= ?";

			connData = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, concept);
			pstmt.setString(2, attribute);
			pstmt.setInt(3, order);

			rs = pstmt.executeQuery();
			while (rs.next()) {
				strSrcTemp = rs.getString(1);
				if (strSrcTemp != null) {
					strSource = strSrcTemp;
				}
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
			return strSource;
		} catch (NamingException ex) {
			ex.printStackTrace();
			return strSource;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			ConnectionHelper.requestClose(connData, sessionID);

		}
		return strSource;
	}

	public abstract List<String> getTablesFromConcept(String concept);

	/**
	 * Aggregate query: it always yields one row, so for an unknown concept MIN is NULL and getInt
	 * turns it into 0. The -1 default survives only when connecting or preparing the query fails.
	 */
	private int getConceptOrder(String concept) {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int intOrder = -1;

		String sqlQuery = "SELECT MIN(" + "ORDERING" + ") FROM "
				+ "ONTOLOGY_MAPPING" + " WHERE "
				+ locManager.localizeColumnName("NM_CONCEPT") + "= ?";

		try {
			connData = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, concept);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				intOrder = rs.getInt(1);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return intOrder;
		} catch (NamingException ex) {
			ex.printStackTrace();
			return intOrder;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return intOrder;
	}

	/**
	 * Same MIN-based lookup as getConceptOrder, narrowed to one attribute; it returns 0 when no
	 * row matches and -1 on an early failure.
	 */
	private int getAttributeOrder(String concept, String attribute) {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int intOrder = -1;

		String sqlQuery = "SELECT MIN(" + "ORDERING" + ") FROM "
				+ "ONTOLOGY_MAPPING" + " WHERE "
				+ locManager.localizeColumnName("NM_CONCEPT") + "= ?  AND "
				+ locManager.localizeColumnName("NM_CONC_ATTRIB") + " = ?";

		try {
			connData = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, concept);
			pstmt.setString(2, attribute);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				intOrder = rs.getInt(1);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return intOrder;
		} catch (NamingException ex) {
			ex.printStackTrace();
			return intOrder;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return intOrder;
	}

	public abstract List<ItfTableAttribute> loadMap(String concept,
			String attribute);

	/**
	 * Loads values by the attribute's source table, points each value back at the attribute, and
	 * stores the list on it. A null list (excluded table or early failure) is stored as well.
	 */
	public List<OntologyDefinedValueString> loadValues(
			ItfOntologyAttribute attribute) {

		if (attribute == null) {
			return null;
		}

		List<OntologyDefinedValueString> lstValues = loadValues(attribute
				.getSourceTable());

		if (lstValues != null) {
			for (OntologyDefinedValueString value : lstValues) {
				value.setParent(attribute);
			}
		}

		attribute.setValidValues(lstValues);

		return lstValues;
	}

	/**
	 * Returns null for excluded, null or blank tables; an empty list for a table with no rows;
	 * otherwise one value per distinct row. Any exception is printed and the partial list
	 * returned, which is null if the failure came before the list was created.
	 */
	public List<OntologyDefinedValueString> loadValues(String sourceTable) {

		List<OntologyDefinedValueString> values = null;

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// TODO - evaluate to remov4e these tables bellow
		if (lstAttributeTablesNotLoadableValues.contains(sourceTable)) {
			return null;
		}

		try {
			// Values come from the data connection, whereas the mapping lookups use the knowledge
			// connection.
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);

			// This check comes after the connection request; the early return still goes through
			// finally, which releases the connection.
			if (sourceTable == null || "".equals(sourceTable)
					|| TABLE_THIN_PETROG_DESCR.equalsIgnoreCase(sourceTable)
					|| TABLE_MACR_GRAIN_SIZE.equalsIgnoreCase(sourceTable)) {
				return null;
			}

			// The table name is concatenated into the SQL, and rows are sorted by the
			// default-locale VALUE column.
			String strQuery = "SELECT * FROM " + sourceTable + " ORDER BY "
					+ locManager.localizeColumnName("VALUE", locManager.getDefaultLocale());

			pstmt = connData.prepareStatement(strQuery);

			rs = pstmt.executeQuery();

			values = new ArrayList<OntologyDefinedValueString>();

			HashMap<Locale, String> map = null;
			while (rs.next()) {
				map = new HashMap<Locale, String>();
				// Languages come from SystemConfigImpl here but from locManager in the translation
				// helpers. Each available language adds its own localized VALUE column to the
				// row's map, which means the table needs one such column per language.
				for (Locale loc : SystemConfigImpl.getInstance(sessionID)
						.getAvailableLanguages()) {
					String val = this.locManager.localizeColumnName("VALUE",
							loc);
					map.put(loc, rs.getString(val));
				}

				// Every value table must also provide PETRO_ID and ORDERING columns, read by name.
				OntologyDefinedValueIndex value = new OntologyDefinedValueIndexImpl(
						rs.getInt("PETRO_ID"), rs
								.getInt("ORDERING"), map,
						this.locManager.getDefaultLocale());

				// Duplicate detection relies on the value class's equals, and contains scans the
				// list, so each row costs time proportional to the values already kept.
				if (!values.contains(value)) {
					values.add(value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return values;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return values;
	}

	/**
	 * Maps each available locale to the concept's name in that locale's column. The columns are
	 * aliased with ISO3 codes and read back by position in the same order as arLangs.
	 */
	private Map<Locale, String> getConceptTranslations(String name) {

		Map<Locale, String> stResult = new HashMap<Locale, String>();
		Locale[] arLangs = locManager.getAvailableLanguages();

		StringBuffer stbLangs = new StringBuffer();
		for (int i = 0; i < arLangs.length; i++) {
			Locale lang = arLangs[i];
			stbLangs.append(locManager.localizeColumnName("NM_CONCEPT", lang));
			stbLangs.append(" ");
			stbLangs.append(lang.getISO3Language());
			stbLangs.append(", ");
		}

		// Drops the trailing ", ". For two locales the builder holds "colA por, colB eng, " and
		// becomes "colA por, colB eng". With no languages the end index is -2 and substring
		// throws.
		String strColums = stbLangs.substring(0, stbLangs.length() - 2);

		String sqlQuery = "SELECT DISTINCT " + strColums + " FROM "
				+ "ONTOLOGY_MAPPING" + " WHERE "
				+ locManager.localizeColumnName("NM_CONCEPT") + "= ?";

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, name);

			rs = pstmt.executeQuery();
			// Several distinct rows overwrite one another per locale, so the last row read wins.
			while (rs.next()) {
				for (int i = 0; i < arLangs.length; i++) {
					stResult.put(arLangs[i], rs.getString(i + 1));
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return stResult;
		} catch (NamingException ex) {
			ex.printStackTrace();
			return stResult;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return stResult;
	}

	/**
	 * Same technique as getConceptTranslations, applied to the attribute name columns of one
	 * concept and attribute pair.
	 */
	private Map<Locale, String> getAttributeTranslations(String concept,
			String attribute) {

		Map<Locale, String> stResult = new HashMap<Locale, String>();
		Locale[] arLangs = locManager.getAvailableLanguages();

		StringBuffer stbLangs = new StringBuffer();
		for (int i = 0; i < arLangs.length; i++) {
			Locale lang = arLangs[i];
			stbLangs.append(locManager.localizeColumnName("NM_CONC_ATTRIB",
					lang));
			stbLangs.append(" ");
			stbLangs.append(lang.getISO3Language());
			stbLangs.append(", ");
		}

		String strColums = stbLangs.substring(0, stbLangs.length() - 2);

		String sqlQuery = "SELECT DISTINCT " + strColums + " FROM "
				+ "ONTOLOGY_MAPPING" + " WHERE "
				+ locManager.localizeColumnName("NM_CONCEPT") + "= ? AND "
				+ locManager.localizeColumnName("NM_CONC_ATTRIB") + "= ?";

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setString(1, concept);
			pstmt.setString(2, attribute);

			rs = pstmt.executeQuery();
			while (rs.next()) {
				for (int i = 0; i < arLangs.length; i++) {
					stResult.put(arLangs[i], rs.getString(i + 1));
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			return stResult;
		} catch (NamingException ex) {
			ex.printStackTrace();
			return stResult;
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}
		return stResult;
	}

	/**
	 * Finds the mapping row for a term within a rock class and rebuilds that attribute with a
	 * freshly loaded parent concept. It returns null when no row matches or the column map is
	 * empty. Null arguments fail when setInt unboxes them.
	 */
	public ItfOntologyAttribute loadAttributeByOntologyMappingID(
			Integer idTerm, Integer idRockClass) throws GenericException {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ItfOntologyAttribute attribute = null;

		String sqlQuery = "SELECT " + locManager.localizeColumnName("NM_CONCEPT")
				+ ", " + locManager.localizeColumnName("NM_CONC_ATTRIB") + ", "
				+ "NR_TYPE" + ", " + FIELD_DATA_TYPE + ", "
				+ FIELD_IN_VISIBLE + ", " + "ORDERING" + " FROM "
				+ "ONTOLOGY_MAPPING" + " WHERE " + FIELD_ID_ROCK_CLASS
				+ " = ? AND ID_TERM = ?" + " ORDER BY " + "ORDERING";

		try {
			connData = ConnectionHelper.requestKnowConnection(dbAltConn, sessionID);
			pstmt = connData.prepareStatement(sqlQuery);
			pstmt.setInt(1, idRockClass);
			pstmt.setInt(2, idTerm);
			rs = pstmt.executeQuery();
			// Only the first row, the one with the lowest ORDERING, is used.
			if (rs.next()) {
				String strConcept = rs.getString(1);
				String strName = rs.getString(2);
				int intType = rs.getInt(3);
				int intDataType = rs.getInt(4);
				int intVisible = rs.getInt(5);
				int intOrder = getAttributeOrder(strConcept, strName);
				String strSrcTable = getSourceTable(strConcept, strName, intOrder);
				List<ItfTableAttribute> lstMap = loadMap(strConcept, strName);
				Map<Locale, String> mapTranslations = getAttributeTranslations(strConcept,
						strName);
				if (!lstMap.isEmpty()) {
					// loadConcept reloads the whole concept, including its own attribute objects,
					// so the attribute returned here is a separate instance from the one inside
					// concept.
					ItfOntologyConcept concept = loadConcept(strConcept);
					attribute = new DefaultOntologyAttributeImpl(concept, strName,
							mapTranslations, idTerm, strSrcTable, intType, intDataType,
							intOrder, lstMap, idRockClass);
					attribute.setValidValues(loadValues(attribute));

					if (intVisible == 0)
						attribute.setQueryVisible(false);
					else
						attribute.setQueryVisible(true);

				}
			}
		} catch (SQLException ex) {
			// Unlike the other loaders, which print the failure and return partial data, this
			// method wraps SQL and naming failures in GenericException for the caller.
			throw new GenericException(ex.getMessage(), ex);
		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return attribute;
	}

}
