/*
 * Reads and updates thin-section identification data (depths, origin, core, box, location names
 * and plug) in the THIN_PETROG_DESCR table. It also supplies the distinct values behind a
 * drill-down of basin, field, origin, unit and thin number. Public methods that take Thin or
 * IDObject arguments pull out an ID or names and pass them to protected overloads that run the
 * SQL. Each of those requests a data connection from ConnectionHelper with the optional
 * alternative connection and the session ID, and hands it back through requestClose in a finally
 * block. Every list query drops null or blank values and appends one localized Unknown entry at
 * the end when any were seen, and the filtered queries pass that same label to
 * DBHelper.getNullWhere with each filter value.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.ThinIdentificationDao;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Default implementation of {@link com.ixtedor.geo.dao.datamodel.ThinIdentificationDao}, reading from the
 * THIN_PETROG_DESCR table.
 */
public class DefaultThinIdentificationDao implements ThinIdentificationDao {

    /**
     * Session user resolved once in the constructor and only read by the detail query, where it is
     * handed to the security controller that builds the WHERE clause.
     */
    protected ItfSessionUser usrCurrent = null;

    /**
     * Static, so it is loaded once when the class initializes and shared by all instances; its
     * "Unknown" entry labels null or blank values in every list returned below.
     */
    protected static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    /**
     * Localized Unknown label given to DBHelper.getNullWhere in the filtered list queries; it is
     * the same text the list methods append, so a label picked from one list can come back as a
     * filter value for the next level.
     */
    protected final String nullValue = rsbMsgs.getString("Unknown");

    protected UUID sessionID;
    /**
     * May be null when the single-argument constructor is used; it is passed unchanged to
     * ConnectionHelper on every connection request, together with sessionID.
     */
    protected final DBAlternativeConnection dbAltConn;

    /**
     * Factory bound to this session, used to create the ThinIdentification returned by the detail
     * query.
     */
    protected final DataModelFactory dmFactory;

    public DefaultThinIdentificationDao(UUID sessionID)
        throws SessionException {
        this(null, sessionID);
    }

    /**
     * Looks up the session user and the model factory at construction, so the SessionException
     * this constructor declares can arise here, before any query runs.
     */
    public DefaultThinIdentificationDao(final DBAlternativeConnection dbAltConn, UUID sessionID)
        throws SessionException {
        this.sessionID = sessionID;
        usrCurrent = SessionManagement.getInstance().getSessionUser(sessionID);
        this.dbAltConn = dbAltConn;
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);
    }

    @Override
    public ThinIdentification getThinIdentification(final Thin thin, final Locale loc) throws GenericException, SQLException, NamingException, SessionException {
        return getThinIdentification(thin);
    }

    @Override
    public ThinIdentification getThinIdentification(final Thin thin)
        throws GenericException, SQLException, NamingException, SessionException {

        // The numeric code of the thin's ID is the lookup key; a null thin or a thin without an ID
        // yields null, which the overload turns into a null result without touching the database.
        final Double thinId;
        if (thin != null  &&  thin.getThinID() != null) {
            thinId = thin.getThinID().getCode();
        } else {
            thinId = null;
        }

        return getThinIdentification(thinId);
    }

    protected ThinIdentification getThinIdentification(final Double thinId)
        throws GenericException, SQLException, NamingException, SessionException {

        // A null ID gives a null result; once an ID is given, the method returns an object, empty
        // if no row matches.
        if (thinId == null) {
            return null;
        }

        // Created before the query so that a missing row still yields a non-null but unfilled
        // identification.
        final ThinIdentification thinIdentification = dmFactory.newThinIdentification();

        Connection      connData = null;
        PreparedStatement     pstmt = null;
        ResultSet       rs = null;
        try {
        	connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // The security controller receives the current user and the base clause with the ID
            // placeholder, and returns the WHERE clause actually used; the ID is still bound as
            // parameter 1 below.
            final String strWhere = ControllerFactory.getInstance().getControllerSecurity(sessionID).insertOperationalUnitPermission(usrCurrent, "WHERE ID_DESCR = ?");

            // Only the first row is read, so if DISTINCT leaves several rows for one ID, whichever
            // the database returns first fills the object.
            final String strQuery = "SELECT DISTINCT TOP, BASE, NM_ORIGIN, NR_CORE, TX_BOX, NM_BASIN,NM_FIELD, NM_UNIT, NM_COUNTRY, NM_STATE, NM_PLACE, NR_PLUG FROM THIN_PETROG_DESCR "
                                  + strWhere;
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, thinId);

            rs = pstmt.executeQuery();
            if (rs.next()) {
                // JDBC getFloat returns 0 for SQL NULL, so a missing TOP or BASE reads as depth 0.
                thinIdentification.setTop(rs.getFloat   ("TOP"));
                thinIdentification.setBase(rs.getFloat  ("BASE"));
                thinIdentification.setOrigin(rs.getString ("NM_ORIGIN"));
                thinIdentification.setCoreNumber(rs.getString("NR_CORE"));
                thinIdentification.setBox(rs.getString  ("TX_BOX"));
                thinIdentification.setBasin(rs.getString  ("NM_BASIN"));
                thinIdentification.setField(rs.getString   ("NM_FIELD"));
                thinIdentification.setUnit(rs.getString   ("NM_UNIT"));
                thinIdentification.setBox(rs.getString ("TX_BOX"));

                thinIdentification.setCountry(rs.getString   ("NM_COUNTRY"));
                thinIdentification.setState(rs.getString   ("NM_STATE"));
                thinIdentification.setPlace(rs.getString   ("NM_PLACE"));
                thinIdentification.setPlug(rs.getString   ("NR_PLUG"));
            }

        } finally {
            // Closed in reverse order of creation; the connection is not closed directly but
            // handed back through ConnectionHelper.
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }


        return thinIdentification;
    }

    @Override
    public void saveThinIdentification(final ThinIdentification thinIdentification)
        throws SQLException, NamingException {

        // The parent is cast to Thin, so a parent of any other type fails with ClassCastException;
        // a null parent, or one without an ID, makes the save a no-op.
        final Thin  pDesc = (Thin) thinIdentification.getParent();
        final Double thinId;
        if (pDesc != null  &&  pDesc.getThinID() != null) {
            thinId = pDesc.getThinID().getCode();
        } else {
            thinId = null;
        }

        saveThinIdentification(thinId, thinIdentification);
    }

    protected void saveThinIdentification(final Double thinId, final ThinIdentification thinIdentification)
        throws SQLException, NamingException {

        // Without an ID there is no row to target, so nothing is written and no connection is
        // opened.
        if (thinId == null) {
            return;
        }


        Connection  connData = null;
        PreparedStatement pstmt    = null;
        try {
        	connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // Updates an existing row only; if no row has this ID, executeUpdate changes nothing
            // and raises no error. The thirteen placeholders are bound in column order, with the
            // ID last.
            final String strQuery = "UPDATE THIN_PETROG_DESCR SET TOP = ?, BASE = ?, NM_ORIGIN = ?, NR_CORE = ?, TX_BOX = ?, NM_BASIN = ?, NM_FIELD = ?, NM_UNIT = ?, NM_COUNTRY = ?, NM_STATE = ?, NM_PLACE = ?, NR_PLUG = ?  WHERE ID_DESCR = ?";
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setFloat(1, thinIdentification.getTop());
            pstmt.setFloat(2, thinIdentification.getBase());
            pstmt.setString (3, thinIdentification.getOrigin());
            pstmt.setString(4, thinIdentification.getCoreNumber());
            pstmt.setString (5, thinIdentification.getBox());
            pstmt.setString (6, thinIdentification.getBasin());
            pstmt.setString (7, thinIdentification.getField());
            pstmt.setString (8, thinIdentification.getUnit());
            pstmt.setString (9, thinIdentification.getCountry());
            pstmt.setString (10, thinIdentification.getState());
            pstmt.setString (11, thinIdentification.getPlace());
            pstmt.setString (12, thinIdentification.getPlug());
            pstmt.setDouble (13, thinId);
            pstmt.executeUpdate();

        } finally {
            if (pstmt != null) {
                pstmt.close();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }

    @Override
    public IDObject[] getBasins()
        throws SQLException, NamingException {

        // Ordered collection, so entries keep the database sort order and the Unknown entry stays
        // last.
        final Collection<IDObject> colIDs = new ArrayList<>();
        // Set when any row has a null or blank name, so Unknown is added once however many such
        // rows exist.
        boolean					bUndefined = false;

        Connection		connData	= null;
        Statement       stmt		= null;
        ResultSet 		rs			= null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// This query has no filter, unlike the other list queries, so every basin in the table
			// is listed.
			final String strQuery = "SELECT DISTINCT NM_BASIN FROM THIN_PETROG_DESCR ORDER BY NM_BASIN";

			// Execute the SQL statement
            stmt  = connData.createStatement();
			rs = stmt.executeQuery(strQuery);

			//Collect all basins
			while (rs.next()) {
			    // Example: rows null, "A", "  ", "B" give [A, B, Unknown]; A and B keep the ORDER
			    // BY order, and the null and blank rows merge into one trailing Unknown.
			    final String name = rs.getString(1);

			    if (name == null) {
			        bUndefined |= true;
			    } else {
			        if (name.trim().length() > 0) {
			            // Every entry carries ID -1.0, so entries are told apart only by name,
			            // which is all that getFields and the other drill-down methods read back.
			            colIDs.add(new IDObject(-1.0, name));
			        } else {
			            bUndefined |= true;
			        }
			    }
			}

			if (bUndefined) {
			    colIDs.add(new IDObject(-1.0, rsbMsgs.getString("Unknown")));
			}

        } finally {
            if (rs != null) {
                rs.close();
            }

            if (stmt != null) {
                stmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }

        return colIDs.toArray(new IDObject[colIDs.size()]);
    }


    @Override
    public IDObject[] getFields(final IDObject basin)
        throws SQLException, NamingException {

        // The basin must be non-null because its name is read directly; an Unknown entry from
        // getBasins is passed on as its label text.
        final IDObject[] fields = getFields(basin.getName());

        return fields;
    }

    protected IDObject[] getFields(final String basin)
        throws SQLException, NamingException {

        final Collection<IDObject> colIDs    = new ArrayList<>(0);

        Connection	   			connData	= null;
        PreparedStatement       pstmt	= null;
        ResultSet 				rs		= null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // One string is bound after this fragment, so the code relies on getNullWhere
            // producing a single placeholder for the basin value.
            final String strQuery = "SELECT DISTINCT NM_FIELD FROM THIN_PETROG_DESCR WHERE "
            		                + DBHelper.getNullWhere("NM_BASIN", basin, nullValue)
            		                + " ORDER BY NM_FIELD";

			//Create statement
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setString(1, basin);

			//Execute query and fill list
			boolean bUndefined = false;
			rs = pstmt.executeQuery();
			while (rs.next()) {
			    final String name = rs.getString(1);

			    if (name == null) {
			        bUndefined |= true;
			    } else {
			        // Blank names (only whitespace) count as undefined, the same as SQL NULL.
			        if (name.trim().length() > 0) {
			            colIDs.add(new IDObject(-1.0, name));
			        } else {
			            bUndefined |= true;
			        }
			    }
			}

			if (bUndefined) {
				colIDs.add(new IDObject(-1.0, rsbMsgs.getString("Unknown")));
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

    	return colIDs.toArray(new IDObject[colIDs.size()]);
    }

    @Override
    public IDObject[] getWells(final IDObject basin, final IDObject field)
	    throws GenericException, SQLException, NamingException, SessionException {

    	final Collection<IDObject>  colIDs = new ArrayList<>();
        Connection  connData = null;

        // Both arguments must be non-null; only their names feed the query, which lists distinct
        // NM_ORIGIN values that the unit and thin queries later take back as originName.
        final String strBasin     = basin.getName();
        final String strField     = field.getName();

        PreparedStatement   pstmt = null;
		ResultSet   rs						= null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

	        final StringBuilder	stbQuery = new StringBuilder();
	        stbQuery.append("SELECT DISTINCT NM_ORIGIN FROM ");
            stbQuery.append("THIN_PETROG_DESCR");
            stbQuery.append(" WHERE ");
            // Each getNullWhere fragment is expected to hold one placeholder, bound in append
            // order: basin as 1, field as 2.
            stbQuery.append(DBHelper.getNullWhere("NM_BASIN", strBasin, nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_FIELD", strField, nullValue));
            stbQuery.append(" ORDER BY NM_ORIGIN ");

            //Create statement
            pstmt = connData.prepareStatement(stbQuery.toString());
            // The bind order must match the append order above; reordering the fragments requires
            // reordering these calls.
            pstmt.setString(1, strBasin);
            pstmt.setString(2, strField);

			//Execute query and fill array
			boolean bUndefined = false;
			rs = pstmt.executeQuery();
			while (rs.next()) {
			    final String name = rs.getString(1);

			    if (name == null) {
			        bUndefined |= true;
			    } else {
            		if (name.trim().length() > 0) {
            		    colIDs.add(new IDObject(-1.0, name));
            		} else {
            		    bUndefined |= true;
            		}
			    }
			}

			// Appended after the loop so Unknown comes after the sorted origins, however the
			// database sorts its NULLs.
			if (bUndefined) {
				colIDs.add(new IDObject(-1.0, rsbMsgs.getString("Unknown")));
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

		return colIDs.toArray(new IDObject[colIDs.size()]);
    }

    @Override
    public IDObject[] getUnits(final IDObject basin, final IDObject field, final IDObject origin)
        throws SQLException, NamingException {

        // All three arguments must be non-null; each contributes only its name, so entries from
        // the earlier lists can be passed straight back in.
        final IDObject[] units = getUnits(basin.getName(), field.getName(), origin.getName());

        return units;
    }

    protected IDObject[] getUnits(final String basinName, final String fieldName, final String originName)
        throws SQLException, NamingException {

        final Collection<IDObject> unitsList = new ArrayList<>(0);

        Connection  connData = null;
        PreparedStatement   pstmt = null;
		ResultSet   rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            final StringBuilder stbQuery = new StringBuilder();
            stbQuery.append("SELECT DISTINCT NM_UNIT FROM ");
            stbQuery.append("THIN_PETROG_DESCR");
            stbQuery.append(" WHERE ");
            stbQuery.append(DBHelper.getNullWhere("NM_BASIN", basinName, nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_FIELD", fieldName, nullValue));
            stbQuery.append(" AND ");
            // The origin filter adds a third placeholder; with basin and field this fixes the bind
            // positions 1 to 3 below.
            stbQuery.append(DBHelper.getNullWhere("NM_ORIGIN", originName, nullValue));
            stbQuery.append(" ORDER BY NM_UNIT ");

			//Create statement
            pstmt = connData.prepareStatement(stbQuery.toString());
            // Bound in fragment order: basin, field, origin.
            pstmt.setString(1, basinName);
            pstmt.setString(2, fieldName);
            pstmt.setString(3, originName);

			//Execute query and fill array
			boolean bUndefined = false;
			rs = pstmt.executeQuery();
			while (rs.next()) {
			    final String name = rs.getString(1);

			    if (name == null) {
                    bUndefined |= true;
			    } else {
            		// Example: units "U1", null and "U2" for one origin give [U1, U2, Unknown].
            		if (name.trim().length() > 0) {
			            unitsList.add(new IDObject(-1.0, name));
            		} else {
	                    bUndefined |= true;
            		}
			    }
            }

			if (bUndefined) {
			    unitsList.add(new IDObject(-1.0, rsbMsgs.getString("Unknown")));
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

        return unitsList.toArray(new IDObject[unitsList.size()]);
    }

    @Override
    public IDObject[] getThins(final IDObject basin, final IDObject field, final IDObject origin, final IDObject unit)
	    throws SQLException,NamingException {

        // All four arguments must be non-null; their names narrow the search down to the thin
        // numbers.
        final IDObject[] thins = getThins(basin.getName(), field.getName(), origin.getName(), unit.getName());

        return thins;
    }

    protected IDObject[] getThins(final String basinName, final String fieldName, final String originName, final String unitName)
	    throws SQLException,NamingException {

    	final Collection<IDObject> colIDs = new ArrayList<>(0);
        Connection  connData = null;
		PreparedStatement       pstmt = null;
		ResultSet               rs		= null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            final StringBuilder stbQuery = new StringBuilder();
            // NR_THIN is read as a string and returned as the name of each entry, the last level
            // of the drill-down.
            stbQuery.append("SELECT DISTINCT NR_THIN FROM ");
            stbQuery.append("THIN_PETROG_DESCR");
            stbQuery.append(" WHERE ");
            stbQuery.append(DBHelper.getNullWhere("NM_BASIN", basinName, nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_FIELD", fieldName, nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_ORIGIN", originName, nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_UNIT", unitName, nullValue));
            stbQuery.append(" ORDER BY NR_THIN ");

			//Create statement
            pstmt = connData.prepareStatement(stbQuery.toString());
            // Four placeholders bound in the order the fragments were appended: basin, field,
            // origin, unit.
            pstmt.setString(1, basinName);
            pstmt.setString(2, fieldName);
            pstmt.setString(3, originName);
            pstmt.setString(4, unitName);

			//Execute query and fill list
			boolean bUndefined = false;
			rs = pstmt.executeQuery();
			while (rs.next()) {
			    final String name = rs.getString(1);

			    if (name == null) {
			        bUndefined |= true;
			    } else {
            		// A blank or null thin number is not listed by itself; it only causes the
            		// single Unknown entry at the end.
            		if (name.trim().length() > 0) {
            		    colIDs.add(new IDObject(-1.0, name));
            		} else {
            		    bUndefined |= true;
            		}
			    }
			}

			if (bUndefined) {
			    colIDs.add(new IDObject(-1.0, rsbMsgs.getString("Unknown")));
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

		return colIDs.toArray(new IDObject[colIDs.size()]);
    }


    //**************** not yet implemented *****************
    @Override
    public IDObject[] getWells(final String wellPart1, final String wellPart2)
        throws GenericException, SQLException, NamingException, SessionException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject[] getOrigins()
        throws SQLException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject[] getOutcrops(final IDObject basin, final IDObject field)
        throws GenericException, SQLException, NamingException, SessionException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject[] getOutcrops(final String outcropName)
        throws GenericException, SQLException, NamingException, SessionException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject[] getThinFromOutcrop(final IDObject outcrop)
        throws SQLException, NamingException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject[] getThinFromWell(final IDObject well)
        throws SQLException, NamingException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject getBasinFromWell(final IDObject well)
        throws SQLException, NamingException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject getFieldFromWell(final IDObject well)
        throws SQLException, NamingException {

        throw new UnsupportedOperationException("Unsupported.");
    }

    @Override
    public IDObject getOperationalUnit(IDObject thin) throws SQLException, NamingException {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public Map<Double, String> getThinDepthFromWell(List<IDObject> thins)
    	throws SQLException, NamingException {
    	throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public Map<Double, String> getThinDepthFromOutcrop(List<IDObject> thins)
    	throws SQLException, NamingException {
    	throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public IDObject getBasinFromOutcrop(final IDObject outcrop)
    	throws SQLException, NamingException {
    	throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public IDObject getFieldFromOutcrop(final IDObject outcrop)
        throws SQLException, NamingException {
    	throw new UnsupportedOperationException("Not supported yet.");
    }

	@Override
	public boolean isPhotographicRecord(IDObject thin)  throws SQLException, NamingException {
		throw new UnsupportedOperationException("Not supported yet.");	}
}
