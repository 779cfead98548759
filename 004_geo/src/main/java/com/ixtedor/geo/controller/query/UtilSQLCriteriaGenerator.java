package com.ixtedor.geo.controller.query;

import com.ixtedor.common.ontology.model.AttributeDataTypes;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfTableAttribute;

import java.math.BigDecimal;
import java.util.List;

/**
 * Builds SQL WHERE fragments from the selected values, chosen by the attribute data type. Values
 * are inlined as literals with single quotes doubled.
 */
public class UtilSQLCriteriaGenerator {

    public UtilSQLCriteriaGenerator() {
        super();
    }

    /**
     * Always return an SQL instruction with criteria, dependig of the attribute
     * <p>
     *
     * @param attribute type of Data - attribute map - attribute type
     * @param selValues ArrayList attributes values
     * @return String criteria
     */
    public String getCriteria(ItfOntologyAttribute attribute, List selValues) {
        String strText = "";
        int dataType = attribute.getDataType();
        // Data types 0 to 3 are plain string, concatenated string, number and text. Any other type
        // returns an empty string.
        switch (dataType) {
            case AttributeDataTypes.TYPE_STRING:
                strText = getStringCriteria(attribute, selValues);
                break;
            case AttributeDataTypes.TYPE_STRING_CONCAT:
                strText = getStringConcCriteria(attribute, selValues);
                break;
            case AttributeDataTypes.TYPE_NUMBER:
                strText = getNumberCriteria(attribute, selValues);
                break;
            case AttributeDataTypes.TYPE_TEXT:
                strText = getTextCriteria(attribute, selValues);
                break;
            default:
                break;
        }
        return strText;
    }

    /**
     * Get the criteria for String attributes concatenated fields compound
     * first concat second or second concat third or third GROUP OF
     * SELECTED VALUES: fc - SC - AND - UC - tc
     * RESULT SQLQUERY:  ((fuente = 'fc' AND subtipoRoca = 'SC'
     * AND sedimCaracArena = 'UC' AND sedimCaracArenaTamano = 'tc')
     * OR (...) )
     *
     * @param att        Attribute
     * @param selValues attributes values
     * @return String criteria
     */
    private String getStringConcCriteria(ItfOntologyAttribute att, List selValues) {
        // Each selected value is one line whose "/"-separated parts match the mapped columns by
        // position. Parts are ANDed and lines are ORed. With map [a, b], the value "x/12" gives "(
        // ( a = 'x' AND b = 12 ) )". An empty list returns "".
        String strText = "";
        List<ItfTableAttribute> arMap = att.getMap();
        int intNumLinesInfo = selValues.size();
        if (intNumLinesInfo > 0) {
            String strResult = "( ";
            for (int i = 0; i < intNumLinesInfo; i++) {
                String strInfoLine = selValues.get(i).toString();
                String[] strInfoSplit;
                if (arMap.size() > 1) {
                    // Parts are not trimmed. A line may not have more parts than mapped columns,
                    // or arMap.get throws; with fewer parts, the later columns stay unconstrained.
                    strInfoSplit = strInfoLine.split("/", -1);
                } else {
                    strInfoSplit = new String[1];
                    strInfoSplit[0] = strInfoLine;
                }
                String strInfo = "( ";
                for (int j = 0; j < strInfoSplit.length; j++) {
                    ItfTableAttribute tbAtt = arMap.get(j);
                    String strValue = strInfoSplit[j];
                    // Anything Double.parseDouble accepts, such as "1e3" or a value with
                    // surrounding spaces, is inlined without quotes.
                    if (isNumber(strValue)) {
                        strInfo += tbAtt + " = " + strValue + " AND ";
                    } else {
                        // Blank values also match null columns
                        boolean isNull = strValue.equals("");
                        if (isNull) {
                            strInfo += "( " + tbAtt + " is null OR " + tbAtt + " = " + "'" + strValue + "')" + " AND ";
                        } else {
                            strInfo += tbAtt + " = " + "'" + escapeQuotes(strValue) + "'" + " AND ";
                        }
                    }
                }
                // Strips the trailing " AND " (5 characters).
                strInfo = strInfo.substring(0, strInfo.length() - 5).trim() + " )";
                strResult += strInfo + " OR ";
            }
            // Strips the trailing " OR " (4 characters).
            strText = strResult.substring(0, strResult.length() - 4) + " )";
        }
        return strText;
    }

    /**
     * Get the criteria for String attributes compound first or second or third
     * Result SQL query: ( subtipo_roca='arcosa' OR subtipo_roca='dolomita' )
     *
     * @param attribute Atrribute
     * @param selValues attributes values
     * @return String criteria
     */
    private String getStringCriteria(ItfOntologyAttribute attribute, List selValues) {
        // Values are ORed equalities on the first mapped column. A null or blank value also adds
        // "is null", and a blank value keeps its ='' test. ["arcosa", null] gives roughly "(
        // col='arcosa' OR col is null )". An empty list yields "( )".
        String strText = "";
        List<ItfTableAttribute> arMap = attribute.getMap();
        ItfTableAttribute tbAtt = arMap.get(0);
        String strField = tbAtt.toString() + "='";
        int contador = selValues.size();
        boolean hasNull = false;
        if (contador > 0) {
            for (int i = 0; i < contador; i++) {
                Object objValue = selValues.get(i);
                if (objValue != null) {
                    String strValue = objValue.toString();
                    if (strValue.equals("")) {
                        hasNull = true;
                    }
                    strText += strField + escapeQuotes(strValue) + "' OR ";
                } else {
                    hasNull = true;
                }
            }
            // The appended separator is always the last "OR" in the string, so an OR inside a
            // value stays intact.
            int pos = strText.lastIndexOf("OR");
            if (pos >= 0) {
                strText = strText.substring(0, pos);
            }
        }
        if (hasNull) {  //a or b or is null
            if (strText.length() > 0) {
                String strNull = " OR " + tbAtt.toString() + " is null ";
                strText += strNull;
            } else {
                strText = tbAtt.toString() + " is null ";
            }
        }
        strText = "( " + strText + ")";
        return strText;
    }

    /**
     * Get the criteria for number attributes, each value being an operator and a number
     * SQLQuery: analist>38 AND analist<230
     * @param attribute Attribute
     * @param selValues ArrayList attributes values when attribute is an operation between numbers
     * @return String criteria
     */
    private String getNumberCriteria(ItfOntologyAttribute attribute, List selValues) {
        // Each value is an operator followed by a number, ANDed on the first mapped column.
        // [">38", "<230"] gives "col >38 AND col <230".
        String strText = "";
        List<ItfTableAttribute> arMap = attribute.getMap();
        ItfTableAttribute tbAtt = arMap.get(0);
        strText = tbAtt.toString();
        int contador = selValues.size();
        if (contador > 0) {
            for (int i = 0; i < contador; i++) {
                if ((i + 1) < contador) {
                    strText += (i > 0 ? tbAtt + " " : " ") + numberCondition(selValues.get(i)) + " AND ";
                } else {
                    if (contador != 1) {
                        strText += tbAtt + " " + numberCondition(selValues.get(i));
                    } else {
                        // A single value replaces the column prefix set above instead of appending
                        // to it, so the column is not written twice.
                        strText = tbAtt + " " + numberCondition(selValues.get(i));
                    }

                }
            }
        }
        return strText;
    }

    /**
     * Get the criteria for text attributes: UPPER(att) LIKE '%ELEM%'
     * @param attribute Attribute
     * @param selValues ArrayList attributes values
     * @return String criteria
     */
    private String getTextCriteria(ItfOntologyAttribute attribute, List selValues) {
        // Case-insensitive substring match: ["qtz"] gives "UPPER(col)  LIKE '%QTZ%'".
        String strText = "";
        List<ItfTableAttribute> arMap = attribute.getMap();
        ItfTableAttribute tbAtt = arMap.get(0);

        strText = "UPPER(" + tbAtt + ") ";
        int contador = selValues.size();
        if (contador > 0) {
            for (int i = 0; i < contador; i++) {
                if ((i + 1) < contador) {
                    strText += "LIKE '%" + escapeQuotes(selValues.get(i).toString().toUpperCase()) + "%' OR UPPER(" + tbAtt + ") ";
                } else {
                    strText += " LIKE " + "'%" + escapeQuotes(selValues.get(i).toString().toUpperCase()) + "%'";
                }
            }
            if (contador > 1) {
                strText = "( " + strText + " )";
            }
        }

        return strText;
    }

    /**
     * Doubles single quotes so a value cannot close its SQL string literal.
     *
     * @param value literal value
     * @return escaped value
     */
    private String escapeQuotes(String value) {
        // Only quotes are doubled, so % and _ still act as LIKE wildcards in text criteria.
        return value.replace("'", "''");
    }

    /**
     * Checks that a value is a comparison operator followed by a number.
     *
     * @param value operator and number
     * @return the value as text
     */
    private String numberCondition(Object value) {
        // The operator prefix is any run of the characters <, >, = and !, and it is not checked
        // further. The rest must parse as a BigDecimal, or an IllegalArgumentException is thrown.
        // "<= 12.5" passes and ">abc" throws. The original, untrimmed text is returned.
        String str = value.toString();
        String trimmed = str.trim();
        int pos = 0;
        while (pos < trimmed.length() && "<>=!".indexOf(trimmed.charAt(pos)) >= 0) {
            pos++;
        }
        String number = trimmed.substring(pos).trim();
        try {
            new BigDecimal(number);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid numeric criteria: " + str, e);
        }
        return str;
    }

    /**
     * @param str value to validate
     * @return boolean
     */
    private boolean isNumber(String str) {
        boolean bolResult = true;
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            bolResult = false;
        }
        return bolResult;
    }
}
