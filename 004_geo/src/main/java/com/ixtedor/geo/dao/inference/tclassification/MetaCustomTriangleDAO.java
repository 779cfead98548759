/*
 * Declares the storage operations for user-defined triangles: checks of a name against one user's
 * methods or the predefined set, a use check, removal and saving. isTriangleInUse gives callers a
 * way to test a triangle before removeTriangle.
 */
package com.ixtedor.geo.dao.inference.tclassification;

import com.ixtedor.common.exception.PreDefinedValueException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaCustomTriangleDAO {

    public boolean existsMethodUser(String name, DataUser user) throws SQLException, NamingException;

    public boolean existsPreDefinedMethod(String name) throws SQLException, NamingException;

    public boolean isTriangleInUse(OntologyDefinedValueString triangleName) throws SQLException, NamingException;

    /**
     * Declares PreDefinedValueException, which signals a predefined triangle, apart from SQL
     * failures; the boolean reports whether the removal happened.
     */
    public boolean removeTriangle(OntologyDefinedValueString triangleName) throws SQLException, PreDefinedValueException, NamingException;

    /**
     * Returns an Integer, which is presumably the identifier of the saved method.
     */
    public Integer saveTriangle(ITriangleClassificationMethod method, OntologyDefinedValueString name) throws SQLException, NamingException;

}
