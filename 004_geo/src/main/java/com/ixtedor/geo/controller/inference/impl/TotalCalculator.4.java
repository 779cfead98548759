package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.total.TotalHardRockConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.naming.NamingException;

/**
 * Computes derived constituent percentages from a composition's igneous/metamorphic items. Items
 * are matched against ontology values fetched by ID through controlMetaCompos on every call.
 */
class TotalCalculator {

    /**
     * Every ontology lookup goes through this, so each calc method can throw the SQL, naming,
     * session and generic exceptions it declares.
     */
    private final IControllerMetaComposition controlMetaCompos;

    /**
     * Returns the present mafic total plus the percent of items in paragenetic relation 813, 802
     * or 805 whose related constituent matches one of the listed sets or names.
     */
    private Float calcOriginalMaphicMinerals(Composition composition,
            TotalHardRockConstituents totalHardRock) throws SQLException,
            NamingException, GenericException, SessionException {
        // Starts from the present mafic total already stored on the hard-rock totals, so that
        // value must be set before this is called. A null composition returns it unchanged.
        Float fltResult = totalHardRock.getPresentMaphicMinerals();
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition
                .getIgneousMetamorphicComposition();
        if (compItem != null) {
            Collection<IgneousMetamorphicCompositionItem> colItems = compItem
                    .getAllItems();
            if (colItems != null) {
                // The ArrayList capacities are only sizing hints. otParagRelations is sized 3 but
                // holds two entries, which has no effect on matching.
                Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(
                        1);
                otBaseValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentNameByID(1028));
                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(
                        3);
                otParagRelations
                        .add(controlMetaCompos
                                .getIgneousMetamorphicParagRelationByID(802));
                otParagRelations
                        .add(controlMetaCompos
                                .getIgneousMetamorphicParagRelationByID(805));
                Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<OntologyDefinedValueString>(
                        1);
                otBaseParagRelations
                        .add(controlMetaCompos
                                .getIgneousMetamorphicParagRelationByID(813));
                Collection<OntologyDefinedValueString> otSetValues = new ArrayList<OntologyDefinedValueString>(
                        9);
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(51));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(52));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(53));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(54));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(57));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(58));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(61));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(67));
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(68));
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(
                        12);
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(639));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(640));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(641));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(642));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(647));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(666));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(729));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(730));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(731));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(732));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(734));
                otValues.add(controlMetaCompos
                        .getIgneousMetamorphicConstituentNameByID(735));
                // Items whose relation is in neither list add nothing. Null entries are skipped.
                for (IgneousMetamorphicCompositionItem item : colItems) {
                    if (item == null) {
                        continue;
                    }
                    // The relation 813 branch is tested first. An item whose relation matches it
                    // never reaches the else branch, even if its constituent does not match
                    // otBaseValues.
                    if (contains(otBaseParagRelations, item.getParagRelation())) {
                        // Under relation 813, the item's own constituent must be 1028, and the
                        // constituent it is related to must match by set or by name.
                        if (contains(otBaseValues, item.getConstituent())) {
                            if (contains(otSetValues, item
                                    .getParagRelationConstituentSet())
                                    || contains(otValues, item
                                            .getParagRelationConstituent())) {
                                fltResult += toFloat(item.getPercentAmount());
                            }
                        }
                    } else if (contains(otParagRelations, item
                            .getParagRelation())) {
                        if (contains(otSetValues, item
                                .getParagRelationConstituentSet())
                                || contains(otValues, item
                                        .getParagRelationConstituent())) {
                            fltResult += toFloat(item.getPercentAmount());
                        }
                    }
                }
            }
        }
        return fltResult;
    }

    /**
     * Sum of the listed constituent sets plus the listed constituent names, in percent.
     */
    private Float calcFelsicMinerals(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
                composition, 63, 64, 65, 66);
        fltResult += getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 643, 644, 645, 646, 650, 651, 652, 653, 664, 665,
                725, 726, 727, 728, 733);
        return fltResult;
    }

    /**
     * Present shard, pumice and vitroclast percent, summed over three constituent names.
     */
    private Float calcPresentShardPumiceVitroclast(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1015, 1017, 1064);
        return fltResult;
    }

    private Float calcPresentScoria(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1018);
        return fltResult;
    }

    /**
     * Dereferences composition without a null check, so the caller must pass a non-null one. A
     * composition without an igneous/metamorphic part gives 0.
     */
    private Float calcPresentCrystalloclasts(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = 0F;
        IgneousMetamorphicComposition comp = composition
                .getIgneousMetamorphicComposition();
        if (comp != null) {
            Collection<IgneousMetamorphicCompositionItem> colCompItems = comp
                    .getAllItems();
            Collection<OntologyDefinedValueString> colLocations = new ArrayList<OntologyDefinedValueString>(
                    1);
            colLocations
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(133));
            if (colCompItems != null) {
                for (IgneousMetamorphicCompositionItem item : colCompItems) {
                    // Only the location is checked here, not the constituent or the relation. Any
                    // item at location 133 counts, whatever it is.
                    if (contains(colLocations, item.getLocation())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    /**
     * Sum over sixteen constituent names. Their order in the argument list does not change the
     * sum.
     */
    private Float calcPresentVolcanicRockFragments(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1040, 1047, 1048, 1042, 1046, 1049, 1044, 1045,
                1043, 1050, 1037, 1038, 1039, 1041, 1036, 1073);
        return fltResult;
    }

    /**
     * Sums four present totals that must already be set on igneousTotal. Each is computed from the
     * composition by its own calcPresent method, so those must run before this one.
     */
    private Float calcPresentPyroclastics(TotalIgneousConstituents igneousTotal)
            throws SQLException {
        Float fltResult = 0F;
        fltResult += igneousTotal.getPresentShardPumiceVitroclast();
        fltResult += igneousTotal.getPresentScoria();
        fltResult += igneousTotal.getPresentCrystalloclasts();
        fltResult += igneousTotal.getPresentVolcanicRockFragments();
        return fltResult;
    }

    /**
     * Present hyaloclast percent, summed over two constituent names.
     */
    private Float calcPresentHyaloclast(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1016, 1051);
        return fltResult;
    }

    /**
     * Needs present pyroclastics and hyaloclastics set first. The proportion methods below divide
     * by this sum, so it must be stored before they run.
     */
    private Float calcPresentVolcaniclastics(TotalIgneousConstituents igneousTotal)
            throws SQLException {
        Float fltResult = 0F;
        fltResult += igneousTotal.getPresentPyroclastics();
        fltResult += igneousTotal.getPresentHyaloclastics();
        return fltResult;
    }

    /**
     * Share of volcaniclastics taken by shard, pumice and vitroclast, as a percentage. The four
     * methods below follow the same rule for their own part.
     */
    private Float calcPresentVolcaniclasticProportionOfShardPumiceVitroclast(
            TotalIgneousConstituents igneousTotal) {
        // The zero guard returns 0 before dividing. If every part is zero, the total is zero too,
        // and float 0/0 would give NaN. When the part is non-zero, the result is its share of
        // getPresentVolcaniclastics() as a percentage: for example, 3 of 12 gives 25.
        if (igneousTotal.getPresentShardPumiceVitroclast() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentShardPumiceVitroclast()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfScoria(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getPresentScoria() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentScoria()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfCrystalloclasts(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getPresentCrystalloclasts() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentCrystalloclasts()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfVolcanicRockFragments(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getPresentVolcanicRockFragments() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentVolcanicRockFragments()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfHyaloclast(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getPresentHyaloclastics() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentHyaloclastics()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    /**
     * Same percentage rule as the present proportions, but using the original totals. The original
     * volcaniclastic total must already be set.
     */
    private Float calcOriginalVolcaniclasticProportionOfShardPumiceVitroclast(
            TotalIgneousConstituents igneousTotal) {
        // Comparing with the int literal 0 is numerically the same as 0F. This guard avoids 0/0 on
        // the original totals. Example: 2 of 8 gives 25.
        if (igneousTotal.getOriginalShardPumiceVitroclast() == 0) {
            return 0F;
        } else {
            return igneousTotal.getOriginalShardPumiceVitroclast()
                    / igneousTotal.getOriginalVolcaniclastics() * 100F;
        }
    }

    private Float calcOriginalVolcaniclasticProportionOfScoria(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getOriginalScoria() == 0) {
            return 0F;
        } else {
            return igneousTotal.getOriginalScoria()
                    / igneousTotal.getOriginalVolcaniclastics() * 100F;
        }
    }

    private Float calcOriginalVolcaniclasticProportionOfCrystalloclasts(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getOriginalCrystalloclasts() == 0F) {
            return 0F;
        }
        return igneousTotal.getOriginalCrystalloclasts()
                / igneousTotal.getOriginalVolcaniclastics() * 100F;
    }

    private Float calcOriginalVolcaniclasticProportionOfVolcanicRockFragments(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getOriginalVolcanicRockFragments() == 0F) {
            return 0F;
        }
        return igneousTotal.getOriginalVolcanicRockFragments()
                / igneousTotal.getOriginalVolcaniclastics() * 100F;
    }

    private Float calcOriginalVolcaniclasticProportionOfHyaloclast(
            TotalIgneousConstituents igneousTotal) {
        if (igneousTotal.getOriginalHyaloclastics() == 0F) {
            return 0F;
        }
        return igneousTotal.getOriginalHyaloclastics()
                / igneousTotal.getOriginalVolcaniclastics() * 100F;
    }

    /**
     * Present olivine percent. The composition must be non-null. A missing igneous/metamorphic
     * part gives 0.
     */
    private Float calcPresentOlivine(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = 0F;
        IgneousMetamorphicComposition compItem = composition
                .getIgneousMetamorphicComposition();
        if (compItem != null) {
            Collection<IgneousMetamorphicCompositionItem> colItems = compItem
                    .getAllItems();
            Collection<OntologyDefinedValueString> otBaseConstSetValues = new ArrayList<OntologyDefinedValueString>(
                    1);
            otBaseConstSetValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicConstituentSetByID(51));
            Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(
                    14);
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(115));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(112));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(113));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(114));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(116));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(135));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(134));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(128));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(125));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(126));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(127));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(129));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(130));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(131));
            Collection<OntologyDefinedValueString> otBaseParagRelationValues = new ArrayList<OntologyDefinedValueString>(
                    3);
            otBaseParagRelationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicParagRelationByID(801));
            otBaseParagRelationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicParagRelationByID(805));
            otBaseParagRelationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicParagRelationByID(802));
            for (IgneousMetamorphicCompositionItem item : colItems) {
                if (item == null) {
                    continue;
                }
                // An item counts only if all three hold: it is in constituent set 51, its location
                // is not in the excluded list, and its relation is not 801, 805 or 802.
                if (contains(otBaseConstSetValues, item.getConstituentSet())
                        && !contains(otBaseLocationValues, item.getLocation())
                        && !contains(otBaseParagRelationValues, item
                                .getParagRelation())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        }
        return fltResult;
    }

    /**
     * Original olivine: present olivine plus items whose related constituent is in set 51 under
     * relation 813, 802 or 805.
     */
    private Float calcOriginalOlivine(Composition composition,
            TotalIgneousConstituents igneous) throws SQLException,
            NamingException, GenericException, SessionException {
        // Starts from the present olivine already stored on the igneous totals, so
        // calcPresentOlivine must have run and its value been set before this is called. Items
        // matching the rules below add to that value.
        Float fltResult = igneous.getPresentOlivine();
        if (composition == null) {
            return fltResult;
        }
        IgneousMetamorphicComposition compItem = composition
                .getIgneousMetamorphicComposition();
        if (compItem != null) {
            Collection<IgneousMetamorphicCompositionItem> colItems = compItem
                    .getAllItems();
            if (colItems != null) {
                Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(
                        1);
                otBaseValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentNameByID(1028));
                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(
                        3);
                otParagRelations
                        .add(controlMetaCompos
                                .getIgneousMetamorphicParagRelationByID(802));
                otParagRelations
                        .add(controlMetaCompos
                                .getIgneousMetamorphicParagRelationByID(805));
                Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<OntologyDefinedValueString>(
                        1);
                otBaseParagRelations
                        .add(controlMetaCompos
                                .getIgneousMetamorphicParagRelationByID(813));
                Collection<OntologyDefinedValueString> otSetValues = new ArrayList<OntologyDefinedValueString>(
                        1);
                otSetValues
                        .add(controlMetaCompos
                                .getIgneousMetamorphicConstituentSetByID(51));
                for (IgneousMetamorphicCompositionItem item : colItems) {
                    if (item == null) {
                        continue;
                    }
                    // Same branching as calcOriginalMaphicMinerals, but the related constituent is
                    // matched only by set 51, never by name.
                    if (contains(otBaseParagRelations, item.getParagRelation())) {
                        if (contains(otBaseValues, item.getConstituent())
                                && contains(otSetValues, item
                                        .getParagRelationConstituentSet())) {
                            fltResult += toFloat(item.getPercentAmount());
                        }
                    } else if (contains(otParagRelations, item
                            .getParagRelation())
                            && contains(otSetValues, item
                                    .getParagRelationConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    /**
     * Sums the items chosen by getPresentPlagioclaseItems. If none match, the result is 0.
     */
    private Float calcPresentPlagioclase(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = 0F;
        for (IgneousMetamorphicCompositionItem compItem : getPresentPlagioclaseItems(composition)) {
            fltResult += toFloat(compItem.getPercentAmount());
        }
        return fltResult;
    }

    /**
     * Returns the matching items rather than their sum, so callers can use the items themselves.
     * The list is newly built on each call, and empty when the composition has no
     * igneous/metamorphic part.
     */
    private List<IgneousMetamorphicCompositionItem> getPresentPlagioclaseItems(
            Composition composition) throws SQLException, NamingException,
            GenericException, SessionException {
        List<IgneousMetamorphicCompositionItem> lstResult = new ArrayList<IgneousMetamorphicCompositionItem>();
        IgneousMetamorphicComposition compItem = composition
                .getIgneousMetamorphicComposition();
        if (compItem != null) {
            Collection<IgneousMetamorphicCompositionItem> colItems = compItem
                    .getAllItems();
            Collection<OntologyDefinedValueString> otBaseConstValues = new ArrayList<OntologyDefinedValueString>(
                    1);
            otBaseConstValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicConstituentNameByID(765));
            Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(
                    14);
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(115));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(112));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(113));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(114));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(116));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(135));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(134));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(128));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(125));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(126));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(127));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(129));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(130));
            otBaseLocationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicLocationByID(131));
            Collection<OntologyDefinedValueString> otBaseParagRelationValues = new ArrayList<OntologyDefinedValueString>(
                    3);
            otBaseParagRelationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicParagRelationByID(801));
            otBaseParagRelationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicParagRelationByID(805));
            otBaseParagRelationValues
                    .add(controlMetaCompos
                            .getIgneousMetamorphicParagRelationByID(802));
            for (IgneousMetamorphicCompositionItem item : colItems) {
                if (item == null) {
                    continue;
                }
                // Same location and relation exclusions as calcPresentOlivine, but the item is
                // matched by constituent name 765 instead of by set.
                if (contains(otBaseConstValues, item.getConstituent())
                        && !contains(otBaseLocationValues, item.getLocation())
                        && !contains(otBaseParagRelationValues, item
                                .getParagRelation())) {
                    lstResult.add(item);
                }
            }
        }
        return lstResult;
    }

    /**
     * Sums the percent amounts of the items returned by getPresentCalcicPlagioclaseItems. An empty
     * result gives 0.
     */
    private Float calcPresentCalcicPlagioclase(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        Float fltResult = 0F;
        for (IgneousMetamorphicCompositionItem compItem : getPresentCalcicPlagioclaseItems(composition)) {
            fltResult += toFloat(compItem.getPercentAmount());
        }
        return fltResult;
    }

}
