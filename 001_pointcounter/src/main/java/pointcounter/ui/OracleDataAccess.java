/*
 * Gives the application JDBC access to an Oracle database through the thin driver, keeping one
 * connection, statement and result set per instance. connect stores the parameters, and
 * openConnection opens the connection and returns a status code that DatabaseConnector turns into
 * exceptions. executeUpdate runs a query and leaves its result set for getTableNames, which
 * converts the rows into maps through readRow; executeCount runs an update and clears that result
 * set. Both escape newlines in the SQL as newlineMarker, and readRow restores them in text
 * columns. On failure both reconnect and retry once, then check the link and end the process if it
 * is gone.
 */
package pointcounter.ui;

import com.ixtedor.common.db.DBParametersStruct;
import com.ixtedor.common.db.OracleDBHelper;
import com.ixtedor.common.db.exceptions.DBDriverException;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;
import javax.swing.JOptionPane;

import oracle.jdbc.OracleResultSetMetaData;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;

public class OracleDataAccess implements DatabaseAccess {
    private String host = "";
    private String dbName = "";
    private String port = "";
    private String user = "";
    private String password = "";

    /**
     * Replaces each newline in stored text. It is used both as a regular expression and as a
     * replacement string, so it must contain no regex metacharacter, dollar sign or backslash; the
     * current value contains none.
     */
    public static String newlineMarker = "%newline%";

    private Connection connection;
    /**
     * Each execute call closes and replaces the last statement and result set, so the results of
     * an earlier call are gone after the next one.
     */
    private Statement statement;
    private ResultSet resultSet;
    private int rowCount;
    /**
     * Set while executeUpdate or executeCount retries after a failure, which blocks a second
     * retry. It is reset to false on success and after the retry fails.
     */
    private boolean retrying = false;

    // Message bundle (for error messages, etc)
    private MessageBundleLoader resources = new MessageBundleLoader();
    private ResourceBundle bundle = resources.getBundle();

    /**
     * Loading the driver class by name registers it with DriverManager. Any failure, such as the
     * driver missing from the classpath, becomes a DBDriverException, so DatabaseConnector.connect
     * fails before any connection is tried.
     */
    public OracleDataAccess() throws DBDriverException {
        try {
            Class.forName("oracle.jdbc.OracleDriver").newInstance();
        } catch (Exception e) {
            throw new DBDriverException("Driver Error");
        }
    }


    /**
     * Runs the SQL with executeQuery and keeps the result set for getTableNames. Returns 0 on
     * success and -1 when the statement fails but the connection still passes checkConnection; a
     * lost connection shows a warning and ends the process with status 1.
     */
    public int executeUpdate(String sql) {
        sql = escapeNewlines(sql);
        int result = -1;

        try {
            // Errors while closing are ignored; the new statement is created either way.
            if (statement != null) {
                statement.close();
            }

            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            // Don't care; just trying to be helpful
        }

        try {
            statement = connection.createStatement();
            resultSet = statement.executeQuery(sql);
            rowCount = resultSet.getRow();
            result = 0;
            retrying = false;
        } catch (Exception e) {
            // openConnection opens a fresh connection, and the statement is retried once only
            // when that succeeds. The SQL is already escaped, and escaping it again changes
            // nothing because no newline remains.
            if (openConnection() == 0 && !retrying) {
                retrying = true;
                return executeUpdate(sql);
            }
            retrying = false;
            e.printStackTrace();
            try {
                // Did we lose the connection for real?
                checkConnection();
            } catch (Exception except) {
                // The dialog has no parent component, and System.exit then ends the whole
                // application, so the caller never gets a return value in this case.
                JOptionPane.showMessageDialog(null, bundle.getString("IntMsgConnection_ServerConn_DatabaseConnectionLost"), bundle.getString("PetroGrapher") + " " + bundle.getString("Error"), JOptionPane.WARNING_MESSAGE);
                System.exit(1);
            }
        }

        return result;
    }

    /**
     * Runs the SQL with executeUpdate and returns the affected row count, or -1 on failure. It
     * sets resultSet to null, so a later getTableNames returns null. Retry and lost-connection
     * handling match executeUpdate.
     */
    public int executeCount(String sql) {
        sql = escapeNewlines(sql);
        int result = -1;

        try {
            if (statement != null) {
                statement.close();
            }

            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            // Don't care; just trying to be helpful
        }

        try {
            statement = connection.createStatement();
            result = statement.executeUpdate(sql);
            resultSet = null;
            retrying = false;
        } catch (Exception e) {
            if (openConnection() == 0 && !retrying) {
                retrying = true;
                return executeCount(sql);
            }
            retrying = false;
            e.printStackTrace();
            try {
                // Did we lose the connection for real?
                checkConnection();
            } catch (Exception except) {
                JOptionPane.showMessageDialog(null, bundle.getString("IntMsgConnection_ServerConn_DatabaseConnectionLost"), bundle.getString("PetroGrapher") + " " + bundle.getString("Error"), JOptionPane.WARNING_MESSAGE);
                System.exit(1);
            }
        }

        return result;
    }

    /**
     * Reads every remaining row of the result set left by executeUpdate into a list of row maps.
     * Returns null, never an empty list, when there are no rows, when the read fails or when there
     * is no result set (the NullPointerException case). The cursor is used up, so a second call on
     * the same result returns null.
     */
    public ArrayList getTableNames() {
        ArrayList result = new ArrayList();

        try {
            if (resultSet.next()) {
                ResultSetMetaData metaData = resultSet.getMetaData();

                do {
                    result.add(readRow(resultSet, (OracleResultSetMetaData)
                            metaData));
                } while (resultSet.next());

                result.trimToSize();
                return result;
            } else {
                return null;
            }
        }

        catch (SQLException e) {
            return null;
        } catch (NullPointerException npe) {
            return null;
        }
    }

    /**
     * Keys are the upper-cased column names, except for date and time columns, which keep the name
     * the driver reports. A column of a type that no case lists gets no entry.
     */
    private java.util.HashMap readRow(ResultSet resultSet,
                                      OracleResultSetMetaData metaData) throws SQLException {
        // Builds a HashMap (column name -> value) from the current row

            CaseInsensitiveMap rowMap = new CaseInsensitiveMap();

            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                switch (metaData.getColumnType(i)) {
                    // Objetos
                    case OracleTypes.BFILE:
                    case OracleTypes.CURSOR:
                    case OracleTypes.ROWID:
                    case OracleTypes.STRUCT:
                    case OracleTypes.ARRAY:
                    case OracleTypes.REF:
                        rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                resultSet.getObject(i));
                        break;

                    // Caracteres
                    case OracleTypes.LONGVARCHAR:
                    case Types.VARCHAR:
                    case Types.CHAR:
                        rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                unescapeNewlines(resultSet.getString(i)));
                        break;

                    // Binarios
                    case OracleTypes.BINARY:
                    case OracleTypes.VARBINARY:
                    case OracleTypes.LONGVARBINARY:
                        // The bytes are decoded with the platform's default charset.
                        byte[] bytes = resultSet.getBytes(i);
                        rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                bytes == null ? null : new String(bytes));
                        break;

                    // Numericos
                    case OracleTypes.NUMBER:
                        // The type follows scale and precision. A column reported with scale 2
                        // becomes a Float. With scale 0, precision 0 gives a Float, 1 a Boolean, 2
                        // to 4 a Short, and 5 or more a Long, so 10 and 38 both give a Long.
                        int precision = metaData.getPrecision(i);

                        // Como Oracle nao possui um tipo exato e possui tipos inexatos (e.g. Float) isso temos
                        // que checar o que essas colunas sao
                        if (metaData.getScale(i) == 0) {
                            // Se nao possuir nem mantissa nem precisao, pode-se ser double, inteiro ou varchar
                            // Nesse estagio, falta distinguir int de float e isso se faz pela precisao.
                            if (precision == 0) {
                                rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                           new Float(resultSet.getFloat(i)));
                            }

                            // No caso em que so' possui precisao: pode-se ser tanto float/double/int.
                            // A precisao ehe bem util aqui.
                            else {
                                if (precision == 1) {
                                    // Se e' um caso possivel, e' possivel que o valor seja de fato um boolean.
                                    // Essa e' a nossa melhor aposta
                                    rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                               new Boolean(resultSet.getBoolean(i)));
                                } else if (precision <= 4) {
                                    // E' praticamente impossível assegurar nesse caso se estamos tratando de um inteiro
                                    // ou se estamos tratando de uma float.
                                    // Resolvemos entao, nesse caso supor que se refere a inteiro.
                                    rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                               new Short(resultSet.getShort(i)));
                                } else if (precision <= 10) {
                                    // Oracle NUMBER([5..10]) == Long
                                    rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                               new Long(resultSet.getLong(i)));
                                } else if (precision <= 19) {
                                    rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                               new Long(resultSet.getLong(i)));
                                } else {
                                    rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                               new Long(resultSet.getLong(i)));
                                }
                            }
                        } else {
                            rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                    new Float(resultSet.getFloat(i)));
                        }
                        break;

                    // Floats
                    case Types.FLOAT:
                        rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                new Float(resultSet.getFloat(i)));
                        break;

                    // Datas&horas
                    case Types.DATE:
                    case Types.TIME:
                    case Types.TIMESTAMP:
                        // DATE, TIME and TIMESTAMP all become a java.sql.Date built from the
                        // timestamp's milliseconds; a null value stays null.
                        java.sql.Timestamp timestamp = resultSet.getTimestamp(i);
                        rowMap.put(metaData.getColumnName(i),
                                timestamp == null ? null : new java.sql.Date(timestamp.getTime()));
                        break;

                    case OracleTypes.BLOB:
                        rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                resultSet.getBlob(i));
                        break;

                    case OracleTypes.CLOB:
                        // A null CLOB or a failed read stores an empty string, not null; the
                        // failure is only printed.
                        CLOB clob = (CLOB) resultSet.getClob(i);
                        String text = "";
                        if (clob != null) {
                            try {
                                text = readClob(clob, 0L);
                            } catch (Exception e) {
                                System.out.println("ERRO NO STREAM DE CLOB!!!");
                            }
                        }
                        rowMap.put(metaData.getColumnName(i).toUpperCase(),
                                unescapeNewlines(text.toString()));
                        break;
                }
            }

            return rowMap;
    }

    /**
     * Reads the character stream from the given position in chunks of 100 characters until read
     * returns -1, appending only the characters actually read each time.
     */
    private static String readClob(oracle.sql.CLOB clob, long position) throws SQLException, IOException {
        int bufferSize = 100;
        // Just immagine a huge CLOB -- it would be relevant to work with read/write
        // from streams or something like that

        Reader reader = clob.getCharacterStream(position);
        long length = clob.length();
        StringBuffer output = new StringBuffer();
        int charsRead = 0;
        char[] buffer = new char[bufferSize];

        while ((charsRead = reader.read(buffer)) != -1) {
            output.append(buffer, 0, charsRead);
            buffer = new char[bufferSize];
        }

        reader.close();

        return output.toString();
    }

    /**
     * No-op here, since openConnection opens a new connection whenever one is needed.
     */
    public void reconnect() {
        // Oracle nao precisa disso
    }


    public int openConnection() {
        String connString = "jdbc:oracle:thin:@" + host + ":" + port + ":" + dbName;
        int result = 6;
        // Clearing resultSet makes getTableNames return null until the next executeUpdate.
        resultSet = null;

        try {
            // connection is assigned only on success, so a failed attempt leaves the previous
            // connection in place.
            connection = DriverManager.getConnection(connString, user, password);
            connection.setAutoCommit(true);
            result = 0;
        } catch (SQLException e) {
            String errorName = e.getMessage();

            if (errorName == null) {
                result = 6;
            } else if (errorName.endsWith("Connection refused")) {
                result = 4; // Porta errada
            } else if (errorName.endsWith("could not establish the connection")) {
                result = 5; // Host errado
            } else if ((e != null) && (e.getErrorCode() == 1017)) {
                result = 1; // Usuario ou senha errados
            } else {
                result = 6;
            }
        }

        return result;
    }

    public void setConnectionParams(String host, String dbName, String port, String user, String password) {
        this.host = host;
        this.dbName = dbName;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /**
     * Only stores the parameters; no connection opens until openConnection runs.
     */
    public void connect(DBParametersStruct params) {
        setConnectionParams(params.getHost(), params.getDBName(), params.getPort(), params.getUser(), params.getPassword());
    }

    /**
     * Commits unless auto-commit is on, then closes. SQL errors and a connection that was never
     * opened are ignored.
     */
    @Override
    public void finalize() {
        try {
            if (!connection.getAutoCommit()) {
                connection.commit();
            }
            connection.close();
        } catch (SQLException sqle) {
        } catch (NullPointerException npe) {
        }
    }


    /**
     * Null until the first successful openConnection.
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * Returns true or throws; it never returns false. A null connection throws
     * NullPointerException, which executeUpdate and executeCount also treat as a lost connection.
     */
    public boolean checkConnection() throws SQLException {
        statement = connection.createStatement();
        statement.executeQuery("SELECT count(table_name) FROM all_tables");
        return true;
    }


    /**
     * Replaces each \n with newlineMarker, so a\nb becomes a%newline%b. Carriage returns are left
     * as they are, and null passes through.
     */
    private String escapeNewlines(String sql) {
        if (sql == null) {
            return null;
        }

        if (sql.indexOf("\n") != -1) {
            return sql.replaceAll("\n", newlineMarker);
        }

        return sql;
    }

    /**
     * Reverses escapeNewlines, turning a%newline%b back into a, a newline and b; null passes
     * through.
     */
    private String unescapeNewlines(String text) {
        if (text == null) {
            return null;
        }

        if (text.indexOf(newlineMarker) != -1) {
            return text.replaceAll(newlineMarker, "\n");
        }

        return text;
    }


    /**
     * Always null; this access has no embedded database path.
     */
    public String getEmbeddedDatabasePath() {
        return null;
    }

    /**
     * Delegates to OracleDBHelper with only the sequence, table, column and session; the
     * connection of this instance is not passed.
     */
    public Double getNextID(String sequence, String table, String column, UUID sessionId) throws SQLException, NamingException {
        return OracleDBHelper.getNextID(sequence, table, column, sessionId);
    }
}
