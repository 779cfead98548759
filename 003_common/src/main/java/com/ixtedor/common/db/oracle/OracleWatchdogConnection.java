package com.ixtedor.common.db.oracle;

import com.ixtedor.common.db.AbstractWatchdogConnection;
import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.OracleDBHelper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Liveness is judged by running a query on the watched connection, and the base class decides what
 * follows.
 */
public class OracleWatchdogConnection extends AbstractWatchdogConnection
{
    /**
     * Constructor where the connection is located in watchdog arquitecture
     * @param connToWatch Connection to watch
     * @param reconn Reconnector object
     */
    public OracleWatchdogConnection(Connection connToWatch, DBConnector reconn)
    {
        super(connToWatch, reconn);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.common.db.AbstractWatchdogConnection#isConnectionAlive(java.sql.Connection)
     */
    @Override
    protected boolean isConnectionAlive(Connection conn)
    {
        try
        {
            // Any SQLException counts as a dead connection. Unchecked exceptions are not caught
            // here and reach the caller.
            OracleDBHelper.executeNeutralQuery(conn);
            return true;
        }
        catch (SQLException ex)
        {
            return false;
        }
    }
}
