/*
 * Turns ontology-based queries over petrographic descriptions into SQL SELECT text, runs it
 * through the database query controller and returns the rows as maps, lists, vectors or loaded
 * description objects. The constructor loads the query ontology once and binds the controllers to
 * the session. Every query builder reads the central table, central key and join attribute from
 * that ontology. Public methods gather field lists and restrictions and pass them to
 * generateGlobalQuery, which adds the tables found in the text, special left joins and the session
 * user's permission restrictions. Predicates are built from selected values by the screen and SQL
 * criteria generators, and saved templates are parsed back into predicates, regenerating their
 * text when the saved language differs from the current locale.
 */
package com.ixtedor.geo.controller.query.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.OntologyQueryHelper;
import com.ixtedor.common.ontology.model.AttributeDataTypes;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.ObjectInformation;
import com.ixtedor.common.ontology.model.ObjectMultivalued;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyQueryImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultQueryPredicateImpl;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescription;
import com.ixtedor.geo.controller.query.IControllerDbQuery;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.controller.query.MultivalueUtil;
import com.ixtedor.geo.controller.query.PetroQueryOntologyLoader;
import com.ixtedor.geo.controller.query.UtilSQLCriteriaGenerator;
import com.ixtedor.geo.controller.query.UtilScreenCriteriaGenerator;
import com.ixtedor.geo.controller.security.IControllerSecurity;
import com.ixtedor.geo.dao.query.DAOUtil;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Tool class responsible for query-related operations on the data handled by
 * the program.
 */
public class UtilQueryImpl implements IUtilQuery {

    /**
     * Description controller used only by getPetrographicDescriptions, to load a full description
     * for each matching row.
     */
    private IControllerPetrographicDescription controllerDescr = null;

    /**
     * Runs every SQL string this class builds, returning rows either as column-name maps or as
     * positional lists.
     */
    private final IControllerDbQuery controllerDbQuery;

    /**
     * Query ontology loaded in the constructor; its central table, central key, id key and join
     * attribute name anchor every generated query and template lookup.
     */
    private ItfPetroQueryOntology utOnto;

    /**
     * Turns an attribute and its selected values into SQL restriction text; used by
     * createPredicate and translatePredicate.
     */
    private UtilSQLCriteriaGenerator utSQL = new UtilSQLCriteriaGenerator();

    /**
     * Its pattern text, a single space, is reused by getTables as the separator for splitting SQL
     * text into tokens.
     */
    private Pattern ptSpace = Pattern.compile(" ");

    /**
     * Matches tokens made only of digits, so getTables never takes a numeric prefix as a table
     * name.
     */
    private Pattern ptNumber = Pattern.compile("\\d+");

    /**
     * Builds the human-readable (screen) side of predicates and, in translatePredicate, parses
     * selected values back out of saved screen text.
     */
    private UtilScreenCriteriaGenerator scGen = new UtilScreenCriteriaGenerator();

    /**
     * Adds operational-unit and description permission restrictions to every WHERE clause built by
     * generateGlobalQuery.
     */
    private IControllerSecurity controlSecurity;

    /**
     * Session that selects the configuration, the user whose permissions apply, and the
     * session-bound controllers.
     */
    private UUID sessionID;

    /**
     * Delegates with a null alternative connection, which the description controller and the
     * ontology loader then receive.
     */
    public UtilQueryImpl(UUID sessionID) {
	this(null, sessionID);
    }

    public UtilQueryImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
	this.sessionID = sessionID;
	// The description controller is requested with one of two type codes depending on the
	// isHardledge setting of this session's configuration; the optional connection is passed along
	// in both cases.
	if (SystemConfigImpl.getInstance(sessionID).isHardledge()) {
	    controllerDescr = ControllerFactory.getInstance()
		    .getControllerPetrographicDescription(
			    8,
			    dbAltConn, sessionID);
	} else {
	    controllerDescr = ControllerFactory.getInstance()
		    .getControllerPetrographicDescription(
			    3,
			    dbAltConn, sessionID);
	}
	controlSecurity = ControllerFactory.getInstance()
		.getControllerSecurity(sessionID);
	// Loaded once per instance with the same optional connection; getOntology hands out this same
	// object.
	utOnto = new PetroQueryOntologyLoader(dbAltConn, sessionID)
		.loadOntology();
	controllerDbQuery = ControllerFactory.getInstance()
		.getControllerDbQuery(sessionID);
    }

    /**
     * Lists the distinct value combinations of an attribute's mapped columns, each formatted as
     * its column values joined with " / ". The tables and columns come from the attribute map and
     * rows are sorted by the first mapped column. A null result from the query yields an empty
     * list.
     */
    @Override
    public List getValues(ItfOntologyAttribute attribute) {
	List<ItfTableAttribute> arMap = attribute.getMap();
	String strTables = "";
	String strFields = "";
	ArrayList arData = new ArrayList();
	for (int i = 0; i < arMap.size(); i++) {
	    ItfTableAttribute tbAtt = arMap.get(i);
	    String strTableAttrib = tbAtt.getTable();
	    tbAtt.getAttribute();
	    // Adds each table only once, so an attribute mapped to several columns of one table gives
	    // a single FROM entry.
	    strTables = StringHelper.concStringCommaIfNotExist(strTables,
		    strTableAttrib);
	    strFields = strFields + tbAtt.toString() + ", ";
	}
	// Drops the trailing ", ": for "T.A, T.B, " (10 characters) the trimmed text has 9 and
	// substring(0, 8) keeps "T.A, T.B". An attribute with an empty map leaves nothing to cut, and
	// substring throws.
	strFields = strFields.trim().substring(0, strFields.length() - 2);
	String sqlQuery = "SELECT DISTINCT " + strFields + " FROM " + strTables
		+ " ORDER BY " + strFields.split(",")[0];

	List<Map<String, String>> arResult = controllerDbQuery
		.executeQuery(sqlQuery);
	if (arResult != null) {
	    for (int i = 0; i < arResult.size(); i++) {
		Map<String, String> hsLine = arResult.get(i);
		StringBuffer stkValue = new StringBuffer("");
		for (int k = 0; k < arMap.size(); k++) {
		    ItfTableAttribute tbAtt = arMap.get(k);
		    String strAttrib = tbAtt.getAttribute();
		    // Row maps are keyed by the bare column name, not table.column, so the mapped
		    // attribute name is the lookup key.
		    String obj = hsLine.get(strAttrib);
		    if (obj != null) {
			stkValue.append(obj);
		    } else {
			// A null column still takes a slot between separators, so the position of each value
			// in the text matches the map order.
			stkValue.append(" ");
		    }
		    stkValue.append(" / ");
		}
		String strValue = stkValue.toString();
		// Cuts at the last " /" so the trailing separator goes, e.g. "A / B / " becomes "A / B".
		int barLocate = strValue.lastIndexOf(" /");
		strValue = strValue.substring(0, barLocate);
		arData.add(strValue);
	    }
	}
	return arData;
    }

    /**
     * Get a bidimensional list (list of vectors) with descriptions and their
     * attributes, filtered by a set of criteria (optional).
     * 
     * @param concept
     *            description concept (ItfOntologyConcept)
     * @param descriptionIDs
     *            list of description IDs
     * @param query
     *            filtering restrictions on the descriptions
     * @param rockClass
     *            rock classes from which to get data
     * @return List<Vector> with the description data filtered by the query
     *         parameters; the first vector holds the column names
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public List<Vector> getVectorData(ItfOntologyConcept concept,
	    Object[] descriptionIDs, ItfOntologyQuery query,
	    Integer... rockClass) throws GenericException, SessionException {
	List<Vector> lstRows = new ArrayList();
	ItfOntologyConcept ontoConcept = concept;
	// A null concept gives null, while a concept without attribute names gives an empty list with
	// no header.
	if (ontoConcept == null) {
	    return null;
	}

	String[] arConcAttribs = null;
	// With no rock class given all attributes of the concept are used, otherwise only those for
	// the given classes; the header and the attribute array below follow the same rule so their
	// columns line up.
	if (rockClass == null || rockClass.length == 0) {
	    arConcAttribs = ontoConcept.getAttributesName();
	} else {
	    arConcAttribs = ontoConcept.getAttributesNameByRockClass(rockClass);
	}

	// Filled by createSQLFields as a side effect: multivalued and special-join attributes are left
	// out of the main SELECT and get their own queries below.
	ArrayList<ItfOntologyAttribute> arMultiValAttribs = new ArrayList();
	ArrayList<ItfOntologyAttribute> arSpecialJoinAttribs = new ArrayList();
	if (arConcAttribs != null) {
	    // Header
	    Vector colNames = new Vector();
	    for (int i = 0; i < arConcAttribs.length; i++) {
		colNames.add(arConcAttribs[i]);
	    }
	    lstRows.add(colNames);

	    ItfOntologyAttribute[] attribs = null;
	    if (rockClass == null || rockClass.length == 0) {
		attribs = ontoConcept.getAttributes();
	    } else {
		attribs = ontoConcept.getAttributesByRockClass(rockClass);
	    }

	    // Only single-valued columns are selected here; the main rows supply those cells and the
	    // keys used to look up multivalued values.
	    String strFields = createSQLFields(arMultiValAttribs,
		    arSpecialJoinAttribs, attribs, null);

	    // The same ID filter restricts both the main query and each per-attribute query.
	    String strWhereSQL = DAOUtil.joinKeyFilter(descriptionIDs, utOnto);

	    // The special-join attributes are passed so their tables are left joined in the main query
	    // rather than inner joined.
	    String sqlQuery = generateGlobalQuery(query, strFields, strWhereSQL,
		    " ORDER BY " + strFields.split(",")[0],
		    arSpecialJoinAttribs);
	    List<Map<String, String>> listRow = controllerDbQuery
		    .executeQuery(sqlQuery);

	    // Maps attribute name to ObjectMultivalued; its entries are read back in the row loop
	    // using the row key strID.
	    Map hsInfoMultiAttribs = new HashMap();
	    for (int j = 0; j < arMultiValAttribs.size(); j++) {
		ItfOntologyAttribute ontoAtt = arMultiValAttribs
			.get(j);
		List<ItfTableAttribute> arMap = ontoAtt.getMap();
		String strTable = "";
		StringBuilder stbField = new StringBuilder();
		List<String> strFieldGroup = new ArrayList();
		String strAdditionalOrder = "";
		List<String> lstGroupingKeys = new ArrayList();
		// Grouping always starts with the central key, so values are gathered per description;
		// special joins add further keys.
		lstGroupingKeys.add(utOnto.getCentralKey());
		for (int i = 0; i < arMap.size(); i++) {
		    ItfTableAttribute tbAtt = arMap.get(i);
		    String strTableAttrib = tbAtt.getTable();
		    String strAttrib = tbAtt.getAttribute();
		    strTable = StringHelper.concStringCommaIfNotExist(strTable,
			    strTableAttrib);
		    // For a special join the first mapping is the displayed value, and each later mapping
		    // becomes both an extra sort column and an extra grouping key.
		    if (ontoAtt.getType() == ItfOntologyAttribute.TYPE_SPECIAL_JOIN
			    && i > 0) {
			strAdditionalOrder = strAdditionalOrder + ","
				+ tbAtt.toString();
			lstGroupingKeys.add(tbAtt.getAttribute());
		    } else {
			stbField.append(tbAtt.toString());
			stbField.append(", ");
			strFieldGroup.add(strAttrib);
		    }
		}
		// The central key column is always selected so each result row can be assigned to its
		// description.
		String strKey = utOnto.getCentralTable() + "."
			+ utOnto.getCentralKey();
		stbField.append(strKey);
		// These types are also sorted by the table's NR_IMPORTANCE column, which orders the values
		// inside each group.
		if (ontoAtt.getType() == ItfOntologyAttribute.TYPE_MULTI_MAP_NEW_TABLE
			|| ontoAtt.getType() == ItfOntologyAttribute.TYPE_MONO_MAP_NEW_TABLE) {
		    strAdditionalOrder = strAdditionalOrder
			    + ","
			    + strTable
			    + "."
			    + "NR_IMPORTANCE";
		}
		stbField.append(strAdditionalOrder);
		// Predicates on this same attribute are dropped, so every value of a listed description
		// shows, not only the values that matched; the remaining predicates still limit which
		// descriptions appear.
		ItfOntologyQuery filteredQuery = new DefaultOntologyQueryImpl();
		for (ItfQueryPredicate predicate : query.getPredicates()) {
		    String strMultiValuedAttribName = predicate.getAttribute()
			    .getName();
		    if (!strMultiValuedAttribName.equals(ontoAtt.getName())) {
			filteredQuery.addPredicate(predicate);
		    }
		}
		// Uses the four-argument form, so no special left joins are added to this per-attribute
		// query.
		String sqlQuery2 = generateGlobalQuery(filteredQuery,
			stbField.toString(), strWhereSQL, " ORDER BY " + strKey
				+ strAdditionalOrder);

		List<Map<String, String>> arInfo = controllerDbQuery
			.executeQuery(sqlQuery2);
		// Row indexes of arInfo grouped by the grouping keys; a null result leaves this attribute
		// out of the map, so its cells stay empty.
		List<List<Integer>> arGroups = MultivalueUtil.getGroups(arInfo,
			lstGroupingKeys);
		if (arGroups != null) {
		    ObjectMultivalued objMult = new ObjectMultivalued(
			    ontoAtt.getName());
		    for (int k = 0; k < arGroups.size(); k++) {
			List arIndexes = (List) arGroups.get(k);
			// Plain multivalued attributes are formatted under the central key alone and special
			// joins under the full key list; each entry is stored under objInfo.getName(), which
			// the row loop looks up by strID.
			if (ontoAtt.getType() != ItfOntologyAttribute.TYPE_SPECIAL_JOIN) {
			    ObjectInformation objInfo = MultivalueUtil
				    .formatResult(utOnto.getCentralKey(),
					    strFieldGroup, arIndexes, arInfo);
			    objMult.add(objInfo.getName(), objInfo);
			} else {
			    ObjectInformation objInfo = MultivalueUtil
				    .formatResult(lstGroupingKeys, strFieldGroup,
					    arIndexes, arInfo);
			    objMult.add(objInfo.getName(), objInfo);
			}
		    }
		    hsInfoMultiAttribs.put(objMult.getName(), objMult);
		}
	    }

	    // Each main row becomes a vector holding one string per header column, in header order.
	    if (listRow != null) {
		for (int i = 0; i < listRow.size(); i++) {
		    Map<String, String> lstLine = listRow.get(i);
		    Vector vecLine = new Vector(arConcAttribs.length);
		    // strID is reset per row but not per column: a special-join column sets it itself,
		    // while a plain multivalued column uses the key set by an earlier join-attribute
		    // column in the same row.
		    String strID = "";
		    for (int j = 0; j < arConcAttribs.length; j++) {
			ItfOntologyAttribute ontoAtt = ontoConcept
				.getAttribute(arConcAttribs[j]);
			if (ontoAtt.getType() == ItfOntologyAttribute.TYPE_SPECIAL_JOIN) {
			    List<String> lstGroupingKeys = new ArrayList();
			    lstGroupingKeys.add(utOnto.getCentralKey());
			    List<ItfTableAttribute> arMap = ontoAtt.getMap();
			    for (int k = 1; k < arMap.size(); k++) {
				ItfTableAttribute tbAtt = arMap
					.get(k);
				lstGroupingKeys.add(tbAtt.getAttribute());
			    }
			    // Builds the composite key from the central key and the extra special-join columns
			    // of this row, the same key list used for grouping.
			    strID = MultivalueUtil.getMultiFieldKey(
				    lstGroupingKeys, lstLine);
			} else if (ontoAtt.getName().equalsIgnoreCase(
				utOnto.getJoinAttributeName())) {
			    // The join attribute's column supplies the central key used to look up the plain
			    // multivalued columns of this row.
			    strID = lstLine.get(utOnto.getCentralKey())
				    .toString();
			}
			List<ItfTableAttribute> arMap = ontoAtt.getMap();
			StringBuilder stkValue = new StringBuilder("");
			// Multivalued cells come from the prepared groups; a missing group or entry leaves the
			// cell an empty string.
			if (ontoAtt.getType() == ItfOntologyAttribute.TYPE_MULTI_MAP_NEW_TABLE
				|| ontoAtt.getType() == ItfOntologyAttribute.TYPE_SPECIAL_JOIN) {
			    ObjectMultivalued objMult = (ObjectMultivalued) hsInfoMultiAttribs
				    .get(ontoAtt.getName());
			    if (objMult != null) {
				ObjectInformation objInfo = (ObjectInformation) objMult
					.get(strID);
				if (objInfo != null) {
				    stkValue.append(objInfo.getInfo());
				}
			    }
			} else {
			    // Single-valued cells join the mapped columns with " / ", putting a space in place
			    // of a null column.
			    for (int k = 0; k < arMap.size(); k++) {
				ItfTableAttribute tbAtt = arMap
					.get(k);
				String strAttrib = tbAtt.getAttribute();
				Object obj = lstLine.get(strAttrib);
				if (obj != null) {
				    stkValue.append(obj.toString());
				} else {
				    stkValue.append(" ");
				}
				stkValue.append(" / ");
			    }
			    // Removes only the last slash and keeps the spaces around it: in "A / B / " the
			    // slash at index 6 is deleted up to the final space at index 7, giving "A / B  ".
			    int intAux = stkValue.lastIndexOf("/");
			    if (intAux != -1) {
				stkValue.delete(intAux, stkValue.length() - 1);
			    }
			}
			String strValue = stkValue.toString();
			vecLine.addElement(strValue);
		    }
		    lstRows.add(vecLine);
		    lstLine = null;
		    vecLine = null;
		}
	    }
	}
	return lstRows;
    }

    /**
     * Generate the fields that will consist a SQL select command
     * 
     * @param arMultiValAttribs
     *            list that receives the multivalued attributes (optional)
     * @param arSpecialJoinAttribs
     *            list that receives the attributes with special join
     *            (optional)
     * @param attributes
     *            the select attributes
     * @param aggregateFunction
     *            aggregate function applied to numeric fields if not null
     *            (AVG, SUM, COUNT, MAX, MIN)
     */
    @Override
    public String createSQLFields(ArrayList arMultiValAttribs,
	    ArrayList arSpecialJoinAttribs, ItfOntologyAttribute[] attributes,
	    String aggregateFunction) {
	StringBuilder stbFields = new StringBuilder();
	for (ItfOntologyAttribute ontoAtt : attributes) {
	    List<ItfTableAttribute> arMap = ontoAtt.getMap();
	    // Multi-map and special-join attributes add no columns and are only recorded in the lists
	    // that are not null; every other type adds each of its mapped columns.
	    switch (ontoAtt.getType()) {
	    case ItfOntologyAttribute.TYPE_MULTI_MAP_NEW_TABLE:
		if (arMultiValAttribs != null) {
		    arMultiValAttribs.add(ontoAtt);
		}
		break;
	    case ItfOntologyAttribute.TYPE_SPECIAL_JOIN:
		if (arMultiValAttribs != null) {
		    arMultiValAttribs.add(ontoAtt);
		}
		if (arSpecialJoinAttribs != null) {
		    arSpecialJoinAttribs.add(ontoAtt);
		}
		break;
	    default:
		for (ItfTableAttribute tbAtt : arMap) {
		    String field = tbAtt.toString();
		    // Only numeric attributes are wrapped, e.g. aggregate "AVG" and column T.DEPTH give
		    // "AVG(T.DEPTH)"; text columns stay bare.
		    if (aggregateFunction != null
			    && ontoAtt.getDataType() == AttributeDataTypes.TYPE_NUMBER) {
			field = aggregateFunction + "(" + field + ")";
		    }
		    stbFields.append(field);
		    stbFields.append(", ");
		}
		break;
	    }
	}
	// Cuts the trailing ", "; if no attribute added a column the builder is empty and substring
	// throws, so at least one plain attribute is needed.
	String strFields = stbFields.substring(0, stbFields.length() - 2);
	return strFields;
    }

    /**
     * Same SQL without special joins; used by getData, getListData, the vector sub-queries and the
     * description lookups.
     */
    private String generateGlobalQuery(ItfOntologyQuery query,
	    String strFields, String strWhereAdditional, String strGroupBy)
	    throws GenericException, SessionException {
	return generateGlobalQuery(query, strFields, strWhereAdditional,
		strGroupBy, null);
    }

    /**
     * Generate a SQL global query to run on the database
     * 
     * @param query
     *            to be run
     * @param strFields
     *            that will be returned
     * @param strWhereAdditional
     *            restrictions (Optional)
     * @param strGroupBy
     *            (Optional)
     * @param arSpecialJoin
     *            attributes joined through a special join (Optional)
     * @return the SQL text
     * @throws GenericException
     * @throws SessionException
     */
    private String generateGlobalQuery(ItfOntologyQuery query,
	    String strFields, String strWhereAdditional, String strGroupBy,
	    ArrayList arSpecialJoin) throws GenericException, SessionException {
	// Tables found in the fields and WHERE text; being a set, each appears once in the join chain.
	Set<String> mapTables = new HashSet<String>();
	// Keyed by attribute name, so only the last mapping processed for each attribute is kept.
	Map<String, List<String>> mapSpecialJoinTables = new HashMap<String, List<String>>();
	StringBuilder stbWhere = new StringBuilder("WHERE ");
	boolean bWhere = false;

	// All predicates are ANDed, each SQL predicate appended as given.
	for (ItfQueryPredicate predicate : query.getPredicates()) {
	    stbWhere.append(predicate.getSQLPredicate());
	    stbWhere.append(" AND ");
	}
	// Removes the trailing "AND " after the last predicate; with no predicates there is no AND and
	// the text stays "WHERE ".
	int intDelete = stbWhere.lastIndexOf("AND");
	if (intDelete > -1) {
	    stbWhere.delete(intDelete, stbWhere.length());
	}
	// True only when something follows "WHERE " (6 characters), so the extra restriction is joined
	// with AND only when predicates precede it.
	bWhere = stbWhere.length() > 6;
	if (strWhereAdditional != null
		&& strWhereAdditional.trim().length() > 0) {
	    if (bWhere) {
		stbWhere.append(" AND ");
	    }
	    stbWhere.append(strWhereAdditional);
	    bWhere = true;
	}
	// FROM tables are inferred from the SQL text through getTables, and the central table is
	// always added, so the set is never empty.
	mapTables.addAll(getTables(strFields));
	mapTables.addAll(getTables(stbWhere.toString()));
	mapTables.add(utOnto.getCentralTable());
	String strSpecialJoinTables = "";
	if (arSpecialJoin != null) {
	    for (ItfOntologyAttribute attrib : (ArrayList<ItfOntologyAttribute>) arSpecialJoin) {

		// The first mapping of the parent concept's first attribute gives the table the
		// special-join tables are attached to.
		ItfTableAttribute tbAttParent = attrib
			.getParent().getAttribute(0).getMap().get(0);
		for (int i = 1; i < attrib.getMap().size(); i++) {
		    ItfTableAttribute tbAtt = attrib
			    .getMap().get(i);
		    List<String> lstParts = new ArrayList<String>(3);
		    lstParts.add(tbAttParent.getTable());
		    lstParts.add(tbAtt.getTable());
		    lstParts.add(tbAtt.getAttribute());

		    // A special-join table is removed from the inner-join chain, so it is reached only
		    // through the LEFT JOIN built below.
		    mapTables.remove(tbAtt.getTable());
		    mapSpecialJoinTables.put(attrib.getName(), lstParts);
		}
	    }
	    // Each entry gives text like "P LEFT JOIN T ON (P.A=T.A) AND (P.K=T.K) ", with K the
	    // central key; cutting at the first space drops the leading parent table name P, leaving
	    // "LEFT JOIN T ...".
	    for (List<String> lstParts : mapSpecialJoinTables.values()) {
		String[] arTables = new String[] { lstParts.get(0),
			lstParts.get(1) };
		String strTempJoin = getJoinTables(arTables, lstParts.get(2),
			true);
		strTempJoin = strTempJoin + " AND (" + lstParts.get(0) + "."
			+ utOnto.getCentralKey() + "=" + lstParts.get(1) + "."
			+ utOnto.getCentralKey() + ") ";
		strSpecialJoinTables = strSpecialJoinTables
			+ strTempJoin.substring(strTempJoin.indexOf(' ') + 1)
			+ " ";
	    }
	}
	// The remaining tables are chained with inner joins on the central key, in the set's iteration
	// order.
	String strTables = getJoinTables(mapTables.toArray(new String[0]),
		utOnto.getCentralKey(), false);
	// Insert permission restrictions.
	String strWhere = stbWhere.toString();
	// The security controller merges the user's restrictions into the WHERE text, which may still
	// be the bare "WHERE " when no restriction was given.
	ItfSessionUser usrCurrent = SessionManagement.getInstance()
		.getSessionUser(sessionID);
	strWhere = controlSecurity.insertOperationalUnitQueryPermission(
		usrCurrent, strWhere);
	strWhere = controlSecurity.insertDescriptionPermission(usrCurrent,
		strWhere);

	// The FROM part holds the inner-join chain, then the special left joins, then the WHERE text
	// and the caller's GROUP BY or ORDER BY clause.
	String strTextSQL = "SELECT DISTINCT " + strFields + " FROM " + " "
		+ strTables + " " + strSpecialJoinTables + strWhere + " "
		+ strGroupBy;
	// Every double quote in the whole statement becomes a single quote, so literals written with
	// double quotes reach the database as string literals.
	strTextSQL = strTextSQL.replaceAll("\"", "'");
	// In debug mode the final SQL is printed to standard output.
	if (SystemConfigImpl.getInstance(sessionID).isDebugMode()) {
	    System.out.println(strTextSQL);
	}
	return strTextSQL;
    }

    /**
     * Runs the global query and returns rows as column-name maps; a null result from the
     * controller is returned unchanged.
     */
    @Override
    public List<Map<String, String>> getData(ItfOntologyQuery query,
	    String strFields, String strWhereAdditional, String strGroupBy)
	    throws GenericException, SessionException {
	String sqlQuery = generateGlobalQuery(query, strFields,
		strWhereAdditional, strGroupBy);
	List<Map<String, String>> lstResult = controllerDbQuery
		.executeQuery(sqlQuery);
	return lstResult;
    }

    /**
     * @param query
     * @param strFields
     * @param strWhereAdditional
     * @param strGroupBy
     * @return List<List> query result from database
     * @throws GenericException
     * @throws SessionException
     */
    @Override
    public List<List> getListData(ItfOntologyQuery query, String strFields,
	    String strWhereAdditional, String strGroupBy)
	    throws GenericException, SessionException {
	// Same SQL as getData, returned as positional lists through executeListQuery.
	String sqlQuery = generateGlobalQuery(query, strFields,
		strWhereAdditional, strGroupBy);
	List<List> lstResult = controllerDbQuery.executeListQuery(sqlQuery);
	return lstResult;
    }

    private String getScreenCriteria(ItfOntologyAttribute attribute,
	    List selValues, boolean fullName) {
	return scGen.getCriteria(attribute, selValues, fullName);
    }

    private String getSQLCriteria(ItfOntologyAttribute attribute,
	    List arSelValues) {

	String strText = utSQL.getCriteria(attribute, arSelValues);
	return strText;
    }

    @Override
    public ItfQueryPredicate createPredicate(ItfOntologyAttribute attribute,
	    List listSelectedValues) {
	// Delegates with full names for the screen text.
	return createPredicate(attribute, listSelectedValues, true);
    }

    @Override
    public ItfQueryPredicate createPredicate(ItfOntologyAttribute attribute,
	    List listSelectedValues, boolean fullName) {
	// The predicate carries two forms built from the same values: screen text for display and SQL
	// text used by generateGlobalQuery.
	String screenRestrictions = getScreenCriteria(attribute,
		listSelectedValues, fullName);
	String sqlRestrictions = getSQLCriteria(attribute, listSelectedValues);
	ItfQueryPredicate predicate = new DefaultQueryPredicateImpl(attribute,
		screenRestrictions, sqlRestrictions);
	return predicate;
    }

    @Override
    public ItfPetroQueryOntology getOntology() {
	return utOnto;
    }

    @Override
    public List<String> getDescriptions(ItfOntologyQuery query)
	    throws GenericException, SessionException {
	// An empty query gives null rather than every description.
	if (query.getPredicates().size() == 0) {
	    return null;
	}
	// Selects the first column mapped to the initial concept's join attribute, grouped on it and
	// sorted by the central key; each result is the row's value under the central-key column name.
	// A missing join attribute gives null.
	String strConcept = utOnto.getInitialConceptName();
	String strMainKey = utOnto.getJoinAttributeName();
	ItfOntologyAttribute attSample = utOnto.getConcept(strConcept)
		.getAttribute(strMainKey);
	List<String> arResult = null;
	if (attSample != null) {
	    String strField = attSample.getMap().get(0)
		    .toString();
	    List<Map<String, String>> lstHash = null;
	    String sqlQuery = generateGlobalQuery(query, strField, "",
		    "GROUP BY " + strField + " ORDER BY "
			    + utOnto.getCentralTable() + "."
			    + utOnto.getCentralKey());
	    if (sqlQuery != null) {
		lstHash = controllerDbQuery.executeQuery(sqlQuery);
		if (lstHash != null) {
		    arResult = new ArrayList<String>(lstHash.size());
		    for (Map<String, String> map : lstHash) {
			arResult.add(map.get(utOnto.getCentralKey()));
		    }
		}
	    }
	}
	return arResult;
    }

    @Override
    public List<PetrographicDescription> getPetrographicDescriptions(
	    ItfOntologyQuery query) throws SessionException, GenericException {
	// A null query and null or empty predicates all give null, so an unrestricted query never
	// loads every description.
	if (query == null) {
	    return null;
	}
	Collection<ItfQueryPredicate> predicates = query.getPredicates();
	if (predicates == null) {
	    return null;
	} else if (predicates.size() == 0) {
	    return null;
	}
	List<PetrographicDescription> arResult = null;
	// Selects both the central key and the id key, grouped on both, so each description appears
	// once.
	String strField = utOnto.getCentralTable() + "."
		+ utOnto.getCentralKey();
	strField = strField + ", " + utOnto.getCentralTable() + "."
		+ utOnto.getCentralIdKey();
	List<Map<String, String>> lstHash = null;
	String sqlQuery = generateGlobalQuery(query, strField, "", "GROUP BY "
		+ strField + " ORDER BY " + utOnto.getCentralTable() + "."
		+ utOnto.getCentralKey());
	if (sqlQuery != null) {
	    lstHash = controllerDbQuery.executeQuery(sqlQuery);
	    if (lstHash != null) {
		arResult = new ArrayList<PetrographicDescription>(
			lstHash.size());
		for (Map<String, String> map : lstHash) {
		    String strId = map.get(utOnto.getCentralIdKey());
		    String strName = map.get(utOnto.getCentralKey());
		    // The id column is parsed as a double, so a null or non-numeric id makes parsing
		    // throw; the central key value becomes the object's name.
		    IDObject idObject = new IDObject(
			    Double.valueOf(Double.parseDouble(strId)), strName);
		    // Each matching row loads a full description through the controller.
		    arResult.add(controllerDescr.loadDescription(idObject, true));
		}
	    }
	}
	return arResult;
    }

    @Override
    public List getDescriptionsSubset(ItfOntologyQuery query, Object[] arIDs)
	    throws GenericException, SessionException {
	List arResult = null;
	String strRestriction = "";
	// Unlike getDescriptions, this runs even when the query has no predicates.
	String strConcept = utOnto.getInitialConceptName();
	String strMainKey = utOnto.getJoinAttributeName();
	ItfOntologyAttribute attSample = utOnto.getConcept(strConcept)
		.getAttribute(strMainKey);
	String strField = attSample.getMap().get(0)
		.toString();
	// Null IDs add no restriction; an empty array matches nothing.
	if (arIDs != null && arIDs.length == 0) {
	    // No IDs select no description, as in DAOUtil.joinKeyFilter.
	    strRestriction = "( 0=1 )";
	} else if (arIDs != null) {
	    // For IDs A and O'B this builds "( T.F='A' OR T.F='O''B' )", where T.F is the join
	    // attribute's first mapped column.
	    StringBuilder stbRestriction = new StringBuilder("( ");
	    for (int i = 0; i < arIDs.length; i++) {
		Object obj = arIDs[i];
		stbRestriction.append(strField + "=");
		stbRestriction.append("'");
		// Escape quotes so an ID can't break out of the literal
		stbRestriction.append(obj.toString().replace("'", "''"));
		stbRestriction.append("'");
		stbRestriction.append(" OR ");
	    }
	    // Deletes from the last "OR" to the end, leaving the last comparison followed by a space
	    // before ")" is appended.
	    stbRestriction.delete(stbRestriction.lastIndexOf("OR"),
		    stbRestriction.length()).toString();
	    stbRestriction.append(")");
	    strRestriction = stbRestriction.toString();
	}
	String sqlQuery = generateGlobalQuery(query, strField, strRestriction,
		"GROUP BY " + strField + " ORDER BY "
			+ utOnto.getCentralTable() + "."
			+ utOnto.getCentralKey());
	if (sqlQuery != null) {
	    arResult = controllerDbQuery.executeQuery(sqlQuery);
	}
	return arResult;
    }

    /**
     * Collects table names by splitting SQL text on single spaces and taking, in each token with a
     * dot, the part before the first dot after any "(": "AVG(VW_PQEN_A.X)" gives "VW_PQEN_A". Only
     * names starting with "VW_PQEN" that are not all digits are kept, and a token like "X.A=Y.B"
     * yields only X.
     */
    private Set<String> getTables(String parse) {
	String[] result = parse.split(ptSpace.toString());
	Set<String> hsMap = new HashSet<String>();
	for (int i = 0; i < result.length; i++) {
	    String strTemp = result[i];
	    if (strTemp.contains(".")) {
		if (strTemp.contains("(")) {
		    strTemp = strTemp.substring(strTemp.indexOf("(") + 1);
		}
		if (strTemp.contains(".")) {
		    String strTable = strTemp
			    .substring(0, strTemp.indexOf("."));
		    if (!ptNumber.matcher(strTable).matches()
			    & strTable
				    .startsWith("VW_PQEN")) {
			hsMap.add(strTable);
		    }
		}
	    }
	}
	return hsMap;
    }

    /**
     * Chains tables in array order, each joined to the previous one on joinKey: A, B, C with key K
     * give "A JOIN B ON (A.K=B.K) JOIN C ON (B.K=C.K)". A null array gives null and an empty one
     * throws on tables[0].
     */
    private String getJoinTables(String[] tables, String joinKey, boolean isLeft) {
	StringBuilder stbResult = new StringBuilder();
	if (tables == null) {
	    return null;
	}
	if (tables.length == 1) {
	    stbResult.append(tables[0]);
	} else {
	    stbResult.append(tables[0]);
	    for (int i = 0; i < tables.length - 1; i++) {
		stbResult.append(isLeft ? " LEFT JOIN " : " JOIN ");
		stbResult.append(tables[i + 1]);
		stbResult.append(" ON (");
		stbResult.append(tables[i]);
		stbResult.append(".");
		stbResult.append(joinKey);
		stbResult.append("=");
		stbResult.append(tables[i + 1]);
		stbResult.append(".");
		stbResult.append(joinKey);
		stbResult.append(")");
	    }
	}
	return stbResult.toString();
    }

    /**
     * Method used to parse (load) a query template
     * 
     * @param template
     * @return list of predicates
     */
    @Override
    public List<ItfQueryPredicate> parseQueryTemplate(String template) {
	List<ItfQueryPredicate> lstPredicates = new ArrayList<ItfQueryPredicate>();

	// A null or empty template gives an empty list.
	if (template == null || "".equals(template)) {
	    return lstPredicates;
	}

	// Starts at index 1, skipping the text before the first predicate marker.
	String[] arPredicates = ItfQueryPredicate.PREDICATE.split(template);
	for (int i = 1; i < arPredicates.length; i++) {
	    String[] arPart1 = ItfQueryPredicate.SCREEN
		    .split(arPredicates[i]);
	    // Splits at the last dot, so a concept name may contain dots but an attribute name may
	    // not.
	    int position = arPart1[0].lastIndexOf(".");
	    String strConcept = arPart1[0].substring(0, position);
	    String strAttribute = arPart1[0].substring(position + 1,
		    arPart1[0].length());
	    // The screen part holds the screen text and, after the SQL marker, the saved SQL text; a
	    // piece without these markers makes the index 1 access throw.
	    String[] arPart2 = ItfQueryPredicate.SQL.split(arPart1[1]);
	    ItfOntologyConcept concept = utOnto.getConcept(strConcept);
	    // Predicates naming an unknown concept or attribute are dropped without notice.
	    if (concept != null) {
		ItfOntologyAttribute attribute = concept
			.getAttribute(strAttribute);
		if (attribute != null) {
		    String strScreen = arPart2[0];
		    String strSQL = arPart2[1];
		    ItfQueryPredicate otPredicate = translatePredicate(
			    attribute, strScreen, strSQL);
		    if (otPredicate != null) {
			lstPredicates.add(otPredicate);
		    }
		}
	    }
	}
	return lstPredicates;
    }

    /**
     * Method used to append query predicates to a list of descriptions
     * 
     * @param descriptions
     * @param predicates
     *            list
     * @return the query, or null when no descriptions are given
     */
    @Override
    public ItfOntologyQuery createQueryPredicates(List<String> descriptions,
	    List<ItfQueryPredicate> predicates) {
	// The descriptions predicate comes first, built on the join attribute with full screen names,
	// followed by the given predicates in order; without descriptions the extra predicates are
	// discarded and null is returned.
	ItfPetroQueryOntology ontology = getOntology();
	ItfOntologyQuery otQuery = new DefaultOntologyQueryImpl();
	ItfOntologyAttribute otAttrib = ontology
		.getConcept(ontology.getInitialConceptName()).getAttribute(
			ontology.getJoinAttributeName());
	if (descriptions != null && descriptions.size() >= 1) {
	    ItfQueryPredicate descrPredicate = createPredicate(otAttrib,
		    descriptions);
	    otQuery.addPredicate(descrPredicate);
	    if (predicates != null) {
		for (ItfQueryPredicate p : predicates) {
		    otQuery.addPredicate(p);
		}
	    }
	    return otQuery;
	} else {
	    return null;
	}
    }

    /**
     * True only when the language detected in the saved text equals the current default locale;
     * null text counts as another language.
     */
    private boolean inCurrentLanguage(String text) {
	if (text == null) {
	    return false;
	}

	LocaleManager locMan = SystemConfigImpl.getInstance(sessionID)
		.getLocaleManager();
	Locale locOriginal = OntologyQueryHelper.getTemplateLanguage(text);
	Locale locCurrent = locMan.getDefaultLocale();

	return locCurrent.equals(locOriginal);
    }

    /**
     * The SQL text is always regenerated from the values parsed out of the screen text, and the
     * saved SQL only serves to detect its language; when that language differs, the screen text is
     * also rebuilt with full names.
     */
    private ItfQueryPredicate translatePredicate(
	    ItfOntologyAttribute attribute, String screen, String sql) {
	if (attribute == null) {
	    return null;
	}

	ItfQueryPredicate otPredicate = null;
	List<String> lstValues = scGen.getValues(attribute, screen);
	String strSQL = utSQL.getCriteria(attribute, lstValues);
	if (inCurrentLanguage(sql)) {
	    otPredicate = new DefaultQueryPredicateImpl(attribute, screen,
		    strSQL);
	    return otPredicate;
	} else {
	    String strScreen = scGen.getCriteria(attribute, lstValues, true);
	    otPredicate = new DefaultQueryPredicateImpl(attribute, strScreen,
		    strSQL);
	}
	return otPredicate;
    }

}
