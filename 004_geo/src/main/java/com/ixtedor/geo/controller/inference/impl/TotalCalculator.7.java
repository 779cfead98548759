package com.ixtedor.geo.controller.inference.impl;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.NamingException;

/**
 * Sums percent amounts of composition items. An item counts when its ontology value is one of the
 * values resolved from the given ids. For a missing composition, sub-composition or item list, the
 * plain sums return 0 and the calc methods return their starting value.
 */
class TotalCalculator {
    /**
     * Resolves each numeric id to its ontology value. Lookups are made on every call and are not
     * cached. They can fail with the database, naming, composition or session exceptions each
     * method declares.
     */
    private final IControllerMetaComposition controlMetaCompos;

    /**
     * sum the percent amounts of the primary composition items whose
     * constituent name is one of the given ids
     * 
     * @param composition
     *            recorded composition
     * @param names
     *            constituent name ids
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float getPrimaryConstituentNamePercentAmountSum(Composition composition, int... names) throws SQLException, NamingException,
            GenericException, SessionException {
        float fltResult = 0.0F;
        // get valid values and initiate result
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
        // @1 Null check objects
        if (composition == null) {
            // The null checks come before the id lookups, so an absent composition returns 0
            // without calling the metadata controller.
            return fltResult;
        }
        PrimaryComposition compItem = composition.getPrimaryComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<PrimaryCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // resolve the ontology values of the ids
        for (int i = 0; i < names.length; i++) {
            // Lookups run in the order of names and stop at the first one that throws. No partial
            // sum is returned then.
            otValues.add(controlMetaCompos.getPrimaryConstituentNameByID(names[i]));
        }
        // @2 Sum values
        for (PrimaryCompositionItem item : colItems) {
            // Matching uses the equals of the resolved value, and the sum is a float. Adding
            // amounts such as 0.1 several times may not give an exact decimal total.
            if (contains(otValues, item.getConstituent())) {
                // Empty names or an empty item list leaves the result at 0.
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        return fltResult;
    }

    /**
     * sum the percent amounts of the igneous/metamorphic composition items
     * whose constituent name is one of the given ids
     * 
     * @param composition
     *            recorded composition
     * @param names
     *            constituent name ids
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    public Float getIgneousMetamorphicConstituentNamePercentAmountSum(Composition composition, int... names) throws SQLException, NamingException,
            GenericException, SessionException {
        float fltResult = 0.0F;
        // get valid values and initiate result
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // resolve the ontology values of the ids
        for (int i = 0; i < names.length; i++) {
            // The ids are resolved as igneous/metamorphic constituent names. An id from another
            // composition's ontology will not match these items.
            otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(names[i]));
        }
        // @2 Sum values
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (contains(otValues, item.getConstituent())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        return fltResult;
    }

    /**
     * sum the percent amounts of the primary composition items whose location
     * is one of the given ids
     * 
     * @param composition
     *            recorded composition
     * @param names
     *            location ids
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float getPrimaryLocationPercentAmountSum(Composition composition, int... names) throws SQLException, NamingException,
            GenericException, SessionException {
        float fltResult = 0.0F;
        // get valid values and initiate result
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        PrimaryComposition compItem = composition.getPrimaryComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<PrimaryCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // resolve the ontology values of the ids
        for (int i = 0; i < names.length; i++) {
            // Location ids are resolved in the primary ontology and compared against each item's
            // location, not its constituent.
            otValues.add(controlMetaCompos.getPrimaryLocationByID(names[i]));
        }
        // @2 Sum values
        for (PrimaryCompositionItem item : colItems) {
            if (contains(otValues, item.getLocation())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        return fltResult;
    }

    /**
     * sum the percent amounts of the primary composition items matching the
     * given constituent sets and/or locations
     * 
     * @param composition
     *            recorded composition
     * @param setNames
     *            constituent set ids
     * @param locationNames
     *            location ids
     * @param logicalOperator
     *            0 for OR, 1 for AND
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float getPrimaryConstituentSetOPLocationPercentAmountSum(Composition composition, int[] setNames, int[] locationNames,
            int logicalOperator) throws SQLException, NamingException, GenericException, SessionException {
        float fltResult = 0.0F;
        // get valid values and initiate result
        Collection<OntologyDefinedValueString> otSetValues = new ArrayList<OntologyDefinedValueString>();
        Collection<OntologyDefinedValueString> otLocationValues = new ArrayList<OntologyDefinedValueString>();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        PrimaryComposition compItem = composition.getPrimaryComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<PrimaryCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // resolve the ontology values of the ids
        for (int i = 0; i < setNames.length; i++) {
            // Set ids and location ids are resolved separately and kept in two lists. Each item is
            // then tested against each list on its own.
            otSetValues.add(controlMetaCompos.getPrimaryConstituentSetByID(setNames[i]));
        }
        for (int i = 0; i < locationNames.length; i++) {
            otLocationValues.add(controlMetaCompos.getPrimaryLocationByID(locationNames[i]));
        }
        // Any operator other than 0 or 1 matches no item, so the result stays 0.
        if (logicalOperator == 0) {
            // @2 Sum values
            for (PrimaryCompositionItem item : colItems) {
                // The non-short-circuit | always runs both lookups. It gives the same truth value
                // as || because contains has no side effects. An item that matches both a set and
                // a location is still added only once.
                if (contains(otSetValues, item.getConstituentSet()) | contains(otLocationValues, item.getLocation())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        } else if (logicalOperator == 1) {
            // @2 Sum values
            for (PrimaryCompositionItem item : colItems) {
                // With AND, an empty setNames or locationNames array matches nothing and the
                // result is 0. With OR (above), an empty array makes the method behave like a sum
                // over the other list alone.
                if (contains(otSetValues, item.getConstituentSet()) & contains(otLocationValues, item.getLocation())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        }
        return fltResult;
    }

    /**
     * sum the percent amounts of the diagenetic composition items whose
     * constituent name is one of the given ids
     * 
     * @param composition
     *            recorded composition
     * @param names
     *            constituent name ids
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float getDiageneticConstituentNamePercentAmountSum(Composition composition, int... names) throws SQLException, NamingException,
            GenericException, SessionException {
        float fltResult = 0.0F;
        // get valid values and initiate result
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        DiageneticComposition compItem = composition.getDiageneticComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // resolve the ontology values of the ids
        for (int i = 0; i < names.length; i++) {
            // The ids are resolved as diagenetic constituent names and compared against each
            // item's constituent.
            otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(names[i]));
        }
        // @2 Sum values
        for (DiageneticCompositionItem item : colItems) {
            if (contains(otValues, item.getConstituent())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        return fltResult;
    }

    /**
     * sum the percent amounts of the pore composition items whose location is
     * one of the given ids
     * 
     * @param composition
     *            recorded composition
     * @param names
     *            porosity location ids
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private float getPoreLocationPercentAmountSum(Composition composition, int... names) throws SQLException, NamingException, GenericException,
            SessionException {
        float fltResult = 0.0F;
        // get valid values and initiate result
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        PoreComposition compItem = composition.getPoreComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<PoreCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // resolve the ontology values of the ids
        for (int i = 0; i < names.length; i++) {
            // The ids are resolved as porosity locations and compared against each item's
            // location.
            otValues.add(controlMetaCompos.getPorosityLocationByID(names[i]));
        }
        // @2 Sum values
        for (PoreCompositionItem item : colItems) {
            if (contains(otValues, item.getLocation())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        // Unlike the sibling sums, this returns a primitive float, so callers get 0 and never
        // null.
        return fltResult;
    }

    /**
     * check if the value exists in the collection
     * 
     * @param c
     *            collection
     * @param value
     *            the object for check
     * @return false for a null value, otherwise whether the collection holds it
     */
    private boolean contains(Collection c, Object value) {
        // A null item value never matches, even when a resolved id gave a null entry in the
        // collection. So an id that resolves to nothing has no effect.
        if (value == null) {
            return false;
        }
        return c.contains(value);
    }

    /**
     * normalize Float object
     * 
     * @param value
     *            value
     * @return the value, or 0 when it is null
     */
    private float toFloat(Float value) {
        float fltResult = 0.0F;
        // A missing percent amount counts as 0, so one incomplete item does not stop the sum.
        if (value != null) {
            fltResult = value;
        }
        return fltResult;
    }

    /**
     * calculate the Shard, Pumice and Vitroclasts original percent
     * 
     * @param composition
     * @param igneous
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float calcOriginalShardPumiceVitroclast(Composition composition, TotalIgneousConstituents igneous) throws SQLException,
            NamingException, GenericException, SessionException {
        // Initialize present value
        Float fltResult = igneous.getPresentShardPumiceVitroclast();
        // @1 Null check objects
        if (composition == null) {
            // A missing composition, sub-composition or item list returns the present value
            // unchanged. The original value is the present value plus the amounts traced back
            // through relations, so with nothing to trace back they are equal.
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // @2 Load admissible values
        // Creating Base Values Sets
        Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
        // These are fixed ontology ids. Changing any of them changes which items add to the
        // original total in every calc method that repeats them.
        otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

        // Creating Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

        // Creating Base Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<OntologyDefinedValueString>(1);
        otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

        // Creating Secondary Values Sets
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(3);
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1015));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1017));
        // Each id becomes one matching value, and an item counts once no matter how many of these
        // it matches. Repeating an id here does not double anything.
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1064));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (item != null) {
                // Items whose relation is in the base set are handled only in this branch. If the
                // base check fails, the item adds nothing and is not tried against the general
                // relations below. Moving the general check first would let base-relation items be
                // counted under the looser rule.
                if (contains(otBaseParagRelations, item.getParagRelation())) {
                    // A base-relation item counts only when its own constituent is the base value
                    // and its related constituent is one of the secondary values. Both conditions
                    // are needed; && skips the second lookup when the first fails.
                    if (contains(otBaseValues, item.getConstituent()) && contains(otValues, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                } else if (contains(otParagRelations, item.getParagRelation()) && contains(otValues, item.getParagRelationConstituent())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        }
        return fltResult;
    }

    /**
     * calculate the Scoria original percent
     * 
     * @param composition
     * @param igneous
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float calcOriginalScoria(Composition composition, TotalIgneousConstituents igneous) throws SQLException, NamingException,
            GenericException, SessionException {
        // Initialize present value
        Float fltResult = igneous.getPresentScoria();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // @2 Load admissible values
        // Creating Base Values Sets
        Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
        otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

        // Creating Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

        // Creating Base Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<OntologyDefinedValueString>(1);
        otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

        // Creating Secondary Values Sets
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(1);
        // Only one secondary value is used here. An item counts only when its related constituent
        // is this value, under either branch.
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1018));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (item != null) {
                if (contains(otBaseParagRelations, item.getParagRelation())) {
                    if (contains(otBaseValues, item.getConstituent()) && contains(otValues, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                } else if (contains(otParagRelations, item.getParagRelation()) && contains(otValues, item.getParagRelationConstituent())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        }
        return fltResult;
    }

    /**
     * calculate the Crystalloclasts original percent
     * 
     * @param composition
     * @param igneous
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float calcOriginalCrystalloclasts(Composition composition, TotalIgneousConstituents igneous) throws SQLException, NamingException,
            GenericException, SessionException {
        // Initialize present value
        Float fltResult = igneous.getPresentCrystalloclasts();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // @2 Load admissible values
        // Creating Base Values Sets
        Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
        otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

        // Creating Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

        // Creating Base Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<OntologyDefinedValueString>(1);
        otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

        // Creating Locations Values Sets
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(1);
        // This collection holds a location value, not a constituent name, unlike the sibling
        // methods.
        otValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(133));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (item != null) {
                if (contains(otBaseParagRelations, item.getParagRelation())) {
                    if (contains(otBaseValues, item.getConstituent()) && contains(otValues, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                } else if (contains(otParagRelations, item.getParagRelation()) && contains(otValues, item.getParagRelationConstituentLoc())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        }
        return fltResult;
    }

    /**
     * calculate the VolcanicRockFragments original percent
     * 
     * @param composition
     * @param igneous
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float calcOriginalVolcanicRockFragments(Composition composition, TotalIgneousConstituents igneous) throws SQLException,
            NamingException, GenericException, SessionException {
        // Initialize present value
        Float fltResult = igneous.getPresentVolcanicRockFragments();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // @2 Load admissible values
        // Creating Base Values Sets
        Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
        otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

        // Creating Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

        // Creating Base Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<OntologyDefinedValueString>(1);
        otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

        // Creating Secondary Values Sets
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(15);
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1040));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1047));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1048));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1042));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1046));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1049));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1044));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1045));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1043));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1050));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1037));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1038));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1039));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1041));
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1036));
        // The list starts at capacity 15 and grows to hold all sixteen values. Every one of them
        // takes part in the match.
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1073));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (item != null) {
                if (contains(otBaseParagRelations, item.getParagRelation())) {
                    if (contains(otBaseValues, item.getConstituent()) && contains(otValues, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                } else if (contains(otParagRelations, item.getParagRelation()) && contains(otValues, item.getParagRelationConstituent())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        }
        return fltResult;
    }

    /**
     * calculate the Pyroclastics original percent
     * 
     * @param igneous
     * @return total
     * @throws SQLException
     *             if database access error occurs
     */
    private Float calcOriginalPyroclastics(TotalIgneousConstituents igneous) throws SQLException {
        // Initialize result
        Float fltResult = 0.0F;
        // This reads the original values already stored on igneous and does not recompute them.
        // The result is only current if those four values were stored before this call. Example:
        // 1.0 + 2.0 + 0.5 + 3.0 gives 6.5.
        fltResult += igneous.getOriginalShardPumiceVitroclast();
        fltResult += igneous.getOriginalScoria();
        fltResult += igneous.getOriginalCrystalloclasts();
        fltResult += igneous.getOriginalVolcanicRockFragments();
        return fltResult;
    }

    /**
     * calculate the Hyaloclast original percent
     * 
     * @param composition
     * @param igneous
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float calcOriginalHyaloclast(Composition composition, TotalIgneousConstituents igneous) throws SQLException, NamingException,
            GenericException, SessionException {
        // Initialize present value
        Float fltResult = igneous.getPresentHyaloclastics();
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // @2 Load admissible values
        // Creating Base Values Sets
        Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
        otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

        // Creating Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
        otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

        // Creating Base Paragenetic Relation Sets
        Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<OntologyDefinedValueString>(1);
        otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

        // Creating Secondary Values Sets
        Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(2);
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1016));
        // Both values are tested in the base branch and in the general branch below.
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1051));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (item != null) {
                if (contains(otBaseParagRelations, item.getParagRelation())) {
                    if (contains(otBaseValues, item.getConstituent()) && contains(otValues, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                } else if (contains(otParagRelations, item.getParagRelation()) && contains(otValues, item.getParagRelationConstituent())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        }
        return fltResult;
    }

    /**
     * calculate the Volcaniclastics original percent
     * 
     * @param igneousTotal
     * @return total
     * @throws SQLException
     *             if database access error occurs
     */
    private Float calcOriginalVolcaniclastics(TotalIgneousConstituents igneousTotal) throws SQLException {
        // Initialize result
        Float fltResult = 0.0F;
        // This depends on the stored original pyroclastics, which is itself built from the four
        // stored originals. So that value has to be stored before this runs.
        fltResult += igneousTotal.getOriginalPyroclastics();
        fltResult += igneousTotal.getOriginalHyaloclastics();
        return fltResult;
    }

    /**
     * calculate the Autoclast present percent
     * 
     * @param composition
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float calcPresentAutoclast(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        // Initialize result
        Float fltResult = 0.0F;
        // @1 Null check objects
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // @2 Load admissible values
        Collection<OntologyDefinedValueString> otLocation = new ArrayList<OntologyDefinedValueString>(1);
        // Present autoclast counts items by their own location, unlike the original value, which
        // also counts items by the relation's constituent location.
        otLocation.add(controlMetaCompos.getIgneousMetamorphicLocationByID(137));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            // A null item is skipped here, not dereferenced. The same holds in the other igneous
            // calc methods.
            if (item != null && contains(otLocation, item.getLocation())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        return fltResult;
    }

    /**
     * calculate the Autoclast original percent
     * 
     * @param composition
     * @return total
     * @throws SQLException
     *             if database access error occurs
     * @throws NamingException
     *             if metadata error occurs
     * @throws GenericException
     *             if composition error occurs
     * @throws SessionException
     *             if session error occurs
     */
    private Float calcOriginalAutoclast(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        // Initialize present value
        Float fltResult = calcPresentAutoclast(composition);
        // @1 Null check objects
        if (composition == null) {
            // fltResult already holds the present autoclast amount, found by each item's own
            // location. calcPresentAutoclast makes the same null checks, so any early return here
            // gives that same value. Example: 3.0 present plus 1.5 from items whose related
            // constituent location matches gives 4.5.
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
        if (compItem == null) {
            return fltResult;
        }
        Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // @2 Load admissible values
        Collection<OntologyDefinedValueString> otLocation = new ArrayList<OntologyDefinedValueString>(1);
        // The same location id is used as in calcPresentAutoclast, so both parts of the original
        // total refer to one location.
        otLocation.add(controlMetaCompos.getIgneousMetamorphicLocationByID(137));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            // This matches on the relation's constituent location, not the item's own location. An
            // item that matches on both counts once in the present value and once more here.
            if (item != null && contains(otLocation, item.getParagRelationConstituentLoc())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        return fltResult;
    }
}
