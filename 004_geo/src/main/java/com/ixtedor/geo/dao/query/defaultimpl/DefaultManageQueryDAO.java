/*
 * Keeps named query templates in the QUERY_PETROQUERY table, one row per name holding the owner ID
 * and the template text, and rebuilds query objects from that text. Every method takes a data
 * connection from ConnectionHelper, runs one or two statements and releases the statement and
 * connection in finally. SQL and naming errors reach the caller. Saving serializes the query with
 * toSave, and loading parses the stored text with the IUtilQuery helper fetched in the
 * constructor, so that helper must be able to read what toSave writes.
 */
package com.ixtedor.geo.dao.query.defaultimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.OntologyQueryHelper;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyQueryImpl;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.dao.query.ManageQueryDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultManageQueryDAO implements ManageQueryDAO {

    /**
     * Set once in the constructor for the same connection and session; loadQuery uses it to turn a
     * template into predicates.
     */
    protected IUtilQuery utQuery = null;
    protected UUID sessionID;
    protected DBAlternativeConnection dbAltConn;

    public DefaultManageQueryDAO(UUID sessionID) {
        this(null, sessionID);
    }

    public DefaultManageQueryDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
        utQuery = ControllerFactory.getInstance().getUtilQuery(dbAltConn, sessionID);
    }

    @Override
    public boolean save(ObjectSave obj) throws SQLException, NamingException {
        boolean bResult = false;

        ItfOntologyQuery query = obj.getQuery();

        String sqlQuery = "INSERT INTO QUERY_PETROQUERY (NM_QUERY, ID_USER, TX_TEMPLATE) VALUES (?, ?, ?)";

        Connection connData = null;
        PreparedStatement pstmt = null;
        // ownTx is true only when this method turned auto-commit off, and only then does it
        // commit, roll back and restore auto-commit. On a connection already inside a transaction,
        // the delete and the insert are left for the caller to commit.
        boolean ownTx = false;
        boolean committed = false;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            if (connData.getAutoCommit()) {
                connData.setAutoCommit(false);
                ownTx = true;
            }

            // Removing any row with this name first makes save an overwrite, so save never leaves
            // two rows under one name. The removal and the insert are committed together.
            pstmt = connData.prepareStatement("DELETE FROM QUERY_PETROQUERY WHERE NM_QUERY=?");
            pstmt.setString(1, obj.getName());
            pstmt.executeUpdate();
            pstmt.close();
            pstmt = null;

            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, obj.getName());
            // Parameter 1 is the name, 2 is the owner ID bound by setUserIDOnQuery, and 3 is the
            // template text produced by query.toSave().
            this.setUserIDOnQuery(2, pstmt, obj.getOwner());
            pstmt.setString(3, query.toSave());

            bResult = pstmt.executeUpdate() > 0;

            if (ownTx) {
                connData.commit();
            }
            // Set after the commit step even without ownTx, so finally never rolls back a
            // transaction this method did not start.
            committed = true;

            // The query object takes the saved name only when a row was inserted.
            if (bResult)
            {
                query.setName(obj.getName());
            }
        } finally {

            if (pstmt != null) {
                pstmt.close();
            }

            // If the delete or insert threw, committed is still false and both statements are
            // rolled back together. Auto-commit is switched back on before the connection is
            // handed back, so the next user gets it in its original mode.
            if (ownTx) {
                if (!committed) {
                    connData.rollback();
                }
                connData.setAutoCommit(true);
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
        return bResult;
    }

    @Override
    public boolean delete(String queryName) throws SQLException, NamingException {
        boolean bResult = false;

        String sqlQuery = "DELETE FROM QUERY_PETROQUERY WHERE NM_QUERY=?";

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, queryName);

            bResult = pstmt.executeUpdate() > 0;
        } finally {

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
        return bResult;
    }

    @Override
    public ItfOntologyQuery load(String queryName) throws SQLException, NamingException {
        ItfOntologyQuery query = null;
        String sqlQuery = "SELECT ID_QUERY, NM_QUERY, TX_TEMPLATE FROM QUERY_PETROQUERY WHERE NM_QUERY=?";

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, queryName);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                int intID = rs.getInt(1);
                String strName = rs.getString(2);
                String strTemplate = rs.getString(3);

                query = this.loadQuery(strName, intID, strTemplate);
            }
        } finally {

            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
        return query;
    }

    @Override
    public ItfOntologyQuery loadByID(int queryID) throws SQLException, NamingException {
        ItfOntologyQuery query = null;
        String sqlQuery = "SELECT ID_QUERY, NM_QUERY, TX_TEMPLATE FROM QUERY_PETROQUERY WHERE ID_QUERY=?";

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setInt(1, queryID);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                int intID = rs.getInt(1);
                String strName = rs.getString(2);
                String strTemplate = rs.getString(3);

                query = this.loadQuery(strName, intID, strTemplate);
            }
        } finally {

            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
        return query;
    }

    @Override
    public boolean exists(String queryName) throws SQLException, NamingException {
        boolean bResult = false;

        String sqlQuery = "SELECT NM_QUERY FROM QUERY_PETROQUERY WHERE NM_QUERY=?";

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, queryName);
            // Only whether a row exists matters. The result set is never read and is closed with
            // the statement, since JDBC closes a statement's open result set.
            bResult = pstmt.executeQuery().next();
        } finally {

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
        return bResult;
    }

    /**
     * Builds the query from its name and ID, sets its locale from the template's language, then
     * adds each predicate parsed from the template in the order returned.
     */
    private ItfOntologyQuery loadQuery(String name, int id, String template) {
        ItfOntologyQuery otQuery = new DefaultOntologyQueryImpl(name, id);

        otQuery.setLocale(OntologyQueryHelper.getTemplateLanguage(template));

        List<ItfQueryPredicate> lstPredicates = this.utQuery.parseQueryTemplate(template);

        for (ItfQueryPredicate pred : lstPredicates) {
            otQuery.addPredicate(pred);
        }

        return otQuery;
    }

    @Override
    public List<String> getQueries() throws SQLException, NamingException {
        List<String> lstResult = new ArrayList<String>();

        Connection connData = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            stmt = connData.createStatement();
            rs = stmt.executeQuery("SELECT NM_QUERY FROM QUERY_PETROQUERY ORDER BY NM_QUERY");

            while (rs.next()) {
                lstResult.add(rs.getString(1));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (stmt != null) {
                stmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
        return lstResult;
    }

    @Override
    public List<String> getQueries(DataUser user) throws SQLException, NamingException {
        List<String> lstResult = new ArrayList<String>();

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement("SELECT NM_QUERY FROM QUERY_PETROQUERY WHERE ID_USER = ? ORDER BY NM_QUERY");
            this.setUserIDOnQuery(1, pstmt, user);
            rs = pstmt.executeQuery();

            while (rs.next()) {
                lstResult.add(rs.getString(1));
            }
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (pstmt != null) {
                pstmt.close();
            }

            ConnectionHelper.requestClose(connData, sessionID);
        }
        return lstResult;
    }

    /**
     * The user ID must be a Double, since it is cast and bound as a double; a subclass can
     * override this to bind IDs of another type.
     */
    protected void setUserIDOnQuery(Integer queryLocation, PreparedStatement pstmt, DataUser user) throws SQLException {
        pstmt.setDouble(queryLocation, ((Double) user.getID()));
    }
}
