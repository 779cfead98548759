/*
 * Opens JDBC connections to an Oracle database through the thin driver and turns connection
 * failures into the platform's own exception types. The constructor loads the driver, and
 * setConnectionParameters stores the parameter struct. newConnection then builds a URL from that
 * struct and opens an auto-commit connection. It maps any SQLException, by its message or error
 * code, to a localized exception.
 */
package com.ixtedor.common.db.oracle;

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
import java.util.Properties;
import java.util.ResourceBundle;

public class OracleDBConnector implements DBConnector
{
    /**
     * This bundle loads as part of construction, before the constructor body runs, so if the
     * bundle is missing, construction fails with MissingResourceException before the driver is
     * loaded.
     */
    private ResourceBundle rsbMsgs = ResourceBundle.getBundle(
            "com/endeeper/common/i18n/MessagesBundle");

    /** DB Parameters */
    DBParametersStruct dbpsParams = null;

    /**
     * Constructor
     */
    public OracleDBConnector() throws DBDriverException
    {
        try
        {
            // Loading the driver class registers it with DriverManager, and newConnection relies
            // on that registration to resolve the thin URL.
            Class.forName("oracle.jdbc.OracleDriver").newInstance();
        }
        catch (Exception e)
        {
            // Any loading or instantiation failure becomes this same exception, and the original
            // cause is not kept.
            throw new DBDriverException("Driver Error");
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.common.db.DBConnector#setConnectionParameters(DBParametersStruct connParameters)
     */
    public void setConnectionParameters(DBParametersStruct params)
    {
        // This must be called before newConnection, which reads the field without a null check.
        dbpsParams = params;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.common.db.DBConnector#newConnection()
     */
    public Connection newConnection()
            throws
            DBHostException,
            DBPortException,
            DBUnknowException,
            DBWrongDBNameException,
            DBWrongUserPassException
    {
        Connection conn = null;
        String uurl = null;

        // With a TNS admin directory configured, the DB name is used as the TNS alias
        if (System.getProperty("oracle.net.tns_admin") != null)
        {
            uurl = "jdbc:oracle:thin:@" + dbpsParams.getDBName();
        }
        else
        {
            // Host, port and DB name form the SID-style URL. For example, host db1, port 1521 and
            // name ORCL give jdbc:oracle:thin:@db1:1521:ORCL.
            uurl = "jdbc:oracle:thin:@" +
                   dbpsParams.getHost() +
                   ":" + dbpsParams.getPort() +
                   ":" + dbpsParams.getDBName();
        }

        try
        {
            Properties props = new Properties();
            // The thin driver reports v$session.program as the session's program name. A null
            // user, password or software value is left out of the properties rather than set.
            if (dbpsParams.getSoftware() != null)
                props.put("v$session.program", dbpsParams.getSoftware());

            if (dbpsParams.getUser() != null)
                props.put("user", dbpsParams.getUser());
            if (dbpsParams.getPassword() != null)
                props.put("password", dbpsParams.getPassword());
            conn = DriverManager.getConnection(uurl, props);
            conn.setAutoCommit(true);
        }
        catch (SQLException sqlex)
        {
            String sError = sqlex.getMessage();

            // The checks run in order: a null message, then two message suffixes, then the
            // ORA-01017 error code for bad credentials. Anything else is reported as unknown, and
            // a matching suffix wins over the error code.
            if (sError == null)
                throw new DBUnknowException(rsbMsgs.getString
                                            ("IntMsgConnection_ServerConn_DataUnknownError"));
            else if (sError.endsWith("Connection refused"))
                throw new DBWrongDBNameException(rsbMsgs.getString
                        ("IntMsgConnection_ServerConn_DataWrongDBName"));
            else if (sError.endsWith("could not establish the connection"))
                throw new DBHostException(rsbMsgs.getString
                        ("IntMsgConnection_ServerConn_DataWrongPortHost"));
            else if (sqlex != null && sqlex.getErrorCode() == 1017) // ORA-01017
                throw new DBWrongUserPassException(rsbMsgs.getString
                        ("IntMsgConnection_ServerConn_DataWrongUserPass"));
            else
                throw new DBUnknowException(rsbMsgs.getString
                                            ("IntMsgConnection_ServerConn_DataUnknownError"));
        }

        return conn;
    }
}
