package com.ixtedor.common.db;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Clase helper para hacer funciones de bases de datos.
 *
 */
public class DBHelper {

    private DBHelper() {
    }

    /**
     *
     * @param pstmt
     * @param paramIndex
     * @param value
     * @throws java.sql.SQLException
     */
    public static void setOntologyIndex(PreparedStatement pstmt, int paramIndex,
                                        OntologyDefinedValue value) throws SQLException {
        // Each setter here maps a Java null to SQL NULL of the matching type, so callers can pass
        // nullable values directly.
        if (value == null) {
            pstmt.setNull(paramIndex, Types.INTEGER);
        } else {
            // A non-null value must be an OntologyDefinedValueIndex. Any other
            // OntologyDefinedValue fails with ClassCastException.
            pstmt.setInt(paramIndex, ((OntologyDefinedValueIndex) value).getIndex());
        }
    }

    public static void setFloat(PreparedStatement pstmt, int paramIndex, Float value) throws SQLException {
        if (value == null) {
            pstmt.setNull(paramIndex, Types.FLOAT);
        } else {
            pstmt.setFloat(paramIndex, value);
        }
    }

    public static void setDouble(PreparedStatement pstmt, int paramIndex, Double value) throws SQLException {
        if (value == null) {
            pstmt.setNull(paramIndex, Types.DOUBLE);
        } else {
            pstmt.setDouble(paramIndex, value);
        }
    }

    public static void setInteger(PreparedStatement pstmt, int paramIndex, Integer value) throws SQLException {
        if (value == null) {
            pstmt.setNull(paramIndex, Types.INTEGER);
        } else {
            pstmt.setInt(paramIndex, value);
        }
    }

    public static void setString(PreparedStatement pstmt, int paramIndex, String value) throws SQLException {
        if (value == null) {
            pstmt.setNull(paramIndex, Types.VARCHAR);
        } else {
            pstmt.setString(paramIndex, value);
        }
    }

    public static void setIDObject(PreparedStatement pstmt, int paramIndex, IDObject value) throws SQLException {
        if (value == null) {
            pstmt.setNull(paramIndex, Types.INTEGER);
        } else {
            pstmt.setObject(paramIndex, value.getCode(), Types.INTEGER);
        }
    }

    /**
     * Funcion que arregla un problema cuando se hace ResultSet.getFloat() y el
     * valor es NULL
     * @param rs
     * @param paramName
     * @return
     * @throws java.sql.SQLException
     */
    public static Float getFloat(ResultSet rs, String paramName) throws SQLException {
        Float fltResult = null;
        // getFloat returns 0 for SQL NULL, so wasNull() must be checked right after this read,
        // before any other column is read, to tell NULL apart from 0.
        float flt = rs.getFloat(paramName);
        if (!rs.wasNull()) {
            fltResult = new Float(flt);
        }
        return fltResult;
    }

    /**
     * Arma un NULL WHERE para bases de datos sin campos NULL mezclados con campos
     * vacios de claves primarias.
     * @param field
     * @param value
     * @param nullValue
     * @return
     */
    public static String getNullWhere(String field, String value, String nullValue) {
        // value must not be null. An empty value or one equal to nullValue widens the clause to
        // also match NULL and empty columns. For example, field "code" and value "" give " (code =
        // ? OR code is null OR code = '') ". Either branch has exactly one placeholder.
        if (!"".equals(value) && !value.equals(nullValue)) {
            return " " + field + " = ? ";
        } else {
            return " (" + field + " = ? OR " + field + " is null OR " + field + " = '') ";
        }
    }
}
