package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.NamingException;

/**
 * Derives original and present carbonate, allochem, bioconstructer,
 * intrabasinal and extrabasinal grain totals from a composition.
 */
class TotalCalculator {

    /**
     * Every calculation looks up its ontology values through this on each call. The lists are
     * rebuilt every time and nothing is cached in this class.
     */
    private final IControllerMetaComposition controlMetaCompos;

    private Float calcOriginalCarbonateBioclast(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        // The original total equals the present bioclast total plus the matching diagenetic and
        // pore amounts. Example: present 10, diagenetic 3 and pore 2 give 15.
        Float fltResult = calcPresentCarbonateBioclast(composition);
        DiageneticComposition diagComp;
        diagComp = composition.getDiageneticComposition();
        if (diagComp != null) {
            Collection<DiageneticCompositionItem> colDiagCompItems;
            colDiagCompItems = diagComp.getAllItems();
            if (colDiagCompItems != null) {
                Collection<OntologyDefinedValueString> colLocations;
                colLocations = new ArrayList<OntologyDefinedValueString>(4);
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(67));
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(68));
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(87));
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(30));

                Collection<OntologyDefinedValueString> colConstSets;
                colConstSets = new ArrayList<OntologyDefinedValueString>(1);
                colConstSets.add(controlMetaCompos.getDiageneticConstituentSetByID(20));
                for (DiageneticCompositionItem item : colDiagCompItems) {
                    // An item counts only when both its location and its constituent set are in
                    // the lists. Matching just one of them adds nothing.
                    if (contains(colLocations, item.getLocation())
                            && contains(colConstSets, item.getConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        PoreComposition poreComp;
        poreComp = composition.getPoreComposition();
        if (poreComp != null) {
            Collection<PoreCompositionItem> colPoreCompItems;
            colPoreCompItems = poreComp.getAllItems();
            if (colPoreCompItems != null) {
                Collection<OntologyDefinedValueString> colConstNames;
                colConstNames = new ArrayList<OntologyDefinedValueString>(3);
                colConstNames.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                colConstNames.add(controlMetaCompos.getPorosityConstituentNameByID(418));
                colConstNames.add(controlMetaCompos.getPorosityConstituentNameByID(420));

                Collection<OntologyDefinedValueString> colParagRelations;
                colParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(460));
                colParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(462));
                Collection<OntologyDefinedValueString> colParagRelationSets;
                colParagRelationSets = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelationSets.add(controlMetaCompos.getPorosityConstituentSetByID(20));

                for (PoreCompositionItem item : colPoreCompItems) {
                    // All three conditions must hold: porosity name, paragenetic relation and
                    // relation constituent set.
                    if (contains(colConstNames, item.getPorosity())
                            && contains(colParagRelations, item.getParagRelation())
                            && contains(colParagRelationSets, item.getParagRelationConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    private Float calcOriginalBioconstructers(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Unlike the other original totals, this one starts at zero. It sums matching primary,
        // diagenetic and pore items in turn.
        Float fltResult = 0f;
        PrimaryComposition primComp;
        primComp = composition.getPrimaryComposition();
        if (primComp != null) {
            Collection<PrimaryCompositionItem> colPrimCompItems;
            colPrimCompItems = primComp.getAllItems();
            if (colPrimCompItems != null) {
                Collection<OntologyDefinedValueString> colSets;
                colSets = new ArrayList<OntologyDefinedValueString>(1);
                colSets.add(controlMetaCompos.getPrimaryConstituentSetByID(26));
                for (PrimaryCompositionItem item : colPrimCompItems) {
                    if (contains(colSets, item.getLocation())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }


        // Same location, relation and set filter as in calcOriginalCarbonateBioconstructer, but
        // with no excluded constituents.
        DiageneticComposition diagComp = composition.getDiageneticComposition();
        if (diagComp != null) {
            Collection<DiageneticCompositionItem> colDiagCompItems = diagComp.getAllItems();
            if (colDiagCompItems != null) {
                Collection<OntologyDefinedValueString> colLocations = new ArrayList<OntologyDefinedValueString>(1);
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(50));
                Collection<OntologyDefinedValueString> colParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

                Collection<OntologyDefinedValueString> colParagRelationSets = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelationSets.add(controlMetaCompos.getDiageneticConstituentSetByID(26));
                for (DiageneticCompositionItem item : colDiagCompItems) {
                    if (contains(colLocations, item.getLocation())
                            && contains(colParagRelations, item.getParagRelation())
                            && contains(colParagRelationSets, item.getParagRelationConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }

        PoreComposition poreComp = composition.getPoreComposition();
        if (poreComp != null) {
            Collection<PoreCompositionItem> colPoreCompItems = poreComp.getAllItems();
            if (colPoreCompItems != null) {
                // Pore items are selected by relation and set only. The porosity type is not
                // checked here, unlike the bioclast total.
                Collection<OntologyDefinedValueString> colParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(460));

                Collection<OntologyDefinedValueString> colParagRelationSets = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelationSets.add(controlMetaCompos.getPorosityConstituentSetByID(26));
                for (PoreCompositionItem item : colPoreCompItems) {
                    if (contains(colParagRelations, item.getParagRelation())
                            && contains(colParagRelationSets, item.getParagRelationConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    /**
     * Present bioconstructer total: the primary amount of set 26 with the listed constituents left
     * out.
     */
    private Float calcPresentCarbonateBioconstructer(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        int bioconstructers = 26;
        int dolomite = 394;
        int mud = 462;
        int silt = 463;
        // sum of the set, leaving out the excepted constituents
        return getPrimaryConstituentSetWithExceptionsPercentAmountSum(composition,
                bioconstructers, dolomite, mud, silt);
    }

    /**
     * Original bioconstructer total: the present value stored on intra plus matching diagenetic
     * and pore amounts, excluding the same constituents as the present sum.
     */
    private Float calcOriginalCarbonateBioconstructer(Composition composition,
            TotalIntrabasinalConstituents intra) throws SQLException,
            NamingException, GenericException, SessionException {
        // This reads the present bioconstructer value already stored on intra, so
        // calcPresentCarbonateBioconstructer's result must be set there before this runs. If it is
        // null, unboxing at the first matching item throws NullPointerException.
        Float fltResult = intra.getPresentCarbonateBioconstructers();
        DiageneticComposition diagComp = composition.getDiageneticComposition();
        if (diagComp != null) {
            Collection<DiageneticCompositionItem> colDiagCompItems = diagComp.getAllItems();
            if (colDiagCompItems != null) {
                Collection<OntologyDefinedValueString> colLocations = new ArrayList<OntologyDefinedValueString>(1);
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(50));
                Collection<OntologyDefinedValueString> colParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

                Collection<OntologyDefinedValueString> colParagRelationSets = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelationSets.add(controlMetaCompos.getDiageneticConstituentSetByID(26));

                // These three IDs are the same dolomite, mud and silt numbers that
                // calcPresentCarbonateBioconstructer leaves out. The original total therefore
                // drops the same constituents as the present total, and an item whose related
                // constituent is one of them adds nothing.
                Collection<OntologyDefinedValueString> colParagRelaConstExc = new ArrayList<OntologyDefinedValueString>(3);
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(394));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(462));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(463));

                for (DiageneticCompositionItem item : colDiagCompItems) {
                    if (contains(colLocations, item.getLocation())
                            && contains(colParagRelations, item.getParagRelation())
                            && contains(colParagRelationSets, item.getParagRelationConstituentSet())
                            && !contains(colParagRelaConstExc, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        PoreComposition poreComp = composition.getPoreComposition();
        if (poreComp != null) {
            Collection<PoreCompositionItem> colPoreCompItems = poreComp.getAllItems();
            if (colPoreCompItems != null) {
                Collection<OntologyDefinedValueString> colParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(460));

                Collection<OntologyDefinedValueString> colParagRelationSets = new ArrayList<OntologyDefinedValueString>(1);
                colParagRelationSets.add(controlMetaCompos.getPorosityConstituentSetByID(26));

                Collection<OntologyDefinedValueString> colParagRelaConstExc = new ArrayList<OntologyDefinedValueString>(3);
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(394));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(462));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(463));

                for (PoreCompositionItem item : colPoreCompItems) {
                    if (contains(colParagRelations, item.getParagRelation())
                            && contains(colParagRelationSets, item.getParagRelationConstituentSet())
                            && !contains(colParagRelaConstExc, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    /**
     * Share of original bioconstructers in the original primary carbonate total, as a percentage
     * from 0 upward.
     */
    private Float calcPrimaryProportionOfOriginalCarbonateBioconstructers(
            TotalIntrabasinalConstituents intra) {
        // A zero total returns 0 instead of dividing. Float division would yield Infinity or NaN
        // rather than throw. floatValue() needs the total to be set on intra first. Example: 12
        // over a total of 48 gives 25.0 percent.
        if (intra.getTotalOriginalPrimaryCarbonateConstituents().floatValue() == 0.0f) {
            return 0.0f;
        }
        return intra.getOriginalCarbonateBioconstructers()
                / intra.getTotalOriginalPrimaryCarbonateConstituents() * 100.0f;
    }

    private Float calcPresentCarbonateAllochems(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Each term reads the composition on its own. The present allochem total is simply their
        // sum.
        Float fltResult = calcPresentCarbonateBioclast(composition)
                + calcCarbonateIntraclast(composition)
                + calcCarbonateOoid(composition)
                + calcCarbonatePeloidPellet(composition);
        return fltResult;
    }

    private Float calcOriginalCarbonateAllochems(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // The original allochem total starts from the present allochem total and adds matching
        // diagenetic and pore amounts.
        Float fltResult = calcPresentCarbonateAllochems(composition);
        if (composition == null) {
            return fltResult;
        }
        DiageneticComposition compItem = composition.getDiageneticComposition();
        if (compItem != null) {
            Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();
            if (colItems != null) {
                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(2));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(715));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

                Collection<OntologyDefinedValueString> otSets = new ArrayList<OntologyDefinedValueString>(4);
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(20));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(21));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(22));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(23));

                Collection<OntologyDefinedValueString> otLocations = new ArrayList<OntologyDefinedValueString>(4);
                otLocations.add(controlMetaCompos.getLocationByID(67));
                otLocations.add(controlMetaCompos.getLocationByID(68));
                otLocations.add(controlMetaCompos.getLocationByID(87));
                otLocations.add(controlMetaCompos.getLocationByID(30));
                // an item counts when its set matches and either its relation or its location matches
                for (DiageneticCompositionItem item : colItems) {
                    // Null entries are skipped in this method's loops.
                    if (item != null
                            && ((contains(otParagRelations, item.getParagRelation())
                            && contains(otSets, item.getParagRelationConstituentSet()))
                            || (contains(otLocations, item.getLocation())
                            && contains(otSets, item.getParagRelationConstituentSet())))) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
                // This second pass walks the same items again with a separate relation. It matches
                // on the related porosity constituent and does not check the set, and it runs
                // independently of the first pass.
                otParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(685));
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(4);
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(418));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(420));

                for (DiageneticCompositionItem item : colItems) {
                    if (item != null
                            && contains(otParagRelations, item.getParagRelation())
                            && contains(otValues, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }

            }
        }
        // Pore items must match the porosity name, the relation and one of sets 20 to 23 all at
        // once.
        PoreComposition poreCompItem = composition.getPoreComposition();
        if (poreCompItem != null) {
            Collection<PoreCompositionItem> colPoreItems = poreCompItem.getAllItems();
            if (colPoreItems != null) {
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(4);
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(418));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(420));

                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(2);
                otParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(460));
                otParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(462));

                Collection<OntologyDefinedValueString> otSets = new ArrayList<OntologyDefinedValueString>(4);
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(20));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(21));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(22));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(23));
                for (PoreCompositionItem item : colPoreItems) {
                    if (item != null
                            && contains(otValues, item.getPorosity())
                            && contains(otParagRelations, item.getParagRelation())
                            && contains(otSets, item.getParagRelationConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    private Float calcPrimaryProportionOfOriginalCarbonateAllochems(
            TotalIntrabasinalConstituents intra) {
        // Same zero guard as the bioconstructer proportion. Example: allochems of 30 over a total
        // of 40 gives 75.0 percent.
        if (intra.getTotalOriginalPrimaryCarbonateConstituents().floatValue() == 0.0f) {
            return 0.0f;
        }
        return intra.getOriginalCarbonateAllochems()
                / intra.getTotalOriginalPrimaryCarbonateConstituents() * 100.0f;
    }

    /**
     * Sum of primary constituent sets 13 through 19.
     */
    private Float calcPresentIntrabasinalNonCarbonatic(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        return getPrimaryConstituentSetPercentAmountSum(composition, 13, 14,
                15, 16, 17, 18, 19);
    }

    private Float calcOriginalIntrabasinalNonCarbonatic(Composition composition,
            TotalIntrabasinalConstituents intra) throws SQLException,
            NamingException, GenericException, SessionException {
        // This starts from the present non-carbonate value already stored on intra. It must be
        // filled before this call, because a null value fails on unboxing at the first match.
        Float fltResult = intra.getPresentIntrabasinalNonCarbonateGrains();
        if (composition == null) {
            return fltResult;
        }
        DiageneticComposition compItem = composition.getDiageneticComposition();
        if (compItem != null) {
            Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();
            if (colItems != null) {
                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(2));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(715));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

                Collection<OntologyDefinedValueString> otSets = new ArrayList<OntologyDefinedValueString>(4);
                // Same sets 13 to 19 as the present non-carbonate sum, so the original total
                // covers the same constituents.
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(13));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(14));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(15));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(16));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(17));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(18));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(19));

                for (DiageneticCompositionItem item : colItems) {
                    if (item != null
                            && contains(otParagRelations, item.getParagRelation())
                            && contains(otSets, item.getParagRelationConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
                otParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(685));
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(4);
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(418));
                // Unlike calcOriginalCarbonateAllochems, this list also includes 419. Keep both
                // lists in step with the rule each total is meant to apply.
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(419));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(420));
                for (DiageneticCompositionItem item : colItems) {
                    if (item != null && contains(otParagRelations, item.getParagRelation())
                            && contains(otValues, item.getParagRelationConstituent())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        PoreComposition poreCompItem = composition.getPoreComposition();
        if (poreCompItem != null) {
            Collection<PoreCompositionItem> colPoreItems = poreCompItem.getAllItems();
            if (colPoreItems != null) {
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(4);
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(418));
                // 419 is accepted here as well, matching the diagenetic pass above.
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(419));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(420));

                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(2);
                otParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(460));
                otParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(462));

                Collection<OntologyDefinedValueString> otSets = new ArrayList<OntologyDefinedValueString>(4);
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(13));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(14));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(15));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(16));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(17));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(18));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(19));

                for (PoreCompositionItem item : colPoreItems) {
                    if (item != null && contains(otValues, item.getPorosity())
                            && contains(otParagRelations, item.getParagRelation())
                            && contains(otSets, item.getParagRelationConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    private Float calcDetritalFeldspar(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        int[] setNames = {3};
        int[] locationNames = {6};
        // Quartz and feldspar pass 1 as the last argument, while the rock fragment kinds pass 0.
        // Keep that argument when adding similar totals.
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locationNames, 1);
    }

    private Float calcDetritalQuartz(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        int[] setNames = {2};
        int[] locationNames = {6};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locationNames, 1);
    }

    private Float calcRockFragment(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        int[] setNames = {4};
        return getPrimaryConstituentSetPercentAmountSum(composition, setNames);
    }

    private Float calcPlutonicRF(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        int[] setNames = {5};
        int[] locNames = {2};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, 0);
    }

    private Float calcVolcanicRF(Composition composition) throws SQLException,
            NamingException, GenericException, SessionException {
        int[] setNames = {6};
        int[] locNames = {4};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, 0);
    }

    private Float calcMetamorphicRF(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        int[] setNames = {8};
        int[] locNames = {1};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, 0);
    }

    private Float calcSedimentaryRF(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        int[] setNames = {7};
        int[] locNames = {3};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, 0);
    }

    private Float calcExtrabasinalGrains(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Each sub total is unboxed into a primitive float, so a null result from any call throws
        // here.
        float fltResult = calcDetritalQuartz(composition);
        fltResult += calcDetritalFeldspar(composition);
        fltResult += calcPlutonicRF(composition);
        fltResult += calcVolcanicRF(composition);
        fltResult += calcMetamorphicRF(composition);
        fltResult += calcSedimentaryRF(composition);
        fltResult += calcRockFragment(composition);
        // Sets 9, 11 and 10 are added on top of the named grain totals. Their order does not
        // change the sum.
        fltResult += getPrimaryConstituentSetPercentAmountSum(composition, 9,
                11, 10);
        return fltResult;
    }

    private Float calcIntrabasinalGrains(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // This mixes a present total with an original one. Non-carbonate grains are taken as
        // present and carbonate allochems as original, so 5 plus 20 gives 25.
        float fltResult = calcPresentIntrabasinalNonCarbonatic(composition);
        fltResult += calcOriginalCarbonateAllochems(composition);
        return fltResult;
    }
}
