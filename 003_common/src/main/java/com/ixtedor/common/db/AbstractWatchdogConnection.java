/*
 * Wraps a JDBC Connection so that each forwarded call except abort first asks the subclass's
 * isConnectionAlive whether the wrapped connection still works; if not, a replacement from the
 * DBConnector is swapped in and the call goes to it. Beside the target, the wrapper keeps three
 * flags: whether the caller closed it, whether auto-commit was last switched off through it, and
 * whether a replacement happened while it was off. That last flag makes the next commit fail once,
 * so lost work is reported rather than ignored. When reconnection fails, a modal dialog lets the
 * user retry or end the process.
 */
package com.ixtedor.common.db;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Perro guardian de conexiones. Esta clase se encarga de vigilar la conexion
 * y de tratar de recuperarla cuando deja de estar viva.
 *
 */
public abstract class AbstractWatchdogConnection implements Connection {

    /**
     * Source of replacement connections, assigned only in the constructor and never null there.
     */
    private DBConnector dbctrReconnector = null;

    /**
     * The connection every forwarded call goes to. tryNewConnection closes and reassigns it, so
     * statements, savepoints or LOBs created before a replacement belong to the old, closed
     * connection.
     */
    private Connection connWatched = null;
    /**
     * Minimum gap in milliseconds between lastTime and the current time before watch runs its
     * liveness check.
     */
    private static final long TIME_TO_WATCH = 1000L;
    /**
     * Reference time, in epoch milliseconds, from which watch measures that gap.
     */
    private long lastTime = 0;
    /**
     * Set once close() has been called on this wrapper.
     */
    private boolean closedByCaller = false;
    /**
     * Mirrors the last auto-commit mode set through this wrapper.
     */
    private boolean autoCommitOff = false;
    /**
     * Set when the connection was replaced while auto-commit was off, so the open transaction is gone.
     */
    private boolean transactionLost = false;

    /**
     * Crea una nueva envoltura sobre un contenedor de conexiones. Esta envoltura
     * se encarga de vigilar la validez de una conexion arbitraria y en caso
     * de falla tratar de recuperarla mediante algun otro objeto implementador
     * de la interfaz DBConnector;
     * @param connToWatch la conexion a vigilar.
     * @param reconn un objeto que sepa como volver a crear la conexion.
     */
    public AbstractWatchdogConnection(Connection connToWatch, DBConnector reconn) {
        // Either argument being null throws IllegalArgumentException without a message, so every
        // instance has both a target and a way to rebuild it.
        if (connToWatch == null || reconn == null) {
            throw new IllegalArgumentException();            
        }
        connWatched = connToWatch;
        dbctrReconnector = reconn;
    }

    /**
     * Vigila la conexion y trata de reconectar en caso de que este caida.
     */
    private void watch(){

        long currentTime = System.currentTimeMillis();

        // Returns without any check when fewer than TIME_TO_WATCH milliseconds separate now from
        // lastTime.
        if ((currentTime - lastTime) < TIME_TO_WATCH) {
            return;
        }

        // How liveness is tested is left to the subclass; only a false result leads to a
        // replacement.
        boolean connAlive = isConnectionAlive(connWatched);
        if (!connAlive) {
            // tryNewConnection returns only after swapping in a new connection, because its other
            // exit ends the JVM, so the lines below run only once the swap has happened.
            tryNewConnection();
            // With auto-commit on there is no open transaction to lose, so the flag is raised only
            // when auto-commit was last switched off through this wrapper.
            if (autoCommitOff) {
                transactionLost = true;
            }
        }
    }
    
    private void tryNewConnection() {
        boolean keepAsking = true;
        // Each failed attempt shows the dialog. Any answer other than 1, including 0 to retry and
        // -1 when the dialog is closed, loops back and asks the connector again.
        while (keepAsking) {
            try {
                // The new connection is obtained before the old one is closed, so a failed attempt
                // leaves connWatched unchanged for the next pass.
                Connection newConn = dbctrReconnector.newConnection();
                // The old connection is closed and the reference is swapped. Settings made through
                // this wrapper on the old connection, such as auto-commit, isolation level or
                // savepoints, are not reapplied to the new one.
                try {
                    connWatched.close();
                } catch (SQLException ignored) {
                    // the old connection is already unusable
                }
                connWatched = newConn;
                return;
            } catch (Exception ex) {
                // Catches every exception from the connector, runtime ones included, and blocks on
                // the modal dialog until the user answers.
                int response = CatastrophicErrorPanel.showDialog(ex);
                // 1 is the index of the "exit" option in the dialog
                if (response == 1) {
                    keepAsking = false;
                }
            }
        }
        // Reached only when the user picks exit: the process ends with status 1 and the caller
        // receives no exception.
        System.exit(1);
    }

    /**
     * Implementacion de chequeo de liveness. Cada subclase determina la manera
     * mas adecuada de realizarlo.
     * @return true si la conexion es viva. false si la conexion ha sido cerrada.
     */
    protected abstract boolean isConnectionAlive(Connection conn);

    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        // watch runs first so the mode is set on a live connection. autoCommitOff changes only
        // after the driver call returns, so a failing call leaves the mirrored mode as it was.
        watch();
        connWatched.setAutoCommit(autoCommit);
        autoCommitOff = !autoCommit;
    }

    @Override
    public void setReadOnly(boolean readOnly) throws SQLException {
        watch();
        connWatched.setReadOnly(readOnly);
    }

    /**
     * Like the other forwarding methods, this returns an object from whichever connection is
     * current after watch; that object is not rebuilt if a later replacement happens.
     */
    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        watch();
        return connWatched.createArrayOf(typeName, elements);
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        watch();
        return connWatched.createStruct(typeName, attributes);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        watch();
        return connWatched.prepareStatement(sql, columnIndexes);
    }


    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        watch();
        connWatched.setClientInfo(properties);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        watch();
        return connWatched.prepareStatement(sql, columnNames);
    }

    @Override
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        watch();
        connWatched.setTypeMap(map);
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        watch();
        return connWatched.isWrapperFor(iface);
    }

    @Override
    public String getClientInfo(String name) throws SQLException {
        watch();
        return connWatched.getClientInfo(name);
    }

    @Override
    public String nativeSQL(String sql) throws SQLException {
        watch();
        return connWatched.nativeSQL(sql);
    }

    @Override
    public CallableStatement prepareCall(String sql) throws SQLException {
        watch();
        return connWatched.prepareCall(sql);
    }

    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        watch();
        return connWatched.prepareStatement(sql);
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        watch();
        connWatched.releaseSavepoint(savepoint);
    }

    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        watch();
        connWatched.rollback(savepoint);
    }

    @Override
    public void setCatalog(String catalog) throws SQLException {
        watch();
        connWatched.setCatalog(catalog);
    }

    @Override
    public Savepoint setSavepoint(String name) throws SQLException {
        watch();
        return connWatched.setSavepoint(name);
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        watch();
        return connWatched.unwrap(iface);
    }

    @Override
    public boolean isValid(int timeout) throws SQLException {
        // Because watch runs first, a connection that isConnectionAlive reports as dead is
        // replaced before the driver's own test, and the result then describes the replacement.
        watch();
        return connWatched.isValid(timeout);
    }

    @Override
    public void setHoldability(int holdability) throws SQLException {
        watch();
        connWatched.setHoldability(holdability);
    }

    @Override
    public void setTransactionIsolation(int level) throws SQLException {
        watch();
        connWatched.setTransactionIsolation(level);
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        watch();
        return connWatched.prepareCall(sql, resultSetType, resultSetConcurrency);
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        watch();
        return connWatched.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        watch();
        return connWatched.prepareStatement(sql, autoGeneratedKeys);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        watch();
        return connWatched.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        watch();
        return connWatched.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        watch();
        return connWatched.isReadOnly();
    }

    /**
     * Once close() has been called on this wrapper, true is returned without any check. Otherwise,
     * because watch() runs first, a closed connection that isConnectionAlive reports as dead is
     * replaced, and the result then describes the replacement.
     */
    @Override
    public boolean isClosed() throws SQLException {
        if (closedByCaller) {
            return true;
        }
        watch();
        return connWatched.isClosed();
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        watch();
        return connWatched.getWarnings();
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        watch();
        return connWatched.getTypeMap();
    }

    @Override
    public int getTransactionIsolation() throws SQLException {
        watch();
        return connWatched.getTransactionIsolation();
    }

    @Override
    public DatabaseMetaData getMetaData() throws SQLException {
        watch();
        return connWatched.getMetaData();
    }

    @Override
    public int getHoldability() throws SQLException {
        watch();
        return connWatched.getHoldability();
    }

    @Override
    public Properties getClientInfo() throws SQLException {
        watch();
        return connWatched.getClientInfo();
    }

    @Override
    public String getCatalog() throws SQLException {
        watch();
        return connWatched.getCatalog();
    }

    @Override
    public void clearWarnings() throws SQLException {
        watch();
        connWatched.clearWarnings();
    }

    @Override
    public void close() throws SQLException {
        // watch runs before closing, so if the target is dead a replacement is obtained first,
        // possibly through the dialog, and that replacement is the one closed.
        watch();
        connWatched.close();
        // Set only after the driver's close returns; if close throws, isClosed keeps querying the
        // connection.
        closedByCaller = true;
    }

    @Override
    public void commit() throws SQLException {
        // watch may raise transactionLost right here, so a commit issued just after a replacement
        // fails.
        watch();
        // The flag is cleared before throwing, so the failure happens once. For example, after
        // setAutoCommit(false), a dropped connection and a replacement, the first commit throws
        // and a second commit is forwarded to the new connection.
        if (transactionLost) {
            transactionLost = false;
            throw new SQLException("Connection was replaced; uncommitted work was lost");
        }
        connWatched.commit();
    }

    @Override
    public Blob createBlob() throws SQLException {
        watch();
        return connWatched.createBlob();
    }

    @Override
    public Clob createClob() throws SQLException {
        watch();
        return connWatched.createClob();
    }

    @Override
    public NClob createNClob() throws SQLException {
        watch();
        return connWatched.createNClob();
    }

    @Override
    public SQLXML createSQLXML() throws SQLException {
        watch();
        return connWatched.createSQLXML();
    }

    @Override
    public Statement createStatement() throws SQLException {
        watch();
        return connWatched.createStatement();
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        watch();
        return connWatched.createStatement(resultSetType, resultSetConcurrency);
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        watch();
        return connWatched.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    @Override
    public boolean getAutoCommit() throws SQLException {
        watch();
        // Reads the mode from the driver, not from autoCommitOff; after a replacement the two can
        // disagree.
        return connWatched.getAutoCommit();
    }

    @Override
    public void rollback() throws SQLException {
        watch();
        // Cleared before forwarding, so the rollback counts as acknowledging the lost work even if
        // the driver's rollback then throws.
        transactionLost = false;
        connWatched.rollback();
    }

    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        watch();
        connWatched.setClientInfo(name, value);
    }

    @Override
    public Savepoint setSavepoint() throws SQLException {
        watch();
        return connWatched.setSavepoint();
    }

    @Override
    public void setSchema(String schema) throws SQLException {
        watch();
        connWatched.setSchema(schema);
    }

    @Override
    public String getSchema() throws SQLException {
        watch();
        return connWatched.getSchema();
    }

    @Override
    public void abort(Executor executor) throws SQLException {
        // Not watched: it aborts whatever connection is current, with no liveness check or dialog.
        // closedByCaller stays false, so a later isClosed still runs watch and may replace the
        // aborted connection if isConnectionAlive reports it as dead.
        connWatched.abort(executor);
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        watch();
        connWatched.setNetworkTimeout(executor, milliseconds);
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        watch();
        return connWatched.getNetworkTimeout();
    }

}
