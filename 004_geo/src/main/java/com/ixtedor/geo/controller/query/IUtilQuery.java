/*
 * Declares the query utility operations over the petrographic ontology. These cover reading the
 * values of an attribute, building predicates from attribute values, and assembling a query from
 * concept names and predicates or from a parsed template. The remaining methods run an ontology
 * query and return rows as vectors, maps or lists, as description strings, or as
 * PetrographicDescription objects. The data methods take SQL fragments for fields, source and
 * options alongside the query and may throw GenericException or SessionException.
 */
package com.ixtedor.geo.controller.query;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public interface IUtilQuery {

    public List getValues(ItfOntologyAttribute oAttribute);

    /**
     * numRows is an Integer varargs parameter, so callers may leave it out.
     */
    public List<Vector> getVectorData(ItfOntologyConcept oConcept, Object[] arrAttributes, ItfOntologyQuery query, Integer... numRows) throws GenericException, SessionException;

    /**
     * The raw ArrayList parameters carry field names and values with no element type enforced.
     */
    public String createSQLFields(ArrayList arrFields, ArrayList arrValues, ItfOntologyAttribute[] arrResultAttr, String entity);

    public List<Map<String, String>> getData(ItfOntologyQuery query, String strFields, String strFrom, String strOptions) throws GenericException, SessionException;

    public List<List> getListData(ItfOntologyQuery query, String strFields, String strFrom, String strOptions) throws GenericException, SessionException;

    public ItfQueryPredicate createPredicate(ItfOntologyAttribute attribute, List values);

    /**
     * Adds an explicit negate flag to the two-argument form.
     */
    public ItfQueryPredicate createPredicate(ItfOntologyAttribute attribute, List values, boolean negate);

    public ItfPetroQueryOntology getOntology();

    public List<String> getDescriptions(ItfOntologyQuery query) throws GenericException, SessionException;

    public List<PetrographicDescription> getPetrographicDescriptions(ItfOntologyQuery query)
            throws SessionException, GenericException;

    public List getDescriptionsSubset(ItfOntologyQuery query, Object[] oGetValues) throws GenericException, SessionException;

    public List<ItfQueryPredicate> parseQueryTemplate(String template);

    public ItfOntologyQuery createQueryPredicates(List<String> concepts, List<ItfQueryPredicate> predicates);

}
