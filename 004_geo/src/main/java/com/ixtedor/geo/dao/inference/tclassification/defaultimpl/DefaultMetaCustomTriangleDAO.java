package com.ixtedor.geo.dao.inference.tclassification.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.inference.tclassification.MetaCustomTriangleDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationD2D;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default Class of MetaCustomTriangleDAO.
 * MetaTriangle or Triangle rule DAO object. Use Data Base.
 */
public class DefaultMetaCustomTriangleDAO implements MetaCustomTriangleDAO {

	/** The ResourceBundle. */
	protected static ResourceBundle rsbMsgs = I18NProviderGeo
			.getInstance().getBundle();

	/** The session identifier. */
	protected UUID sessionID = null;
	
	/** The DBAlternativeConnection. */
	protected DBAlternativeConnection dbAltConn = null;

	/** The TriangleClassification D2D. */
	protected final TriangleClassificationD2D tcD2D;

	/**
	 * Internal Constructor Object.
	 * @param sessionID The session identifier.
	 */
	protected DefaultMetaCustomTriangleDAO(UUID sessionID) {
		this(null, sessionID);
	}

	/**
	 * Internal Constructor Object.
	 * @param dbAltConn The DBAlternativeConnection.
	 * @param sessionID The session identifier.
	 */
	protected DefaultMetaCustomTriangleDAO(DBAlternativeConnection dbAltConn,
			UUID sessionID) {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
		this.tcD2D = TriangleClassificationDAOFactory
				.getTriangleClassificationD2D(dbAltConn, sessionID);
	}

	/**
	 * Return flag about exists method.
	 * @param name String with method name.
	 * @param user DataUser owner method.
	 * @return flag about exists method.
	 * @throws SQLException
	 * @throws NamingException
	 */
	@Override
	public boolean existsMethodUser(String name, DataUser user)
			throws SQLException, NamingException {
		return getMethodIDUser(name, user) != null;
	}

	/**
	 * Return flag about exists predefine method.
	 * @param name String with method name.
	 * @return flag about exists predefine method.
	 * @throws SQLException
	 * @throws NamingException
	 */
	@Override
	public boolean existsPreDefinedMethod(String name) throws SQLException,
			NamingException {

		boolean result = false;
		String strQuery = null;
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Query Building
		strQuery = "SELECT ID_USER FROM CLASSI_METHOD WHERE VALUE_PTBR = ? OR VALUE_ENUS = ?";
		try {
			// Connection Opening
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connKnow.prepareStatement(strQuery);
			pstmt.setString(1, name);
			pstmt.setString(2, name);

			rs = pstmt.executeQuery();
			// A method without user is predefined
			while (rs.next()) {
				if (!doesUserExists(rs)) {
					result = true;
					break;
				}
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connKnow, sessionID);
		}

		return result;
	}

	/**
	 * Return flag about triangle is in use.
	 * @param id OntologyDefinedValueString with triangle identification.
	 * @return flag about triangle is in use.
	 * @throws SQLException
	 * @throws NamingException
	 */
	@Override
	public boolean isTriangleInUse(OntologyDefinedValueString id) throws SQLException, NamingException{
		// A null id passes on as null, and any value that is not an OntologyDefinedValueIndex
		// fails on this cast with a ClassCastException.
		Integer idIndex;
		if(id != null)
			idIndex = ((OntologyDefinedValueIndex)id).getIndex();
		else
			idIndex = null;
		return isTriangleInUse(idIndex);
	}

	/**
	 * Return flag about triangle is in use.
	 * @param idIndex Integer with triangle identification.
	 * @return flag about triangle is in use.
	 * @throws SQLException
	 * @throws NamingException
	 */
	protected boolean isTriangleInUse(Integer idIndex) throws SQLException,
	NamingException {
		// Starts as true so that a query returning no row still reports the triangle as in use and
		// blocks removal.
		boolean isUsed = true;
		// Usage is counted on the data connection, while the method rows live on the know
		// connection.
		String sql = "SELECT COUNT(ID_DESCR) FROM TRIANGLE_CLASSIF WHERE ID_METHOD = ?";
		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			connData = ConnectionHelper.requestDataConnection(dbAltConn,
					sessionID);
			pstmt = connData.prepareStatement(sql);
			// A null idIndex fails here while unboxing; the finally block still closes the
			// connection.
			pstmt.setInt(1, idIndex);

			rs = pstmt.executeQuery();
			if (rs.next())
				isUsed = rs.getInt(1) > 0;
		} finally {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connData, sessionID);
		}

		return isUsed;
	}

	/**
	 * Remove triangle.
	 * @param id OntologyDefinedValueString with triangle identification.
	 * @return flag about remove.
	 * @throws SQLException
	 * @throws PreDefinedValueException
	 * @throws NamingException
	 */
	@Override
	public boolean removeTriangle(OntologyDefinedValueString id) throws SQLException, 
	PreDefinedValueException, NamingException{
		// Same unwrapping as in isTriangleInUse; a null id ends in the unboxing failure there.
		Integer idIndex;
		if(id != null)
			idIndex = ((OntologyDefinedValueIndex)id).getIndex();
		else
			idIndex = null;
		return removeTriangle(idIndex);
	}

	/**
	 * Remove triangle.
	 * @param idIndex Integer with triangle identification.
	 * @return flag about remove.
	 * @throws SQLException
	 * @throws PreDefinedValueException
	 * @throws NamingException
	 */
	protected boolean removeTriangle(Integer idIndex)
	throws SQLException, PreDefinedValueException, NamingException {

		// Internal Variables
		boolean removed = false;
		String sql = null;

		// Check before remove
		if (isTriangleInUse(idIndex))
			return removed;

		// Database variables
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmt2 = null;

		try {
			// Start Know
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);

			// Check Predefined
			sql = "SELECT ID_USER FROM CLASSI_METHOD WHERE PETRO_ID = ?";
			pstmt = connKnow.prepareStatement(sql);
			pstmt.setInt(1, idIndex);
			rs = pstmt.executeQuery();
			// With no CLASSI_METHOD row for this id nothing is deleted and the method returns
			// false.
			if (rs.next()) {
				// A null ID_USER marks a predefined method, which is never removed; resources are
				// closed before the exception leaves.
				if (!doesUserExists(rs)) {
					rs.close();
					pstmt.close();
					ConnectionHelper.requestClose(connKnow, sessionID);
					throw new PreDefinedValueException(
							rsbMsgs.getString("PreDefined_Triangle_Remove"));
				}

				// Delete Triangle Type Points
				sql = "DELETE FROM TYPE_CLASSI_POLYG_POINT WHERE ID_METHOD = ?";
				pstmt2 = connKnow.prepareStatement(sql);
				pstmt2.setInt(1, idIndex);
				pstmt2.executeUpdate();
				pstmt2.close();

				// Delete Triangle Type Polygon
				sql = "DELETE FROM TYPE_CLASSI_POLYGON WHERE ID_METHOD = ?";
				pstmt2 = connKnow.prepareStatement(sql);
				pstmt2.setInt(1, idIndex);
				pstmt2.executeUpdate();
				pstmt2.close();

				// Delete Triangle Custom Rules
				sql = "DELETE FROM TRIANG_CUSTOM_RULE WHERE ID_METHOD = ?";
				pstmt2 = connKnow.prepareStatement(sql);
				pstmt2.setInt(1, idIndex);
				pstmt2.executeUpdate();
				pstmt2.close();

				// Delete Method
				sql = "DELETE FROM CLASSI_METHOD WHERE PETRO_ID = ?";
				pstmt2 = connKnow.prepareStatement(sql);
				pstmt2.setInt(1, idIndex);

				// True only if the CLASSI_METHOD row itself was deleted.
				removed = (pstmt2.executeUpdate() > 0);
				pstmt2.close();
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
			if (pstmt2 != null) {
				pstmt2.close();
			}
			ConnectionHelper.requestClose(connKnow, sessionID);
		}

		return removed;

	}

	/**
	 * Save Triangle method.
	 * @param method ITriangleClassificationMethod to save.
	 * @param previousMethodName OntologyDefinedValueString with previous triangle identification.
	 * @return Integer method identification.
	 * @throws SQLException
	 * @throws NamingException
	 */
	@Override
	public Integer saveTriangle(ITriangleClassificationMethod method,
			OntologyDefinedValueString previousMethodName)
			throws SQLException, NamingException {

		// Validate
		if (method == null)
			return null;
		// Name and type are read without null checks below, so both must be set on the method.
		if (method.getTriangle() == null)
			return null;

		// Destructuring
		ITriangle triangle = method.getTriangle();
		// The cast requires the name value to be a String.
		String triangleMethodName = method.getName().getValue();
		Integer triangleMethodTypeId = method.getType().getID();
		DataUser<Double> triangleDataUser = method.getUser();

		String previousMethodNameValue;
		if (previousMethodName != null)
			previousMethodNameValue = previousMethodName.getValue();
		else
			previousMethodNameValue = null;

		// Delegating
		return saveTriangle(triangle, triangleMethodName, triangleMethodTypeId,
				triangleDataUser, previousMethodNameValue);

	}

	/**
	 * Save Triangle method.
	 * @param triangle ITriangle to save.
	 * @param triangleMethodName String with method name.
	 * @param triangleMethodTypeId Integer method type identification.
	 * @param triangleDataUser DataUser user saver.
	 * @param previousMethodNameValue String with previous method identification.
	 * @return Integer method identification.
	 * @throws SQLException
	 * @throws NamingException
	 */
	@SuppressWarnings("unchecked")
	protected Integer saveTriangle(ITriangle triangle,
			String triangleMethodName, Integer triangleMethodTypeId,
			DataUser triangleDataUser, String previousMethodNameValue)
			throws SQLException, NamingException {

		// Internal variables
		String strQuery = null;
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		Integer intMethod = null;

		try {

			// Connection Opening
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);

			// VERIFY IF THE METHOD DOES EXISTS
			if (previousMethodNameValue != null)
				intMethod = tcD2D.getMethodID(previousMethodNameValue);
			else
				intMethod = tcD2D.getMethodID(triangleMethodName);
			// A missing id means insert; an existing one means update of that PETRO_ID row.
			boolean isNew = (intMethod == null);

			// INCLUSION OF THE DATA ON THE TABLE CLASSI_METHOD
			if (isNew)
				strQuery = "INSERT INTO CLASSI_METHOD (VALUE_PTBR, VALUE_ENUS, VERTEX_A_NAME_PTBR, VERTEX_A_NAME_ENUS, "
						+ "VERTEX_B_NAME_PTBR,  VERTEX_B_NAME_ENUS, VERTEX_C_NAME_PTBR, VERTEX_C_NAME_ENUS, "
						+ "VERTEX_D_NAME_PTBR, VERTEX_D_NAME_ENUS, ID_METHOD_TYPE, ORDERING, ID_USER) "
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			else
				strQuery = "UPDATE CLASSI_METHOD SET VALUE_PTBR = ?, VALUE_ENUS = ?, VERTEX_A_NAME_PTBR = ?, VERTEX_A_NAME_ENUS = ?, "
						+ " VERTEX_B_NAME_PTBR = ?, VERTEX_B_NAME_ENUS = ?, VERTEX_C_NAME_PTBR = ?, VERTEX_C_NAME_ENUS = ?, "
						+ "VERTEX_D_NAME_PTBR = ?, VERTEX_D_NAME_ENUS = ?, ID_METHOD_TYPE = ?, ORDERING = ? WHERE "
						+ " PETRO_ID = ?";
			pstmt = connKnow.prepareStatement(strQuery);
			// The same text is written to both language columns, for the name and for each apex
			// name.
			pstmt.setString(1, triangleMethodName);
			pstmt.setString(2, triangleMethodName);
			pstmt.setString(3, triangle.getApexNameA().getValue());
			pstmt.setString(4, triangle.getApexNameA().getValue());
			pstmt.setString(5, triangle.getApexNameB().getValue());
			pstmt.setString(6, triangle.getApexNameB().getValue());
			pstmt.setString(7, triangle.getApexNameC().getValue());
			pstmt.setString(8, triangle.getApexNameC().getValue());

			OntologyDefinedValueString otApex = triangle.getApexNameD();
			// Apex D is optional; "-" is stored in both columns when it is absent.
			if (otApex == null) {
				pstmt.setString(9, "-");
				pstmt.setString(10, "-");
			} else {
				pstmt.setString(9, triangle.getApexNameD().getValue());
				pstmt.setString(10, triangle.getApexNameD().getValue());
			}

			pstmt.setInt(11, triangleMethodTypeId);
			// ORDERING is always written as 1.
			pstmt.setInt(12, 1);

			// Parameter 13 is ID_USER on insert but PETRO_ID in the WHERE clause on update.
			if (isNew)
				setUserIDOnQuery(13, pstmt, triangleDataUser);
			else
				pstmt.setInt(13, intMethod);

			pstmt.executeUpdate();
			pstmt.close();

			if (isNew)
				intMethod = tcD2D.getMethodID(triangleMethodName);

			// DELETE THE VERTEX BEFORE THE CLASSIFICATION
			strQuery = "DELETE FROM TRIANG_CUSTOM_RULE WHERE ID_METHOD = ?";
			pstmt = connKnow.prepareStatement(strQuery);
			pstmt.setInt(1, intMethod);
			pstmt.executeUpdate();
			pstmt.close();

			// INCLUSION OF THE DATA ON THE TABLE TRIANG_CUSTOM_RULE FOR
			// VERTEX A
			strQuery = "INSERT INTO TRIANG_CUSTOM_RULE (ID_METHOD, ID_APEX, ID_TOTAL) VALUES (?, ?, ?)";

			pstmt = connKnow.prepareStatement(strQuery);
			pstmt.setInt(1, intMethod);
			pstmt.setString(2, "A");
			// The total is bound with setDouble even though getID() supplies it.
			pstmt.setDouble(3, triangle.getApexATotal().getID());

			pstmt.executeUpdate();
			pstmt.close();

			// INCLUSION OF THE DATA ON THE TABLE TRIANG_CUSTOM_RULE FOR
			// VERTEX B
			strQuery = "INSERT INTO TRIANG_CUSTOM_RULE (ID_METHOD, ID_APEX, ID_TOTAL) VALUES (?, ?, ?)";

			pstmt = connKnow.prepareStatement(strQuery);
			pstmt.setInt(1, intMethod);
			pstmt.setString(2, "B");
			pstmt.setDouble(3, triangle.getApexBTotal().getID());

			pstmt.executeUpdate();
			pstmt.close();

			// INCLUSION OF THE DATA ON THE TABLE TRIANG_CUSTOM_RULE FOR
			// VERTEX C
			strQuery = "INSERT INTO TRIANG_CUSTOM_RULE (ID_METHOD, ID_APEX, ID_TOTAL) VALUES (?, ?, ?)";

			pstmt = connKnow.prepareStatement(strQuery);
			pstmt.setInt(1, intMethod);
			pstmt.setString(2, "C");
			pstmt.setDouble(3, triangle.getApexCTotal().getID());

			pstmt.executeUpdate();
			pstmt.close();

			/*
			 * ADD THE DATA ON THE TABLE "TYPE_CLASSI_POLYGON"
			 */
			if (isNew) {

				// INCLUSION OF THE DATA ON THE TABLE TYPE_CLASSI_POLYGON
				strQuery = "INSERT INTO TYPE_CLASSI_POLYGON (ID_METHOD, ID_POLYGON, VALUE_PTBR, VALUE_ENUS, POLYGON_COLOR) VALUES (?, ?, ?, ?, ?)";
				// The method has a single polygon with id 1, labelled "N/A" and with colour -1.
				Integer intPolygon = 1;
				pstmt = connKnow.prepareStatement(strQuery);
				pstmt.setInt(1, intMethod);
				pstmt.setInt(2, intPolygon);
				pstmt.setString(3, "N/A");
				pstmt.setString(4, "N/A");
				pstmt.setInt(5, -1);
				pstmt.executeUpdate();
				pstmt.close();

				// INCLUSION OF THE DATA ON THE TABLE TYPE_CLASSI_POLYG_POINT
				strQuery = "INSERT INTO TYPE_CLASSI_POLYG_POINT (ID_METHOD, ID_POLYGON, ID_POINT, COORD_X, COORD_Y, ORDERING) VALUES (?, ?, ?, ?, ?, ?) ";
				
				// One statement is reused for the three points, clearing the parameters between
				// rows. The points (50, 86.60), (0, 0) and (100, 0) form an equilateral triangle
				// of side 100, top vertex first.
				pstmt = connKnow.prepareStatement(strQuery);
				pstmt.setInt(1, intMethod);
				pstmt.setInt(2, intPolygon);
				pstmt.setInt(3, 1);
				pstmt.setFloat(4, 50.0F);
				// Height of the top vertex of an equilateral triangle with side 100
				pstmt.setDouble(5, 86.6025403784438);
				pstmt.setInt(6, 1);
				pstmt.executeUpdate();
				pstmt.clearParameters();

				pstmt.setInt(1, intMethod);
				pstmt.setInt(2, intPolygon);
				pstmt.setInt(3, 2);
				pstmt.setFloat(4, 0.0F);
				pstmt.setFloat(5, 0.0F);
				pstmt.setInt(6, 2);
				pstmt.executeUpdate();
				pstmt.clearParameters();

				pstmt.setInt(1, intMethod);
				pstmt.setInt(2, intPolygon);
				pstmt.setInt(3, 3);
				pstmt.setFloat(4, 100.0F);
				pstmt.setFloat(5, 0.0F);
				pstmt.setInt(6, 3);
				pstmt.executeUpdate();
				pstmt.close();
			}

		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
			ConnectionHelper.requestClose(connKnow, sessionID);
		}

		return intMethod;

	}

	/**
	 * Return Method Identification.
	 * Return a Integer corresponding to unique method identification for user.
	 * @param name String with method name.
	 * @param user DataUser owner method.
	 * @return Method Identification If no such method exists, <code>null</code>
	 *         is returned.
	 * @throws SQLException
	 * @throws NamingException
	 */
	private Integer getMethodIDUser(String name, DataUser user)
			throws SQLException, NamingException {
		// Internal variables
		Integer intID = null;
		String strQuery = null;
		Connection connKnow = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Query Building
		strQuery = "SELECT PETRO_ID FROM CLASSI_METHOD WHERE (VALUE_PTBR = ? OR VALUE_ENUS = ?) AND ID_USER = ?";

		try {
			// Get SQL Connection
			connKnow = ConnectionHelper.requestKnowConnection(dbAltConn,
					sessionID);
			pstmt = connKnow.prepareStatement(strQuery);
			pstmt.setString(1, name);
			pstmt.setString(2, name);
			setUserIDOnQuery(3, pstmt, user);
			rs = pstmt.executeQuery();
			// Only the first matching row is used; a PETRO_ID of -1 is reported as no method.
			if (rs.next()) {
				intID = rs.getInt("PETRO_ID");
				if (intID == -1)
					intID = null;
			}
		} finally {
			if (rs != null)
				rs.close();
			if (pstmt != null)
				pstmt.close();
			ConnectionHelper.requestClose(connKnow, sessionID);
		}

		return intID;
	}

	/**
	 * SetUserID on the query. Added to Prepare Statement.
	 * @param queryLocation Integer with location in prepared statement.
	 * @param pstmt PreparedStatement with statement.
	 * @param user DataUser user identification.
	 * @throws SQLException
	 */
	protected void setUserIDOnQuery(Integer queryLocation,
			PreparedStatement pstmt, DataUser user) throws SQLException {
		// user.getID() must be a Double; a null user or a null id fails here.
		pstmt.setDouble(queryLocation, (Double) user.getID());
	}

	/**
	 * Get If Exists User.
	 * @param rs ResultSet positioned on a row with the ID_USER column.
	 * @return true if ID_USER of the current row is not null.
	 * @throws SQLException
	 */
	protected boolean doesUserExists(ResultSet rs) throws SQLException {
		// getDouble returns 0 for SQL NULL, so wasNull is what tells a missing user from a user
		// with id 0.
		rs.getDouble("ID_USER");
		return !rs.wasNull();
	}
}
