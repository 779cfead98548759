package com.ixtedor.common.db;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Helper que permite conectarse ya sea a data o know, ya sea con un DataSource
 * buscado por JNDI o con DataSourceManager.
 *
 */
public class ConnectionHelper {

    /**
     * Connections shared per session, one map for data and one for know. Each entry is
     * reference-counted, so repeated requests within a session reuse one physical connection.
     */
    private static Map<UUID, SessionDatabaseConnection> mapDataConnections =
            new ConcurrentHashMap<UUID, SessionDatabaseConnection>();
    private static Map<UUID, SessionDatabaseConnection> mapKnowConnections =
            new ConcurrentHashMap<UUID, SessionDatabaseConnection>();

    /**
     * Obtiene una conexion de conocimiento. Si hay conexion alternativa se usa
     * la conexion de datos; si hay servidor de DataSource se hace lookup por
     * JNDI con knowDataSourceKey y la conexion se comparte por sesion.
     * @param dbAltConn parametros alternativos.
     * @param sessionID
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public static Connection requestKnowConnection(
            DBAlternativeConnection dbAltConn,
            UUID sessionID) throws SQLException, NamingException {
        return getKnowConnection(dbAltConn, sessionID);
    }

    /**
     * Obtiene una conexion de datos. Si hay servidor de DataSource o se usa un
     * servicio hace lookup por JNDI y en caso contrario usa DataSourceManager.
     * @param dbAltConn parametros alternativos.
     * @return
     * @throws SQLException
     * @throws NamingException
     */
    public static Connection requestDataConnection(
            DBAlternativeConnection dbAltConn,
            UUID sessionID) throws SQLException, NamingException {
        return getDataConnection(dbAltConn, sessionID);
    }

    private static synchronized Connection getDataConnection(
            DBAlternativeConnection dbAltConn,
            UUID sessionID) throws SQLException,
            NamingException {
        Connection connData = null;
        // An alternative key used without a service goes straight to DataSourceManager. That
        // connection is not tracked, so requestClose returns false for it.
        if (dbAltConn != null && dbAltConn.isUsingService() == false) {
            connData = DataSourceManager.getDataSource(dbAltConn.getDBKey()).getConnection();
        } else {
            if (SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()
                || (dbAltConn != null && dbAltConn.isUsingService())) {
                // Each reuse increments the session's count, so every connection returned here
                // must be handed back through requestClose.
                if (mapDataConnections.containsKey(sessionID)) {
                    return mapDataConnections.get(sessionID).getConnection();
                } else {
                    InitialContext ic = new InitialContext();
                    // The JNDI name is "java:/" followed by the configured key. For example, key
                    // "DataDS" gives "java:/DataDS".
                    DataSource ds = (DataSource) ic.lookup("java:/" +
                        SystemConfigImpl.getInstance(sessionID).getDataSourceKey());
                    SessionDatabaseConnection ssnDBConn =
                            new SessionDatabaseConnection(ds.getConnection());
                    mapDataConnections.put(sessionID, ssnDBConn);
                    return ssnDBConn.getConnection();
                }
            }
            // With no DataSource server and no service, this falls back to the default data
            // source. The connection is not tracked per session.
            connData = DataSourceManager.getPetroDataDS().getConnection();
        }

        return connData;
    }

    private static synchronized Connection getKnowConnection(
            DBAlternativeConnection dbAltConn,
            UUID sessionID) throws SQLException,
            NamingException {
        Connection connKnow = null;
        // Any alternative connection makes the know connection come from the data path, including
        // its session sharing.
        if (dbAltConn != null) {
            connKnow = getDataConnection(dbAltConn, sessionID);
        } else {
            if (SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()) {
                if (mapKnowConnections.containsKey(sessionID)) {
                    return mapKnowConnections.get(sessionID).getConnection();
                } else {
                    InitialContext ic = new InitialContext();
                    DataSource ds = (DataSource) ic.lookup("java:/" +
                        SystemConfigImpl.getInstance(sessionID).getKnowDataSourceKey());
                    SessionDatabaseConnection ssnDBConn =
                            new SessionDatabaseConnection(ds.getConnection());
                    mapKnowConnections.put(sessionID, ssnDBConn);
                    return ssnDBConn.getConnection();
                }
            }
            connKnow = DataSourceManager.getPetroKnowDS().getConnection();
        }

        return connKnow;
    }

    /**
     * Returns true when conn is null, or when it was a tracked session connection (closed only
     * once its count reaches zero). Returns false when the platform is neither web nor a
     * DataSource server and conn is not the session's tracked data connection, conn is already
     * closed, conn is not tracked for this session, or isClosed
     * fails. On false, the caller still owns conn.
     */
    public static synchronized boolean requestClose(Connection conn, UUID sessionID) {
        if (conn != null) {
            if (!SystemConfigImpl.getInstance(sessionID).isWebPlatform()
                    && !SystemConfigImpl.getInstance(sessionID).hasDataSourceServer()
                    && (mapDataConnections.get(sessionID) == null
                        || mapDataConnections.get(sessionID).conn != conn)) {
                return false;
            }

            try {
                if (conn.isClosed()) {
                    return false;
                }

                SessionDatabaseConnection ssnDBConn = mapDataConnections.get(sessionID);
                if (ssnDBConn != null) {
                    // Identity comparison: only the exact instance handed out for this session
                    // counts.
                    if (ssnDBConn.conn == conn) {
                        if (ssnDBConn.releaseConnection()) {
                            mapDataConnections.remove(sessionID);
                        }
                        return true;
                    }
                }
                ssnDBConn = mapKnowConnections.get(sessionID);
                if (ssnDBConn != null) {
                    if (ssnDBConn.conn == conn) {
                        if (ssnDBConn.releaseConnection()) {
                            mapKnowConnections.remove(sessionID);
                        }
                        return true;
                    }
                }
                return false;
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private static class SessionDatabaseConnection {

        private Connection conn = null;
        /**
         * Number of getConnection calls not yet matched by releaseConnection.
         */
        private int openedInstances = 0;

        public SessionDatabaseConnection(Connection conn) {
            this.conn = conn;
        }

        public synchronized Connection getConnection() {
            openedInstances++;
            return conn;
        }

        /**
         *
         * @return true if all connection requests have been released, false otherwise.
         * @throws java.sql.SQLException in case of failing to release the connection
         * because of an SQLException.
         */
        public synchronized boolean releaseConnection() throws SQLException {
            openedInstances--;
            // With a count of 1, one release brings it to 0 and closes the connection. A count
            // already at or below zero also closes it.
            if (openedInstances <= 0) {
                conn.close();
                return true;
            }
            return false;
        }
    }
}
