package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.exceptions.DBDriverException;
import com.ixtedor.common.db.exceptions.DBHostException;
import com.ixtedor.common.db.exceptions.DBPortException;
import com.ixtedor.common.db.exceptions.DBUnknowException;
import com.ixtedor.common.db.exceptions.DBWrongDBNameException;
import com.ixtedor.common.db.exceptions.DBWrongUserPassException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Base for H2 connectors. Subclasses supply the driver and the URL, and this class maps connection
 * failures to typed exceptions.
 */
public abstract class AbstractH2DBConnector implements DBConnector {

    /**
     * Loaded when the instance is created, so a missing bundle throws MissingResourceException
     * before the driver is loaded.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    private DBParametersStruct dbpsParams = null;

    /**
     * Constructor of this class.
     *
     * @throws DBDriverException exception thrown to notify of the problem on
     * loading the driver
     */
    public AbstractH2DBConnector() throws DBDriverException {
        // Called from the constructor, before subclass field initializers run, so implementations
        // must not rely on their own instance state.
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
     */
    public Connection newConnection() throws DBHostException,
        DBPortException,
        DBUnknowException,
        DBWrongDBNameException,
        DBWrongUserPassException {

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
            } else if (error.endsWith("90013")) {
                throw (new DBWrongDBNameException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataWrongDBName")));
            } else if (error.endsWith("90067")) {
                throw (new DBHostException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataWrongPortHost")));
            } else if (error.endsWith("8004")) {
                throw (new DBWrongUserPassException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataWrongUserPass")));
            } else {
                // Unmatched states are appended to the message so the cause can still be traced.
                throw (new DBUnknowException(rsbMsgs.getString("IntMsgConnection_ServerConn_DataUnknownError") + "\n" + rsbMsgs.getString("Native_error") + ": " + error));
            }
        }
    }
}
