/*
 * Reads igneous petrographic descriptions, which are rows of THIN_PETROG_DESCR with ID_ROCK_CLASS
 * = 1, for DBMS-specific subclasses, on top of the general description DAO it extends. Each
 * listing method follows the same path. It borrows a data connection from ConnectionHelper for the
 * alternative connection and session, builds a location condition with DBHelper.getNullWhere, and
 * lets the security controller insert the current user's permission rules. It then appends the
 * rock-class test, runs the query ordered by description name, and turns each row into an
 * IDDescription. Parameters are bound in the same order as the location conditions were appended,
 * SQL and naming failures are rethrown as GenericException, and the result set, statement and
 * connection are released in finally blocks.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionDAO;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.model.datamodel.WellSample;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * An implementation of <code>PetrographicDescriptionDAO</code> interface restricted to
 * igneous descriptions (rock class 1), using standard query language.
 * This is the parent class only, and must be inherited by DBMS-specific classes.
 */
public abstract class DefaultPetrographicDescriptionIgneousDAO extends DefaultPetrographicDescriptionDAO
{

    /**
     * Delegates to the two-argument constructor, so every later
     * ConnectionHelper.requestDataConnection call in this instance receives null as the
     * alternative connection.
     */
    public DefaultPetrographicDescriptionIgneousDAO(UUID sessionID)
            throws SQLException, SessionException {
        // Create class instance with NULL database alternative connection
        this(null, sessionID);
    }

    /** Creates new PetrographyDescriptionDAO */
    public DefaultPetrographicDescriptionIgneousDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
            throws SQLException, SessionException {
        // The fields this class reads (dbAltConn, sessionID, usrCurrent, nullValue, dmFactory,
        // daoFactory) are not declared here and come from the parent class.
        super(dbAltConn, sessionID);
        // Replaces the inherited daoFactory with one created for the igneous rock class, built
        // with the same alternative connection and session as this DAO.
        this.daoFactory = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS, dbAltConn, sessionID);
    }

    /** Creates and loads new PetrographicDescription instance with given ID */
    @Override
    public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID, boolean loadParent)
            throws GenericException, SQLException, NamingException, SessionException
    {
        //Using empty objects (with ID = -1) prevents loading ancestors from DB, thus numerous DB accesses
        Well well = this.dmFactory.newWell(new IDObject(-1.0, ""));
        // The sample is built under the empty well; it becomes the thin's parent only when no
        // stored thin is found below.
        WellSample sample = dmFactory.newWellSample(well, new IDObject(-1.0, ""));
        // Fetches the thin through a freshly obtained igneous DAO factory, using the thin ID that
        // getThinID derives from the description ID. A thin found this way is not attached to the
        // empty well and sample above.
        Thin thin = 
                DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS, this.dbAltConn, this.sessionID)
                .getThinDAO(this.sessionID).getThin(getThinID(petrdescrID));
        // When no thin is stored, one is built under the empty sample, reusing the description's
        // code as the thin ID with an empty name. For example, a description with code 42.0 yields
        // a thin with ID 42.0.
        if (thin==null)
            thin = this.dmFactory.newThin(sample, new IDObject(petrdescrID.getCode(), ""));
        // With loadParent set, the thin identification is read through the igneous
        // thin-identification DAO and attached to the thin, whether the thin was fetched or built
        // here. Otherwise no identification lookup is made.
        if (loadParent){
            ThinIdentification thinIdentification =
                    DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_IGNEOUS,
                    this.dbAltConn, this.sessionID).getThinIdentificationDao(this.sessionID).getThinIdentification(thin);
            thin.setThinIdentification(thinIdentification);
        }
        // dmFactory creates the description with the given ID and the thin as its parent. No
        // description row is read in this method, so any other content depends on
        // newPetrographicDescription.
        PetrographicDescription petrDescr = this.dmFactory.newPetrographicDescription(thin, petrdescrID);
        return petrDescr;
    }

    /** Loads all available IDS for existing descriptions in given thin, entitled to current user */
    @Override
    public IDDescription[] getDescriptionIDs(IDObject thin)
        throws GenericException, SessionException
    {
        // After a successful query this holds an array, which is empty when no row matches; it is
        // returned as null only on the early exit for a null thin.
        IDDescription[] arResultIDs = null;
        ArrayList <IDDescription> colIDs = new ArrayList <IDDescription>();
        // A null thin gives null rather than an empty array, and no connection is requested.
        if (thin == null) return null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            // The connection is borrowed for this call only and handed back through
            // ConnectionHelper.requestClose in the finally block.
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // The rock-class column is selected even though the filter restricts it to 1, so each
            // IDDescription carries the value read from the row.
            final StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE ");
            // The security controller receives the NR_THIN condition that DBHelper.getNullWhere
            // builds from the thin name and nullValue. Only the text it returns, with the current
            // user's description permissions inserted, reaches the query.
            final String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID).
                    insertDescriptionPermission(this.usrCurrent, DBHelper.getNullWhere("NR_THIN", thin.getName(), this.nullValue));
            stbQuery.append(strWhere);
            // The AND joiner is added only for non-blank permission text, so an empty result gives
            // "WHERE (ID_ROCK_CLASS = 1)" rather than a WHERE followed directly by AND.
            if (!(strWhere.trim().equals("")))
                stbQuery.append(" AND ");
            stbQuery.append("(ID_ROCK_CLASS = 1)");
            stbQuery.append(" ORDER BY NM_DESCR ");
            final String sqlQuery = stbQuery.toString();
            // The statement is prepared only after the whole text is assembled, because the
            // parameter markers it contains are what the binding below fills.
            pstmt = connData.prepareStatement(sqlQuery);
            // JDBC requires a parameter marker at index 1 in the final query, and the thin name is
            // the only value bound. The NR_THIN condition is therefore the part expected to carry
            // that marker.
            pstmt.setString(1,thin.getName());
            rset = pstmt.executeQuery();
            int i = 0;
            // Rows arrive ordered by NM_DESCR, and the list keeps that order in the returned
            // array.
            while (rset.next()) {
                // getDouble and getInt return 0 for SQL NULL, so a missing code or rock class
                // becomes 0 rather than null in these boxed values.
                final Double intID = rset.getDouble("CODE");
                final String strName = rset.getString("NAME");
                final Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                final IDObject idObj = new IDObject(intID, strName);
                final IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            // toArray with a zero-length array allocates an IDDescription array of the right size.
            // With no rows the result is an empty array, not null.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex) {
            // SQL and naming failures raised inside the try block are wrapped in GenericException
            // with the original as cause, so callers only deal with GenericException and
            // SessionException.
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            // The result set is closed before its statement, and both are closed before the
            // connection is handed back.
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return arResultIDs;
    }
    
    /** Loads all available IDS for existing descriptions, entitled to current user */
    @Override
    public IDDescription[] getDescriptionIDs()
        throws GenericException, SessionException
    {
        // Unlike the thin-based variant, this method has no early exit, so on success it always
        // returns an array, possibly empty.
        IDDescription[] arResultIDs = null;
        ArrayList <IDDescription> colIDs = new ArrayList <IDDescription>();
        Connection connData = null;
        Statement stmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // Passing null as the base condition asks the security controller for the permission
            // conditions alone. What it returns may be null or blank, which the next step handles.
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID).
                    insertDescriptionPermission(
                        this.usrCurrent, null);     
            // Null or blank is turned into an empty string so the trim test below cannot throw.
            if (strWhere != null && !(strWhere.trim().equals("")))
                strWhere = " WHERE " + strWhere;
            else strWhere = "";
            // At this point strWhere is either " WHERE <permissions>" or empty, so the rock-class
            // test is either joined with AND or opens the WHERE clause itself. For example,
            // permission text P gives " WHERE P AND  (ID_ROCK_CLASS = 1)", while null gives "
            // WHERE  (ID_ROCK_CLASS = 1)".
            if (!(strWhere.trim().equals("")))
                strWhere = strWhere + " AND ";
            else
                strWhere = " WHERE ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 1)";
            // The table name is followed directly by strWhere, which starts with a space in every
            // case because both branches above begin with " WHERE ".
            final String sqlQuery = 
                    "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR" +
                     strWhere +
                     " ORDER BY NM_DESCR";
            // A plain Statement is used because no caller-supplied value is bound here. The text
            // holds only the permission conditions and fixed clauses.
            stmt = connData.createStatement();
            rset = stmt.executeQuery(sqlQuery);
            int i = 0;
            while (rset.next()) {
                final Double intID = rset.getDouble("CODE");
                final String strName = rset.getString("NAME");
                final Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                final IDObject idObj = new IDObject(intID, strName);
                final IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            // Rows map to IDDescription objects exactly as in the thin-based variant, in NM_DESCR
            // order.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            try {
                if (rset != null) rset.close();
                if (stmt != null) stmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return arResultIDs;
    }
    
    /** Gets amount of available igneous petrographic descriptions in database */
    @Override
    public int countDescriptions() throws GenericException {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Starts at Integer.MAX_VALUE and keeps that value only if the query yields no row. An
        // aggregate without GROUP BY returns one row in standard SQL, so the usual result is the
        // stored count.
        int intCount = Integer.MAX_VALUE;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // Counts every igneous description regardless of the current user's permissions, since
            // no security condition is inserted. COUNT(ID_DESCR) skips rows whose ID_DESCR is
            // NULL.
            final String sqlQuery = "SELECT COUNT(ID_DESCR) FROM THIN_PETROG_DESCR WHERE (ID_ROCK_CLASS = 1)";
            stmt = connData.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            // The count column has no alias, so getInt reads it by position 1.
            if (rs.next())
                intCount = rs.getInt(1);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {    //get rid of resources in any case
            // Statement resources are closed before the connection goes back to ConnectionHelper,
            // in the same order as the listing methods.
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return intCount;
    }
    
    /** Loads all available IDS for existing descriptions in given basin, entitled to current user */
    @Override
    public IDDescription[] getDescriptionIDsFromBasin(IDObject basin)
        throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList <IDDescription> colIDs = new ArrayList <IDDescription>();
        // A null basin returns null before any connection is taken.
        if (basin == null) return null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // The NM_BASIN condition is the base clause handed to the security controller. Its
            // result is kept as a String so the rock-class text can be appended to it.
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID).
                    insertDescriptionPermission(
                        this.usrCurrent, DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue));     
            // Non-blank permission text gets an AND joiner. The query text supplies WHERE itself,
            // so a blank result leaves "WHERE  (ID_ROCK_CLASS = 1)".
            if (!(strWhere.trim().equals("")))
                strWhere = strWhere + " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 1)";
            final String sqlQuery = 
                    "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE " +
                     strWhere +
                     " ORDER BY NM_DESCR";
            pstmt = connData.prepareStatement(sqlQuery);
            // Index 1 is bound to the basin name, matching the single marker expected from the
            // NM_BASIN condition.
            pstmt.setString(1, basin.getName());
            rset = pstmt.executeQuery();
            int i = 0;
            while (rset.next()) {
                final Double intID = rset.getDouble("CODE");
                final String strName = rset.getString("NAME");
                final Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                final IDObject idObj = new IDObject(intID, strName);
                final IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            // An empty array is returned when the basin has no visible igneous descriptions; null
            // comes only from a null basin.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return arResultIDs;
    }
    
    /** Loads all available IDS for existing descriptions in given field, entitled to current user */
    @Override
    public IDDescription[] getDescriptionIDsFromField(IDObject basin, IDObject field)
        throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList <IDDescription> colIDs = new ArrayList <IDDescription>();
        // Returns null for a null basin. The field argument is read for its name below, so it has
        // to be non-null.
        if (basin == null) return null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // Conditions are appended basin first, then field, joined by AND. This order decides
            // which parameter index each name is bound to.
            final StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue));
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID).
                    insertDescriptionPermission(
                        this.usrCurrent, stbWhere.toString());     
            if (!(strWhere.trim().equals("")))
                strWhere = strWhere + " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 1)";
            // The fixed text ends in WHERE without a trailing space. The rock-class fragment
            // brings its own leading space, and any non-blank permission text is appended directly
            // after WHERE.
            final StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");
            stbQuery.append(strWhere).
                    append(" ORDER BY NM_DESCR ");
            final String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            // Index 1 takes the basin name and index 2 the field name, in the order their
            // conditions were appended. Swapping them would compare each column with the other's
            // value.
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            rset = pstmt.executeQuery();
            int i = 0;
            while (rset.next()) {
                final Double intID = rset.getDouble("CODE");
                final String strName = rset.getString("NAME");
                final Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                final IDObject idObj = new IDObject(intID, strName);
                final IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return arResultIDs;
    }

    /** Loads all available IDS for existing descriptions in given origin, entitled to current user */
    @Override
    public IDDescription[] getDescriptionIDsFromOrigin(IDObject basin, IDObject field, IDObject origin)
            throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList <IDDescription> colIDs = new ArrayList <IDDescription>();
        // Returns null for a null basin. The field and origin arguments are read for their names
        // below, so they have to be non-null.
        if (basin == null) return null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // Three conditions in the order basin, field, origin. The unit and thin methods below
            // each add one more level with the same pattern.
            final StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), this.nullValue));
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID).
                    insertDescriptionPermission(
                        this.usrCurrent, stbWhere.toString());     
            if (!(strWhere.trim().equals("")))
                strWhere = strWhere + " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 1)";
            final StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");
            stbQuery.append(strWhere).
                    append(" ORDER BY NM_DESCR ");
            final String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            // Indices 1 to 3 follow the basin, field, origin order of the conditions above.
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            rset = pstmt.executeQuery();
            int i = 0;
            while (rset.next()) {
                final Double intID = rset.getDouble("CODE");
                final String strName = rset.getString("NAME");
                final Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                final IDObject idObj = new IDObject(intID, strName);
                final IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return arResultIDs;
    }

    /** Loads all available IDS for existing descriptions in given unit, entitled to current user */
    @Override
    public IDDescription[] getDescriptionIDsFromUnit(IDObject basin, IDObject field, IDObject origin, IDObject unit)
            throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList <IDDescription> colIDs = new ArrayList <IDDescription>();
        // Returns null for a null basin. The field, origin and unit arguments are read for their
        // names below, so they have to be non-null.
        if (basin == null) return null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // NM_UNIT is appended as the fourth condition after basin, field and origin.
            final StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), this.nullValue));
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID).
                    insertDescriptionPermission(
                        this.usrCurrent, stbWhere.toString());     
            if (!(strWhere.trim().equals("")))
                strWhere = strWhere + " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 1)";
            final StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");
            stbQuery.append(strWhere).
                    append(" ORDER BY NM_DESCR ");
            final String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            // Indices 1 to 4 follow the basin, field, origin, unit order. A level added to the
            // condition chain needs a matching setString at the next index.
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            pstmt.setString(4, unit.getName());
            rset = pstmt.executeQuery();
            int i = 0;
            while (rset.next()) {
                final Double intID = rset.getDouble("CODE");
                final String strName = rset.getString("NAME");
                final Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                final IDObject idObj = new IDObject(intID, strName);
                final IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return arResultIDs;
    }

    /** Loads all available IDS for existing descriptions in given thin, entitled to current user */
    @Override
    public IDDescription[] getDescriptionIDsFromThin(IDObject basin, IDObject field, IDObject origin, IDObject unit, IDObject thin)
            throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList <IDDescription> colIDs = new ArrayList <IDDescription>();
        // Returns null for a null basin. The other four arguments are read for their names below,
        // so they have to be non-null.
        if (basin == null) return null;
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try {
            connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);
            // Filters on the full location path, ending with the thin number in NR_THIN. Unlike
            // getDescriptionIDs(IDObject), which filters on the thin number alone, this also
            // requires basin, field, origin and unit to match.
            final StringBuilder stbWhere = new StringBuilder(DBHelper.getNullWhere("NM_BASIN", basin.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_FIELD", field.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), this.nullValue)).
                    append(" AND ").
                    append(DBHelper.getNullWhere("NR_THIN", thin.getName(), this.nullValue));
            String strWhere = ControllerFactory.getInstance().getControllerSecurity(this.sessionID).
                    insertDescriptionPermission(
                        this.usrCurrent, stbWhere.toString());     
            if (!(strWhere.trim().equals("")))
                strWhere = strWhere + " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 1)";
            // Same query text and rock-class test as the field, origin and unit methods. Only the
            // condition chain and the bindings differ.
            final StringBuilder stbQuery = new StringBuilder("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR WHERE");
            stbQuery.append(strWhere).
                    append(" ORDER BY NM_DESCR ");
            final String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);
            // The binding order basin, field, origin, unit, thin mirrors the condition order.
            // Adding or removing a level means changing both lists together.
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            pstmt.setString(4, unit.getName());
            pstmt.setString(5, thin.getName());
            rset = pstmt.executeQuery();
            int i = 0;
            while (rset.next()) {
                final Double intID = rset.getDouble("CODE");
                final String strName = rset.getString("NAME");
                final Integer intRockClass = rset.getInt("ID_ROCK_CLASS");
                final IDObject idObj = new IDObject(intID, strName);
                final IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }
            // The array holds only descriptions the current user may see that match every location
            // level, sorted by description name.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            }
            catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, this.sessionID);
        }
        return arResultIDs;
    }

}
