/*
 * Static helpers for H2 that run against a connection supplied by the caller and leave it open.
 * getSystemDate reads the database's current date, and executeNeutralQuery runs "SELECT 1" only to
 * exercise the connection, discarding the result.
 */
package com.ixtedor.common.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class H2DBHelper {

    private H2DBHelper() {
    }

     public static Date getSystemDate(Connection conn) throws SQLException {
        Date date = null;
        try {
            String strQuery = "SELECT current_date as CUR_DATE";
            Statement stmt = conn.createStatement();
            
            ResultSet rset = stmt.executeQuery(strQuery);

            // The last row's value wins. With no rows the result stays null.
            while (rset.next()) {
                date = rset.getDate(1);
            }
            
            stmt.close();
            rset.close();
        } catch (SQLException ex) {
            // The error is printed and rethrown, so the caller still receives it.
            ex.printStackTrace();
            throw ex;
        }
        return date;
    }

    public static void executeNeutralQuery(Connection conn) throws SQLException {

        String sqlDummyQuery = "SELECT 1";
        
        Statement stmt = conn.createStatement();
        stmt.executeQuery(sqlDummyQuery);
        
        stmt.close();
    }
}
