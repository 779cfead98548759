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
     * Maps a display name back to its code, using toString and ignoring case, e.g. "h2 server"
     * gives 4. Null or an unknown name gives -1.
     */
    public final static int getDatabaseCode(Object db) {

        int intResult = -1;
        String name = "";

        if (db == null) {
            return intResult;
        }

        name = db.toString();
        // The codes below are literals, so they must stay equal to the int constants above.
        if (JAVADB10_EMBEDDED_NAME.equalsIgnoreCase(name)) {

            intResult = 0;
        } else if (JAVADB10_SERVER_NAME.equalsIgnoreCase(name)) {

            intResult = 2;
        } else if (ORACLE9I_NAME.equalsIgnoreCase(name)) {

            intResult = 1;
        } else if (H2_EMBEDDED_NAME.equalsIgnoreCase(name)) {

            intResult = 3;
        } else if (H2_SERVER_NAME.equalsIgnoreCase(name)) {

            intResult = 4;
        } else if (MYSQL5_NAME.equalsIgnoreCase(name)) {

            intResult = 5;
        }

        return intResult;
    }

    /**
     * Inverse of getDatabaseCode. An unknown index gives an empty string, not null.
     */
    public final static String getDatabaseName(int index) {

        String name = "";
        if (0 == index) {
            name = JAVADB10_EMBEDDED_NAME;
        } else if (2 == index) {
            name = JAVADB10_SERVER_NAME;
        } else if ( 1 == index) {
            name = ORACLE9I_NAME;
        } else if ( 3 == index) {
            name = H2_EMBEDDED_NAME;
        }
        else if ( 4 == index) {
            name = H2_SERVER_NAME;
        }
        else if ( 5 == index) {
            name = MYSQL5_NAME;
        }

        return name;
    }
}
