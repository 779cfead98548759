/*
 * Contract for the database layer: SQL strings in and update or count results out as ints,
 * connection setup and reconnection, table listing, and generation of the next ID from a sequence,
 * table and column for a session.
 */
package pointcounter.ui;

import com.ixtedor.common.db.DBParametersStruct;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import javax.naming.NamingException;


public interface DatabaseAccess {

    public int executeUpdate(String query);

    public int executeCount(String query);

    public ArrayList getTableNames();

    public void reconnect();

    public int openConnection();

    public void connect(DBParametersStruct params);

    public void finalize();

    public Connection getConnection();

    public String getEmbeddedDatabasePath();

    /**
     * Returns the ID as a Double and may fail with SQLException or NamingException.
     */
    public Double getNextID(String sequence, String table, String column, UUID sessionId) throws SQLException, NamingException;
}
