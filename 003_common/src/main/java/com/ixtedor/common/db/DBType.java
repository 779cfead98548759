/*
 * Maps each supported DBMS to an int code and a display name. getDatabaseCode turns a name back
 * into a code, and getDatabaseName turns a code into a name. The two lookups cover the same six
 * pairs, so a name from getDatabaseName always maps back to the same code.
 */
package com.ixtedor.common.db;

/**
 *
 * Static class to control current DBMS retrieving.
 * 
 */
public class DBType {

    /**
     * Constant values to control the DBMS in use.
    */
    // JavaDB Embedded (Derby Embedded too)
    public final static int JAVADB10_EMBEDDED = 0;
    public final static String JAVADB10_EMBEDDED_NAME = "JavaDB Embedded 10.x+";

    // Oracle.
    public final static int ORACLE9I = 1;
    public final static String ORACLE9I_NAME = "Oracle 9i/10g/11g+";

    // JavaDB Server.
    public final static int JAVADB10_SERVER = 2;
    public final static String JAVADB10_SERVER_NAME = "JavaDB Server 10.x+";

    // H2 Embedded.
    public final static int H2_EMBEDDED = 3;
    public final static String H2_EMBEDDED_NAME = "H2 Embedded";

    // H2 Server.
    public final static int H2_SERVER = 4;
    public final static String H2_SERVER_NAME = "H2 Server";

    // MySQL.
    public final static int MYSQL5 = 5;
    public final static String MYSQL5_NAME = "MySQL 5.x+";

    /**
     * Compares the argument's toString() with each display name, ignoring case. For example, "h2
     * server" gives 4 (H2_SERVER).
     */
    public final static int getDatabaseCode(Object db) {

        // -1 is returned for a null argument or a name that matches no constant. It equals
        // RunningDBType.UNDEFINED.
        int intResult = -1;
        String name = "";

        if (db == null) {
            return intResult;
        }

        name = db.toString();
        if (JAVADB10_EMBEDDED_NAME.equalsIgnoreCase(name)) {

            intResult = JAVADB10_EMBEDDED;
        } else if (JAVADB10_SERVER_NAME.equalsIgnoreCase(name)) {

            intResult = JAVADB10_SERVER;
        } else if (ORACLE9I_NAME.equalsIgnoreCase(name)) {

            intResult = ORACLE9I;
        } else if (H2_EMBEDDED_NAME.equalsIgnoreCase(name)) {

            intResult = H2_EMBEDDED;
        } else if (H2_SERVER_NAME.equalsIgnoreCase(name)) {

            intResult = H2_SERVER;
        } else if (MYSQL5_NAME.equalsIgnoreCase(name)) {

            intResult = MYSQL5;
        }

        return intResult;
    }

    /**
     * A code outside 0 to 5, such as -1, gives the empty string.
     */
    public final static String getDatabaseName(int index) {

        String name = "";
        if (JAVADB10_EMBEDDED == index) {
            name = JAVADB10_EMBEDDED_NAME;
        } else if (JAVADB10_SERVER == index) {
            name = JAVADB10_SERVER_NAME;
        } else if ( ORACLE9I == index) {
            name = ORACLE9I_NAME;
        } else if ( H2_EMBEDDED == index) {
            name = H2_EMBEDDED_NAME;
        }
        else if ( H2_SERVER == index) {
            name = H2_SERVER_NAME;
        }
        else if ( MYSQL5 == index) {
            name = MYSQL5_NAME;
        }

        return name;
    }
}
