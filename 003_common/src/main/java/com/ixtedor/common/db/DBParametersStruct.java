/*
 * Mutable holder for the settings of one database connection: a DBMS code from DBType, the host,
 * the port (kept as text), the database name, the user, the password and the name of the software
 * installation the database belongs to. Both constructors fill every field through the setters,
 * and no value is checked.
 */
package com.ixtedor.common.db;

public class DBParametersStruct {

	/**
	 * One of the DBType codes, for example 0 (DBType.JAVADB10_EMBEDDED) or 5 (DBType.MYSQL5); any
	 * other int is stored as given.
	 */
	private int dbms;
	private String host;
        private String port;
	private String dbname;
	private String user;
        private String pass;
        private String software;

	/**
	 * Values are stored as given, so null or empty strings are kept.
	 */
	public DBParametersStruct(int dbms, String host, String port, String dbname, String user, String password, String software) {
            setDBMS(dbms);
            setHost(host);
            setPort(port);
            setDBName(dbname);
            setUser(user);
            setPassword(password);
            setSoftware(software);
	}

        /**
         * Defaults to the embedded JavaDB code, with every string field null.
         */
        public DBParametersStruct() {
            setDBMS(DBType.JAVADB10_EMBEDDED);
            setHost(null);
            setPort(null);
            setDBName(null);
            setUser(null);
            setPassword(null);
            setSoftware(null);
        }

	public int getDBMS() {
		return dbms;
	}

	public String getHost() {
		return this.host;
	}

        public String getPort() {
            return this.port;
	}

	public String getDBName() {
		return this.dbname;
	}

	public String getUser() {
		return this.user;
	}

        public String getPassword() {
                return this.pass;
        }

	public void setDBMS(int db) {
		this.dbms = db;
	}

	public void setHost(String host) {
		this.host = host;
	}

        public void setPort(String port) {
                this.port = port;
        }

	public void setDBName(String dbname) {
		this.dbname = dbname;
	}

	public void setUser(String user) {
		this.user = user;
	}

        public void setPassword(String password) {
                this.pass = password;
        }

         /**
	 *
	 * Gets the software installation name this database belongs to.
	 *
	 * @return Software installaton name.
         */
        public String getSoftware() {
            return software;
        }

        /**
	 *
	 * Sets the software installation name this database belongs to.
	 *
         * @param software Software installation name.
         */
        public void setSoftware(String software) {
            this.software = software;
        }

}
