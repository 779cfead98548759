/*
 * Computes ontology-defined custom totals for petrographic descriptions by running one aggregate
 * query per restriction line and adding the per-description sums. The constructor resolves the
 * query utility and its ontology, which every later call shares. Both convenience overloads build
 * a restriction list and delegate to the list-based calculateTotal. Modal grain-size and
 * crystal-size attributes get an extra importance-order predicate before querying. Results come
 * back as an array aligned with the input description list.
 */
package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.metamodel.OntologyTotalQuery;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultQueryPredicateImpl;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.i18n.I18NProviderGeo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * This implementation represents a calculator for ontology-defined custom totals
 * (i.e. Total custom).
 *
 * @see IControllerTotalCustomCalculator
 */
public class ControllerTotalCustomCalculatorImpl implements IControllerTotalCustomCalculator {

    /**
     * Messages bundle.
     */
    private static ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    /**
     * Set once in the constructor and reused by every calculation, together with the ontology
     * taken from it.
     */
    private IUtilQuery utQuery = null;
    private ItfPetroQueryOntology utOnto = null;
    private UUID sessionID;

    /**
     * The constructor for the calculator for ontology-defined custom totals
     * using the default database connection.
     *
     * @param sessionID The user session.
     */
    public ControllerTotalCustomCalculatorImpl(UUID sessionID) {
        this(null, sessionID);
    }

    /**
     * The constructor for the calculator for ontology-defined custom totals with
     * a defined alternative database connection to use in relational
     * operations.
     *
     * @param dbAltConn Preset or alternative database connection to use during
     * relational operation. Set to null if the default should be used.
     * @param sessionID The user session.
     */
    public ControllerTotalCustomCalculatorImpl(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.sessionID = sessionID;
        utQuery = ControllerFactory.getInstance().getUtilQuery(dbAltConn, sessionID);
        // Must follow the utQuery assignment, since the ontology is read from that query utility.
        utOnto = utQuery.getOntology();
    }

    /**
     * {@link IControllerTotalCustomCalculator#calculateTotal(java.lang.String,
     * com.ixtedor.common.ontology.metamodel.OntologyTotalCustom) }
     */
    @Override
    public Double calculateTotal(String description, OntologyTotalCustom total) throws GenericException, SessionException {
        List<String> lstDescr = new ArrayList<String>(1);
        lstDescr.add(description);
        // The description is wrapped in a one-element list, so index 0 of the returned array is
        // always its total.
        return calculateTotal(lstDescr, total)[0];
    }

    /**
     * {@link IControllerTotalCustomCalculator#calculateTotal(java.util.List,
     * com.ixtedor.common.ontology.metamodel.OntologyTotalCustom) }
     */
    @Override
    public Double[] calculateTotal(List<String> descriptions, OntologyTotalCustom total) throws GenericException, SessionException {
        Collection<OntologyTotalQuery> colTotal = total.getTotalQueries();
        List<ItfQueryRestrictionLine> lstRestrictions = new ArrayList<ItfQueryRestrictionLine>();
        // Null queries are skipped, and the remaining restrictions keep the collection's iteration
        // order.
        for (OntologyTotalQuery query : colTotal) {
            if (query != null) {
                lstRestrictions.add(query.getRestriction());
            }
        }
        return calculateTotal(descriptions, lstRestrictions);
    }

    /**
     * {@link IControllerTotalCustomCalculator#calculateTotal(java.util.List,
     * java.util.List) }
     */
    @Override
    public Double[] calculateTotal(List<String> descriptions, List<ItfQueryRestrictionLine> restrictions) throws GenericException, SessionException {
        // The join attribute of the initial concept names each result row; it is the first
        // selected column and the GROUP BY key.
        ItfOntologyAttribute otNameAttrib = utOnto.getConcept(utOnto.getInitialConceptName()).getAttribute(utOnto.getJoinAttributeName());
        Map<String, Double> mapResult = new HashMap<String, Double>();
        Double[] arResult = new Double[descriptions.size()];
        String strModalGrainSize = rsbMsgs.getString("Modal_grain_size_numeric");
        String strModalCrystalSize = rsbMsgs.getString("Modal_crystal_size_numeric");

        //prepare empty result map
        for (String descr : descriptions) {
            // Each description starts at 0.0, so one with no matching rows yields 0.0 rather than
            // null. Repeated descriptions share one map key and therefore one running total.
            Double dblValue = 0.0;
            mapResult.put(descr, dblValue);
        }
        
        //query and sum the values of each restriction
        for (ItfQueryRestrictionLine restriction : restrictions) {
            List<ItfOntologyAttribute> lstAttribs = new ArrayList<ItfOntologyAttribute>(2);
            List<ItfQueryPredicate> lstPredicates = new ArrayList<ItfQueryPredicate>();
            ItfOntologyAttribute oaAttribute = restriction.getAttribute();
            String strAttribName = oaAttribute.getName();
            lstAttribs.add(otNameAttrib);
            lstPredicates.addAll(restriction.getPredicates());
            // These attributes are filtered by importance order instead of being queried with only
            // their own predicates.
            if (strAttribName.startsWith(strModalGrainSize) || strAttribName.startsWith(strModalCrystalSize)) {
                // the character after '#' gives the importance order to filter on
                int orderIndex = strAttribName.indexOf('#') + 1;
                String strOrdering = "";
                // The character right after '#' is used; for a name ending in "#2" the predicate
                // becomes "TABLE.NR_IMPORTANCE=2". Without '#', indexOf gives -1, so the first
                // character of the name is taken.
                strOrdering += strAttribName.charAt(orderIndex);
                List<ItfTableAttribute> arMap = oaAttribute.getMap();
                ItfTableAttribute tbAtt = arMap.get(0);
                // Only the table of the attribute's first mapping is used to qualify the
                // importance column.
                String strField = tbAtt.getTable() + ".NR_IMPORTANCE";
                String strSQL = strField + "=" + strOrdering;
                ItfQueryPredicate pred = new DefaultQueryPredicateImpl(oaAttribute, "", strSQL);
                lstAttribs.add(oaAttribute);
                lstPredicates.add(pred);
            } else {
                lstAttribs.add(restriction.getAttribute());
            }
            // The query is limited to the given descriptions and this restriction's predicates,
            // plus the importance predicate when one was added.
            ItfOntologyQuery mergeQuery = utQuery.createQueryPredicates(descriptions, lstPredicates);
            String strFields = utQuery.createSQLFields(null, null, lstAttribs.toArray(new ItfOntologyAttribute[0]), "SUM");
            // Grouping by the full name of the join attribute's first mapping yields one row per
            // description: its name, then its summed value.
            List<List> lstData = utQuery.getListData(mergeQuery, strFields, "", " GROUP BY " + otNameAttrib.getMap().get(0).getFullname());
            if (lstData != null) {
                for (List result : lstData) {
                    String strKey = (String) result.get(0);
                    Double dblCurrentValue = mapResult.get(strKey);
                    try {
                        Double dblResultValue = Double.parseDouble(result.get(1).toString());
                        // Only positive sums change the total. Zero, negative or unparsable values
                        // leave the running value as it was.
                        if (dblResultValue > 0.0) {
                            dblCurrentValue += dblResultValue;
                            mapResult.put(strKey, dblCurrentValue);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        // The array follows the input order, so each position gets the total of the description at
        // that position, even when a name repeats.
        for (int i = 0; i < descriptions.size(); i++) {
            Double dblValue = mapResult.get(descriptions.get(i));
            arResult[i] = dblValue;
        }
        return arResult;
    }
}
