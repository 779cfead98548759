package com.ixtedor.common.db.h2;

import com.ixtedor.common.db.AbstractWatchdogConnection;
import com.ixtedor.common.db.DBConnector;
import com.ixtedor.common.db.H2DBHelper;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Watchdog whose liveness test runs H2DBHelper.executeNeutralQuery on the watched connection.
 */
public class H2DBWatchdogConnection extends AbstractWatchdogConnection {

    /**
     * Constructor of this class.
     *
     * @param connToWatch the connection to be watched
     * @param reconn an instance of a DBConnector to make a new connection
     */
    public H2DBWatchdogConnection(Connection connToWatch, DBConnector reconn) {
        super(connToWatch, reconn);
    }

    /**
     * Checks if a particular connection is stall (it has been closed for
     * example). This check does a neutral query, just to detect connection
     * failures.
     *
     * @param conn the connection to test if is alive
     * @return true if the connection is alive, false otherwise
     */
    @Override
    protected boolean isConnectionAlive(Connection conn) {
        // Only an SQLException counts as a dead connection. Any other exception propagates to the
        // caller.
        try {
            H2DBHelper.executeNeutralQuery(conn);
        } catch (SQLException ex) {
            return false;
        }
        return true;
    }
}
