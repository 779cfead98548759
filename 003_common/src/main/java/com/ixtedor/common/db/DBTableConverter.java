/*
 * Copies every row of the named tables from the source connection into tables of the same name and
 * columns on the destination connection. convertTable asks getFields for the column list, reads
 * all rows with a SELECT built from it, and runs one parameterised INSERT per row on the
 * destination. The destination tables must already exist. Commit and rollback are left to the
 * connections' own settings.
 */
package com.ixtedor.common.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Container class to transfer data between databases.
 */
public class DBTableConverter {

    private Connection connSource;
    private Connection connDestiny;

    public DBTableConverter(Connection source, Connection destiny) {

        connSource = source;
        connDestiny = destiny;
    }

    public void convertTable(String tableName) throws SQLException {

        // Extract the list of table fields.
        List<String> lstFields = getFields(tableName);

        // Extract all data from the selected table.
        StringBuffer queryBuffer = new StringBuffer("SELECT ");
        for (String field : lstFields) {

            queryBuffer.append(field + ", ");
        }
        // Eliminate the last comma.
        queryBuffer.setLength(queryBuffer.length() - 2);
        queryBuffer.append(" FROM " + tableName );

        String sourceQuery = queryBuffer.toString();

        PreparedStatement stmt = connSource.prepareStatement(sourceQuery);
        try {
        ResultSet rs = stmt.executeQuery();
        try {

        // Prepare the insert query over the destination table.
        StringBuffer insertBuffer = new StringBuffer("INSERT INTO " + tableName + " (");
        for (String field : lstFields) {

            insertBuffer.append(field + ", ");
        }
        // Eliminate the last comma.
        insertBuffer.setLength(insertBuffer.length() - 2);
        insertBuffer.append(") VALUES (");

        // Write the question marks.
        for (int i=0 ; i<lstFields.size() ; i++) {
            insertBuffer.append("?, ");
        }
        // Eliminate the last comma
        insertBuffer.setLength(insertBuffer.length() - 2);
        insertBuffer.append(")");

        while (rs.next()) {

            // A new insert statement is prepared for each row and closed in the finally block,
            // even when the insert fails.
            PreparedStatement stmtInsert = connDestiny.prepareStatement(insertBuffer.toString());
            try {

            for (int i=1 ; i <= lstFields.size() ; i++) {

                // Both the SELECT and the INSERT list the columns in lstFields order, so source
                // column i binds to placeholder i.
                stmtInsert.setObject(i, rs.getObject(i));
            }

            stmtInsert.execute();
            } finally {
            stmtInsert.close();
            }
        }

        } finally {
        rs.close();
        }
        } finally {
        stmt.close();
        }
    }

    /**
     * Tables are copied in list order. The first SQLException stops the loop, and rows already
     * written are not undone here.
     */
    public void convertTables(List<String> tables) throws SQLException {

        for (String table : tables) {

            convertTable(table);
        }
    }

    private List<String> getFields(String tableName) throws SQLException {

        String query = "SELECT * FROM " + tableName;
        PreparedStatement stmt = connSource.prepareStatement(query);
        try {

        // The metadata of a prepared statement gives the column names without running the query. A
        // driver may return null when it cannot tell.
        ResultSetMetaData metaData = stmt.getMetaData();

        if (null == metaData) {

            return null;
        }

        List<String> lstFields = new ArrayList<String>(metaData.getColumnCount());

        for (int i=1 ; i<=metaData.getColumnCount() ; i++) {

            lstFields.add(metaData.getColumnName(i));
        }

        return lstFields;
        } finally {
        stmt.close();
        }
    }
}
