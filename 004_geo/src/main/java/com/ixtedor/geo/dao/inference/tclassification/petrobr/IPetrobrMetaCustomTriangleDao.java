/*
 * Declares persistence for user-defined triangles. It checks a name against one user's methods or
 * the predefined ones, checks whether a triangle is in use before removal, and saves triangles.
 * The implementation binds user ids as strings and treats a non-null ID_USER column as marking a
 * user.
 */
package com.ixtedor.geo.dao.inference.tclassification.petrobr;

import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Interface that define operations for custom triangles.
 */
public interface IPetrobrMetaCustomTriangleDao {

    public abstract boolean existsMethodUser(String triangleMethodName, DataUser triangleDataUser) throws SQLException, NamingException;

    public abstract boolean existsPreDefinedMethod(String triangleMethodName) throws SQLException, NamingException;

    public abstract boolean isTriangleInUse(Integer geoMethodIdIndex) throws SQLException, NamingException;

    /**
     * Removal may throw PreDefinedValueException, separate from its boolean result.
     */
    public abstract boolean removeTriangle(Integer geoMethodIdIndex) throws SQLException, PreDefinedValueException, NamingException;

    /**
     * Takes the method type as a raw Integer id and the previous name alongside the new one.
     */
    public abstract Integer saveTriangle(
            ITriangle newTriangle,
            String triangleMethodName,
            Integer triangleMethodTypeId,
            DataUser triangleDataUser,
            String previousMethodNameValue) throws SQLException, NamingException;
}
