/*
 * Static helpers that build SQL fragments as strings: a where clause wrapped in parentheses, an OR
 * filter that matches a table key against a list of values, and AND conditions that link several
 * tables to a main table on one key column. joinKeyFilter calls predictsStringBuilderSize to size
 * its buffer before appending. The other methods stand alone and share only two constants.
 */
package com.ixtedor.geo.dao.query;

import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;

import java.util.regex.Pattern;

public class DAOUtil {
    private static final Pattern splitPattern = Pattern.compile(",");
    private static final String OP_AND = " AND ";

    private DAOUtil() { }

    /**
     * Wraps the conditions of a where clause in parentheses, after its leading WHERE if it has one,
     * so that an OR in them stays under a restriction joined with AND. For example, "WHERE A = 1
     * OR B = 2" gives "WHERE ( A = 1 OR B = 2 )" and "A = 1" gives " (A = 1 )".
     */
    public static String parenthesizeConditions(String where) {
        return where.replaceFirst("(?s)^(\\s*(?i:WHERE)\\b)?(.*)$", "$1 ($2 )");
    }

    /**
     * Builds "( T.K ='a' OR T.K ='b' )" from the central table T and key K of utOnto. An empty
     * array gives "(  0=1 )", which matches no row, and a null array gives an empty string. Each
     * element is written with toString, so none may be null.
     */
    public static String joinKeyFilter(Object[] samples, ItfPetroQueryOntology utOnto) {
        StringBuilder strWhereSQL = new StringBuilder();
        if (samples != null) {
            int cont = samples.length;
            if (cont > 0) {
                String strField = utOnto.getCentralTable()+"."+utOnto.getCentralKey()+" =";
                int totalLength = predictsStringBuilderSize(samples, strField.length()+6);
                strWhereSQL = new StringBuilder(totalLength);
                for (int i = 0; i < cont; i++) {
                    strWhereSQL.append(strField);
                    strWhereSQL.append('\'');
                    // quotes are doubled so a key value cannot end the SQL literal
                    strWhereSQL.append(samples[i].toString().replace("'", "''"));
                    strWhereSQL.append("' OR ");
                }
                // The last OR is the one appended after the final value. Deleting up to, but not
                // including, the last character removes it and leaves a space, which the step
                // below turns into ')'.
                int pos = strWhereSQL.lastIndexOf("OR");
                if (pos >= 0)
                    strWhereSQL.delete(pos, strWhereSQL.length() - 1);
            } else {
                strWhereSQL = new StringBuilder(" 0=1  ");
            }
            if (strWhereSQL.length() > 0) {
                strWhereSQL.insert(0, "( ");
                strWhereSQL.setCharAt(strWhereSQL.length() - 1, ')');
            }
        }
        return strWhereSQL.toString();
    }

    /**
     * This size is only a capacity hint and the builder still grows past it. For the field T.K =,
     * fixedLength is 11, so the values "ab" and "abcd" (average 3, truncated to whole characters)
     * give 2 * (11 + 3 + 1) = 30.
     */
    private static int predictsStringBuilderSize(Object[] samples, int fixedLength) {
        int nSamples = samples.length;
        long totalLength = 0;
        for (int i = 0; i<samples.length; i++)
          totalLength += samples[i].toString().length();
        float averageLength = (totalLength/nSamples);
        return nSamples*(fixedLength + (int)averageLength +1);
    }

    /**
     * Links each listed table other than mainTable to it. For main A, tables "A, B, C" and key ID
     * the result is "B.ID=A.ID AND C.ID=A.ID". Names are trimmed, then compared case-sensitively.
     * A null list, or one naming only mainTable, gives an empty string.
     */
    public static String createJoin(String mainTable, String tables, String key) {
        StringBuilder stbResult = new StringBuilder();
        if (tables != null) {

            String[] arTables = splitPattern.split(tables);
            for (int i = 0; i < arTables.length; i++) {
                String strTable = arTables[i].trim();
                if (!strTable.equals(mainTable)) {
                    stbResult.append(strTable);
                    stbResult.append(".");
                    stbResult.append(key);
                    stbResult.append("=");
                    stbResult.append(mainTable);
                    stbResult.append(".");
                    stbResult.append(key);
                    stbResult.append(OP_AND);
                }
            }
            if (stbResult.length() > OP_AND.length())
                stbResult.delete(stbResult.lastIndexOf(OP_AND), stbResult.length());

            return stbResult.toString();
        } else
            return "";
    }
}
