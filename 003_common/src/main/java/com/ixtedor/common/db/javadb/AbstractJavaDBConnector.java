package com.ixtedor.common.db.javadb;

import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBSimultaneousConnectionException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Base for Derby connectors. It applies derby.properties to the JVM, then loads the driver, and
 * maps connection failures to typed exceptions.
 */
public abstract class AbstractJavaDBConnector implements DBConnector {

    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    private DBParametersStruct dbpsParams = null;

    /**
     * Constructor of this class.
     *
     * @throws DBDriverException exception thrown to notify of the problem on
     * loading the driver
     */
    @SuppressWarnings("CallToThreadDumpStack")
    public AbstractJavaDBConnector() throws DBDriverException {
        try {
            // Derby reads its derby.* settings from system properties when it boots, so they are
            // set before loadDriver runs.
            Properties props = new Properties();
            URL url = this.getClass().getResource("/com/ixtedor/common/db/javadb/derby.properties");
            // A missing resource leaves url null. The resulting exception is printed, and the
            // driver then loads with default settings.
            try (InputStream in = url.openStream()) {
                props.load(in);
            }

            Enumeration itNames = props.propertyNames();
            String name;
            while (itNames.hasMoreElements()) {
                name = itNames.nextElement().toString();
                // System properties are JVM-wide, so these values reach every Derby use in the
                // process, and each new instance sets them again.
                System.setProperty(name, props.getProperty(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadDriver();
    }

    /**
     * Loads the suitable database driver. The driver needs to be loaded in
     * order to make the connection to database without problems.
     *
     * @throws DBDriverException exception thrown to notify of the problem on
     * loading the driver
     */
    protected abstract void loadDriver() throws DBDriverException;

    /**
     * Updates the parameters of the database connection.
     *
     * @param params the parameters needed to connect (host, port, database
     * name, username and password)
     */
    public void setConnectionParameters(DBParametersStruct params) {
        // Must be called before newConnection, because the shown getURL implementations
        // dereference these parameters.
        dbpsParams = params;
    }

    /**
     * Gets the URL of the database connection.
     *
     * @param params the parameters needed to connect (host, port, database
     * name, username and password)
     * @return the URL
     */
    protected abstract String getURL(DBParametersStruct params);

    /**
     * Opens a new database connection.
     *
     * @return the database connection
     * @throws DBHostException there is a problem with the hostname.
     * @throws DBPortException there is a problem with the portname.
     * @throws DBUnknowException unknow problem detected
     * @throws DBWrongDBNameException wrong database name
     * @throws DBWrongUserPassException wrong username or password
     * @throws DBSimultaneousConnectionException another db connection is already
     * opened to de database, but in another instance
     */
    public Connection newConnection() throws DBHostException,
        DBPortException,
        DBUnknowException,
        DBWrongDBNameException,
        DBWrongUserPassException,
        DBSimultaneousConnectionException {

        Connection conn = null;
        String url = getURL(dbpsParams);

        try {
            conn = DriverManager.getConnection(url, dbpsParams.getUser(), dbpsParams.getPassword());
            // Autocommit is forced on, so each statement commits on its own unless the caller
            // changes it.
            conn.setAutoCommit(true);
            return conn;
        } catch (SQLException sqlex) {
            // States are compared by suffix in this order and the first match wins. A null state
            // counts as unknown.
            String error = sqlex.getSQLState();
            if (error == null) {
                throw (new DBUnknowException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataUnknownError")));
            } else if (error.endsWith("XJ004")) {
                throw (new DBWrongDBNameException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataWrongDBName")));
            } else if (error.endsWith("08S01")) {
                throw (new DBHostException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataWrongPortHost")));
            } else if (error.endsWith("28000")) {
                throw (new DBWrongUserPassException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataWrongUserPass")));
            } else if (error.endsWith("XJ040")) {
                // XJ040 alone is not enough. Only an XSDB6 state in the chained exception is
                // reported as another instance holding the database.
                SQLException nextException = sqlex.getNextException();
                if (nextException != null) {
                    String nextError = nextException.getSQLState();
                    if (nextError.endsWith("XSDB6")) {
                        throw (new DBSimultaneousConnectionException(rsbMsgs.getString("IntMsgConnection_ServerConn_AnotherInstanceBooted")));
                    }
                }
            }
            // Everything else ends here, including XJ040 without XSDB6. Unlike the H2 connector,
            // the state is not added to the message.
            throw (new DBUnknowException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataUnknownError")));
        }
    }
}
