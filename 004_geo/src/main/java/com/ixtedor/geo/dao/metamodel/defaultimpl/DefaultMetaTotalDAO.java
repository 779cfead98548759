/*
 * Stores and reads user-defined totals: a header row in PLEN_TOTAL_CUSTOM plus one
 * PLEN_TOTAL_QUERY row per query restriction, each saved as a text template keyed by an ontology
 * term ID. save writes the header and replaces every query row in one transaction, then reads the
 * queries back through getTotalQueryList, which parses each template into predicates using the
 * ontology and IUtilQuery built by the constructor. The load methods build the header through
 * createNewTotalCustom, which resolves the owner, and then attach the queries. The listing methods
 * either call load for each row or build header-only objects, and all of them filter on the
 * rockClass field. Each public method and getTotalQueryList opens and closes its own connection
 * through ConnectionHelper, passing the session ID.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyAttributeImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultQueryRestrictionLineImpl;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.controller.query.PetroQueryOntologyLoader;
import com.ixtedor.geo.dao.metamodel.MetaTotalDAO;
import com.ixtedor.geo.dao.security.ItfUserDAO;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;
import com.ixtedor.geo.i18n.I18NProviderGeo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.naming.NamingException;

public class DefaultMetaTotalDAO implements MetaTotalDAO {

	/**
	 * Static and shared by every instance; it supplies the delete error message and the two labels
	 * that verifyAttributeNameRestrictions matches against.
	 */
	protected static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
	/**
	 * save appends MGS_INDEX.toString(), which is the pattern source "%MGS_INDEX%", to a template,
	 * and getTotalQueryList splits on the same pattern, so the marker written is exactly the text
	 * later split on.
	 */
	protected Pattern MGS_INDEX = Pattern.compile("%MGS_INDEX%");
        protected ItfOntology ontology = null;
        protected IUtilQuery utQuery = null;
	protected final UUID sessionID;
	protected final DBAlternativeConnection dbAltConn;
	/**
	 * The constructor sets this to 3. Inserts store it in ID_ROCK_CLASS and every listing filters
	 * on it, but load and delete ignore it.
	 */
	protected Integer rockClass;

    /**
     * Delegates with a null alternative connection, which is passed on to ConnectionHelper, the
     * ontology loader and the util-query factory.
     */
    public DefaultMetaTotalDAO(UUID sessionID) {
        this(null, sessionID);
    }
	public DefaultMetaTotalDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
		rockClass = 3;
		// Loaded once per DAO instance; getTotalQueryList resolves every stored ID_TERM against
		// this ontology.
		ontology = new PetroQueryOntologyLoader(dbAltConn,sessionID).loadOntology();
		utQuery = ControllerFactory.getInstance().getUtilQuery(dbAltConn,sessionID);
	}

	@Override
	public OntologyTotalCustom save(OntologyTotalCustom total) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Savepoint rollbackPoint = null;

		OntologyTotalCustom tcResult = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			// Autocommit is turned off and a savepoint taken so that the header write and the
			// query rows commit together or roll back together.
			connData.setAutoCommit(false);
			rollbackPoint = connData.setSavepoint();

			Double totalId = total.getID();
			String totalName = total.getName();
			DataUser totalUser = total.getUser();
			// A non-null, non-negative ID updates the name of the existing row, for example 5.0. A
			// null or negative ID, for example -1.0, inserts a new row.
			if (totalId != null && !(totalId < 0.0)) { // Fusão
				String strQuery = "UPDATE PLEN_TOTAL_CUSTOM SET NM_TOTAL = ? WHERE ID_TOTAL = ?";

				pstmt = connData.prepareStatement(strQuery);
				pstmt.setString(1, totalName);
				pstmt.setDouble(2, totalId);
				pstmt.executeUpdate();
				pstmt.close();
			} else { // Inserção
				String strQuery = "INSERT INTO PLEN_TOTAL_CUSTOM (NM_TOTAL, ID_USER, ID_ROCK_CLASS) VALUES (?, ?, ?)";

				pstmt = connData.prepareStatement(strQuery);
				pstmt.setString(1, totalName);
				setUserIDOnQuery(2, pstmt, totalUser);
				pstmt.setDouble(3, rockClass);
				pstmt.executeUpdate();
				pstmt.close();

				// The new ID is read back by name. If no row matches, totalId keeps its incoming
				// value, and if several rows share the name, the first returned is used.
				strQuery = "SELECT ID_TOTAL FROM PLEN_TOTAL_CUSTOM WHERE NM_TOTAL = ?";
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setString(1, totalName);
				rs = pstmt.executeQuery();
				if (rs.next()) {
					totalId = rs.getDouble("ID_TOTAL");
				}

				pstmt.close();
				rs.close();
			}

			tcResult = MetaModelFactory.getMetaModelFactory().newOntologyTotalCustom(totalId, totalName,
					totalUser);
			// Query rows are replaced as a whole: every existing row for the total is deleted,
			// then each query in total.getTotalQueries() is inserted again.
			if (totalId != null) {
				String strQuery = "DELETE FROM PLEN_TOTAL_QUERY WHERE ID_TOTAL = ?";
				pstmt = connData.prepareStatement(strQuery);
				pstmt.setDouble(1, totalId);
				pstmt.executeUpdate();
				pstmt.close();

				for (OntologyTotalQuery totalQuery : total.getTotalQueries()) {
					strQuery = "INSERT INTO PLEN_TOTAL_QUERY (ID_TOTAL, ID_TERM, TX_TEMPLATE) VALUES (?, ?, ?)";
					pstmt = connData.prepareStatement(strQuery);
					pstmt.setDouble(1, totalId);

					int attributeID = totalQuery.getRestriction().getAttribute().getID();
					pstmt.setInt(2, attributeID);

					String strLineTemplate = totalQuery.getRestriction().toSave();
					String attribName = totalQuery.getRestriction().getAttribute().getName();
					// For attributes whose name begins with one of the two localized labels, the
					// part of the name from the first "#" is kept after the marker. For example,
					// template "T" and name ending "#2" give "T%MGS_INDEX%#2". A matching name
					// without "#" makes substring(-1) throw, which rolls the transaction back.
					if (verifyAttributeNameRestrictions(attribName)) {
						String strModalIndex = attribName.substring(attribName.indexOf("#"));
						strLineTemplate = strLineTemplate + MGS_INDEX.toString() + strModalIndex;
					}

					pstmt.setString(3, strLineTemplate);

					pstmt.executeUpdate();
					pstmt.clearParameters();
					pstmt.close();
				}
			}

			// Nulling the savepoint after commit keeps the catch block from rolling back to it if
			// the later reread fails.
			connData.commit();
			rollbackPoint = null;

			// The queries are reread from the database, so the returned object carries the stored
			// ID_QUERY codes and parsed predicates, not the caller's query objects. This runs on a
			// separate connection opened by getTotalQueryList.
			tcResult.setTotalQueries(getTotalQueryList(tcResult));
		} catch (SQLException | RuntimeException e) {
			// The rollback runs only once a savepoint exists; the original exception is always
			// rethrown.
			if (connData != null && rollbackPoint != null) {
				connData.rollback(rollbackPoint);
			}
			throw e;
		} finally {
			if (connData != null) {
				// Autocommit is restored before the connection goes back through requestClose, on
				// both the success path and the failure path.
				connData.setAutoCommit(true);
			}
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return tcResult;
	}

	@Override
	public void delete(String nameTotal) throws SQLException, PreDefinedValueException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// The owner is looked up first. If no row has this name, nothing is deleted and no
			// error is raised.
			String strQuery = "SELECT ID_USER FROM PLEN_TOTAL_CUSTOM WHERE NM_TOTAL = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setString(1, nameTotal);

			rs = pstmt.executeQuery();
			if (rs.next()) {
				// A NULL ID_USER marks a predefined total. Its resources are closed here and
				// removal is refused with a localized PreDefinedValueException.
				if (!doesUserExists(rs)) {
					rs.close();
					pstmt.close();

					ConnectionHelper.requestClose(connData, sessionID);
					throw new PreDefinedValueException(rsbMsgs.getString("PreDefined_Total_Remove"));
				}

				// Deletes by name, so every row sharing this name is removed.
				strQuery = "DELETE FROM PLEN_TOTAL_CUSTOM WHERE NM_TOTAL = ?";
				PreparedStatement pstmt2 = connData.prepareStatement(strQuery);
				try {
					pstmt2.setString(1, nameTotal);

					pstmt2.executeUpdate();
				} finally {
					pstmt2.close();
				}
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
	}

	@Override
	public OntologyTotalCustom load(String name) throws SQLException, NamingException {
		Connection connData = null;
		OntologyTotalCustom totalCustom = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_TOTAL, NM_TOTAL, ID_USER FROM PLEN_TOTAL_CUSTOM WHERE NM_TOTAL = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setString(1, name);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				totalCustom = createNewTotalCustom(rs);
				totalCustom.setTotalQueries(getTotalQueryList(totalCustom));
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

		return totalCustom;
	}

	@Override
	public OntologyTotalCustom load(Double id) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		OntologyTotalCustom totalCustom = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_TOTAL, NM_TOTAL, ID_USER FROM PLEN_TOTAL_CUSTOM WHERE ID_TOTAL = ?";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, id);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				totalCustom = createNewTotalCustom(rs);
				totalCustom.setTotalQueries(getTotalQueryList(totalCustom));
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

		return totalCustom;
	}

	/**
	 * Rebuilds each stored query as a restriction line whose attribute comes from the ontology and
	 * whose predicates are parsed from TX_TEMPLATE. An unknown total yields an empty list.
	 */
	protected List<OntologyTotalQuery> getTotalQueryList(OntologyTotalCustom totalCustom)
			throws SQLException, NamingException {
		Connection connData = null;
		List<OntologyTotalQuery> lstReturn = new ArrayList<OntologyTotalQuery>();

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_QUERY, ID_TOTAL, ID_TERM, TX_TEMPLATE FROM PLEN_TOTAL_QUERY "
					+ "WHERE ID_TOTAL = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, totalCustom.getID());

			rs = pstmt.executeQuery();
			while (rs.next()) {
				OntologyTotalQuery totalQuery = MetaModelFactory.getMetaModelFactory()
						.newOntologyTotalQuery(totalCustom);
				totalQuery.setCode(rs.getDouble("ID_QUERY"));

				DefaultQueryRestrictionLineImpl impl = new DefaultQueryRestrictionLineImpl();

                                String strTemplate = rs.getString("TX_TEMPLATE");
                                ItfOntologyAttribute attrib = ontology.loadAttributeByID(rs.getInt("ID_TERM"));
				List<ItfQueryPredicate> lstPredicates;
				// A NULL template gives a restriction with the attribute but no predicates.
				if (strTemplate != null) {
					// Splitting "T%MGS_INDEX%#2" gives ["T", "#2"]. The attribute is then replaced
					// by a copy whose name has " #2" appended, and only "T" is parsed as
					// predicates. A template without the marker gives a single fragment and keeps
					// the ontology attribute unchanged.
					String[] arrTemplateFragments = MGS_INDEX.split(strTemplate);
					if (arrTemplateFragments.length > 1) {
						ItfOntologyAttribute modifiedAttrib = new DefaultOntologyAttributeImpl(attrib.getParent(),
								attrib.getName() + " " + arrTemplateFragments[1], null, attrib.getID(), attrib.getSourceTable(),
								2, attrib.getDataType(), attrib.getOrder(), attrib.getMap(), attrib.getRockClass());

						attrib = modifiedAttrib;
					}

					lstPredicates = utQuery.parseQueryTemplate(arrTemplateFragments[0]);
				} else {
					lstPredicates = new ArrayList<ItfQueryPredicate>(0);
				}

				impl.setAttribute(attrib);
				impl.addPredicates(lstPredicates);
				totalQuery.setQueryRestriction((ItfQueryRestrictionLine) impl);

				lstReturn.add(totalQuery);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}

			ConnectionHelper.requestClose(connData,sessionID);
		}

		return lstReturn;
	}

	@Override
	public List<OntologyTotalCustom> getAll() throws SQLException, NamingException {
		Connection connData = null;
		List<OntologyTotalCustom> lstTotalCustom = new ArrayList<OntologyTotalCustom>();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,sessionID);
			String strQuery = "SELECT ID_TOTAL, NM_TOTAL FROM PLEN_TOTAL_CUSTOM WHERE ID_ROCK_CLASS = ? ORDER BY NM_TOTAL";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, rockClass);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				OntologyTotalCustom totalCustom = load(rs.getString("NM_TOTAL"));
				lstTotalCustom.add(totalCustom);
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

		return lstTotalCustom;
	}

	@Override
	public List<OntologyTotalCustom> getAllWithoutQueries() throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<OntologyTotalCustom> lstTotalCustom = new ArrayList<OntologyTotalCustom>();

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_TOTAL, NM_TOTAL, ID_USER FROM PLEN_TOTAL_CUSTOM WHERE ID_ROCK_CLASS = ? ORDER BY NM_TOTAL";

			pstmt = connData.prepareStatement(strQuery);
			pstmt.setDouble(1, rockClass);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				OntologyTotalCustom totalCustom = MetaModelFactory.getMetaModelFactory().newOntologyTotalCustom(
						rs.getDouble("ID_TOTAL"), rs.getString("NM_TOTAL"), null);
				lstTotalCustom.add(totalCustom);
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

		return lstTotalCustom;
	}

	@Override
	public List<OntologyTotalCustom> getAll(DataUser user) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<OntologyTotalCustom> lstTotalCustom = new ArrayList<OntologyTotalCustom>();

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_TOTAL, NM_TOTAL FROM PLEN_TOTAL_CUSTOM WHERE ID_USER = ? AND ID_ROCK_CLASS = ? ORDER BY NM_TOTAL";

			pstmt = connData.prepareStatement(strQuery);
			setUserIDOnQuery(1, pstmt, user);
			pstmt.setDouble(2, rockClass);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				OntologyTotalCustom totalCustom = load(rs.getString("NM_TOTAL"));
				lstTotalCustom.add(totalCustom);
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

		return lstTotalCustom;
	}

	@Override
	public List<OntologyTotalCustom> getAllWithoutQueries(DataUser user) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<OntologyTotalCustom> lstTotalCustom = new ArrayList<OntologyTotalCustom>();

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_TOTAL, NM_TOTAL, ID_USER FROM PLEN_TOTAL_CUSTOM "
					+ "WHERE ID_USER = ? AND ID_ROCK_CLASS = ? ORDER BY NM_TOTAL";

                        pstmt = connData.prepareStatement(strQuery);
                        setUserIDOnQuery(1, pstmt, user);
                        pstmt.setDouble(2, rockClass);
                        rs = pstmt.executeQuery();

                        while (rs.next()) {
                            OntologyTotalCustom totalCustom = MetaModelFactory.getMetaModelFactory().newOntologyTotalCustom(
                            rs.getDouble("ID_TOTAL"), rs.getString("NM_TOTAL"), null);
                            lstTotalCustom.add(totalCustom);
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

		return lstTotalCustom;
	}

	@Override
	public List<OntologyTotalCustom> getAllNotFromUser(DataUser user) throws SQLException, NamingException {
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		List<OntologyTotalCustom> lstTotalCustom = new ArrayList<OntologyTotalCustom>();

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
			String strQuery = "SELECT ID_TOTAL, NM_TOTAL FROM PLEN_TOTAL_CUSTOM WHERE ID_USER != ? AND ID_ROCK_CLASS = ? ORDER BY NM_TOTAL";

			pstmt = connData.prepareStatement(strQuery);
			setUserIDOnQuery(1, pstmt, user);
			pstmt.setDouble(2, rockClass);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				OntologyTotalCustom totalCustom = load(rs.getString("NM_TOTAL"));
				lstTotalCustom.add(totalCustom);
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

		return lstTotalCustom;
	}

	protected void setUserIDOnQuery(Integer queryLocation, PreparedStatement pstmt, DataUser user) throws SQLException {
            // The user must be non-null and its ID must be a Double at runtime; otherwise this
            // throws NullPointerException or ClassCastException.
            pstmt.setDouble(queryLocation, (Double) user.getID());
	}

	protected boolean doesUserExists(ResultSet rs) throws SQLException {
		// The value is read only so that wasNull reports on this column; the result is true
		// exactly when ID_USER is not NULL.
		rs.getDouble("ID_USER");
		return !rs.wasNull();
	}

	protected OntologyTotalCustom createNewTotalCustom(ResultSet rs) throws NamingException, SQLException {
                // The owner is resolved through the security DAO for this session. For a NULL
                // ID_USER, JDBC getDouble returns 0.0, and that value is what gets looked up.
                ItfUserDAO userDAO = SecurityDAOFactory.getDAOFactory(dbAltConn,sessionID).getAuthUserDAO(sessionID);
                DataUser dataUser = userDAO.getUserByID(rs.getDouble("ID_USER"));

            OntologyTotalCustom totalCustom = MetaModelFactory.getMetaModelFactory().newOntologyTotalCustom(
                    rs.getDouble("ID_TOTAL"), rs.getString("NM_TOTAL"), dataUser);
		return totalCustom;
	}

	protected boolean verifyAttributeNameRestrictions(String attribName) {
		// Matching compares against localized bundle strings, so which attribute names qualify
		// depends on the bundle that I18NProviderGeo loaded.
		return attribName.startsWith(rsbMsgs.getString("Modal_grain_size_numeric"))
				|| attribName.startsWith(rsbMsgs.getString("Modal_crystal_size_numeric"));
	}
}
