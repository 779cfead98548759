package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Petrophysics;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Works out the total figures of a petrographic description according to its rock class.
 */
class TotalCalculator {

    // <editor-fold defaultstate="collapsed" desc="Standard Members">
    public static final int OR = 0;
    public static final int AND = 1;
    // </editor-fold>    
    // <editor-fold defaultstate="collapsed" desc="Constants">
    private Locale locale = LocaleManager.ENUS;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Control Members">
    private IControllerTotalCustomCalculator controlTCC = null;
    // </editor-fold>

    private DBAlternativeConnection dbAltConn = null;

    /**
     * The session ID selects the data model factory and both controllers, so one calculator serves
     * a single session.
     */
    private UUID sessionID;
    private final DataModelFactory dmFactory;
    private final IControllerMetaComposition controlMetaCompos;


    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /**
     * TotalCalculator
     *
     * @param rockClass Integer
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     * @throws GenericException
     */
    public TotalCalculator(Integer rockClass, UUID sessionID) throws SQLException, NamingException, SessionException, GenericException {
        // This uses no alternative database connection; null is passed on to the controller
        // factory.
        this(rockClass, null, sessionID);
    }

    /**
     *
     * @param dbAltConn DBAlternativeConnection
     * @param sessionID
     * @throws SQLException
     * @throws NamingException
     * @throws SessionException
     */
    public TotalCalculator(Integer rockClass, DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException, NamingException, SessionException, GenericException {
        //Backup the alternative database connection object.
        this.dbAltConn = dbAltConn;

        //Backup the SessionID object.
        this.sessionID = sessionID;

        //Obtain a reference to the local DataModelFactory.
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);

        //Initialize the controllers.
        controlTCC = ControllerFactory.getInstance().getControllerTotalCustomCalculator(dbAltConn, sessionID);

        //Get controller.
        controlMetaCompos = ControllerFactory.getInstance().getControllerMetaComposition(sessionID);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Calculator API">
    /**
     * calculate
     *
     * @param desc PetrographicDescription
     * @return Total
     * @throws java.sql.SQLException if Exception occurs in calculateCustomTotals
     * @throws NamingException if Exception occurs in calculateCustomTotals
     * @throws SessionException if Exception occurs in calculateCustomTotals
     * @throws GenericException
     */
    public Total calculate(PetrographicDescription desc) throws SQLException, NamingException, SessionException, GenericException {
        // A null description yields null, and no Total object is created.
        if (desc == null) {
            return null;
        }

        IDObject id = desc.getPetrographicDescriptionID();
        Composition composition = desc.getComposition();

        //Create a new total object.
        Total total = dmFactory.newTotal(desc);
        // The rock class must be an index-type ontology value; any other type fails this cast.
        // Index 1 is igneous, 2 metamorphic and 3 sedimentary, as the cases below state.
        int rockClass = ((OntologyDefinedValueIndex) desc.getIdentification().getRockClass()).getIndex();

        switch (rockClass) {
            case 1:
                //Calculate Igneous Rock class specific totals.
                calcTotalIgneousConstituents(desc, total);
                break;
            case 2:
                //Calculate Metamorphic Rock class specific totals.
                calcTotalMetamorphicConstituents(desc, total);
                break;
            case 3:
                //Calculate Sedimentary Rock class specific totals.
                calcTotalVolume(desc, total);
                calcTotalExtrabasinal(desc, total);
                calcTotalIntrabasinalConstituents(desc, total);
                break;
            // Any other index throws before custom totals are computed, so no partial Total is
            // returned.
            default:
                throw new IllegalArgumentException("The description's rock class is not supported.");
        }

        //Calculate the Total entity's CustomTotals collection.
        total.setCustomTotal(calculateCustomTotals(desc));

        //Return the total.
        return total;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Total Constituents">
    /**
     * calcTotalVolume
     *
     * @param desc PetrographicDescription
     * @param total Total
     * @return TotalVolume
     * @throws java.sql.SQLException if exception occurs in rigid or ductile grains
     * @throws NamingException if exception occurs in rigid or ductile grains
     * @throws SessionException if exception occurs in rigid or ductile grains
     */
    private TotalVolume calcTotalVolume(PetrographicDescription desc, Total total) throws SQLException, NamingException, GenericException, SessionException {
        IDObject id = desc.getPetrographicDescriptionID();
        Composition composition = desc.getComposition();
        // Each calculation fills the sub-object held by the Total in place. The value returned
        // here is not used by calculate.
        TotalVolume volume = total.getVolume();

        // Order matters: the matrix feeds the intergranular volume, which in turn feeds the
        // framework volume. Moving these three calls apart breaks the chain.
        volume.setMatrix(calcMatrixVolume(composition));

        volume.setIntergranular(calcIntergranularVolume(composition, volume.getMatrix()));

        volume.setFramework(calcFrameworkVolume(id, volume.getIntergranular()));

        volume.setTotalDiageneticConstituents(calcTotalDiageneticConstituents(composition));
        volume.setTotalPrimaryConstituents(calcTotalPrimaryConstituents(composition));

        // The point-counted porosity must be set before the microporosity, which subtracts it from
        // the measured porosity.
        volume.setPorosity(calcPorosityVolume(composition));

        //Calculate the micro-porosity.
        volume.setMicroporosity(calcMicroporosityVolume(desc.getAdditionalAnalysis(), volume.getPorosity()));

        //Set cement volume.
        volume.setCement(calcCementVolume(composition));

        //Calculate rigid and ductile grains.
        volume.setRigidGrains(calculateRigidGrains(composition));
        volume.setDuctileGrains(calculateDuctileGrains(composition));

        return volume;
    }

    /**
     * Calculates the extrabasinal constituent totals of a sedimentary rock.
     *
     * @param desc PetrographicDescription
     * @param total Total
     * @return TotalExtrabasinalConstituents
     * @throws NamingException if exception occurs during calculations done in TotalExtrabasinalConstituents
     * @throws SQLException if exception occurs during calculations done in TotalExtrabasinalConstituents
     * @throws SessionException if exception occurs during calculations done in TotalExtrabasinalConstituents
     */
    private TotalExtrabasinalConstituents calcTotalExtrabasinal(PetrographicDescription desc, Total total) throws SQLException, NamingException, GenericException, SessionException {
        Composition composition = desc.getComposition();
        TotalExtrabasinalConstituents extra = total.getExtrabasinalConstituents();

        extra.setDetritalFeldspar(calcDetritalFeldspar(composition));
        extra.setDetritalQuartz(calcDetritalQuartz(composition));
        extra.setVolcanicRockFragments(calcVolcanicRF(composition));
        extra.setPlutonicRockFragments(calcPlutonicRF(composition));
        extra.setMetamorphicRockFragments(calcMetamorphicRF(composition));
        extra.setSedimentaryRockFragments(calcSedimentaryRF(composition));
        extra.setExtrabasinalGrains(calcExtrabasinalGrains(composition));
        extra.setCarbonaticRockFragments(calcCarbonaticRF(composition));
        extra.setDetritalMatrix(calcDetritalMatrix(composition));
        // The extrabasinal constituents total is handed the extrabasinal totals filled above. Keep
        // it last.
        extra.setExtrabasinalConstituents(calcExtrabasinalConstituents(extra, composition));

        return extra;
    }

    /**
     * Calculates the intrabasinal constituent totals of a sedimentary rock.
     *
     * @param desc PetrographicDescription
     * @param total Total
     * @return TotalIntrabasinalConstituents
     * @throws NamingException if exception occurs during calculateMethods
     * @throws SQLException if exception occurs during calculateMethods
     * @throws SessionException if exception occurs during calculateMethods
     */
    private TotalIntrabasinalConstituents calcTotalIntrabasinalConstituents(PetrographicDescription desc, Total total) throws SQLException, NamingException, GenericException, SessionException {
        Composition composition = desc.getComposition();
        TotalIntrabasinalConstituents intra = total.getIntrabasinalConstituents();

        intra.setCarbonateIntraclasts(calcCarbonateIntraclast(composition));
        intra.setCarbonateOoids(calcCarbonateOoid(composition));
        intra.setCarbonatePeloidsPellets(calcCarbonatePeloidPellet(composition));
        intra.setPresentCarbonateBioclasts(calcPresentCarbonateBioclast(composition));
        intra.setOriginalCarbonateBioclasts(calcOriginalCarbonateBioclast(composition));
        intra.setPresentCarbonateBioconstructers(calcPresentCarbonateBioconstructer(composition));
        // This call is handed the totals filled so far. Keep it after the present bioconstructer
        // setter above it.
        intra.setOriginalCarbonateBioconstructers(calcOriginalCarbonateBioconstructer(composition, intra));
        intra.setPresentCarbonateAllochems(calcPresentCarbonateAllochems(composition));
        intra.setOriginalCarbonateAllochems(calcOriginalCarbonateAllochems(composition));
        intra.setPresentIntrabasinalNonCarbonateGrains(calcPresentIntrabasinalNonCarbonatic(composition));
        // This call is handed the totals filled so far. Keep it after the present non-carbonate
        // setter above it.
        intra.setOriginalIntrabasinalNonCarbonateGrains(calcOriginalIntrabasinalNonCarbonatic(composition, intra));
        intra.setIntrabasinalGrains(calcIntrabasinalGrains(composition));
        intra.setCarbonateCement(calcCarbonateCement(composition));
        intra.setPresentCarbonateMatrix(calcPresentCarbonateMatrix(composition));
        intra.setOriginalCarbonateMatrix(calcOriginalCarbonateMatrix(composition));

        intra.setOriginalBioconstructers(calcOriginalBioconstructers(composition));
        // The totals from here to the carbonate cement ratio are derived only from values already
        // stored in intra. They must stay after the setters above them.
        intra.setIntrabasinalPrimaryConstituents(calcIntrabasinalPrimaryConstituents(intra));
        intra.setTotalPresentPrimaryCarbonateConstituents(calcTotalPresentPrimaryCarbonateConstituents(intra));
        intra.setTotalOriginalPrimaryCarbonateConstituents(calcTotalOriginalPrimaryCarbonateConstituents(intra));
        intra.setPrimaryProportionOfOriginalCarbonateAllochems(calcPrimaryProportionOfOriginalCarbonateAllochems(intra));
        intra.setPrimaryProportionOfOriginalCarbonateBioconstructers(calcPrimaryProportionOfOriginalCarbonateBioconstructers(intra));
        intra.setPrimaryProportionOfOriginalCarbonateMatrix(calcPrimaryProportionOfOriginalCarbonateMatrix(intra));
        intra.setCarbonateCementRatio(calcCarbonateCementRatio(intra));
        intra.setDolomiteCalciteRatio(calcDolomiteCalciteRatio(composition));
        intra.setDolomitePlusCalcite(calcDolomitePlusCalcite(composition));

        return intra;
    }

    /**
     * Calculates the igneous constituent totals.
     *
     * @param desc PetrographicDescription
     * @param total Total
     * @return TotalIgneousConstituents
     * @throws NamingException if exception occurs during calculateMethods
     * @throws SQLException if exception occurs during calculateMethods
     */
    private TotalIgneousConstituents calcTotalIgneousConstituents(PetrographicDescription desc, Total total) throws SQLException, NamingException, GenericException, SessionException {
        Composition composition = desc.getComposition();
        TotalIgneousConstituents igneous = total.getIgneousConstituents();

        igneous.setSilicate(calcSilicate(composition));
        igneous.setNonSilicate(calcNonSilicate(composition));
        igneous.setPorosity(calcPorosity(composition));
        igneous.setPresentMaphicMinerals(calcPresentMaphicMinerals(composition));
        // This call is handed the igneous totals being filled. Keep it after the present maphic
        // minerals setter.
        igneous.setOriginalMaphicMinerals(calcOriginalMaphicMinerals(composition, total.getIgneousConstituents()));
        igneous.setFelsicMinerals(calcFelsicMinerals(composition));
        igneous.setPresentOlivine(calcPresentOlivine(composition));
        // This call is handed the igneous totals being filled. Keep it after the present olivine
        // setter.
        igneous.setOriginalOlivine(calcOriginalOlivine(composition, total.getIgneousConstituents()));
        igneous.setPresentPlagioclase(calcPresentPlagioclase(composition));
        igneous.setPresentSodicPlagioclase(calcPresentSodicPlagioclase(composition));
        igneous.setPresentCalcicPlagioclase(calcPresentCalcicPlagioclase(composition));
        // The original plagioclase values take the partially filled totals. Keep them after the
        // present plagioclase setters.
        igneous.setOriginalPlagioclase(calcOriginalPlagioclase(composition, igneous));
        igneous.setOriginalSodicPlagioclase(calcOriginalSodicPlagioclase(composition, igneous));
        igneous.setOriginalCalcicPlagioclase(calcOriginalCalcicPlagioclase(composition, igneous));
        igneous.setPresentShardPumiceVitroclast(calcPresentShardPumiceVitroclast(composition));
        igneous.setPresentScoria(calcPresentScoria(composition));
        igneous.setPresentCrystalloclasts(calcPresentCrystalloclasts(composition));
        igneous.setPresentVolcanicRockFragments(calcPresentVolcanicRockFragments(composition));
        // Pyroclastics are derived from the totals already set. Keep this after the shard, scoria,
        // crystalloclast and rock fragment setters.
        igneous.setPresentPyroclastics(calcPresentPyroclastics(igneous));
        igneous.setPresentHyaloclastics(calcPresentHyaloclast(composition));
        // Volcaniclastics are derived from the totals already set. Keep this after pyroclastics
        // and hyaloclastics.
        igneous.setPresentVolcaniclastics(calcPresentVolcaniclastics(igneous));
        // The original component values take the partially filled totals. They must come after the
        // present values they follow.
        igneous.setOriginalShardPumiceVitroclast(calcOriginalShardPumiceVitroclast(composition, igneous));
        igneous.setOriginalScoria(calcOriginalScoria(composition, igneous));
        igneous.setOriginalCrystalloclasts(calcOriginalCrystalloclasts(composition, igneous));
        igneous.setOriginalVolcanicRockFragments(calcOriginalVolcanicRockFragments(composition, igneous));
        // Original pyroclastics are derived from the original component totals set just above.
        igneous.setOriginalPyroclastics(calcOriginalPyroclastics(igneous));
        igneous.setOriginalHyaloclastics(calcOriginalHyaloclast(composition, igneous));
        // Original volcaniclastics are derived from the totals already set. Keep this after
        // original pyroclastics and hyaloclastics.
        igneous.setOriginalVolcaniclastics(calcOriginalVolcaniclastics(igneous));
        // The proportions below are derived only from the stored totals. They must follow the
        // present and original sums they read.
        igneous.setPresentVolcaniclasticProportionOfShardPumiceVitroclast(calcPresentVolcaniclasticProportionOfShardPumiceVitroclast(igneous));
        igneous.setPresentVolcaniclasticProportionOfScoria(calcPresentVolcaniclasticProportionOfScoria(igneous));
        igneous.setPresentVolcaniclasticProportionOfCrystalloclasts(calcPresentVolcaniclasticProportionOfCrystalloclasts(igneous));
        igneous.setPresentVolcaniclasticProportionOfVolcanicRockFragments(calcPresentVolcaniclasticProportionOfVolcanicRockFragments(igneous));
        igneous.setPresentVolcaniclasticProportionOfHyaloclast(calcPresentVolcaniclasticProportionOfHyaloclast(igneous));
        igneous.setOriginalVolcaniclasticProportionOfShardPumiceVitroclast(calcOriginalVolcaniclasticProportionOfShardPumiceVitroclast(igneous));
        igneous.setOriginalVolcaniclasticProportionOfScoria(calcOriginalVolcaniclasticProportionOfScoria(igneous));
        igneous.setOriginalVolcaniclasticProportionOfCrystalloclasts(calcOriginalVolcaniclasticProportionOfCrystalloclasts(igneous));
        igneous.setOriginalVolcaniclasticProportionOfVolcanicRockFragments(calcOriginalVolcaniclasticProportionOfVolcanicRockFragments(igneous));
        igneous.setOriginalVolcaniclasticProportionOfHyaloclast(calcOriginalVolcaniclasticProportionOfHyaloclast(igneous));
        igneous.setPresentAutoclast(calcPresentAutoclast(composition));
        igneous.setOriginalAutoclast(calcOriginalAutoclast(composition));

        return igneous;
    }

    /**
     * Calculates the metamorphic constituent totals.
     *
     * @param desc PetrographicDescription
     * @param total Total
     * @return TotalMetamorphicConstituents
     * @throws NamingException if exception occurs during calculateMethods
     * @throws SQLException if exception occurs during calculateMethods
     * @throws SessionException if exception occurs during calculateMethods
     */
    private TotalMetamorphicConstituents calcTotalMetamorphicConstituents(PetrographicDescription desc, Total total) throws SQLException, NamingException, GenericException, SessionException {
        Composition composition = desc.getComposition();
        TotalMetamorphicConstituents metTotals = total.getMetamorphicConstituents();

        metTotals.setSilicate(calcSilicate(composition));
        metTotals.setNonSilicate(calcNonSilicate(composition));
        metTotals.setPorosity(calcPorosity(composition));
        metTotals.setPresentMaphicMinerals(calcPresentMaphicMinerals(composition));
        // Metamorphic totals reuse the same silicate, porosity and maphic helpers as the igneous
        // branch. The original maphic value is handed the partially filled metamorphic totals.
        metTotals.setOriginalMaphicMinerals(calcOriginalMaphicMinerals(composition, total.getMetamorphicConstituents()));
        metTotals.setFelsicMinerals(calcFelsicMinerals(composition));
        metTotals.setAugite(calcAugite(composition));
        metTotals.setEnstatite(calcEnstatite(composition));
        metTotals.setFeldspars(calcFeldspars(composition));
        metTotals.setHyperstene(calcHypersteneAsMainFabricConstituent(composition));
        metTotals.setIronOxide(calcIronOxideAsMainFabricConstituent(composition));
        metTotals.setMetamorphicAmphiboles(calcMetamorphicAmphibolesAsMainFabricConstituent(composition));
        metTotals.setMetamorphicAmphibolesPlusPlagioclases(calcMetamorphicAmphibolesPlusPlagioclaseSumAsMainFabricConstituent(composition));
        metTotals.setMetamorphicCarbonates(calcMetamorphicCarbonatesAsMainFabricConstituent(composition));
        metTotals.setMuscovite(calcMuscovite(composition));
        metTotals.setOmphacite(calcOmphaciteAsMainFabricConstituent(composition));
        metTotals.setOmphacitePlusPyrope(calcOmphacitePlusPyropeAsMainFabricConstituent(composition));
        metTotals.setPlagioclases(calcPlagioclasesSumAsMainFabricConstituent(composition));
        metTotals.setPyrope(calcPyropeAsMainFabricConstituent(composition));
        metTotals.setQuartz(calcQuartzAsMainFabricConstituent(composition));
        metTotals.setSerpentines(calcSerpentinesAsMainFabricConstituent(composition));
        metTotals.setSpessartine(calcSpessartine(composition));
        metTotals.setTalc(calcTalcAsMainFabricConstituent(composition));
        metTotals.setKFeldsparsGranulite(calcKFeldsparsGranuliteAsMainFabricConstituent(composition));
        metTotals.setPlagioclasesExceptAlbite(calcPlagioclasesExceptAlbite(composition));
        metTotals.setPyroxenesGranulite(calcPyroxenesGranuliteAsMainFabricConstituent(composition));
        metTotals.setGarnetsGranulite(calcGarnetsGranulite(composition));
        metTotals.setHornfelsConstituents(calcHornfelsConstituentsAsMainFabricConstituent(composition));
        metTotals.setSillimaniteCordierite(calcSillimaniteCordierite(composition));
        metTotals.setAlbite(calcAlbiteAsMainFabricConstituent(composition));
        metTotals.setCarbonates(calcCarbonatesAsMainFabricConstituent(composition));
        metTotals.setCalcSilicates(calcCalcSilicateMineralsAsMainFabricConstituent(composition));
        metTotals.setIronOxidePlusQuartz(calcIronOxidePlusQuartzAsMainFabricConstituent(composition));

        return metTotals;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Volume">
    /**
     * calcIntergranularVolume
     *
     * @param composition Composition
     * @return Float
     * @throws java.sql.SQLException
     * @throws NamingException
     * @throws SessionException
     * @throws GenericException
     */
    private Float calcIntergranularVolume(Composition composition, float matrixVolume) throws SQLException, NamingException, GenericException, SessionException {
        float fltResult = 0.00f;
        // The result starts from the matrix volume, so matrix always counts as intergranular
        // space. For example, matrix 5.0, intergranular diagenetic items 3.0 and 2.0, and pore
        // amount 4.0 give 14.0.
        fltResult += matrixVolume;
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
        for (CompositionItem item : colItems) {
            if (item == null) {
                continue;
            }
            OntologyDefinedValueString location = item.getLocation();
            if (location == null) {
                continue;
            }
            // The location is read in the en-US locale held by this calculator, not the user's
            // locale. This keeps the English keywords below matching whatever language the session
            // uses.
            String value = (String) location.getValue(locale);
            if (value == null) {
                continue;
            }
            // Matching is a case-insensitive substring test on the location name. Any location
            // whose name contains either word is counted, not just an exact match.
            if (value.toUpperCase().contains("INTERGRANULAR") || value.toUpperCase().contains("INTERPART")) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }

        // add the pore amounts of the intergranular pore location
        colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // The pore amounts are added only when the diagenetic composition has a non-null item
        // collection. The early returns above also skip them, so a description with no diagenetic
        // data counts only its matrix here. Pore location 54 is summed as given.
        fltResult += getPoreLocationPercentAmountSum(composition, 54);
        return fltResult;
    }

    /**
     * calcFrameworkVolume
     *
     * @param id IDObject
     * @param intergranularVolume Float
     * @return Float
     */
    private Float calcFrameworkVolume(IDObject id, Float intergranularVolume) {
        Float fltResult = new Float(0.00f);
        // The framework is what remains of 100 after the intergranular volume. For example,
        // intergranular 14.0 gives framework 86.0. Nothing clamps the result, so an intergranular
        // sum above 100 gives a negative framework.
        fltResult = new Float(100.0f - intergranularVolume);
        return fltResult;
    }

    /**
     * calcTotalPrimaryConstituents
     *
     * @param composition Composition
     * @return Float
     */
    private Float calcTotalPrimaryConstituents(Composition composition) {
        float fltResult = 0.00f;
        if (composition == null) {
            return fltResult;
        }
        PrimaryComposition primComp = composition.getPrimaryComposition();
        if (primComp == null) {
            return fltResult;
        }
        // Every primary item's percent is summed with no cap, so the total can exceed 100.
        for (PrimaryCompositionItem item : primComp.getAllItems()) {
            fltResult += toFloat(item.getPercentAmount());
        }
        return fltResult;
    }

    /**
     * calcTotalDiageneticConstituents
     *
     * @param composition Composition
     * @return Float
     */
    private Float calcTotalDiageneticConstituents(Composition composition) {
        float fltResult = 0.00f;
        if (composition == null) {
            return fltResult;
        }
        DiageneticComposition diagComp = composition.getDiageneticComposition();
        if (diagComp == null) {
            return fltResult;
        }
        // Every diagenetic item's percent is summed with no cap, so the total can exceed 100.
        for (DiageneticCompositionItem item : diagComp.getAllItems()) {
            fltResult += toFloat(item.getPercentAmount());
        }
        return fltResult;
    }

    /**
     * Sum percent amount of primary constituents that match the Matrix Set, i.e. all constituents that fit under the set Matrix.
     *
     * @param composition Composition
     * @return Float
     * @throws java.sql.SQLException
     * @throws NamingException
     * @throws SessionException
     * @throws GenericException
     */
    private Float calcMatrixVolume(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        // The matrix is the summed percent of primary constituents in set 25. An absent
        // composition goes to the shared helper unchanged.
        return getPrimaryConstituentSetPercentAmountSum(composition, 25);
    }

    /**
     *
     * @param composition Composition
     * @return Float
     */
    private Float calcPorosityVolume(Composition composition) {
        float fltResult = 0.00f;
        if (composition == null) {
            return fltResult;
        }
        PoreComposition poreComp = composition.getPoreComposition();
        if (poreComp == null) {
            return fltResult;
        }
        // Every pore item's percent is summed with no cap. This is the point-counted porosity used
        // for microporosity.
        for (PoreCompositionItem item : poreComp.getAllItems()) {
            fltResult += toFloat(item.getPercentAmount());
        }
        return fltResult;
    }

    /**
     *
     * @param analysis AdditionalAnalysis
     * @param porosityVolume float
     * @return Float, -512 when not applicable
     */
    private Float calcMicroporosityVolume(AdditionalAnalysis analysis, float porosityVolume) {
        //Set the n/a result.
        float fltResult = -512;

        //Check if the additional analysis is set.
        if (analysis == null) { //Is null return n/a.
            return -512.0f;
        }

        //Check if the petrophysics set is null.
        Petrophysics petroPh = analysis.getPetrophysics();
        if (petroPh == null) { //Is null return n/a.
            return -512.0f;
        }

        //Get the horizontal porosity percentage.
        Float porosity = petroPh.getHorizontalPorosityPercentage();
        if (porosity == null) { //If null return n/a.
            return -512.0f;
        } else if (porosity <= 0.0f) { //Catch all, anything less or equal to 0.0 return n/a.
            return -512.0f;
        }

        //Else perform the subtraction and return.
        fltResult = porosity - porosityVolume;
        // A difference of exactly zero is also reported as n/a, so a valid result is always
        // strictly positive.
        if (fltResult <= 0.00f) { //If the subtraction equals ≤ 0.0 return n/a.
            return -512.0f;
        }

        return fltResult;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Carbonate">
    /**
     * Carbonate Intraclasts.
     *
     * @param composition Composition
     * @return Float
     * @throws java.sql.SQLException
     * @throws NamingException
     * @throws GenericException
     * @throws SessionException
     */
    private Float calcCarbonateIntraclast(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        return getPrimaryConstituentSetPercentAmountSum(composition, 21);
    }

    /**
     * Carbonate Ooids.
     *
     * @param composition Composition
     * @return Float
     * @throws java.sql.SQLException
     * @throws NamingException
     * @throws SessionException
     * @throws GenericException
     */
    private Float calcCarbonateOoid(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        return getPrimaryConstituentSetPercentAmountSum(composition, 22);
    }

    /**
     * Carbonate Peloids Pellets.
     *
     * @param composition Composition
     * @return Float
     * @throws java.sql.SQLException
     * @throws NamingException
     * @throws SessionException
     * @throws GenericException
     */
    private Float calcCarbonatePeloidPellet(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        return getPrimaryConstituentSetPercentAmountSum(composition, 23);
    }

    /**
     * Present Carbonate Bioclasts.
     *
     * @param composition Composition
     * @return Float
     * @throws java.sql.SQLException
     * @throws NamingException
     * @throws SessionException
     * @throws GenericException
     */
    private Float calcPresentCarbonateBioclast(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        return getPrimaryConstituentSetPercentAmountSum(composition, 20);
    }
    // </editor-fold>
}
