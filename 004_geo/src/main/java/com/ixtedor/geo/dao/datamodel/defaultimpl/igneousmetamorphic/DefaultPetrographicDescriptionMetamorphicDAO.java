/*
 * Builds petrographic description objects around a thin and lists or counts rows of
 * THIN_PETROG_DESCR that have ID_ROCK_CLASS = 2. Each listing method opens a data connection
 * through ConnectionHelper and passes its name filter to the session's security controller, which
 * wraps it with description permissions for usrCurrent. It then adds the rock-class condition,
 * binds the filter names in order and maps each row to an IDDescription sorted by NM_DESCR. SQL
 * and naming failures are rethrown as GenericException. The finally blocks close the result set
 * and statement and hand the connection back. The class has no fields of its own and reads
 * inherited ones such as dbAltConn, sessionID, usrCurrent, nullValue and dmFactory.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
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

public abstract class DefaultPetrographicDescriptionMetamorphicDAO extends DefaultPetrographicDescriptionDAO
{
	//Constructors
	public DefaultPetrographicDescriptionMetamorphicDAO(UUID sessionID)
			throws SQLException, SessionException {
		// Delegates with a null alternative connection, which is forwarded unchanged to the
		// superclass and to the factory lookup.
		this(null, sessionID);
	}
	
	public DefaultPetrographicDescriptionMetamorphicDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
			throws SQLException, SessionException {
		super(dbAltConn, sessionID);
        // Sets the inherited daoFactory to the factory for selector 2 with the same connection and
        // session; loadPetrographicDescription asks getDAOFactory for this same combination on
        // each call.
        daoFactory =
             DataModelDAOFactory.getDAOFactory(
                     2, dbAltConn, sessionID);
	}
	
	/**
	 * Reads no description columns and only builds the object around its thin. The thin is looked
	 * up by the ID that getThinID derives from petrdescrID. If none is found, a new thin is made
	 * under a placeholder well and sample whose IDs are -1 with empty names.
	 */
	@Override
	public PetrographicDescription loadPetrographicDescription(IDObject petrdescrID, boolean loadParent)
		throws GenericException, SQLException, NamingException, SessionException {
		// The placeholder well and sample are built on each call, even when the stored thin is
		// found and they go unused.
		Well well = dmFactory.newWell(new IDObject(new Double(-1), ""));
		WellSample sample = dmFactory.newWellSample(well, new IDObject(new Double(-1), ""));
		Thin thin = DataModelDAOFactory.getDAOFactory(
				        2, dbAltConn, sessionID)
				        .getThinDAO(sessionID).getThin(getThinID(petrdescrID));
		// Fallback example: a petrdescrID with code 17 and no stored thin gives a new thin with
		// code 17 and an empty name, parented by the -1 sample.
		if (thin == null)
			thin = dmFactory.newThin(sample,new IDObject(petrdescrID.getCode(),""));
		
		// The identification is loaded only when asked for, and the lookup result is passed to
		// setThinIdentification even if it is null.
		if (loadParent)
		{
			ThinIdentification thinIdentification = DataModelDAOFactory.getDAOFactory(
						2, dbAltConn, sessionID)
						.getThinIdentificationDao(sessionID).getThinIdentification(thin);
			
			thin.setThinIdentification(thinIdentification);
		}
		
		PetrographicDescription petrDescr = dmFactory.newPetrographicDescription
																		(thin, petrdescrID);
				
		return petrDescr;
	}
	
	/**
	 * Lists the descriptions of one thin, matched by its name in NR_THIN. Returns null for a null
	 * thin and an empty array when no row matches.
	 */
	@Override
	public IDDescription[] getDescriptionIDs(IDObject thin) throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (thin == null) return null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            StringBuilder stbQuery = new StringBuilder(256);
            
			stbQuery.append("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR");
			stbQuery.append(" WHERE ");
			// The NR_THIN clause from getNullWhere goes through insertDescriptionPermission, which
			// returns the final clause text. Only index 1 is bound below, so that text must keep
			// exactly one parameter marker.
			String strWhere = ControllerFactory.getInstance ()
					.getControllerSecurity (sessionID).insertDescriptionPermission
					(usrCurrent, DBHelper.getNullWhere("NR_THIN", thin.getName(), nullValue));
			stbQuery.append (strWhere);
			// AND is added only when the permission step returned text. An empty clause yields
			// WHERE (ID_ROCK_CLASS = 2), and a clause C yields WHERE C AND (ID_ROCK_CLASS = 2).
			if (!strWhere.trim ().equals ("")) stbQuery.append (" AND ");
			stbQuery.append ("(ID_ROCK_CLASS = 2)");
            stbQuery.append(" ORDER BY NM_DESCR ");

            String sqlQuery = stbQuery.toString();

            pstmt = connData.prepareStatement(sqlQuery);

            // Binds the thin name to the single marker; the same name was also given to
            // getNullWhere above.
            pstmt.setString(1, thin.getName());

            rset = pstmt.executeQuery();

            int i = 0;

            // Per JDBC, getDouble and getInt return 0 for SQL NULL, so a NULL ID_DESCR maps to a
            // code of 0.0. The rock class read back is 2 because of the filter.
            while (rset.next())
            {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }

            // toArray with a zero-length array allocates one sized to the list, so no rows gives a
            // length-0 array.
            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
            // Callers see only GenericException, with the original SQL or naming exception kept as
            // the cause.
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                // The result set is closed before its statement, and the connection is released
                // through ConnectionHelper after both.
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return arResultIDs;
    }


    /**
     * Lists all descriptions of the rock class that the permission clause lets the user see, with
     * no thin or location filter. No values are bound, so the text is concatenated and run through
     * a plain Statement.
     */
    @Override
    public IDDescription[] getDescriptionIDs() throws GenericException, SessionException
    {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rset = null;
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String strWhere = ControllerFactory.getInstance ()
					.getControllerSecurity (sessionID).insertDescriptionPermission
					(usrCurrent, null);
			// A null or empty permission clause means no restriction, so the text becomes empty.
			if (strWhere != null && !strWhere.trim ().equals ("")) strWhere = " WHERE " + strWhere;
			else strWhere = "";
			
			// Trace: a permission text P gives " WHERE P AND  (ID_ROCK_CLASS = 2)", while a null
			// or blank one gives " WHERE  (ID_ROCK_CLASS = 2)". The rock-class filter applies
			// either way.
			if (!strWhere.trim ().equals ("")) strWhere += " AND ";
			else strWhere = " WHERE ";
			strWhere = strWhere + " (ID_ROCK_CLASS = 2)";
			
			
            // strWhere always starts with a space, so it can follow the table name directly.
            String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR" + strWhere + " ORDER BY NM_DESCR";

            stmt = connData.createStatement();

            rset = stmt.executeQuery(sqlQuery);

            int i = 0;

            // Rows are mapped as in the single-thin overload, and the result is again empty rather
            // than null when nothing matches.
            while (rset.next())
            {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }

            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (stmt != null) stmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return arResultIDs;
    }


    /**
     * Counts rows of the rock class without any permission clause, so the total is not limited by
     * usrCurrent the way the listing methods are.
     */
    @Override
    public int countDescriptions() throws GenericException
    {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        // Integer.MAX_VALUE remains the result only if the COUNT query yields no row at all. An
        // empty table gives a single row holding 0.
        int intCount = Integer.MAX_VALUE;

        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            String sqlQuery = "SELECT COUNT(ID_DESCR) FROM THIN_PETROG_DESCR" + " WHERE (ID_ROCK_CLASS = 2)";

            stmt = connData.createStatement();

            rs = stmt.executeQuery(sqlQuery);

            if (rs.next())
                intCount = rs.getInt(1);

        }catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
        return intCount;
    }

    /**
     * Same listing filtered on NM_BASIN. Returns null for a null basin and an empty array when
     * nothing matches.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromBasin(IDObject basin) throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null) return null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // The permission step receives only the basin clause. Its result must hold one marker,
            // which is bound to the basin name at index 1.
            String strWhere = ControllerFactory.getInstance ()
					.getControllerSecurity (sessionID).insertDescriptionPermission
					(usrCurrent, DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));

			// strWhere is trimmed without a null check, so insertDescriptionPermission must return
			// a non-null string here. An empty result leaves only the rock-class condition after
			// WHERE.
			if (!strWhere.trim ().equals ("")) strWhere += " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 2)";

            String sqlQuery = "SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR" + " WHERE " + strWhere + " ORDER BY NM_DESCR";

            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setString(1, basin.getName());

            rset = pstmt.executeQuery();

            int i = 0;

            while (rset.next())
            {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }

            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return arResultIDs;
    }

    /**
     * Narrows the basin listing by NM_FIELD. Only basin is null-checked, so field must be non-null
     * because its name is read directly.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromField(IDObject basin, IDObject field)
            throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null) return null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            StringBuilder stbWhere = new StringBuilder (200);
            stbWhere.append(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));
            // The two getNullWhere clauses are joined with AND before the permission step. Their
            // markers must come in basin, field order to match the bindings at indices 1 and 2.
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
            String strWhere = ControllerFactory.getInstance ()
					.getControllerSecurity (sessionID).insertDescriptionPermission
					(usrCurrent, stbWhere.toString());

			if (!strWhere.trim ().equals ("")) strWhere += " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 2)";

            StringBuilder stbQuery = new StringBuilder(256);
            stbQuery.append("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR");
            stbQuery.append(" WHERE");
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR ");

            String sqlQuery = stbQuery.toString();
            pstmt = connData.prepareStatement(sqlQuery);

            // Indices follow the order in which the clauses were appended: basin first, then
            // field.
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());

            rset = pstmt.executeQuery();

            int i = 0;

            while (rset.next())
            {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }

            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return arResultIDs;
    }

    /**
     * Adds NM_ORIGIN as a third filter. Field and origin must be non-null, since only basin is
     * checked.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromOrigin(IDObject basin, IDObject field, IDObject origin)
            throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null) return null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // Clauses are chained basin, field, origin, so the permission text must keep three
            // markers in that order for indices 1 to 3.
            StringBuilder stbWhere = new StringBuilder (200);
            stbWhere.append(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));

            String strWhere = ControllerFactory.getInstance ()
					.getControllerSecurity (sessionID).insertDescriptionPermission
					(usrCurrent, stbWhere.toString());

			if (!strWhere.trim ().equals ("")) strWhere += " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 2)";

            StringBuilder stbQuery = new StringBuilder(256);
            stbQuery.append("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR");
            stbQuery.append(" WHERE");
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR ");

            String sqlQuery = stbQuery.toString();

            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());

            rset = pstmt.executeQuery();

            int i = 0;
            while (rset.next())
            {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }

            arResultIDs = colIDs.toArray(new IDDescription[0]);
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return arResultIDs;
    }

    /**
     * Four-level filter on basin, field, origin and unit, each compared by name through
     * getNullWhere.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromUnit(IDObject basin, IDObject field, IDObject origin, IDObject unit)
            throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null) return null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // Append order fixes the marker order, so the bindings below use indices 1 to 4 in the
            // same sequence.
            StringBuilder stbWhere = new StringBuilder (200);
            stbWhere.append(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), nullValue));


            String strWhere = ControllerFactory.getInstance ()
					.getControllerSecurity (sessionID).insertDescriptionPermission
					(usrCurrent, stbWhere.toString());

			if (!strWhere.trim ().equals ("")) strWhere += " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 2)";

            StringBuilder stbQuery = new StringBuilder(256);
            stbQuery.append("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR");
            stbQuery.append(" WHERE");
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR ");

            String sqlQuery = stbQuery.toString();

            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            pstmt.setString(4, unit.getName());

            rset = pstmt.executeQuery();

            int i = 0;
            while (rset.next())
            {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }

            arResultIDs = colIDs.toArray(new IDDescription[0]);

            // On success the statement and result set are closed here and again in finally. JDBC
            // defines close on an already closed object as having no effect.
            pstmt.close();
            rset.close();
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return arResultIDs;
    }

    /**
     * Deepest filter, adding NR_THIN with five markers bound at indices 1 to 5 in the order basin,
     * field, origin, unit, thin. Unlike getDescriptionIDs(IDObject), the thin name is matched
     * together with its full location path.
     */
    @Override
    public IDDescription[] getDescriptionIDsFromThin(IDObject basin, IDObject field, IDObject origin,
                                                     IDObject unit, IDObject thin)
            throws GenericException, SessionException
    {
        IDDescription[] arResultIDs = null;
        ArrayList<IDDescription> colIDs = new ArrayList<IDDescription>();

        if (basin == null) return null;

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // Each getNullWhere call is given nullValue, so each level is built the same way
            // whatever its name holds.
            StringBuilder stbWhere = new StringBuilder (200);
            stbWhere.append(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), nullValue));
            stbWhere.append(" AND ");
            stbWhere.append(DBHelper.getNullWhere("NR_THIN", thin.getName(), nullValue));

            String strWhere = ControllerFactory.getInstance ()
					.getControllerSecurity (sessionID).insertDescriptionPermission
					(usrCurrent, stbWhere.toString());

			if (!strWhere.trim ().equals ("")) strWhere += " AND ";
            strWhere = strWhere + " (ID_ROCK_CLASS = 2)";

            StringBuilder stbQuery = new StringBuilder(256);
            stbQuery.append("SELECT ID_DESCR CODE, NM_DESCR NAME, ID_ROCK_CLASS FROM THIN_PETROG_DESCR");
            stbQuery.append(" WHERE");
            stbQuery.append(strWhere);
            stbQuery.append(" ORDER BY NM_DESCR ");

            String sqlQuery = stbQuery.toString();

            pstmt = connData.prepareStatement(sqlQuery);

            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            pstmt.setString(4, unit.getName());
            pstmt.setString(5, thin.getName());

            rset = pstmt.executeQuery();

            int i = 0;

            while (rset.next())
            {
                Double intID = rset.getDouble("CODE");
                String strName = rset.getString("NAME");
                Integer intRockClass = rset.getInt("ID_ROCK_CLASS");

                IDObject idObj = new IDObject(intID, strName);
                IDDescription idDescr = new IDDescription(idObj, intRockClass);
                colIDs.add(idDescr);
            }

            // An empty match gives a zero-length array; this method returns null only when basin
            // is null.
            arResultIDs = colIDs.toArray(new IDDescription[0]);

            pstmt.close();
            rset.close();
        }
        catch (SQLException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }catch (NamingException ex)
        {
            throw new GenericException(ex.getMessage(), ex);
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();

            }catch (SQLException ex)
            {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return arResultIDs;
    }
}
