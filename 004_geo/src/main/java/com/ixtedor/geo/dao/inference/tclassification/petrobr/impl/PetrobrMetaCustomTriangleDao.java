package com.ixtedor.geo.dao.inference.tclassification.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultMetaCustomTriangleDAO;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.IPetrobrMetaCustomTriangleDao;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMetaCustomTriangleDao
        extends DefaultMetaCustomTriangleDAO implements IPetrobrMetaCustomTriangleDao {

    public PetrobrMetaCustomTriangleDao(final UUID sessionID) {

        // Passes null as the alternative connection; the superclass constructor decides what that
        // means.
        this(null, sessionID);
    }

    public PetrobrMetaCustomTriangleDao(final DBAlternativeConnection dbAltConn, final UUID sessionID) {
        super(dbAltConn, sessionID);
    }

    /**
     * Sets the user ID as a string parameter of the query.
     *
     * @param queryLocation
     *  index of the parameter in the query.
     * @param pstmt
     *  statement to fill.
     * @param user
     *  user whose ID is set.
     * @throws SQLException
     */
    @Override
    protected void setUserIDOnQuery(
            final Integer queryLocation,
            final PreparedStatement pstmt,
            final DataUser user) throws SQLException {

        // Same string binding as the meta classification DAO: a user ID that is not a String
        // throws ClassCastException.
        pstmt.setString(queryLocation, (String) user.getID());
    }

    /**
     * Checks whether the current row has a user.
     *
     * @param rs
     *  result set positioned on the row.
     * @return <code>true</code> if the ID_USER column is not null.
     * @throws SQLException
     */
    @Override
    protected boolean doesUserExists(final ResultSet rs) throws SQLException {
        // The value read is discarded; the read is needed only because wasNull reports on the last
        // column read. Without it, wasNull would refer to an earlier column, or fail if no column
        // of this row had been read yet.
        rs.getString("ID_USER");

        return !rs.wasNull();
    }

    /**
     * This and the methods below forward unchanged to the superclass.
     */
    @Override
    public boolean existsMethodUser(String triangleMethodName, DataUser triangleDataUser) throws SQLException, NamingException {
        return super.existsMethodUser(triangleMethodName, triangleDataUser);
    }

    @Override
    public boolean existsPreDefinedMethod(String triangleMethodName) throws SQLException, NamingException {
        return super.existsPreDefinedMethod(triangleMethodName);
    }

    @Override
    public boolean isTriangleInUse(Integer geoMethodIdIndex) throws SQLException, NamingException {
        return super.isTriangleInUse(geoMethodIdIndex);
    }

    @Override
    public boolean removeTriangle(Integer geoMethodIdIndex) throws SQLException, PreDefinedValueException, NamingException {
        // PreDefinedValueException raised by the superclass propagates unchanged to the caller.
        return super.removeTriangle(geoMethodIdIndex);
    }

    @Override
    public Integer saveTriangle(ITriangle newTriangle, String triangleMethodName, Integer triangleMethodTypeId, DataUser triangleDataUser, String previousMethodNameValue) throws SQLException, NamingException {
        return super.saveTriangle(newTriangle, triangleMethodName, triangleMethodTypeId, triangleDataUser, previousMethodNameValue);
    }
}
