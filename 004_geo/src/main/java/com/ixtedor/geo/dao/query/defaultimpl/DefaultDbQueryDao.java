/*
 * Runs arbitrary SQL on a data connection from ConnectionHelper, either the default one or
 * dbAltConn, and returns the rows as strings or as a paged row set. Each call takes a connection,
 * uses it once and hands it back in finally, after closing the result set and statement, so no
 * resources stay open between calls. SQL and naming errors are printed rather than thrown. The
 * caller sees them only as a null or shortened result.
 */
package com.ixtedor.geo.dao.query.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.ItfPageByPageData;
import com.ixtedor.common.db.defaultimpl.DefaultPageByPageDataImpl;
import com.ixtedor.common.util.HashMapDB;
import com.ixtedor.geo.dao.query.IDbQueryDao;
import com.sun.rowset.CachedRowSetImpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;
import javax.sql.rowset.CachedRowSet;

public class DefaultDbQueryDao implements IDbQueryDao {

    protected UUID sessionID;
    /**
     * Passed unchanged to ConnectionHelper on every call; the constructor without it stores null.
     */
    protected DBAlternativeConnection dbAltConn;

    public DefaultDbQueryDao(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultDbQueryDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
    }

    @Override
    public List<Map<String, String>> executeQuery(String sqlQuery) {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        List<Map<String, String>> lstResult = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            // A scrollable result set is needed for first() and beforeFirst() below; a
            // forward-only one rejects them.
            stmt = connData.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery(sqlQuery);
            // first() separates an empty result, so no rows gives null rather than an empty list.
            // beforeFirst() then rewinds so that the while loop still reads the first row.
            if (rs.first())
            {
                rs.beforeFirst();
                lstResult = new ArrayList<Map<String, String>>();
                while (rs.next()) {
                    Map<String, String> db = new HashMapDB();
                    ResultSetMetaData rsMeta = rs.getMetaData();

                    int intColumns = rsMeta.getColumnCount();

                    // Columns are 1-based. Each value becomes its toString text and SQL NULL
                    // becomes an empty string, so a NULL and an empty text look the same to the
                    // caller.
                    for (int i = 1; i <= intColumns; i++) {
                        Object o = rs.getObject(i);
                        if (o != null) {
                            db.put(rsMeta.getColumnName(i), o.toString());
                        } else {
                            db.put(rsMeta.getColumnName(i), "");
                        }
                    }

                    lstResult.add(db);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (NamingException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // Reached even when the connection request failed and connData is still null.
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return lstResult;
    }

    @Override
    public List<List> executeListQuery(String sqlQuery) {
        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        List<List> lstResult = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            stmt = connData.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            rs = stmt.executeQuery(sqlQuery);
            if (rs.first())
            {
                rs.beforeFirst();
                lstResult = new ArrayList<List>();
                while (rs.next()) {
                    ResultSetMetaData rsMeta = rs.getMetaData();

                    int intColumns = rsMeta.getColumnCount();
                    List lstLine = new ArrayList(intColumns);

                    for (int i = 1; i <= intColumns; i++) {
                        Object o = rs.getObject(i);
                        if (o != null) {
                            lstLine.add(o.toString());
                        } else {
                            lstLine.add("");
                        }
                    }

                    lstResult.add(lstLine);
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (NamingException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return lstResult;
    }

    @Override
    public ItfPageByPageData executePageQuery(String sqlQuery, int pageSize, int maxRows, int totalRows) {
        Connection connData = null;
        DefaultPageByPageDataImpl impl = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // A CachedRowSet copies the rows out, so the connection can be released in finally
            // while the returned data stays usable.
            CachedRowSet crs = new CachedRowSetImpl();
            crs.setType(ResultSet.TYPE_SCROLL_INSENSITIVE);
            crs.setCommand(sqlQuery);
            // Under JDBC a maxRows of 0 means no limit, which is the value of DEFAULT_MAX_ROWS;
            // pageSize sets how many rows each page of the row set holds.
            crs.setMaxRows(maxRows);
            crs.setPageSize(pageSize);

            crs.execute(connData);
            // totalRows is passed unchanged to the page data. When an exception is caught, the
            // method falls through and returns null.
            return new DefaultPageByPageDataImpl(crs, totalRows);

        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (NamingException ex) {
            ex.printStackTrace();
        } finally {
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return (ItfPageByPageData) impl;
    }
}
