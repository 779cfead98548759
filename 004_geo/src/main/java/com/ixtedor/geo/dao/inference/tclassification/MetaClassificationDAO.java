/*
 * Declares the lookup side of classification methods: listing them grouped or filtered by
 * EnumClassificationMethodType and by user, resolving a method's name from its numeric id, reading
 * its type and localized type name, and checking whether a name exists. Names travel as
 * OntologyDefinedValueString, so each result carries its localized variants instead of a bare
 * string. loadClassificationMethod is the one call that builds a full
 * ITriangleClassificationMethod, ready to classify, from stored rows.
 */
package com.ixtedor.geo.dao.inference.tclassification;

import com.ixtedor.common.annotation.HasKnowledge;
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

public interface MetaClassificationDAO {

    /**
     * The four apex labels A to D match the four vertex-name pairs that
     * TriangleClassificationD2D.loadTriangle reads, since a double triangle has a fourth apex.
     */
    public final static String APEX_LABEL_A = "A";
    public final static String APEX_LABEL_B = "B";
    public final static String APEX_LABEL_C = "C";
    public final static String APEX_LABEL_D = "D";

    /**
     * Returns a SortedMap, so its keys come back in the key type's natural or comparator order
     * rather than in insertion order.
     */
    public SortedMap<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllClassificationMethods() throws SQLException, NamingException;

    /**
     * Turns a stored numeric id back into the method's localized name.
     */
    public OntologyDefinedValueString getMethodNameByID(int methodID) throws SQLException, NamingException;

    public EnumClassificationMethodType getMethodType(OntologyDefinedValueString methodName) throws SQLException, NamingException;

    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getAllTriangleClassificationMethods() throws SQLException, NamingException;

    /**
     * Narrows the listing to one classification type and returns a flat list instead of a grouped
     * map.
     */
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type) throws SQLException, NamingException;

    /**
     * Same filter as the one-argument overload, further restricted by the given user.
     */
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethods(EnumClassificationMethodType type, DataUser user) throws SQLException, NamingException;

    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getTriangleClassificationMethodsByType(EnumClassificationMethodType type) throws SQLException, NamingException;

    /**
     * Counterpart of the user-filtered listing, for methods of the type that the given user does
     * not own.
     */
    public List<OntologyDefinedValueString> getAllTriangleClassificationMethodsNotFromUser(EnumClassificationMethodType type, DataUser user) throws SQLException, NamingException;

    /**
     * The map holds one display name of the type per locale.
     */
    public Map<Locale, String> getTriangleTypeName(EnumClassificationMethodType type) throws SQLException, NamingException;

    /**
     * The knowledge annotation records that the rules are built from the stored structure, so a
     * schema change affects the objects this returns.
     */
    @HasKnowledge(type=HasKnowledge.Type.PROCEDURALK,
    description="It knows how to create the rules to do the classification."
    + "It relies on the database structure to create them.")
    public ITriangleClassificationMethod loadClassificationMethod(OntologyDefinedValueString methodName) throws GenericException, SQLException, NamingException, SessionException;

    /**
     * Takes a plain String instead of a localized value, so callers can check a name typed by a
     * user before they build one.
     */
    public boolean existsMethod(String name) throws SQLException, NamingException;

}
