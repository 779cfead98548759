package pointcounter.ui;

import com.ixtedor.common.db.DBParametersStruct;
import com.mysql.jdbc.Driver;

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

import javax.swing.JOptionPane;

/**
 * This class manages and maintains the database connection.
 */
public class DatabaseConnection implements DatabaseAccess
{
	private String host        = "";
	private String dbName      = "";
	private String port        = "";
	private String user        = "";
	private String password    = "";

  /**
   * statement and resultSet are shared by every call. Each query replaces them, and getTableNames
   * reads whatever the most recent executeUpdate left behind.
   */
  private Connection connection;
  private Statement  statement;
  private ResultSet  resultSet;

	private int row;

	/**
	 * Used by both escapeNewlines and unescapeNewlines. It is passed to replaceAll as a regular
	 * expression, so any new value must not contain regex metacharacters. Rows stored under an old
	 * token are no longer converted back.
	 */
	public static String newlineToken = "%newline%";
	/**
	 * Shared by executeUpdate and executeCount. It allows one reconnect-and-retry per failure, and
	 * is cleared on success and on final failure.
	 */
	private boolean retrying = false;

  private MessageBundleLoader loader = new MessageBundleLoader();
  private ResourceBundle      messages = loader.getBundle();

  /**
   * Executes a query and keeps its result set for later reading.
   * Modifying statements are redirected to executeCount.
   *
   * @param statementText a string specifying an SQL query
   *
   * @return 0 if the query succeeded, -1 if it failed, or the result of
   *         executeCount for a modifying statement
   */
  public int executeUpdate(String statementText)
  {
    // statementText must be non-null and hold at least one non-whitespace character. Otherwise
    // isModifyingStatement throws before any query runs.
    if(isModifyingStatement(statementText))
    {
      try
      {
        // this is being used to print a call stack
        throw new Exception();
      }
      catch(Exception exception)
      {
        System.err.println("=====Warning: Improper use of the consultTable method. Redirecting...");
        exception.printStackTrace(System.err);
        System.err.println("=====Warning=====");
        // From here the caller gets a row count, not 0 or -1.
        return executeCount(statementText);
      }
    }

    // Every "\n" in the whole statement is replaced, including newlines outside string literals.
    statementText = escapeNewlines(statementText);

    try
    {
      closeStatement();
      statement = connection.createStatement();
      resultSet = statement.executeQuery(statementText);
      row = resultSet.getRow();
      retrying = false;
      return 0;    // successfully read the requested information
    }
    catch (Exception e)
    {
      // openConnection reopens the connection and returns 0 on success. The retry runs the
      // already escaped text, where no "\n" is left, so escaping again changes nothing.
      if(openConnection() == 0 && !retrying)
      {
        // the server may have lost the connection, so the connection is
        // restored and the query is tried once more; the retrying flag
        // keeps this from looping

        // if retrying is false, retry the transaction
        retrying = true;
        return executeUpdate(statementText);
      }
      retrying = false;
      e.printStackTrace();
      try
      {
        // If this throws, the connection is gone and the program exits. If it passes, the query
        // itself failed and -1 is returned.
        testConnection();
      }
      catch(Exception exception)
      {
        // The dialog blocks until the user dismisses it; only then does System.exit run.
        JOptionPane.showMessageDialog(
          null,
          messages.getString("IntMsgConnection_ServerConn_DatabaseConnectionLost"),
          messages.getString("PetroGrapher") + " " + messages.getString("Error"), JOptionPane.WARNING_MESSAGE);
        // if there's no connection, fail
        System.exit(1);
      }
      return -1; // failure
    }
  }

  /**
   * This generates and executes a database modification statement.
   *
   * @param statementText a string specifying a database modification statement
   *
   * @return either the row count for INSERT, UPDATE or DELETE statements or -1
   *         if it failed
   */
public int executeCount(String statementText)
{
  statementText = escapeNewlines(statementText);

  try
  {
    closeStatement();
    statement = connection.createStatement();
    int count = statement.executeUpdate(statementText);
    // With resultSet cleared, the next getTableNames returns null rather than rows from an earlier
    // query.
    resultSet = null;
    retrying = false;
    return count; // successfully got a row count
  }
  catch (Exception exception)
  {
    if(openConnection() == 0 && !retrying)
    {
      // the server may have lost the connection, so the connection is
      // restored and the statement is tried once more; the retrying flag
      // keeps this from looping

      // if retrying is false, retry the transaction
      retrying = true;
      return executeCount(statementText);
    }
    retrying = false;
    exception.printStackTrace();

    try
    {
      testConnection();    // see if the connection is dead
    }
    catch (Exception exception2)
    {
        JOptionPane.showMessageDialog(
          null,
          messages.getString("IntMsgConnection_ServerConn_DatabaseConnectionLost"),
          messages.getString("PetroGrapher") + " " + messages.getString("Error"), JOptionPane.WARNING_MESSAGE);

      // if there's no connection, fail completely
      System.exit(1);
    }

    return -1;
  }
}

  /**
   * Assuming the result set contains one or more rows from one table, returns
   * a list of the row values.
   *
   * @return a list of the rows in the result set, or null if there are no
   *         rows or the result set cannot be read
   */
  public ArrayList getTableNames()
  {
    // Never returns an empty list: no rows, an SQL error or a null resultSet all give null. The
    // result set is consumed, so a second call returns null.
    ArrayList returnTable = new ArrayList();
    try
    {
    	ResultSetMetaData metaData = null;
      // The do-while reads the first row before advancing, because next() has already moved onto
      // it.
      if (!resultSet.next())                    // position to the first row
        return null;
      metaData = resultSet.getMetaData();
      do
      {
        returnTable.add(readRow(resultSet, metaData)); // build a row
      }
      while (resultSet.next());
      returnTable.trimToSize();
    }
    catch (SQLException exception)
    {
      return null;
    }
    catch (NullPointerException exception)
    {
      return null;
    }
    return returnTable;
  }

  /**
   * Creates a map that contains the column values for the current row.
   *
   * @param resultSet a set of rows from which one row has to be selected
   * @return the desired row
   */
  private HashMap readRow(ResultSet resultSet, ResultSetMetaData metaData) throws SQLException
  {
  	// Keys are column names. If two columns share a name, as in a join, the later column
  	// overwrites the earlier one.
  	CaseInsensitiveMap row = new CaseInsensitiveMap();
    // read in values and invoke the proper methods
    int columnCount = metaData.getColumnCount();
    for(int i = 1; i <= columnCount; i++)
    {
      switch(metaData.getColumnType(i))
      {
        case -1:
        case Types.CHAR:
        case Types.VARCHAR:
          // -1 is the type value of LONGVARCHAR
        {
          // SQL NULL comes back as null, and unescapeNewlines passes it through.
          String value = resultSet.getString(i);
          row.put(metaData.getColumnName(i), unescapeNewlines(value));
          break;
        }
        case Types.INTEGER:
        {
          // getLong returns 0 for SQL NULL, so a NULL integer is stored as 0.
          Long value = new Long(resultSet.getLong(i));
          row.put(metaData.getColumnName(i), value);
          break;
        }
        case Types.FLOAT:
        case Types.REAL:
        case Types.DECIMAL:
        {
          // These types are narrowed to float, which keeps about 7 significant digits. A NULL
          // becomes 0.0.
          Float value = new Float(resultSet.getFloat(i));
          row.put(metaData.getColumnName(i), value);
          break;
        }
				case Types.DATE:
				{
					Object o = resultSet.getDate(i);
					row.put(metaData.getColumnName(i), o);
					break;
				}
				case Types.TIMESTAMP:
				{
					Object o = resultSet.getTimestamp(i);
					row.put(metaData.getColumnName(i), o);
					break;
				}
				case Types.DOUBLE:
				{
					// DOUBLE is also stored as Float, so callers see one numeric type for all
					// floating columns.
					Object o = new Float(resultSet.getFloat(i));
					row.put(metaData.getColumnName(i), o);
					break;
	  		}
	  		default:
	  		{
					Object value = resultSet.getObject(i);
					row.put(metaData.getColumnName(i), value);
        	break;
        }
      }
    }
    return row;
  }

  public void reconnect()
  {
  }

  /**
    * Tries to open a connection to the database using the current
    * connection parameters and returns a status code.
    *
    * @return 0 - Success
   * 1 - SQL state 28000 (access denied)
   * 4 - SQL state S1000
   * 5 - SQL state 08S01
   * 6 - Unknown Problem Occurred
    */
  public int openConnection()
  {
     // The URL is built from the fields, so setConnectionParams or connect must be called first.
     String url = "jdbc:mysql://"+host+":"+port+"/"+dbName;
     // Every reconnect drops the rows of the previous query.
     resultSet = null;

     try
     {
         DriverManager.registerDriver(new Driver());
         connection = DriverManager.getConnection(url,this.user,password);
         // With autocommit on, each statement is committed as soon as it runs.
         connection.setAutoCommit(true);
         return 0;    //successful connection.
     }
    catch (SQLException e)   //If the try rendered an error, identify what it is.
    {
      String  theSQLState;

      theSQLState = e.getSQLState();
    	// Only 0, 1, 4, 5 and 6 are ever returned. An unlisted or missing SQL state gives 6.
    	if (theSQLState == null)
    		return 6;
    	if (theSQLState.equals("28000"))
    		return 1;
    	if (theSQLState.equals("S1000"))
    		return 4;
    	if (theSQLState.equals("08S01"))
    		return 5;
    }
    return 6;
  }

  /**
   * Set the values to the protected strings of this class. This will
   * override default values wherever they exist.
   *
   * @param host target database host
   * @param database target database name
   * @param port target database port
   * @param user username
   * @param password target database user password
   */
  public void setConnectionParams(String host, String database, String port, String user, String password)
  {
    // No connection is opened here. The values take effect on the next openConnection.
    this.host        = host;
    this.dbName      = database;
    this.port        = port;
    this.user        = user;
    this.password    = password;
  }

  /**
    * Sets the parameters of the current connection. Calls setConnectionParams
    * to do the actual work.
    *
    * @param params  the host name, database name and user credentials
    */
  public void connect(DBParametersStruct params)
  {
    // Only stores the parameters; nothing connects until openConnection runs.
    setConnectionParams(params.getHost(), params.getDBName(), params.getPort(), params.getUser(), params.getPassword());
  }

  @Override
  public void finalize()
  {
    try
    {
      // The NullPointerException catch covers the case where no connection was ever opened.
      if (!connection.getAutoCommit())
        connection.commit();
      connection.close();
    }
    catch(SQLException exception){}
    catch(NullPointerException exception){}
  }

  /**
   * Returns a reference to the current Connection.
   *
   * @return Connection a reference to the current Connection
   */
  public Connection getConnection()
  {
    return connection;
  }

  /**
   * Executes an inconsequential query to test whether the connection is
   * still live. Returns true if it is; otherwise the query throws.
   */
  public boolean testConnection() throws SQLException
  {
      // Uses its own statement and leaves the shared statement and resultSet as they were. This
      // method returns true or throws, never false.
      Statement testStatement = connection.createStatement();
      try
      {
        testStatement.executeQuery("SELECT 1");
      }
      finally
      {
        testStatement.close();
      }
      return true;
  }

  private void closeStatement()
  {
    if (statement != null)
    {
      try
      {
        statement.close();
      }
      catch (SQLException exception) {}
    }
  }

  /**
   * This method inserts a newline tag if and only if an actual newline character is readable.
   *
   * @param value string containing newline characters
   * @return converted string
  */
  private String escapeNewlines(String value)
  {
    if(value == null)
    {
      return null;
    }
    // Only "\n" is replaced; "a\r\nb" becomes "a\r%newline%b".
    if(value.indexOf("\n") != -1)
    {
      return value.replaceAll("\n", newlineToken);
    }
    return value;
  }

  /**
   * This method converts the newline tag into newline characters.
   *
   * @param value string containing newline tags
   * @return converted string
  */
  private String unescapeNewlines(String value)
  {
    if(value == null)
    {
      return null;
    }
    // Text that already contained the literal token also turns into a newline, so the round trip
    // is not exact for such values.
    if(value.indexOf(newlineToken) != -1)
    {
      return value.replaceAll(newlineToken, "\n");
    }
    return value;
  }

  /**
   * Checks the SQL statement to determine whether the statement might be
   * modifying data.
   *
   * @param statement the SQL statement to analyze
   *
   * @return true if the statement is an INSERT, UPDATE, DELETE, DROP, CREATE
   *         or ALTER, otherwise false
   */
  private boolean isModifyingStatement(String statement)
  {
    char character = statement.charAt(skipWhitespace(statement));
    character = Character.toUpperCase(character);

    // A quick filter on the first letter. It must include the first letter of every keyword tested
    // below.
    if ((character != 'I') && (character != 'U') && (character != 'D') &&
        (character != 'A') && (character != 'C'))
      return false;

    // it might be a modifying statement
    if (startsWithKeyword(statement, "INSERT") ||
        startsWithKeyword(statement, "UPDATE") ||
        startsWithKeyword(statement, "DELETE") ||
        startsWithKeyword(statement, "DROP") ||
        startsWithKeyword(statement, "CREATE") ||
        startsWithKeyword(statement, "ALTER"))
      return true;

    return false;
  }

  private boolean startsWithKeyword(String string, String keyword)
  {
    return string.regionMatches(true, skipWhitespace(string),
      keyword, 0, keyword.length());
  }

  /**
   * Returns the string length when the string is empty or all whitespace.
   */
  private int skipWhitespace(String string)
  {
    int stringLength = string.length();
    int charCount;
    for (charCount = 0; charCount < stringLength; charCount++)
      if (!Character.isWhitespace(string.charAt(charCount)))
        break;
    return charCount;
  }

  public String getEmbeddedDatabasePath()
  {
     return null;
  }

    public Double getNextID(String sequence, String table, String column, UUID sessionId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
