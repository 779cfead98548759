package com.ixtedor.geo.dao.inference.tclassification.petrobr.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.inference.tclassification.defaultimpl.DefaultMetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.petrobr.IPetrobrMetaClassificationDao;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Reuses the default meta classification behavior under the Petrobr interface; the only behavior
 * changed here is how a user ID is bound to a query.
 */
public class PetrobrMetaClassificationDao
        extends DefaultMetaClassificationDAO implements IPetrobrMetaClassificationDao {

    public PetrobrMetaClassificationDao(final UUID sessionID) throws SessionException {
        // Passes null as the alternative connection; what a null connection means is decided by
        // the superclass constructor.
        this(null, sessionID);
    }

    public PetrobrMetaClassificationDao(final DBAlternativeConnection dbAltConn, final UUID sessionID) throws SessionException {
        // SessionException from the superclass constructor propagates unchanged, which is why the
        // factory declares it.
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
     */
    @Override
    protected void setUserIDOnQuery(
            final Integer queryLocation,
            final PreparedStatement pstmt,
            final DataUser user) throws SQLException {

        // The user ID is bound as a string, so getID() must return a String: any other type throws
        // ClassCastException, and a null user throws NullPointerException before the statement is
        // touched. queryLocation is unboxed here, so a null index also throws
        // NullPointerException; JDBC parameter indexes start at 1.
        pstmt.setString(queryLocation, (String) user.getID());
    }

    /**
     * Returns a <code>SortedMap</code> of classification methods.
     *
     * @return <code>SortedMap</code> containing the names of all the classification methods.
     */
    @Override
    public SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllClassificationMethods()
            throws SQLException, NamingException {
        // This and every public method below forwards unchanged to the superclass, so results,
        // ordering and handling of unknown names all come from there.
        return super.getAllClassificationMethods();
    }

    /**
     * Returns the name of the classification method.
     *
     * @param methodId
     *  id of method to be returned.
     *
     * @return the name of the classification method.
     */
    @Override
    public OntologyDefinedValueString getMethodNameByID(final int methodId)
            throws SQLException, NamingException {
        // An int ID cannot be null, unlike the name-based lookups in this class.
        return super.getMethodNameByID(methodId);
    }

    /**
     * Returns the type of the classification method.
     *
     * @param methodName
     *  name of method to be returned.
     *
     * @return the type of the classification method.
     */
    @Override
    public EnumClassificationMethodType getMethodType(final OntologyDefinedValueString methodName)
            throws SQLException, NamingException {
        return super.getMethodType(methodName);
    }

    /**
     * Returns a <code>Map</code> of names of triangle classifications, separated by triangle type.
     *
     * @return <code>Map</code> containing the names of triangle classifications.
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllTriangleClassificationMethods()
            throws SQLException, NamingException {

        return super.getAllTriangleClassificationMethods();
    }

    /**
     * Returns a <code>List</code> of names of triangle classifications.
     * This method is overloaded to filter by triangle type.
     *
     * @param type
     *  type of triangle.
     * @return <code>List</code> containing the names of triangles.
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(final EnumClassificationMethodType type)
            throws SQLException, NamingException {
        return super.getAllTriangleClassificationMethods(type);
    }

    /**
     * Returns a <code>List</code> of names of triangle classifications.
     * This method is overloaded to filter by triangle type and <code>DataUser</code>.
     *
     * @param type
     *  type of triangle.
     * @param user
     *  user of triangle.
     * @return <code>List</code> containing the names of triangle classifications.
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(final EnumClassificationMethodType type, final DataUser user)
            throws SQLException, NamingException {

        // Wherever the superclass binds this user through setUserIDOnQuery, the string binding
        // above applies, because the override is chosen at run time.
        return super.getAllTriangleClassificationMethods(type, user);
    }

    /**
     * <p>
     * Returns a <code>Map</code> with all triangles methods filtered by type.
     * </p>
     *
     * @param type
     *  type of triangle.
     * @return <code>Map</code> containing triangles methods filtered by type.
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getTriangleClassificationMethodsByType(final EnumClassificationMethodType type)
            throws SQLException, NamingException {
        return super.getTriangleClassificationMethodsByType(type);
    }

    /**
     * Gets all triangles methods filtered by type, not from the given user.
     * @param type
     *  type of triangle.
     * @param user
     *  user of triangle.
     * @return <code>List</code> containing triangles methods filtered by type.
     */
    @Override
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethodsNotFromUser(final EnumClassificationMethodType type, final DataUser user)
            throws SQLException, NamingException {
        // Same arguments as the user-filtered listing; the user here is also bound through the
        // string override above.
        return super.getAllTriangleClassificationMethodsNotFromUser(type, user);
    }

    /**
     * Returns the name of the triangle type.
     *
     * @param triangleTypeId
     *  triangle type identification.
     *
     * @return Map with names of the triangle.
     */
    @Override
    public Map<Locale, String> getTriangleTypeName(final EnumClassificationMethodType triangleTypeId)
            throws SQLException, NamingException {
        return super.getTriangleTypeName(triangleTypeId);
    }

    /**
     * Loads a classification method.
     *
     * @param classificationMethodName
     *  name of method to load.
     * @return the loaded method.
     */
    @Override
    public ITriangleClassificationMethod loadClassificationMethod(final OntologyDefinedValueString classificationMethodName)
            throws GenericException, SQLException, NamingException, SessionException {
        // Declares GenericException and SessionException besides the SQL and naming errors, unlike
        // the plain lookups in this class.
        return super.loadClassificationMethod(classificationMethodName);
    }

    /**
     * Returns a <code>boolean</code> value indicating if a classification method
     * with a given name exists or not.
     *
     * @param methodName the name of the classification method to verify existence.
     * @return <code>true</code> if a classification with the given name
     * exists and <code>false</code> otherwise.
     * @throws SQLException
     */
    @Override
    public boolean existsMethod(final String methodName) throws SQLException, NamingException {
        // Takes a plain String name, not an OntologyDefinedValueString.
        return super.existsMethod(methodName);
    }
}
