/*
 * Declares lookups over classification methods. It can list all methods or only triangle ones,
 * either grouped in maps or filtered by type and user. It also resolves a method's name from its
 * integer id and its type from its name, fetches localized type names and loads a full triangle
 * method. PetrobrMetaClassificationDao implements it by forwarding each call to its default
 * superclass. Every operation may throw SQLException or NamingException, so callers must handle
 * both database and naming lookup failures.
 */
package com.ixtedor.geo.dao.inference.tclassification.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;

import javax.naming.NamingException;

/**
 * Interface that define operations for classifications methods.
 */
public interface IPetrobrMetaClassificationDao {
    public abstract SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllClassificationMethods() throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getMethodNameByID(int methodId) throws SQLException, NamingException;

    public abstract EnumClassificationMethodType getMethodType(OntologyDefinedValueString methodName) throws SQLException, NamingException;

    /**
     * The no-argument form returns names grouped in a map, while the overloads below narrow by
     * type and return a flat list.
     */
    public abstract Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllTriangleClassificationMethods() throws SQLException, NamingException;

    public abstract List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type) throws SQLException, NamingException;

    public abstract List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type, DataUser user)
            throws SQLException, NamingException;

    public abstract Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getTriangleClassificationMethodsByType(
            final EnumClassificationMethodType type) throws SQLException, NamingException;

    /**
     * Complements the user overload above with the same type filter, but leaves out the given
     * user's methods.
     */
    public abstract List<OntologyDefinedValueString> getAllTriangleClassificationMethodsNotFromUser(EnumClassificationMethodType type, DataUser user)
            throws SQLException, NamingException;

    public abstract Map<Locale, String> getTriangleTypeName(EnumClassificationMethodType triangleTypeId) throws SQLException, NamingException;

    /**
     * Unlike the lookups above, loading can also fail with GenericException or SessionException.
     */
    public abstract ITriangleClassificationMethod loadClassificationMethod(OntologyDefinedValueString methodName) throws GenericException, SQLException,
            NamingException, SessionException;

    /**
     * Takes a plain String rather than an ontology value, unlike the other name-based lookups
     * here.
     */
    public abstract boolean existsMethod(String methodName) throws SQLException, NamingException;
}
