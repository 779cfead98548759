/*
 * Builds a drill-down of thin-section description names from THIN_PETROG_DESCR, limited to rows
 * whose ID_ROCK_CLASS is 1 or 2. The levels run basins, then fields within a basin, origins
 * (NM_ORIGIN) within a field, units within an origin, and thin numbers within a unit. Each level
 * filters by the names chosen at the levels above, so callers walk them in that order, passing
 * back IDObjects returned by earlier calls. Every method opens and closes its own connection and
 * returns the distinct non-blank names in query order. Null or blank names are folded into one
 * trailing entry named by rsbMsgs.getString("Unknown").
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultThinIdentificationDao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * dbAltConn, sessionID, nullValue and rsbMsgs are inherited from DefaultThinIdentificationDao;
 * this subclass only overrides the list queries.
 */
public class DefaultThinIdentificationIgneMetaDAO extends DefaultThinIdentificationDao
{

    /**
     * Passes a null alternative connection, which reaches ConnectionHelper unchanged on every
     * request.
     */
    public DefaultThinIdentificationIgneMetaDAO(UUID sessionID) throws SessionException
    {
        this(null, sessionID);
    }

    public DefaultThinIdentificationIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SessionException
    {
        super(dbAltConn, sessionID);
    }
    
    @Override
    public IDObject[] getBasins() throws SQLException, NamingException 
    {
        // ArrayList keeps the rows in the database's ORDER BY order, and the Unknown entry is
        // appended after them.
        Collection<IDObject> colIDs = new ArrayList<IDObject>();
        
        // Set once any row has a null or whitespace-only name, so any number of such rows
        // collapses into a single Unknown entry.
        boolean bUndefined = false;
        Connection connData = null;        
        Statement stmt = null;
        ResultSet rs = null;
        
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
        
            // No caller input goes into this query, so a plain Statement is used instead of a
            // prepared one.
            String strQuery = "SELECT DISTINCT NM_BASIN " +
                    "FROM THIN_PETROG_DESCR " + 
                    "WHERE (ID_ROCK_CLASS = 1 OR ID_ROCK_CLASS = 2) " + 
                    "ORDER BY NM_BASIN";

            stmt = connData.createStatement();
            rs = stmt.executeQuery(strQuery);
            while (rs.next())
            {
                String name = rs.getString(1);
                // Example: rows "A", null, "  ", "B" give [A, B, Unknown]. Every entry carries -1
                // as its ID, so only the name identifies a level when it is passed back to the
                // next query.
                if (name != null)
                    if (name.trim().length() > 0)
                        colIDs.add(new IDObject(-1D, name));
                    else
                        bUndefined |=true;
                else
                    bUndefined |=true;
            }
            
            // Added after the loop, so Unknown is always the last element when present.
            if (bUndefined)
                colIDs.add(new IDObject(-1D, rsbMsgs.getString("Unknown")));
        }
        finally
        {
            if(rs!=null) 
                rs.close();            
            if(stmt!=null) 
                stmt.close();            
            // Runs even when the query throws, so the connection is returned; a null connData from
            // a failed request is passed along as is.
            ConnectionHelper.requestClose(connData, sessionID);            
        }
        return colIDs.toArray(new IDObject[colIDs.size()]);
    }
    
    @Override
    public IDObject[] getFields(IDObject basin) throws SQLException, NamingException 
    {
        Collection<IDObject> colIDs = new ArrayList<IDObject>();
        
        boolean bUndefined = false;
        
        Connection connData = null;        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            String strQuery = "";
            // The basin condition from DBHelper.getNullWhere is spliced into the SQL text.
            // setString(1, ...) below binds the basin name to the statement's first placeholder,
            // so that binding assumes the fragment supplies exactly that placeholder.
            strQuery = "SELECT DISTINCT NM_FIELD " +
                    "FROM THIN_PETROG_DESCR " + 
                    "WHERE  (ID_ROCK_CLASS = 1 OR ID_ROCK_CLASS = 2) "
                    + "AND " + DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue) +
                    " ORDER BY NM_FIELD";

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, basin.getName());
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                String name = rs.getString(1);
                if (name != null)
                    if (name.trim().length() > 0)
                        colIDs.add(new IDObject(-1D, name));
                    else
                        bUndefined |=true;
                else
                    bUndefined |=true;
            }
            
            // Same folding as in getBasins: null and whitespace-only field names become one
            // Unknown entry at the end.
            if (bUndefined)
                colIDs.add(new IDObject(-1D, rsbMsgs.getString("Unknown")));
        }
        finally 
        {
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();            
            ConnectionHelper.requestClose(connData, sessionID);            
        }
        return colIDs.toArray(new IDObject[colIDs.size()]);
    }
    
    @Override
    public IDObject[] getWells(IDObject basin, IDObject field) throws GenericException, SQLException, NamingException, SessionException 
    {
        Collection<IDObject> colIDs = new ArrayList<IDObject>();
        
        boolean bUndefined = false;               
        Connection connData = null;        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            
            StringBuilder stbQuery = new StringBuilder();
            stbQuery.append("SELECT DISTINCT NM_ORIGIN FROM ");
            stbQuery.append("THIN_PETROG_DESCR");
            stbQuery.append(" WHERE ");
            // Fragments are appended in basin, field order, and the setString positions 1 and 2
            // below follow that same order. Adding or reordering a filter means renumbering the
            // bindings to match.
            stbQuery.append(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
            stbQuery.append(" AND ");
            // The rock-class restriction comes after the name filters here, unlike the field
            // query; since it has no placeholder, its position does not affect the bindings.
            stbQuery.append(" (ID_ROCK_CLASS = 1 OR ID_ROCK_CLASS = 2) ");
            stbQuery.append(" ORDER BY NM_ORIGIN ");
            
            String strQuery = stbQuery.toString();	
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                String name = rs.getString(1);
                // Names such as "" or "   " count as undefined, exactly as at the other levels.
                if (name != null)
                    if (name.trim().length() > 0)
                        colIDs.add(new IDObject(-1D, name));
                    else
                        bUndefined |=true;
                else
                bUndefined |=true;
            }
            
            if (bUndefined)
                colIDs.add(new IDObject(-1D, rsbMsgs.getString("Unknown")));            
        }
        finally
        {
            if (rs != null)
                rs.close();
            
            if (pstmt != null)
                pstmt.close();
            
            ConnectionHelper.requestClose(connData, sessionID);            
        }
        return colIDs.toArray(new IDObject[colIDs.size()]);
    }
    
    @Override
    public IDObject[] getUnits( IDObject basin, IDObject field, IDObject origin) throws SQLException, NamingException 
    {
        Collection<IDObject> colIDs = new ArrayList<IDObject>();
        
        boolean bUndefined = false;               
        Connection connData = null;        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // Adds the origin condition to the well query's two, giving bindings 1 basin, 2 field,
            // 3 origin in append order.
            StringBuilder stbQuery = new StringBuilder();
            stbQuery.append("SELECT DISTINCT NM_UNIT FROM ");
            stbQuery.append("THIN_PETROG_DESCR");
            stbQuery.append(" WHERE ");
            stbQuery.append(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));
            stbQuery.append(" AND ");            
            stbQuery.append(" (ID_ROCK_CLASS = 1 OR ID_ROCK_CLASS = 2) ");
            stbQuery.append(" ORDER BY NM_UNIT ");

            String strQuery = stbQuery.toString();    
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                String name = rs.getString(1);
                if (name != null)
                    if (name.trim().length() > 0)
                        colIDs.add(new IDObject(-1D, name));
                    else
                        bUndefined |=true;
                else
                    bUndefined |=true;
            }
            
            // Unknown is appended once after the ordered units, however many rows had a blank or
            // null NM_UNIT.
            if (bUndefined)
                colIDs.add(new IDObject(-1D, rsbMsgs.getString("Unknown")));            
        }
        finally
        {
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();            
            ConnectionHelper.requestClose(connData, sessionID);            
        }
        
        return colIDs.toArray(new IDObject[colIDs.size()]);
    }
    
    @Override
    public IDObject[] getThins(IDObject basin, IDObject field, IDObject origin, IDObject unit) throws SQLException, NamingException 
    {
        Collection<IDObject> colIDs = new ArrayList<IDObject>();
        boolean bUndefined = false;
            
        Connection connData = null;        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // Deepest level: four name conditions, bound in append order as 1 basin, 2 field, 3
            // origin, 4 unit. NR_THIN is read with getString and handled like the other names.
            StringBuilder stbQuery = new StringBuilder();
            stbQuery.append("SELECT DISTINCT NR_THIN FROM ");
            stbQuery.append("THIN_PETROG_DESCR");
            stbQuery.append(" WHERE ");
            stbQuery.append(DBHelper.getNullWhere("NM_BASIN", basin.getName(), nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_FIELD", field.getName(), nullValue));
            stbQuery.append(" AND ");
            stbQuery.append(DBHelper.getNullWhere("NM_ORIGIN", origin.getName(), nullValue));
            stbQuery.append(" AND ");            
            stbQuery.append(DBHelper.getNullWhere("NM_UNIT", unit.getName(), nullValue));
            stbQuery.append(" AND ");            
            stbQuery.append(" (ID_ROCK_CLASS = 1 OR ID_ROCK_CLASS = 2) ");
            stbQuery.append(" ORDER BY NR_THIN ");


            String strQuery = stbQuery.toString();    

            pstmt = connData.prepareStatement(strQuery);
            pstmt.setString(1, basin.getName());
            pstmt.setString(2, field.getName());
            pstmt.setString(3, origin.getName());
            pstmt.setString(4, unit.getName());
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                String name = rs.getString(1);
                if (name != null)
                    if (name.trim().length() > 0)
                        colIDs.add(new IDObject(-1D, name));
                    else
                        bUndefined |=true;
                else
                    bUndefined |=true;
            }
            
            if (bUndefined)
                colIDs.add(new IDObject(-1D, rsbMsgs.getString("Unknown")));            
        }
        finally
        {
            // Closes the result set, then the statement, then returns the connection. The same
            // order is used by every method here.
            if (rs != null)
                rs.close();
            if (pstmt != null)
                pstmt.close();            
            ConnectionHelper.requestClose(connData, sessionID);            
        }
        
        
        return colIDs.toArray(new IDObject[colIDs.size()]);
    }
}
