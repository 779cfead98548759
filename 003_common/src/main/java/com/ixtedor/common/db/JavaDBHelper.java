package com.ixtedor.common.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class JavaDBHelper {

    private JavaDBHelper() {
    }

     public static Date getSystemDate(Connection conn) throws SQLException {
        Date date = null;
        try {
            // JavaDB requires a FROM clause, and sysibm.sysdummy1 supplies a single row.
            String strQuery = "SELECT current_date as CUR_DATE FROM sysibm.sysdummy1";
            Statement stmt = conn.createStatement();
            
            ResultSet rset = stmt.executeQuery(strQuery);

            while (rset.next()) {
                date = rset.getDate(1);
            }
            
            stmt.close();
            rset.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw ex;
        }
        return date;
    }

    public static void executeNeutralQuery(Connection conn) throws SQLException {

        String sqlDummyQuery = "SELECT 1 FROM sysibm.sysdummy1";
        
        Statement stmt = conn.createStatement();
        stmt.executeQuery(sqlDummyQuery);
        
        stmt.close();
    }

    /**
     * Uses the main KEY_PETRO_DATA data source.
     */
    public static Double getNextIdentityValue(String table, String field) throws SQLException {
        return getNextIdentityValue(table, field, null);
    }
    
    /**
     * Computes MAX(field)+1, e.g. 41 when the largest value is 40, and 1 for an empty table. The
     * connection comes from dbAltConn's key, or from the main data source when dbAltConn is null.
     * It is closed in every case.
     */
    public static Double getNextIdentityValue(String table, String field, 
            DBAlternativeConnection dbAltConn) throws SQLException {
        
        Connection connData = null;
        
        if (dbAltConn == null) {
            connData = DataSourceManager.getPetroDataDS().getConnection();
        } else {
            connData = DataSourceManager.getDataSource(dbAltConn.getDBKey()).getConnection();
        }
        
        String strQuery = "SELECT MAX(" + field + ")+1 FROM " + table;
        
        try {
            Statement stmt = connData.createStatement();
            ResultSet rs = stmt.executeQuery(strQuery);
            
            Double result = 1D;
            if (rs.next()) {
                // MAX over an empty table is NULL, which getDouble reads as 0; the default stays.
                double max = rs.getDouble(1);
                if (!rs.wasNull()) {
                    result = max;
                }
            }
            
            rs.close();
            stmt.close();
            return result;
        } finally {
            connData.close();
        }
    }
}
