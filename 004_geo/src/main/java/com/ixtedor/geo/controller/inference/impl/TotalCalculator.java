/*
 * Derives the summary percentages of a petrographic description by matching its composition items
 * against ontology values and adding up their percent amounts. calculate reads the rock class
 * index, fills the matching sub-objects of a new Total (the igneous group, the metamorphic group,
 * or the sedimentary volume, extrabasinal and intrabasinal groups), and then replaces the values
 * of the custom totals with results from the custom-total controller. Each figure comes from a
 * small routine that turns numeric ids into ontology values through the meta-composition
 * controller and sums the items whose constituent, set, location or paragenetic relation is among
 * them. Derived figures read earlier results back from the same Total sub-object, so the order of
 * the setter calls inside each group matters. The calculator keeps its session id, optional
 * alternative connection and controllers for its whole life and writes per-description results
 * only into the Total it returns.
 */
package com.ixtedor.geo.controller.inference.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Petrophysics;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalHardRockConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Works out the total figures of a petrographic description according to its rock class.
 */
class TotalCalculator {

    // <editor-fold defaultstate="collapsed" desc="Standard Members">
    public static final int OR = 0;
    /**
     * OR and AND select how getPrimaryConstituentSetOPLocationPercentAmountSum combines its set
     * test and its location test: OR counts an item that matches either list, AND only an item
     * that matches both. Any other value makes that method return 0, because neither of its
     * branches runs.
     */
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
     * Session the factories and controllers were obtained for. calculateCustomTotals passes it
     * again to the DAO factory and to its total DAO, so it has to remain the session used in the
     * constructor.
     */
    private UUID sessionID;
    /**
     * Model factory of the session. calculate uses it only to create the fresh Total that every
     * calc method then writes into through the Total's sub-objects.
     */
    private final DataModelFactory dmFactory;
    /**
     * Resolves each numeric ontology id used below into the OntologyDefinedValueString that
     * composition items are compared with. The calc methods look their ids up again on every call
     * and keep no cache, so a description costs one lookup per id per figure.
     */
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
        // Delegates with a null alternative connection, so the custom-total controller and, later,
        // the DAO factory in calculateCustomTotals both receive null for that argument.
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
        // A null description yields null instead of a Total, so callers must handle a null result;
        // neither the model factory nor any controller is used in that case.
        if (desc == null) {
            return null;
        }

        IDObject id = desc.getPetrographicDescriptionID();
        Composition composition = desc.getComposition();

        //Create a new total object.
        Total total = dmFactory.newTotal(desc);
        // The rock class is expected to be an OntologyDefinedValueIndex, and its numeric index,
        // not its text, picks the branch below. Any other value type fails this cast with a
        // ClassCastException before a single figure is computed, although the Total has already
        // been created.
        int rockClass = ((OntologyDefinedValueIndex) desc.getIdentification().getRockClass()).getIndex();

        // Index 1 fills only the igneous group, 2 only the metamorphic group, and 3 the three
        // sedimentary groups. The other sub-objects of the Total are left as newTotal created
        // them, so a caller must read only the group that matches the rock class.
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
                // Runs after the volume group, though the extrabasinal figures are computed from
                // the composition alone and read nothing back from the volume results.
                calcTotalExtrabasinal(desc, total);
                // The intrabasinal group is last in the sedimentary branch; its figures depend on
                // each other through the intra object but not on the volume or extrabasinal
                // groups.
                calcTotalIntrabasinalConstituents(desc, total);
                break;
            default:
                // An unsupported index throws before the custom totals are calculated, so the
                // partly built Total is never returned to the caller.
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
        // Fills the TotalVolume held by the Total in place; the returned reference is that same
        // object, and calculate relies on the side effect rather than the return value. Steps
        // whose results feed later steps (matrix, intergranular, porosity) are stored first and
        // then read back through the getters.
        IDObject id = desc.getPetrographicDescriptionID();
        Composition composition = desc.getComposition();
        TotalVolume volume = total.getVolume();

        // The matrix goes first because calcIntergranularVolume starts its sum from it. Example: a
        // matrix of 8 and intergranular diagenetic items totalling 5 give an intergranular volume
        // of at least 13 before the pore amounts are added.
        volume.setMatrix(calcMatrixVolume(composition));

        // The intergranular volume has to be stored before the framework, which is derived from it
        // as its complement to 100.
        volume.setIntergranular(calcIntergranularVolume(composition, volume.getMatrix()));

        // Reads the intergranular value just stored; swapping these two lines would compute the
        // framework from whatever value the volume held before.
        volume.setFramework(calcFrameworkVolume(id, volume.getIntergranular()));

        volume.setTotalDiageneticConstituents(calcTotalDiageneticConstituents(composition));
        volume.setTotalPrimaryConstituents(calcTotalPrimaryConstituents(composition));

        // Porosity is stored before the micro-porosity step, which subtracts this summed pore
        // amount from the measured horizontal porosity of the additional analysis.
        volume.setPorosity(calcPorosityVolume(composition));

        //Calculate the micro-porosity.
        volume.setMicroporosity(calcMicroporosityVolume(desc.getAdditionalAnalysis(), volume.getPorosity()));

        //Set cement volume.
        volume.setCement(calcCementVolume(composition));

        //Calculate rigid and ductile grains.
        volume.setRigidGrains(calculateRigidGrains(composition));
        // Rigid and ductile grains are independent sums over primary items by constituent set and
        // constituent name; neither reads any other volume field, so their position in this method
        // is free.
        volume.setDuctileGrains(calculateDuctileGrains(composition));

        // Returns the same TotalVolume instance the Total already holds.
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
        // Every extrabasinal field except the last is a sum over the primary composition; the last
        // one adds two fields already stored on extra.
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
        // Must stay after the detrital matrix and extrabasinal grains setters, since
        // calcExtrabasinalConstituents reads those two values back from extra. Example: a detrital
        // matrix of 4 and extrabasinal grains of 56 give 60.
        extra.setExtrabasinalConstituents(calcExtrabasinalConstituents(extra, composition));

        // Returns the sub-object the Total already holds, now filled.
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
        // Fills the intrabasinal group in a strict order: present values come from the
        // composition, some original values start from the present values already stored on intra,
        // and the totals, proportions and cement ratio read values set by earlier lines. Moving a
        // setter below one of its readers would make that reader see a stale or unset value.
        Composition composition = desc.getComposition();
        TotalIntrabasinalConstituents intra = total.getIntrabasinalConstituents();

        intra.setCarbonateIntraclasts(calcCarbonateIntraclast(composition));
        intra.setCarbonateOoids(calcCarbonateOoid(composition));
        intra.setCarbonatePeloidsPellets(calcCarbonatePeloidPellet(composition));
        intra.setPresentCarbonateBioclasts(calcPresentCarbonateBioclast(composition));
        intra.setOriginalCarbonateBioclasts(calcOriginalCarbonateBioclast(composition));
        intra.setPresentCarbonateBioconstructers(calcPresentCarbonateBioconstructer(composition));
        // Reads the present carbonate bioconstructers from intra, so it must follow the setter on
        // the line above.
        intra.setOriginalCarbonateBioconstructers(calcOriginalCarbonateBioconstructer(composition, intra));
        intra.setPresentCarbonateAllochems(calcPresentCarbonateAllochems(composition));
        intra.setOriginalCarbonateAllochems(calcOriginalCarbonateAllochems(composition));
        intra.setPresentIntrabasinalNonCarbonateGrains(calcPresentIntrabasinalNonCarbonatic(composition));
        // Starts from the present non-carbonate grains stored on intra one line earlier.
        intra.setOriginalIntrabasinalNonCarbonateGrains(calcOriginalIntrabasinalNonCarbonatic(composition, intra));
        // Computes the original carbonate allochems again from the composition rather than reading
        // the value stored above, and adds the present non-carbonate grains.
        intra.setIntrabasinalGrains(calcIntrabasinalGrains(composition));
        intra.setCarbonateCement(calcCarbonateCement(composition));
        intra.setPresentCarbonateMatrix(calcPresentCarbonateMatrix(composition));
        intra.setOriginalCarbonateMatrix(calcOriginalCarbonateMatrix(composition));

        // The original bioconstructers differ from the original carbonate bioconstructers by
        // applying no constituent exclusions; the intrabasinal primary constituents on the next
        // line need this unrestricted value.
        intra.setOriginalBioconstructers(calcOriginalBioconstructers(composition));
        // Needs the original non-carbonate grains, original carbonate allochems, original
        // carbonate matrix and original bioconstructers, all set above.
        intra.setIntrabasinalPrimaryConstituents(calcIntrabasinalPrimaryConstituents(intra));
        intra.setTotalPresentPrimaryCarbonateConstituents(calcTotalPresentPrimaryCarbonateConstituents(intra));
        // The original carbonate total must be stored before the three proportions that follow,
        // which divide by it and return 0 when it is zero.
        intra.setTotalOriginalPrimaryCarbonateConstituents(calcTotalOriginalPrimaryCarbonateConstituents(intra));
        // The three proportions share one divisor, so together they add up to about 100 whenever
        // that divisor is non-zero.
        intra.setPrimaryProportionOfOriginalCarbonateAllochems(calcPrimaryProportionOfOriginalCarbonateAllochems(intra));
        intra.setPrimaryProportionOfOriginalCarbonateBioconstructers(calcPrimaryProportionOfOriginalCarbonateBioconstructers(intra));
        intra.setPrimaryProportionOfOriginalCarbonateMatrix(calcPrimaryProportionOfOriginalCarbonateMatrix(intra));
        // Reads the original carbonate matrix and the carbonate cement, both set earlier in this
        // method.
        intra.setCarbonateCementRatio(calcCarbonateCementRatio(intra));
        // The dolomite and calcite figures are computed from the diagenetic composition alone, so
        // their position does not matter.
        intra.setDolomiteCalciteRatio(calcDolomiteCalciteRatio(composition));
        intra.setDolomitePlusCalcite(calcDolomitePlusCalcite(composition));

        // Returns the intra object held by the Total.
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
        // Same ordering rule as the intrabasinal group: each original value starts from the
        // present value already stored on igneous, pyroclastics and volcaniclastics add stored
        // parts, and the proportions divide by the stored volcaniclastic totals. The mafic,
        // olivine and plagioclase originals therefore need their present setters to run first.
        Composition composition = desc.getComposition();
        TotalIgneousConstituents igneous = total.getIgneousConstituents();

        igneous.setSilicate(calcSilicate(composition));
        igneous.setNonSilicate(calcNonSilicate(composition));
        igneous.setPorosity(calcPorosity(composition));
        igneous.setPresentMaphicMinerals(calcPresentMaphicMinerals(composition));
        // total.getIgneousConstituents() is the same object as igneous, so this reads the present
        // mafic value stored on the line before.
        igneous.setOriginalMaphicMinerals(calcOriginalMaphicMinerals(composition, total.getIgneousConstituents()));
        igneous.setFelsicMinerals(calcFelsicMinerals(composition));
        igneous.setPresentOlivine(calcPresentOlivine(composition));
        // Reads the present olivine stored one line earlier through the same object.
        igneous.setOriginalOlivine(calcOriginalOlivine(composition, total.getIgneousConstituents()));
        igneous.setPresentPlagioclase(calcPresentPlagioclase(composition));
        igneous.setPresentSodicPlagioclase(calcPresentSodicPlagioclase(composition));
        igneous.setPresentCalcicPlagioclase(calcPresentCalcicPlagioclase(composition));
        // The three original plagioclase values read the present plagioclase, sodic and calcic
        // values stored on the three lines above.
        igneous.setOriginalPlagioclase(calcOriginalPlagioclase(composition, igneous));
        igneous.setOriginalSodicPlagioclase(calcOriginalSodicPlagioclase(composition, igneous));
        igneous.setOriginalCalcicPlagioclase(calcOriginalCalcicPlagioclase(composition, igneous));
        igneous.setPresentShardPumiceVitroclast(calcPresentShardPumiceVitroclast(composition));
        igneous.setPresentScoria(calcPresentScoria(composition));
        igneous.setPresentCrystalloclasts(calcPresentCrystalloclasts(composition));
        igneous.setPresentVolcanicRockFragments(calcPresentVolcanicRockFragments(composition));
        // Present pyroclastics add the four present values stored on the lines above;
        // hyaloclastics are set afterwards and are not part of that sum.
        igneous.setPresentPyroclastics(calcPresentPyroclastics(igneous));
        igneous.setPresentHyaloclastics(calcPresentHyaloclast(composition));
        // Present volcaniclastics need both present pyroclastics and present hyaloclastics already
        // stored. Example: pyroclastics 12 plus hyaloclastics 3 give 15.
        igneous.setPresentVolcaniclastics(calcPresentVolcaniclastics(igneous));
        igneous.setOriginalShardPumiceVitroclast(calcOriginalShardPumiceVitroclast(composition, igneous));
        igneous.setOriginalScoria(calcOriginalScoria(composition, igneous));
        igneous.setOriginalCrystalloclasts(calcOriginalCrystalloclasts(composition, igneous));
        igneous.setOriginalVolcanicRockFragments(calcOriginalVolcanicRockFragments(composition, igneous));
        // Original pyroclastics read the four original values stored on the preceding four lines.
        igneous.setOriginalPyroclastics(calcOriginalPyroclastics(igneous));
        igneous.setOriginalHyaloclastics(calcOriginalHyaloclast(composition, igneous));
        // Original volcaniclastics need the original pyroclastics and original hyaloclastics from
        // the two lines above.
        igneous.setOriginalVolcaniclastics(calcOriginalVolcaniclastics(igneous));
        // Each present proportion divides one present part by the present volcaniclastics and
        // scales to percent. With shards, pumice and vitroclasts at 6 and volcaniclastics at 15
        // the value is 40.
        igneous.setPresentVolcaniclasticProportionOfShardPumiceVitroclast(calcPresentVolcaniclasticProportionOfShardPumiceVitroclast(igneous));
        igneous.setPresentVolcaniclasticProportionOfScoria(calcPresentVolcaniclasticProportionOfScoria(igneous));
        igneous.setPresentVolcaniclasticProportionOfCrystalloclasts(calcPresentVolcaniclasticProportionOfCrystalloclasts(igneous));
        igneous.setPresentVolcaniclasticProportionOfVolcanicRockFragments(calcPresentVolcaniclasticProportionOfVolcanicRockFragments(igneous));
        igneous.setPresentVolcaniclasticProportionOfHyaloclast(calcPresentVolcaniclasticProportionOfHyaloclast(igneous));
        // The original proportions divide by the original volcaniclastics, so they must follow its
        // setter.
        igneous.setOriginalVolcaniclasticProportionOfShardPumiceVitroclast(calcOriginalVolcaniclasticProportionOfShardPumiceVitroclast(igneous));
        igneous.setOriginalVolcaniclasticProportionOfScoria(calcOriginalVolcaniclasticProportionOfScoria(igneous));
        igneous.setOriginalVolcaniclasticProportionOfCrystalloclasts(calcOriginalVolcaniclasticProportionOfCrystalloclasts(igneous));
        igneous.setOriginalVolcaniclasticProportionOfVolcanicRockFragments(calcOriginalVolcaniclasticProportionOfVolcanicRockFragments(igneous));
        igneous.setOriginalVolcaniclasticProportionOfHyaloclast(calcOriginalVolcaniclasticProportionOfHyaloclast(igneous));
        // The autoclast figures come straight from the composition; the original one recomputes
        // the present amount itself rather than reading the stored value.
        igneous.setPresentAutoclast(calcPresentAutoclast(composition));
        igneous.setOriginalAutoclast(calcOriginalAutoclast(composition));

        // Returns the igneous object held by the Total.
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
        // Most metamorphic totals are independent sums over the igneous/metamorphic composition;
        // the original mafic minerals is the one figure that reads back a stored value, the
        // present mafic minerals set on the line before it.
        Composition composition = desc.getComposition();
        TotalMetamorphicConstituents metTotals = total.getMetamorphicConstituents();

        metTotals.setSilicate(calcSilicate(composition));
        metTotals.setNonSilicate(calcNonSilicate(composition));
        metTotals.setPorosity(calcPorosity(composition));
        metTotals.setPresentMaphicMinerals(calcPresentMaphicMinerals(composition));
        // total.getMetamorphicConstituents() is metTotals itself; it is accepted as a
        // TotalHardRockConstituents, the type calcOriginalMaphicMinerals takes for both igneous
        // and metamorphic totals.
        metTotals.setOriginalMaphicMinerals(calcOriginalMaphicMinerals(composition, total.getMetamorphicConstituents()));
        metTotals.setFelsicMinerals(calcFelsicMinerals(composition));
        metTotals.setAugite(calcAugite(composition));
        metTotals.setEnstatite(calcEnstatite(composition));
        metTotals.setFeldspars(calcFeldspars(composition));
        metTotals.setHyperstene(calcHypersteneAsMainFabricConstituent(composition));
        metTotals.setIronOxide(calcIronOxideAsMainFabricConstituent(composition));
        metTotals.setMetamorphicAmphiboles(calcMetamorphicAmphibolesAsMainFabricConstituent(composition));
        // Combines the amphibole and plagioclase main fabric sums by recomputing both from the
        // composition, not by reading stored fields.
        metTotals.setMetamorphicAmphibolesPlusPlagioclases(calcMetamorphicAmphibolesPlusPlagioclaseSumAsMainFabricConstituent(composition));
        metTotals.setMetamorphicCarbonates(calcMetamorphicCarbonatesAsMainFabricConstituent(composition));
        metTotals.setMuscovite(calcMuscovite(composition));
        metTotals.setOmphacite(calcOmphaciteAsMainFabricConstituent(composition));
        // Recomputes omphacite and pyrope from the composition; the two single values stored
        // nearby are not read.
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
        // Like the other combined figures, this recomputes iron oxide and quartz from the
        // composition.
        metTotals.setIronOxidePlusQuartz(calcIronOxidePlusQuartzAsMainFabricConstituent(composition));

        // Returns the metamorphic object held by the Total.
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
        // Starts the sum at the matrix volume passed in, then adds diagenetic items whose location
        // text matches, and finally the pore items at pore location id 54. A missing composition,
        // diagenetic composition or diagenetic item collection returns early, so in those cases no
        // pore amounts are added even when pore items exist.
        float fltResult = 0.00f;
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
        // Null items, items without a location, and locations without text in the calculator's
        // locale are skipped instead of failing the sum.
        for (CompositionItem item : colItems) {
            if (item == null) {
                continue;
            }
            OntologyDefinedValueString location = item.getLocation();
            if (location == null) {
                continue;
            }
            String value = location.getValue(locale);
            if (value == null) {
                continue;
            }
            // The match is on the upper-cased location text in the calculator's locale, so any
            // location whose label contains INTERGRANULAR or INTERPART counts, whatever its id.
            if (value.toUpperCase().contains("INTERGRANULAR") || value.toUpperCase().contains("INTERPART")) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }

        // add the pore amounts of the intergranular pore location
        colItems = compItem.getAllItems();
        if (colItems == null) {
            return fltResult;
        }
        // Pore amounts come from getPoreLocationPercentAmountSum. Example: matrix 8, matching
        // diagenetic items 5 and pore items at that location 12 give 25.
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
        // The framework is the complement of the intergranular volume to 100: an intergranular
        // volume of 25 gives 75, and one above 100 gives a negative framework. A null argument
        // fails when it is unboxed for the subtraction.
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
        // Adds the percent amount of every primary item without any filter; a null composition or
        // primary composition gives 0.
        float fltResult = 0.00f;
        if (composition == null) {
            return fltResult;
        }
        PrimaryComposition primComp = composition.getPrimaryComposition();
        if (primComp == null) {
            return fltResult;
        }
        // getAllItems is iterated without a null check, so the primary composition has to return a
        // collection, and each item in it has to be non-null.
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
        // Same unfiltered sum as the primary total, over the diagenetic items, with the same
        // requirement of a non-null collection of non-null items.
        float fltResult = 0.00f;
        if (composition == null) {
            return fltResult;
        }
        DiageneticComposition diagComp = composition.getDiageneticComposition();
        if (diagComp == null) {
            return fltResult;
        }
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
        // Sums primary items whose constituent set resolves from primary set id 25;
        // calcTotalVolume stores it as the matrix and passes it on as the starting value of the
        // intergranular volume.
        return getPrimaryConstituentSetPercentAmountSum(composition, 25);
    }

    /**
     *
     * @param composition Composition
     * @return Float
     */
    private Float calcPorosityVolume(Composition composition) {
        // Adds every pore item's percent amount; the stored result is what the micro-porosity step
        // subtracts from the measured porosity.
        float fltResult = 0.00f;
        if (composition == null) {
            return fltResult;
        }
        PoreComposition poreComp = composition.getPoreComposition();
        if (poreComp == null) {
            return fltResult;
        }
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
            // -512 is the not-applicable marker returned on every exit except a positive
            // difference, so callers must test for it before treating the value as a percentage.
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
        // Micro-porosity is the measured horizontal porosity minus the summed pore items. Example:
        // 12 measured and 8 counted give 4; 8 measured and 8 counted give 0, which is reported as
        // -512 rather than 0.
        if (fltResult <= 0.00f) { //If the subtraction equals ≤ 0.0 return n/a.
            return -512.0f;
        }

        // Only a strictly positive difference reaches this return.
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
        // Primary set id 21; one of the four set sums that calcPresentCarbonateAllochems adds
        // together.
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
        // Primary set id 22, another part of the present carbonate allochems.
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
        // Primary set id 23, the last part of the present carbonate allochems.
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
        // Primary set id 20; also the starting value of calcOriginalCarbonateBioclast.
        return getPrimaryConstituentSetPercentAmountSum(composition, 20);
    }
    // </editor-fold>

    private Float calcOriginalCarbonateBioclast(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
        // Original bioclasts are the present bioclasts plus diagenetic and pore items tied to set
        // id 20. This method requires a non-null composition, because it dereferences it directly
        // after computing the present sum.
        Float fltResult = calcPresentCarbonateBioclast(composition);
        DiageneticComposition diagComp;
        diagComp = composition.getDiageneticComposition();
        if (diagComp != null) {
            Collection<DiageneticCompositionItem> colDiagCompItems;
            colDiagCompItems = diagComp.getAllItems();
            if (colDiagCompItems != null) {
                Collection<OntologyDefinedValueString> colLocations;
                colLocations = new ArrayList<OntologyDefinedValueString>(4);
                // Diagenetic items count when their location is one of these four ids and their
                // own constituent set is diagenetic set id 20; both tests must hold at once.
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(67));
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(68));
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(87));
                colLocations.add(controlMetaCompos.getDiageneticLocationByID(30));

                Collection<OntologyDefinedValueString> colConstSets;
                colConstSets = new ArrayList<OntologyDefinedValueString>(1);
                // The set is compared with the item's own constituent set here, while the pore
                // test below compares its set with the relation constituent set.
                colConstSets.add(controlMetaCompos.getDiageneticConstituentSetByID(20));
                for (DiageneticCompositionItem item : colDiagCompItems) {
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
                // Pore items count only when all three tests hold: a porosity name among these
                // three ids, a relation of 460 or 462, and a relation constituent set of porosity
                // set id 20.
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
                    // An item whose porosity, relation or relation set is null never matches,
                    // because contains returns false for null.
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
        // Unlike calcOriginalCarbonateBioconstructer, this starts from the full primary set id 26
        // sum computed here, with no constituent exclusions, and adds the same kinds of diagenetic
        // and pore items without excluding any relation constituent. It requires a non-null
        // composition.
        Float fltResult = 0f;
        PrimaryComposition primComp;
        primComp = composition.getPrimaryComposition();
        if (primComp != null) {
            Collection<PrimaryCompositionItem> colPrimCompItems;
            colPrimCompItems = primComp.getAllItems();
            if (colPrimCompItems != null) {
                Collection<OntologyDefinedValueString> colSets;
                colSets = new ArrayList<OntologyDefinedValueString>(1);
                // Primary items count on their constituent set alone; location and relation are
                // ignored.
                colSets.add(controlMetaCompos.getPrimaryConstituentSetByID(26));
                for (PrimaryCompositionItem item : colPrimCompItems) {
                    if (contains(colSets, item.getConstituentSet())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }


        DiageneticComposition diagComp = composition.getDiageneticComposition();
        if (diagComp != null) {
            Collection<DiageneticCompositionItem> colDiagCompItems = diagComp.getAllItems();
            if (colDiagCompItems != null) {
                Collection<OntologyDefinedValueString> colLocations = new ArrayList<OntologyDefinedValueString>(1);
                // Diagenetic items need location id 50, relation id 118 and a relation constituent
                // set of diagenetic set id 26, all at once.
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
                Collection<OntologyDefinedValueString> colParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                // Pore items need relation id 460 and a relation constituent set of porosity set
                // id 26; the porosity name is not tested here.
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

    private Float calcPresentCarbonateBioconstructer(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Set id 26 minus the constituents held in dolomite, mud and silt. Example: set items of
        // 10, 3 and 2, where the 3 is constituent 394, give 12.
        int bioconstructers = 26;
        int dolomite = 394;
        int mud = 462;
        int silt = 463;
        // sum of the set, leaving out the excepted constituents
        return getPrimaryConstituentSetWithExceptionsPercentAmountSum(composition,
                bioconstructers, dolomite, mud, silt);
    }

    private Float calcOriginalCarbonateBioconstructer(Composition composition,
            TotalIntrabasinalConstituents intra) throws SQLException,
            NamingException, GenericException, SessionException {
        // Begins with the present value stored on intra, so calcTotalIntrabasinalConstituents must
        // set that first. The diagenetic and pore additions below repeat the tests of
        // calcOriginalBioconstructers but skip items whose relation constituent is one of the
        // three excluded primary names.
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

                // These three primary name ids are the ones calcPresentCarbonateBioconstructer
                // leaves out, so the present and original values exclude the same constituents.
                Collection<OntologyDefinedValueString> colParagRelaConstExc = new ArrayList<OntologyDefinedValueString>(3);
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(394));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(462));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(463));

                for (DiageneticCompositionItem item : colDiagCompItems) {
                    // The exclusion is written as !contains, so an item with a null relation
                    // constituent is not excluded and still counts when the other three tests
                    // pass.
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

                // The exclusion list is built a second time for the pore items, with the same
                // three ids.
                Collection<OntologyDefinedValueString> colParagRelaConstExc = new ArrayList<OntologyDefinedValueString>(3);
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(394));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(462));
                colParagRelaConstExc.add(controlMetaCompos.getPrimaryConstituentNameByID(463));

                for (PoreCompositionItem item : colPoreCompItems) {
                    // Same exclusion for pore items; the porosity name is not tested.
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

    private Float calcPrimaryProportionOfOriginalCarbonateBioconstructers(
            TotalIntrabasinalConstituents intra) {
        // Guards against dividing by a zero total. Example: original carbonate bioconstructers of
        // 5 out of an original carbonate total of 50 give 10.
        if (intra.getTotalOriginalPrimaryCarbonateConstituents().floatValue() == 0.0f) {
            return 0.0f;
        }
        return intra.getOriginalCarbonateBioconstructers()
                / intra.getTotalOriginalPrimaryCarbonateConstituents() * 100.0f;
    }

    private Float calcPresentCarbonateAllochems(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Adds the four present set sums for ids 20, 21, 22 and 23, each call walking the primary
        // items again. Example: 4 + 2 + 1 + 3 gives 10.
        Float fltResult = calcPresentCarbonateBioclast(composition)
                + calcCarbonateIntraclast(composition)
                + calcCarbonateOoid(composition)
                + calcCarbonatePeloidPellet(composition);
        return fltResult;
    }

    private Float calcOriginalCarbonateAllochems(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Original allochems start from the present allochems and add diagenetic items by two
        // routes and pore items by one; every route ties the item to one of primary set ids 20 to
        // 23 or to porosity names 409, 418 and 420.
        Float fltResult = calcPresentCarbonateAllochems(composition);
        if (composition == null) {
            return fltResult;
        }
        DiageneticComposition compItem = composition.getDiageneticComposition();
        if (compItem != null) {
            Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();
            if (colItems != null) {
                // Relations 2, 715 and 118 form the first diagenetic route; the relation
                // constituent set must also be one of the four primary sets below.
                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(2));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(715));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

                // Primary set lookups are compared with the diagenetic item's relation constituent
                // set, not with its own set.
                Collection<OntologyDefinedValueString> otSets = new ArrayList<OntologyDefinedValueString>(4);
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(20));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(21));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(22));
                otSets.add(controlMetaCompos.getPrimaryConstituentSetByID(23));

                Collection<OntologyDefinedValueString> otLocations = new ArrayList<OntologyDefinedValueString>(4);
                // Location ids 67, 68, 87 and 30, resolved through getLocationByID, form the
                // second route, again together with the set test.
                otLocations.add(controlMetaCompos.getLocationByID(67));
                otLocations.add(controlMetaCompos.getLocationByID(68));
                otLocations.add(controlMetaCompos.getLocationByID(87));
                otLocations.add(controlMetaCompos.getLocationByID(30));
                // an item counts when its set matches and either its relation or its location matches
                for (DiageneticCompositionItem item : colItems) {
                    // One condition covers both routes, so an item that satisfies both is still
                    // added only once in this loop.
                    if (item != null
                            && ((contains(otParagRelations, item.getParagRelation())
                            && contains(otSets, item.getParagRelationConstituentSet()))
                            || (contains(otLocations, item.getLocation())
                            && contains(otSets, item.getParagRelationConstituentSet())))) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
                // otParagRelations is reused for relation id 685 alone, and items count when their
                // relation constituent is one of the three porosity names.
                otParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(685));
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(4);
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(418));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(420));

                // This loop runs independently of the first and adds each item that meets its own
                // test.
                for (DiageneticCompositionItem item : colItems) {
                    if (item != null
                            && contains(otParagRelations, item.getParagRelation())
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
                // Pore items need a porosity name from the three ids, a relation of 460 or 462,
                // and a relation constituent set among the four primary sets.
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
                // Null pore items are skipped here, unlike in some of the helpers that sum whole
                // collections.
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
        // Returns 0 when the original carbonate total is zero. Example: original allochems of 30
        // out of a total of 50 give 60.
        if (intra.getTotalOriginalPrimaryCarbonateConstituents().floatValue() == 0.0f) {
            return 0.0f;
        }
        return intra.getOriginalCarbonateAllochems()
                / intra.getTotalOriginalPrimaryCarbonateConstituents() * 100.0f;
    }

    private Float calcPresentIntrabasinalNonCarbonatic(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Primary set ids 13 to 19 summed together as the present intrabasinal non-carbonate
        // grains.
        return getPrimaryConstituentSetPercentAmountSum(composition, 13, 14,
                15, 16, 17, 18, 19);
    }

    private Float calcOriginalIntrabasinalNonCarbonatic(Composition composition,
            TotalIntrabasinalConstituents intra) throws SQLException,
            NamingException, GenericException, SessionException {
        // Starts from the present value stored on intra, then follows the pattern of
        // calcOriginalCarbonateAllochems for sets 13 to 19, but without the location route.
        Float fltResult = intra.getPresentIntrabasinalNonCarbonateGrains();
        if (composition == null) {
            return fltResult;
        }
        DiageneticComposition compItem = composition.getDiageneticComposition();
        if (compItem != null) {
            Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();
            if (colItems != null) {
                // First route: relation 2, 715 or 118 with a relation constituent set among sets
                // 13 to 19.
                Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(2));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(715));
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

                Collection<OntologyDefinedValueString> otSets = new ArrayList<OntologyDefinedValueString>(4);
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
                // Second route: relation 685 with a relation constituent among porosity names 409,
                // 418, 419 and 420; this list includes 419, which the allochem calculation does
                // not.
                otParagRelations = new ArrayList<OntologyDefinedValueString>(1);
                otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(685));
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(4);
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(418));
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
                // Pore items use the same four porosity names, a relation of 460 or 462, and the
                // seven primary sets.
                Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(4);
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(409));
                otValues.add(controlMetaCompos.getPorosityConstituentNameByID(418));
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
        // Feldspar counts primary items in set 3 that are also at location 6; with AND an item in
        // set 3 at another location adds nothing.
        int[] setNames = {3};
        int[] locationNames = {6};
        // Quartz and feldspar pass AND as the last argument, while the rock fragment kinds pass OR.
        // Keep that argument when adding similar totals.
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locationNames, AND);
    }

    private Float calcDetritalQuartz(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Quartz counts items in set 2 at location 6, combined with AND like feldspar.
        int[] setNames = {2};
        int[] locationNames = {6};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locationNames, AND);
    }

    private Float calcRockFragment(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Set id 4 alone, with no location test; calcExtrabasinalGrains is its only caller.
        int[] setNames = {4};
        return getPrimaryConstituentSetPercentAmountSum(composition, setNames);
    }

    private Float calcPlutonicRF(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Plutonic fragments count items in set 5 or at location 2, so an item at location 2
        // counts whatever its set.
        int[] setNames = {5};
        int[] locNames = {2};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, OR);
    }

    private Float calcVolcanicRF(Composition composition) throws SQLException,
            NamingException, GenericException, SessionException {
        // Volcanic fragments: items in set 6 or at location 4.
        int[] setNames = {6};
        int[] locNames = {4};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, OR);
    }

    private Float calcMetamorphicRF(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Metamorphic fragments: items in set 8 or at location 1.
        int[] setNames = {8};
        int[] locNames = {1};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, OR);
    }

    private Float calcSedimentaryRF(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Sedimentary fragments: items in set 7 or at location 3.
        int[] setNames = {7};
        int[] locNames = {3};
        return getPrimaryConstituentSetOPLocationPercentAmountSum(composition,
                setNames, locNames, OR);
    }

    private Float calcExtrabasinalGrains(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Adds quartz, feldspar, the four rock fragment kinds, set 4 and sets 9, 11 and 10. Each
        // term is an independent pass over the primary items and the results are simply added, so
        // an item meeting the tests of two terms contributes to each.
        float fltResult = calcDetritalQuartz(composition);
        fltResult += calcDetritalFeldspar(composition);
        fltResult += calcPlutonicRF(composition);
        fltResult += calcVolcanicRF(composition);
        fltResult += calcMetamorphicRF(composition);
        fltResult += calcSedimentaryRF(composition);
        fltResult += calcRockFragment(composition);
        // The order of the ids does not matter; the helper only tests membership.
        fltResult += getPrimaryConstituentSetPercentAmountSum(composition, 9,
                11, 10);
        return fltResult;
    }

    private Float calcIntrabasinalGrains(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Mixes a present value, the non-carbonate grains, with the original carbonate allochems;
        // both are recomputed here from the composition rather than read from intra.
        float fltResult = calcPresentIntrabasinalNonCarbonatic(composition);
        fltResult += calcOriginalCarbonateAllochems(composition);
        return fltResult;
    }

  /**
   * Diagenetic constituent name ids 52 and 53, matched by name only.
   */
  private Float calcDolomite (Composition composition) throws SQLException, NamingException, GenericException, SessionException {

    //Dolomite
    return getDiageneticConstituentNamePercentAmountSum(
        composition, 52, 53);
  }

  /**
   * Diagenetic constituent name ids 48 to 51 and 57, matched by name only.
   */
  private Float calcCalcite (Composition composition) throws SQLException, NamingException, GenericException, SessionException {

    //Calcite
    return getDiageneticConstituentNamePercentAmountSum(
        composition, 48, 49, 50, 51, 57);

  }

  /**
   * Ratio of dolomite to calcite, or 0 when no calcite is counted. Example: dolomite 6 and calcite
   * 4 give 1.5; dolomite 6 and calcite 0 give 0, not infinity.
   */
  private Float calcDolomiteCalciteRatio (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;

    float fltDolomite = calcDolomite(composition).floatValue();
    float fltCalcite = calcCalcite(composition).floatValue();

    if (fltCalcite != 0) {
      fltResult = fltDolomite / fltCalcite;
    }

    return fltResult;
  }

  /**
   * Plain sum of the same two values; both helpers walk the diagenetic items again.
   */
  private Float calcDolomitePlusCalcite (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;

    float fltDolomite = calcDolomite(composition).floatValue();
    float fltCalcite = calcCalcite(composition).floatValue();

    fltResult = fltDolomite + fltCalcite;

    return fltResult;
  }

  /**
   * Counts diagenetic items of diagenetic set 33 whose location is intergranular by text or one of
   * the listed location ids, unless their relation is 121 or 118 together with a relation
   * constituent set of 32 or 25. A null composition, diagenetic composition or item collection
   * gives 0.
   */
  private Float calcCarbonateCement (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;

    if (composition == null) {
      return Float.valueOf(fltResult);
    }

    DiageneticComposition compItem = composition.getDiageneticComposition();

    if (compItem == null) {
      return Float.valueOf(fltResult);
    }

    Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();

    if (colItems == null) {
      return Float.valueOf(fltResult);
    }

    // The item's own constituent set has to resolve from diagenetic set id 33.
    Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(1);
    otValues.add(controlMetaCompos.getDiageneticConstituentSetByID(33));


    Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(2);
    otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(121));
    otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

    Collection<OntologyDefinedValueString> otParagRelationSets = new ArrayList<OntologyDefinedValueString>(2);
    // The relation sets are resolved through getConstituentSetByID, unlike the diagenetic set
    // above.
    otParagRelationSets.add(controlMetaCompos.getConstituentSetByID(32));
    otParagRelationSets.add(controlMetaCompos.getConstituentSetByID(25));


    Collection<OntologyDefinedValueString> otLocationValues = new ArrayList<OntologyDefinedValueString>(26);

    // The 19 location ids accepted in addition to the text match; the capacity of 26 only sizes
    // the ArrayList.
    int[] names = {26, 73, 35, 34, 32, 36, 31, 33, 37, 71, 72, 43, 42, 40, 44, 39, 41, 45, 27};

    for (int i = 0; i < names.length; i++) {
      otLocationValues.add(controlMetaCompos.getDiageneticLocationByID(names[i]));
    }


    for (DiageneticCompositionItem item : colItems) {
      if (item != null) {
        OntologyDefinedValueString location = item.getLocation();
        if (location != null) {
          String value = location.getValue(locale);
          // The value != null test guards the whole condition, so an item whose location has no
          // text in the locale is skipped even when its location id is in the list.
          if (
              (value != null) && (
              (value.toUpperCase().contains("INTERGRANULAR")) || (value.toUpperCase().contains("INTERPART"))
              || contains(otLocationValues, location))
          ) {
            //check top
            if (contains(otValues, item.getConstituentSet())) {
              //check depth dependent
              if (!(contains(otParagRelations, item.getParagRelation()) && contains(otParagRelationSets, item.getParagRelationConstituentSet()))) {
                // Reached only when the relation exclusion fails as a pair: an item with relation
                // 118 and a relation set other than 32 or 25 still counts.
                fltResult += toFloat(item.getPercentAmount());
              }
            }
          }
        }
      }
    }
    return Float.valueOf(fltResult);
  }

  /**
   * Primary constituent name ids 179, 180, 219, 220 and 430, summed regardless of set or location.
   */
  private Float calcCarbonaticRF (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = getPrimaryConstituentNamePercentAmountSum(
        composition, 179, 180, 219, 220, 430).floatValue();
    return Float.valueOf(fltResult);
  }

  /**
   * Primary constituent name ids 358 to 363 and 403, summed regardless of set or location.
   */
  private Float calcDetritalMatrix (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = getPrimaryConstituentNamePercentAmountSum(
        composition, 358, 359, 360, 361, 362, 363, 403).floatValue();
    return Float.valueOf(fltResult);
  }

  /**
   * Reads the detrital matrix and extrabasinal grains from extraConst, so both setters must run
   * before this call.
   */
  private Float calcExtrabasinalConstituents (TotalExtrabasinalConstituents extraConst, Composition composition) throws SQLException {
    float fltResult = 0;

    fltResult += extraConst.getDetritalMatrix().floatValue();

    fltResult += extraConst.getExtrabasinalGrains().floatValue();

    return Float.valueOf(fltResult);
  }

  /**
   * Primary constituent name ids 364 to 374, matched by name only.
   */
  private Float calcPresentCarbonateMatrix (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;

    fltResult += getPrimaryConstituentNamePercentAmountSum(
        composition, 364, 365, 366, 367, 368, 369, 370, 371, 372, 373, 374);

    return Float.valueOf(fltResult);
  }

  /**
   * Starts from the present carbonate matrix and adds diagenetic and pore items whose relation
   * constituent is one of the same eleven names.
   */
  private Float calcOriginalCarbonateMatrix (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = calcPresentCarbonateMatrix(composition).floatValue();

    if (composition == null) {
      return Float.valueOf(fltResult);
    }

    // The eleven primary names are built once and shared by the diagenetic and pore tests below.
    Collection<OntologyDefinedValueString> otConsts = new ArrayList<OntologyDefinedValueString>(11);
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(364));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(365));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(366));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(367));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(368));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(369));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(370));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(371));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(372));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(373));
    otConsts.add(controlMetaCompos.getPrimaryConstituentNameByID(374));


    DiageneticComposition compItem = composition.getDiageneticComposition();

    if (compItem != null) {
      Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();
      if (colItems != null) {
        // Diagenetic items need one of these five locations, a relation of 2, 120 or 118, and a
        // relation constituent among the eleven names; the item's own constituent is not tested.
        Collection<OntologyDefinedValueString> otLocations = new ArrayList<OntologyDefinedValueString>(5);
        otLocations.add(controlMetaCompos.getDiageneticLocationByID(78));
        otLocations.add(controlMetaCompos.getDiageneticLocationByID(92));
        otLocations.add(controlMetaCompos.getDiageneticLocationByID(49));
        otLocations.add(controlMetaCompos.getDiageneticLocationByID(62));
        otLocations.add(controlMetaCompos.getDiageneticLocationByID(56));


        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(3);
        otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(2));
        otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(120));
        otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));


        for (DiageneticCompositionItem item : colItems) {
          if (item != null) {

            // All three tests must hold; null items were skipped on the line above.
            if ((contains(otLocations, item.getLocation())) && (contains(otParagRelations, item.getParagRelation())) && (contains(otConsts, item.getParagRelationConstituent()))) {
              fltResult += toFloat(item.getPercentAmount());
            }
          }
        }
      }
    }

    PoreComposition poreCompItem = composition.getPoreComposition();

    if (poreCompItem != null) {
      Collection<PoreCompositionItem> colPoreItems = poreCompItem.getAllItems();
      if (colPoreItems != null) {

        // Pore items need relation 460 and a relation constituent among the eleven names; location
        // and porosity name are not tested.
        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(1);
        otParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(460));

        for (PoreCompositionItem item : colPoreItems) {
          if (item != null) {

            if ((contains(otParagRelations, item.getParagRelation())) && (contains(otConsts, item.getParagRelationConstituent()))) {
              fltResult += toFloat(item.getPercentAmount());
            }
          }
        }
      }
    }
    return Float.valueOf(fltResult);
  }

  private Float calcPrimaryProportionOfOriginalCarbonateMatrix (TotalIntrabasinalConstituents intra) {

    // Same zero guard as the other proportions. Example: an original matrix of 15 out of a total
    // of 50 gives 30.
    if (intra.getTotalOriginalPrimaryCarbonateConstituents() == 0.0f) {
      return Float.valueOf(0);
    }
    return Float.valueOf(intra.getOriginalCarbonateMatrix() / intra.getTotalOriginalPrimaryCarbonateConstituents() * 100);
  }

  /**
   * Matrix-to-cement ratio with fixed answers at the edges: no original matrix gives 0, and matrix
   * without cement gives 100.
   */
  private Float calcCarbonateCementRatio (TotalIntrabasinalConstituents intra) {
    float fltResult = 0;
    float carbonateMatrix = intra.getOriginalCarbonateMatrix();
    float carbonateCement = intra.getCarbonateCement();
    if (carbonateMatrix != 0) {
      if (carbonateCement == 0) {
        fltResult = 100;
      } else {
        // Example: matrix 5 and cement 5 give (5 + 0.00001) / 5, about 1.000002 once cast back to
        // float.
        if (carbonateMatrix == carbonateCement) {
          // equal amounts give a ratio slightly above 1
          fltResult = (float) ((carbonateMatrix + 0.00001d) / carbonateCement);
        } else {
          // Example: matrix 12 and cement 4 give 3.
          fltResult = carbonateMatrix / carbonateCement;
        }
      }
    } else {
      fltResult = 0;
    }
    return Float.valueOf(fltResult);
  }

  /**
   * Present allochems, present matrix and present carbonate bioconstructers read back from intra.
   * This sum is stored, while the three proportions divide by the original total.
   */
  private Float calcTotalPresentPrimaryCarbonateConstituents (TotalIntrabasinalConstituents intra) throws SQLException {
    float fltResult = intra.getPresentCarbonateAllochems() + intra.getPresentCarbonateMatrix() + intra.getPresentCarbonateBioconstructers();
    return Float.valueOf(fltResult);
  }

  /**
   * Original counterparts of the same three parts; the allochem, bioconstructer and matrix
   * proportions are taken against this value, so they add up to about 100 when it is non-zero.
   */
  private Float calcTotalOriginalPrimaryCarbonateConstituents (TotalIntrabasinalConstituents intra) throws SQLException {
    float fltResult = intra.getOriginalCarbonateAllochems() + intra.getOriginalCarbonateMatrix() + intra.getOriginalCarbonateBioconstructers();
    return Float.valueOf(fltResult);
  }

  /**
   * Uses the original bioconstructers without exclusions, not the original carbonate
   * bioconstructers, together with the original non-carbonate grains, allochems and matrix.
   */
  private Float calcIntrabasinalPrimaryConstituents (TotalIntrabasinalConstituents intra) throws SQLException {
    float fltResult = intra.getOriginalIntrabasinalNonCarbonateGrains() + intra.getOriginalCarbonateAllochems() + intra.getOriginalCarbonateMatrix() + intra.getOriginalBioconstructers();
    return Float.valueOf(fltResult);
  }

  /**
   * Counts diagenetic items at an intergranular or interpart location, judged by text only, that
   * pass three exclusions: constituent not among seven names, constituent set not 32, and not
   * relation 121 or 118 paired with relation set 32 or 25.
   */
  private Float calcCementVolume (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;
    if (composition == null) {
      return Float.valueOf(fltResult);
    }

    DiageneticComposition compItem = composition.getDiageneticComposition();

    if (compItem == null) {
      return Float.valueOf(fltResult);
    }


    Collection<DiageneticCompositionItem> colItems = compItem.getAllItems();

    if (colItems == null) {
      return Float.valueOf(fltResult);
    }

    // Seven name ids go into a list sized for eight. An item with a null constituent passes this
    // exclusion, because contains returns false for null.
    Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(8);
    otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(13));
    otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(108));
    otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(109));
    otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(110));
    otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(111));
    otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(112));
    otValues.add(controlMetaCompos.getDiageneticConstituentNameByID(113));


    Collection<OntologyDefinedValueString> otSets = new ArrayList<OntologyDefinedValueString>(1);
    otSets.add(controlMetaCompos.getDiageneticConstituentSetByID(32));


    // The depth-dependent exclusion needs both a listed relation and a listed relation set; either
    // one alone does not exclude the item.
    Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(2);
    otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(121));
    otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

    Collection<OntologyDefinedValueString> otParagRelationSets = new ArrayList<OntologyDefinedValueString>(2);
    otParagRelationSets.add(controlMetaCompos.getConstituentSetByID(32));
    otParagRelationSets.add(controlMetaCompos.getConstituentSetByID(25));


    for (DiageneticCompositionItem item : colItems) {
      if (item != null) {
        OntologyDefinedValueString location = item.getLocation();
        if (location != null) {
          String value = location.getValue(locale);
          // Unlike calcCarbonateCement there is no list of location ids, so only the location text
          // decides.
          if (
              (value != null) && (
              (value.toUpperCase().contains("INTERGRANULAR")) || (value.toUpperCase().contains("INTERPART"))
          )
          ) {
            //check cement minerals (top)
            if (!contains(otValues, item.getConstituent())) {

              // check for dependent fabric relationships
              if (!contains(otSets, item.getConstituentSet())) {

                //check depth dependent
                if (!(contains(otParagRelations, item.getParagRelation()) && contains(otParagRelationSets, item.getParagRelationConstituentSet()))) {
                  // Example: an intergranular item of 3 whose constituent set is 32 is skipped,
                  // while an item of 2 in another set with relation 118 and relation set 10 is
                  // added.
                  fltResult += toFloat(item.getPercentAmount());

                }
              }
            }
          }
        }
      }
    }
    return Float.valueOf(fltResult);
  }

  private Float calculateDuctileGrains (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    // Primary set ids 10, 12, 13, 17, 18, 19 and 24 plus 22 constituent name ids; the two passes
    // are independent and their results are simply added.
    fltResult = getPrimaryConstituentSetPercentAmountSum(composition, 10, 12, 13, 17, 18, 19, 24);
    fltResult = fltResult + getPrimaryConstituentNamePercentAmountSum(
        composition, 170, 171, 172, 173, 174, 175, 176, 429, 430, 185, 186, 187, 188, 190, 191, 197, 199, 327, 328, 330, 336, 447);
    return fltResult;
  }

  private Float calculateRigidGrains (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    // Primary set ids 2, 3, 5, 6, 11, 14, 15, 16, 20 and 22 plus 19 name ids, combined the same
    // way as the ductile grains.
    fltResult = getPrimaryConstituentSetPercentAmountSum(composition, 2, 3, 5, 6, 11, 14, 15, 16, 20, 22);
    fltResult = fltResult + getPrimaryConstituentNamePercentAmountSum(
        composition, 177, 178, 179, 181, 182, 183, 189, 192, 193, 209, 196, 198, 329, 331, 332, 333, 334, 335, 337);
    return fltResult;
  }

  public Map<OntologyTotalCustom, Double> calculateCustomTotals (PetrographicDescription descr) throws GenericException, SQLException, NamingException, SessionException {

    // The DAO is chosen by the rock class index and the alternative connection; the map it returns
    // supplies the keys, and their values are replaced below. The rock class must be an
    // OntologyDefinedValueIndex here, as in calculate.
    Map<OntologyTotalCustom, Double> mapTotalCustom =
        DataModelDAOFactory.getDAOFactory(((OntologyDefinedValueIndex) descr.getIdentification().getRockClass()).getIndex(), dbAltConn, sessionID).getTotalDAO(sessionID).getCustomTotals(descr);

    Iterator<OntologyTotalCustom> itKeys = mapTotalCustom.keySet().iterator();

    while (itKeys.hasNext()) {
      OntologyTotalCustom otc = itKeys.next();
      // Each custom total is evaluated by the custom-total controller from the description's ID
      // name and the key; an exception from it propagates, and no partly updated map is returned.
      double value = controlTCC.calculateTotal(descr.getID().getName(), otc);
      // Only keys already in the map are written back, so the key set keeps its size while it is
      // being iterated.
      mapTotalCustom.put(otc, Double.valueOf(value));
    }

    // The map returned by the DAO is itself returned, now holding the calculated values.
    return mapTotalCustom;
  }

  private Float calcSilicate (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    // Igneous/metamorphic set ids 51 to 66 summed as silicates; the mafic and felsic calculations
    // draw on parts of this range.
    fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
        composition, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66);

    return fltResult;
  }

  private Float calcNonSilicate (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    // Set ids 67 to 80 and 84, followed by four constituent name ids added in a separate pass.
    fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
        composition, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 84);

    fltResult = fltResult + getIgneousMetamorphicConstituentNamePercentAmountSum(
        composition, 1014, 1031, 1019, 1020);
    return fltResult;
  }

  private Float calcPorosity (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    // Set id 82 alone.
    fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
        composition, 82);

    return fltResult;
  }

  /**
   * Present mafic minerals: items whose constituent is one of twelve names or whose set is one of
   * nine sets, minus items at fourteen locations or with three relations. The composition and its
   * item collection must both be non-null.
   */
  private Float calcPresentMaphicMinerals (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult = Float.valueOf(0);

    IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();

    if (compItem != null) {
      //Composition items
      Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

      //Constituent sets counted as mafic
      Collection<OntologyDefinedValueString> otBaseConstSetValues = new ArrayList<OntologyDefinedValueString>(9);
      // Sets 51 to 54, 57, 58, 61, 67 and 68; the same nine sets are tested against the relation
      // constituent set in calcOriginalMaphicMinerals.
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(51));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(52));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(53));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(54));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(57));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(58));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(61));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(67));
      otBaseConstSetValues.add(controlMetaCompos.getIgneousMetamorphicConstituentSetByID(68));

      //Constituents counted as mafic
      Collection<OntologyDefinedValueString> otBaseConstValues = new ArrayList<OntologyDefinedValueString>(12);
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(639));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(640));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(641));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(642));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(647));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(666));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(729));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(730));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(731));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(732));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(734));
      otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(735));

      //Excluded locations
      Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(14);
      // The fourteen excluded location ids, repeated in the olivine and plagioclase calculations.
      // An item with a null location is not excluded.
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(115));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(112));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(113));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(114));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(116));

      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(135));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(134));

      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(128));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(125));

      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(126));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(127));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(129));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(130));
      otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(131));

      //Excluded paragenetic relationships
      Collection<OntologyDefinedValueString> otBaseParagRelationValues = new ArrayList<OntologyDefinedValueString>(3);
      // Items with relation 801, 805 or 802 are left out of the present value;
      // calcOriginalMaphicMinerals counts items with 802 or 805 whose relation constituent set or
      // name is in the mafic lists.
      otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(801));
      otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));
      otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));


      for (IgneousMetamorphicCompositionItem item : colItems) {
        if (item != null) {
          // Constituent and set are alternatives, while location and relation must both avoid
          // their lists.
          if (((contains(otBaseConstValues, item.getConstituent())) || (contains(otBaseConstSetValues, item.getConstituentSet())))
              && (!(contains(otBaseLocationValues, item.getLocation())))
              && (!(contains(otBaseParagRelationValues, item.getParagRelation())))
              ) {
            fltResult = fltResult + toFloat(item.getPercentAmount());
          }
        }
      }
    }
    return fltResult;
  }

    private Float calcOriginalMaphicMinerals(Composition composition,
            TotalHardRockConstituents totalHardRock) throws SQLException,
            NamingException, GenericException, SessionException {
        // Starts from the present value stored on totalHardRock, so the present mafic setter must
        // run first.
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
                Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(
                        1);
                // Name id 1028 is the constituent an item must have when its relation is 813.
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
                // The nine mafic sets again, here compared with the relation constituent set
                // instead of the item's own set.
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
                for (IgneousMetamorphicCompositionItem item : colItems) {
                    if (item == null) {
                        continue;
                    }
                    // Relation 813 items need constituent 1028 plus a mafic relation target; the
                    // else branch handles relation 802 or 805, where the item's own constituent is
                    // not tested. Example: a 2 percent item with relation 805 whose relation
                    // constituent set is 51 adds 2.
                    if (contains(otBaseParagRelations, item.getParagRelation())) {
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

    private Float calcFelsicMinerals(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Sets 63 to 66 plus fifteen name ids in a second, independent pass.
        Float fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
                composition, 63, 64, 65, 66);
        fltResult += getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 643, 644, 645, 646, 650, 651, 652, 653, 664, 665,
                725, 726, 727, 728, 733);
        return fltResult;
    }

    private Float calcPresentShardPumiceVitroclast(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Name ids 1015, 1017 and 1064; the original value tests the same ids as relation
        // constituents.
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1015, 1017, 1064);
        return fltResult;
    }

    private Float calcPresentScoria(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Name id 1018; the original scoria tests it as a relation constituent.
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1018);
        return fltResult;
    }

    private Float calcPresentCrystalloclasts(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Counted by location 133 only. A null item collection is skipped, but each item in it
        // must be non-null.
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
                    if (contains(colLocations, item.getLocation())) {
                        fltResult += toFloat(item.getPercentAmount());
                    }
                }
            }
        }
        return fltResult;
    }

    private Float calcPresentVolcanicRockFragments(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Sixteen name ids; calcOriginalVolcanicRockFragments tests the same ids against the
        // relation constituent.
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1040, 1047, 1048, 1042, 1046, 1049, 1044, 1045,
                1043, 1050, 1037, 1038, 1039, 1041, 1036, 1073);
        return fltResult;
    }

    private Float calcPresentPyroclastics(TotalIgneousConstituents igneousTotal)
            throws SQLException {
        // Sum of four present values already stored on igneousTotal.
        Float fltResult = 0F;
        fltResult += igneousTotal.getPresentShardPumiceVitroclast();
        fltResult += igneousTotal.getPresentScoria();
        fltResult += igneousTotal.getPresentCrystalloclasts();
        fltResult += igneousTotal.getPresentVolcanicRockFragments();
        return fltResult;
    }

    private Float calcPresentHyaloclast(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Name ids 1016 and 1051.
        Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(
                composition, 1016, 1051);
        return fltResult;
    }

    private Float calcPresentVolcaniclastics(TotalIgneousConstituents igneousTotal)
            throws SQLException {
        // Present pyroclastics plus present hyaloclastics, both read back from igneousTotal.
        Float fltResult = 0F;
        fltResult += igneousTotal.getPresentPyroclastics();
        fltResult += igneousTotal.getPresentHyaloclastics();
        return fltResult;
    }

    private Float calcPresentVolcaniclasticProportionOfShardPumiceVitroclast(
            TotalIgneousConstituents igneousTotal) {
        // A zero part short-circuits to 0. Otherwise the part is included in the volcaniclastic
        // sum, so with non-negative amounts the divisor is non-zero. Example: 6 of 15 gives 40.
        if (igneousTotal.getPresentShardPumiceVitroclast() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentShardPumiceVitroclast()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfScoria(
            TotalIgneousConstituents igneousTotal) {
        // Scoria share of the present volcaniclastics, with the same guard.
        if (igneousTotal.getPresentScoria() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentScoria()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfCrystalloclasts(
            TotalIgneousConstituents igneousTotal) {
        // Crystalloclast share of the present volcaniclastics. Example: 3 of 15 gives 20.
        if (igneousTotal.getPresentCrystalloclasts() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentCrystalloclasts()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfVolcanicRockFragments(
            TotalIgneousConstituents igneousTotal) {
        // Volcanic rock fragment share of the present volcaniclastics.
        if (igneousTotal.getPresentVolcanicRockFragments() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentVolcanicRockFragments()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcPresentVolcaniclasticProportionOfHyaloclast(
            TotalIgneousConstituents igneousTotal) {
        // Hyaloclast share; hyaloclastics enter the divisor directly rather than through the
        // pyroclastics.
        if (igneousTotal.getPresentHyaloclastics() == 0F) {
            return 0F;
        } else {
            return igneousTotal.getPresentHyaloclastics()
                    / igneousTotal.getPresentVolcaniclastics() * 100F;
        }
    }

    private Float calcOriginalVolcaniclasticProportionOfShardPumiceVitroclast(
            TotalIgneousConstituents igneousTotal) {
        // The original proportions divide by the original volcaniclastics and apply the same zero
        // guard on the numerator; comparing with the int literal 0 unboxes and widens to the same
        // test.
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
        // Example: original crystalloclasts of 3 out of original volcaniclastics of 20 give 15.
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

    private Float calcPresentOlivine(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Olivine is counted by set 51 alone, with the fourteen location and three relation
        // exclusions of the mafic calculation.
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

    private Float calcOriginalOlivine(Composition composition,
            TotalIgneousConstituents igneous) throws SQLException,
            NamingException, GenericException, SessionException {
        // Starts from the stored present olivine; relation 813 items need constituent 1028 and
        // relation set 51, while relation 802 or 805 items need only relation set 51.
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

    private Float calcPresentPlagioclase(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Sums the items selected by getPresentPlagioclaseItems;
        // calcPlagioclasesSumAsMainFabricConstituent reuses that item list directly.
        Float fltResult = 0F;
        for (IgneousMetamorphicCompositionItem compItem : getPresentPlagioclaseItems(composition)) {
            fltResult += toFloat(compItem.getPercentAmount());
        }
        return fltResult;
    }

    private List<IgneousMetamorphicCompositionItem> getPresentPlagioclaseItems(
            Composition composition) throws SQLException, NamingException,
            GenericException, SessionException {
        // Returns the items themselves so callers can filter them further; the list is empty when
        // there is no igneous/metamorphic composition or no item matches.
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
                // Name id 765 with the usual location and relation exclusions.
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

    private Float calcPresentCalcicPlagioclase(Composition composition)
            throws SQLException, NamingException, GenericException,
            SessionException {
        // Same pattern as the present plagioclase, over the calcic name ids.
        Float fltResult = 0F;
        for (IgneousMetamorphicCompositionItem compItem : getPresentCalcicPlagioclaseItems(composition)) {
            fltResult += toFloat(compItem.getPercentAmount());
        }
        return fltResult;
    }


	private List<IgneousMetamorphicCompositionItem> getPresentCalcicPlagioclaseItems(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException {

		// Calcic name ids 767, 769, 1069 and 1070; the nested ifs apply the same three tests as
		// the single condition in getPresentPlagioclaseItems.
		List<IgneousMetamorphicCompositionItem> lstResult = new ArrayList<>();
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			Collection<OntologyDefinedValueString> otBaseConstValues = new ArrayList<>(4);
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(767));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(769));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1069));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1070));

			Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(14);
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(115));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(112));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(113));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(114));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(116));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(135));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(134));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(128));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(125));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(126));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(127));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(129));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(130));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(131));

			Collection<OntologyDefinedValueString> otBaseParagRelationValues = new ArrayList<>(3);
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(801));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));

			for(IgneousMetamorphicCompositionItem item: colItems){
				if (item!=null){
					if (contains(otBaseConstValues, item.getConstituent())){
						if (!contains(otBaseLocationValues, item.getLocation())){
							if (!contains(otBaseParagRelationValues, item.getParagRelation())){
								lstResult.add(item);
							}
						}
					}
				}
			}
		}
		return lstResult;
	}

	/**
	 * calculates sodic plagioclase present in the rock
	 * @param composition - composition of the rock
	 */
	private Float calcPresentSodicPlagioclase(final Composition composition)
		throws SQLException, NamingException, GenericException, SessionException  {

		// Wraps the running total in a new Float on each step; the arithmetic matches the other
		// present sums.
		Float fltResult = Float.valueOf(0);

		List<IgneousMetamorphicCompositionItem> lstComposition = getPresentSodicPlagioclaseItems(composition);
		for (IgneousMetamorphicCompositionItem compItem: lstComposition){
			fltResult = Float.valueOf(fltResult + toFloat(compItem.getPercentAmount()));
		}
		return fltResult;
	}

	private List<IgneousMetamorphicCompositionItem> getPresentSodicPlagioclaseItems(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException {

		// Sodic name ids 766, 768, 1068 and 1071, with the same exclusions.
		List<IgneousMetamorphicCompositionItem> lstResult = new ArrayList<>();
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			Collection<OntologyDefinedValueString> otBaseConstValues = new ArrayList<>(4);
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(766));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(768));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1068));
			otBaseConstValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1071));

			Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(14);
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(115));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(112));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(113));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(114));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(116));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(135));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(134));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(128));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(125));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(126));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(127));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(129));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(130));
			otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(131));

			Collection<OntologyDefinedValueString> otBaseParagRelationValues = new ArrayList<>(3);
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(801));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));
			otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));

			for(IgneousMetamorphicCompositionItem item: colItems){
				if (item!=null){
					if (contains(otBaseConstValues, item.getConstituent())){
						if (!contains(otBaseLocationValues, item.getLocation())){
							if (!contains(otBaseParagRelationValues, item.getParagRelation())){
								lstResult.add(item);
							}
						}
					}
				}
			}
		}
		return lstResult;
	}

	/**
	 * calculates original plagioclase in the rock
	 */
	private Float calcOriginalPlagioclase(final Composition composition, TotalIgneousConstituents igneous)
		throws SQLException, NamingException, GenericException, SessionException {

		// Starts from the stored present plagioclase and adds items related to name 765.
		Float fltResult = igneous.getPresentPlagioclase();

		if (composition == null){
			return fltResult;
		}

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

				Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<>(3);
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

				Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<>(1);
				otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

				Collection<OntologyDefinedValueString> otValues = new ArrayList<>(1);
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(765));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {

						// Relation 813 items need constituent 1028 and relation constituent 765;
						// the continue keeps them from reaching the 802/805 test below.
						if (contains(otBaseParagRelations, item.getParagRelation())){
							if (contains(otBaseValues, item.getConstituent())){
								if (contains(otValues, item.getParagRelationConstituent())){
									fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
								}
							}
							continue;
						}

						// Relation 802 or 805 items count on the relation constituent alone.
						if (contains(otParagRelations, item.getParagRelation())){
							if (contains(otValues, item.getParagRelationConstituent())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * calculates original calcic plagioclase in the rock
	 */
	private Float calcOriginalCalcicPlagioclase(final Composition composition, TotalIgneousConstituents igneous)
		throws SQLException, NamingException, GenericException, SessionException {

		// Calcic variant with the same structure, using the four calcic name ids as relation
		// constituents.
		Float fltResult = igneous.getPresentCalcicPlagioclase();

		if (composition == null){
			return fltResult;
		}

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

				Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<>(3);
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

				Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<>(1);
				otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

				Collection<OntologyDefinedValueString> otValues = new ArrayList<>(4);
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(767));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(769));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1069));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1070));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {

						if (contains(otBaseParagRelations, item.getParagRelation())){
							if (contains(otBaseValues, item.getConstituent())){
								if (contains(otValues, item.getParagRelationConstituent())){
									fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
								}
							}
							continue;
						}

						if (contains(otParagRelations, item.getParagRelation())){
							if (contains(otValues, item.getParagRelationConstituent())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	/**
	 * calculates original sodic plagioclase in the rock
	 */
	private Float calcOriginalSodicPlagioclase(final Composition composition, TotalIgneousConstituents igneous)
		throws SQLException, NamingException, GenericException, SessionException {

		// Sodic variant, starting from the stored present sodic plagioclase.
		Float fltResult = igneous.getPresentSodicPlagioclase();

		if (composition == null){
			return fltResult;
		}

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1028));

				Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<>(3);
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));
				otParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));

				Collection<OntologyDefinedValueString> otBaseParagRelations = new ArrayList<>(1);
				otBaseParagRelations.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(813));

				Collection<OntologyDefinedValueString> otValues = new ArrayList<>(4);
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(766));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(768));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1068));
				otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1071));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {

						if (contains(otBaseParagRelations, item.getParagRelation())){
							if (contains(otBaseValues, item.getConstituent())){
								if (contains(otValues, item.getParagRelationConstituent())){
									fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
								}
							}
							continue;
						}

						if (contains(otParagRelations, item.getParagRelation())){
							if (contains(otValues, item.getParagRelationConstituent())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}


	private Float calcMetamorphicAmphibolesAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Ten amphibole name ids counted only at location 138, the location test used by every
		// method named AsMainFabricConstituent.
		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(10);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(695));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(696));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(697));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(704));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(703));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(712));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(713));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(702));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(700));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(701));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for(IgneousMetamorphicCompositionItem item: colItems) {
					if (item != null) {
						if (contains(otBaseValues, item.getConstituent())){
							if (contains(otBaseLocationValues, item.getLocation())){
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcPlagioclasesSumAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		Float fltResult = Float.valueOf(0);

		List<IgneousMetamorphicCompositionItem> lstComposition = new ArrayList<>();

		// The three lists use different name ids, so an item enters the merged list at most once
		// by name; the sum then keeps those at location 138, which none of the three lists
		// excludes.
		lstComposition.addAll(getPresentPlagioclaseItems(composition));
		lstComposition.addAll(getPresentSodicPlagioclaseItems(composition));
		lstComposition.addAll(getPresentCalcicPlagioclaseItems(composition));

		Collection<OntologyDefinedValueString> colLocations = new ArrayList<>(1);
		colLocations.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

		for(IgneousMetamorphicCompositionItem item: lstComposition){
			if (contains(colLocations, item.getLocation())){
				fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
			}
		}
		return fltResult;
	}

	private Float calcMetamorphicAmphibolesPlusPlagioclaseSumAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Sum of two recomputed values; neither is read from metTotals.
		Float fltResult = calcMetamorphicAmphibolesAsMainFabricConstituent(composition) + calcPlagioclasesSumAsMainFabricConstituent(composition);
		return Float.valueOf(fltResult);
	}

	private Float calcOmphaciteAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Name id 687 at location 138.
		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(687));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for(IgneousMetamorphicCompositionItem item: colItems){
					if (item!=null){
						if (contains(otBaseValues, item.getConstituent())){
							if (contains(otBaseLocationValues, item.getLocation())){
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcPyropeAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Name id 611 at location 138; calcGarnetsGranulite counts 611 at any location.
		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(1);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(611));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for(IgneousMetamorphicCompositionItem item: colItems){
					if (item!=null){
						if (contains(otBaseValues, item.getConstituent())){
							if (contains(otBaseLocationValues, item.getLocation())){
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcOmphacitePlusPyropeAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Recomputes both parts rather than reading the stored values.
		Float fltResult = calcOmphaciteAsMainFabricConstituent(composition) + calcPyropeAsMainFabricConstituent(composition);
		return Float.valueOf(fltResult);
	}

	private Float calcMetamorphicCarbonatesAsMainFabricConstituent(
			final Composition composition)
			throws SQLException, NamingException, GenericException, SessionException  {

		// Name ids 946, 950, 951 and 952 at location 138.
		Float fltResult = Float.valueOf(0);

		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

			if (colItems != null) {

				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<>(4);
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(946));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(950));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(952));
				otBaseValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(951));

				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<>(1);
				otBaseLocationValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(138));

				for (IgneousMetamorphicCompositionItem item : colItems) {
					if (item != null) {
						if (contains(otBaseValues, item.getConstituent())) {
							if (contains(otBaseLocationValues, item.getLocation())) {
								fltResult = Float.valueOf(fltResult + toFloat(item.getPercentAmount()));
							}
						}
					}
				}
			}
		}
		return fltResult;
	}

	// --- calculators as main fabric constituent ---

	private Float calcCalcSilicateMineralsAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Items count when the constituent is one of eighteen names or the set is 53, and the
		// location is 138. The plagioclase names 765, 767, 769 and 1068 to 1071 are among the
		// eighteen, but 766 and 768 are not.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(18);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(675));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(698));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(699));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(795));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(765));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(609));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(762));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(767));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1071));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1068));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1070));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1069));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(769));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(614));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(617));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(610));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(616));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(615));
				Collection<OntologyDefinedValueString> otBaseConstSetValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseConstSetValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(53));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					// The parentheses make the name and set tests alternatives, while the location
					// test applies to both.
					if ((item != null) && (contains(otBaseValues, item.getConstituent()) || contains(otBaseConstSetValues, item.getConstituentSet()))
							&& (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcFeldspars(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Set id 63 only, with no location test.
		Float fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(composition, 63);
		return fltResult;
	}

	private Float calcAugite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 678 at any location; the pyroxene granulite figure counts it only at location
		// 138.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 678);
		return fltResult;
	}

	private Float calcHypersteneAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 674 at location 138.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(674));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcEnstatite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 672 at any location.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 672);
		return fltResult;
	}

	private Float calcMuscovite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 725, restricted to location 138 like the main fabric methods.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(725));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcTalcAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 758 at location 138.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(758));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcKFeldsparsGranuliteAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name ids 777, 771 and 772 at location 138.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(3);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(777));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(771));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(772));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcPlagioclasesExceptAlbite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Eight plagioclase name ids at any location; 768, which calcAlbiteAsMainFabricConstituent
		// counts, is not among them.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 1068, 769, 1071, 1069, 1070, 765, 767, 766);
		return fltResult;
	}

	private Float calcPyroxenesGranuliteAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name ids 678, 675, 679 and 685 at location 138.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(4);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(678));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(675));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(679));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(685));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcGarnetsGranulite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name ids 611, 612 and 613 at any location.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 611, 612, 613);
		return fltResult;
	}

	private Float calcHornfelsConstituentsAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Five name ids or set 67, at location 138; 643 and 665 also make up
		// calcSillimaniteCordierite.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(6);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(690));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(614));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(645));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(665));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(643));
				Collection<OntologyDefinedValueString> otBaseConstSetValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseConstSetValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(67));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && (contains(otBaseValues, item.getConstituent()) || contains(otBaseConstSetValues, item.getConstituentSet()))
							&& (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcSillimaniteCordierite(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name ids 643 and 665 at any location.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 643, 665);
		return fltResult;
	}

	private Float calcAlbiteAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 768 at location 138.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(768));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcCarbonatesAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				// otBaseValues holds set 73 here and is compared with the item's constituent set,
				// not its constituent name.
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(73));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituentSet()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcQuartzAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 778 at location 138; also one half of the iron oxide plus quartz figure.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(778));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcSerpentinesAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				// Set id 61 compared with the constituent set, at location 138.
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(61));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituentSet()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcIronOxideAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name ids 845, 832 and 1035 at location 138.
		float fltResult = 0F;
		IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();
		if (compItem != null) {
			Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();
			if (colItems != null) {
				Collection<OntologyDefinedValueString> otBaseValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(845));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(832));
				otBaseValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1035));
				Collection<OntologyDefinedValueString> otBaseLocationValues = new ArrayList<OntologyDefinedValueString>(1);
				otBaseLocationValues.add(this.controlMetaCompos.getIgneousMetamorphicLocationByID(138));
				for (IgneousMetamorphicCompositionItem item : colItems) {
					if ((item != null) && contains(otBaseValues, item.getConstituent()) && (contains(otBaseLocationValues, item.getLocation()))) {
						fltResult += toFloat(item.getPercentAmount());
					}
				}
			}
		}
		return fltResult;
	}

	private Float calcIronOxidePlusQuartzAsMainFabricConstituent(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Both parts are recomputed and the sum is boxed back into a Float.
		return (calcIronOxideAsMainFabricConstituent(composition) + calcQuartzAsMainFabricConstituent(composition));
	}

	private Float calcSpessartine(Composition composition) throws SQLException, NamingException, GenericException, SessionException {
		// Name id 613 at any location, also counted by calcGarnetsGranulite.
		Float fltResult = getIgneousMetamorphicConstituentNamePercentAmountSum(composition, 613);
		return fltResult;
	}

	// --- utilities ---

	private Float getPrimaryConstituentSetPercentAmountSum(Composition composition, int... setIDs) throws SQLException, NamingException, GenericException, SessionException {
		// Shared primary-set sum used by many of the sedimentary figures. The ids are resolved
		// only after the composition, primary composition and item list are known to exist, so an
		// empty description makes no controller lookups.
		float fltResult = 0F;
		Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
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
		for (int i = 0; i < setIDs.length; i++) {
			otValues.add(this.controlMetaCompos.getPrimaryConstituentSetByID(setIDs[i]));
		}
		for (PrimaryCompositionItem item : colItems) {
			// Items must be non-null, and an item whose set is null never matches. Repeating an id
			// only repeats a value in the list and does not double an item's amount.
			if (contains(otValues, item.getConstituentSet())) {
				fltResult += toFloat(item.getPercentAmount());
			}
		}
		return fltResult;
	}

	public Float getIgneousMetamorphicConstituentSetPercentAmountSum(Composition composition, int... setIDs) throws SQLException, NamingException, GenericException, SessionException {
		// Igneous/metamorphic counterpart of the primary-set sum, public, with the same null
		// handling and membership test.
		float fltResult = 0F;
		Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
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
		for (int i = 0; i < setIDs.length; i++) {
			otValues.add(this.controlMetaCompos.getIgneousMetamorphicConstituentSetByID(setIDs[i]));
		}
		for (IgneousMetamorphicCompositionItem item : colItems) {
			if (contains(otValues, item.getConstituentSet())) {
				fltResult += toFloat(item.getPercentAmount());
			}
		}
		return fltResult;
	}

	private Float getPrimaryConstituentSetWithExceptionsPercentAmountSum(Composition composition, int setID, int... exConstIDs) throws SQLException, NamingException, GenericException, SessionException {
		// Sums one primary set while skipping items whose constituent equals one of the exception
		// names.
		float fltResult = 0F;
		Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>();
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
		Collection<OntologyDefinedValueString> colExceptions = new ArrayList<OntologyDefinedValueString>();
		for (int i = 0; i < exConstIDs.length; i++) {
			colExceptions.add(this.controlMetaCompos.getPrimaryConstituentNameByID(exConstIDs[i]));
		}
		// Only the single set id is resolved into otValues; the exceptions are compared with
		// equals in the loop below.
		otValues.add(this.controlMetaCompos.getPrimaryConstituentSetByID(setID));
		for (PrimaryCompositionItem item : colItems) {
			OntologyDefinedValueString odvConst = item.getConstituent();
			OntologyDefinedValueString odvConstSet = item.getConstituentSet();
			if (contains(otValues, item.getConstituentSet())) {
				boolean isException = false;
				for (OntologyDefinedValueString exception : colExceptions) {
					// equals is called on the looked-up exception, so an item with a null
					// constituent is never treated as an exception and is counted.
					if (exception.equals(item.getConstituent())) {
						isException = true;
						break;
					}
				}
				if (!isException) {
					fltResult += toFloat(item.getPercentAmount());
				}
			}
		}
		return fltResult;
	}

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
            otValues.add(controlMetaCompos.getPrimaryConstituentNameByID(names[i]));
        }
        // @2 Sum values
        for (PrimaryCompositionItem item : colItems) {
            // Matches on the constituent name only; an empty names array matches nothing and
            // returns 0.
            if (contains(otValues, item.getConstituent())) {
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
            otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(names[i]));
        }
        // @2 Sum values
        for (IgneousMetamorphicCompositionItem item : colItems) {
            // Same test over the igneous/metamorphic items.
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
        // Location-based counterpart, resolving ids through getPrimaryLocationByID and testing the
        // item's location.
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
        // Both id lists are resolved before the operator is checked. With AND an empty list
        // matches nothing; with OR it leaves the other test to decide.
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
            otSetValues.add(controlMetaCompos.getPrimaryConstituentSetByID(setNames[i]));
        }
        for (int i = 0; i < locationNames.length; i++) {
            otLocationValues.add(controlMetaCompos.getPrimaryLocationByID(locationNames[i]));
        }
        if (logicalOperator == OR) {
            // @2 Sum values
            for (PrimaryCompositionItem item : colItems) {
                // The non-short-circuit | evaluates both contains calls and gives the same result
                // as ||. Example: an item in set 5 at location 9 counts for plutonic fragments
                // with OR.
                if (contains(otSetValues, item.getConstituentSet()) | contains(otLocationValues, item.getLocation())) {
                    fltResult += toFloat(item.getPercentAmount());
                }
            }
        } else if (logicalOperator == AND) {
            // @2 Sum values
            for (PrimaryCompositionItem item : colItems) {
                // With AND an item must be in a listed set and at a listed location; a set 3 item
                // at location 7 adds nothing to feldspar.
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
        // Diagenetic counterpart used by the dolomite and calcite figures.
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
        // Returns a primitive float, so the intergranular calculation adds it directly; the ids
        // resolve through getPorosityLocationByID.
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
            otValues.add(controlMetaCompos.getPorosityLocationByID(names[i]));
        }
        // @2 Sum values
        for (PoreCompositionItem item : colItems) {
            // Tests the pore item's location only; porosity name and relation are ignored.
            if (contains(otValues, item.getLocation())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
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
        // A null value counts as no match. Inclusion tests therefore reject items with a missing
        // attribute, while exclusion tests written as !contains let them through.
        if (value == null) {
            return false;
        }
        // Membership uses the equals of the resolved ontology values, since ArrayList.contains
        // compares with equals.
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
        // A missing percent amount counts as 0, so an item without an amount never changes a sum.
        float fltResult = 0.0F;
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
            // Starts from the stored present value; a null composition, igneous/metamorphic
            // composition or item list returns it unchanged.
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
        // Constituent 1028 is required only together with relation 813, the same rule as in the
        // other original igneous values.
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
        otValues.add(controlMetaCompos.getIgneousMetamorphicConstituentNameByID(1064));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (item != null) {
                // Relation 813 items need constituent 1028 and a relation constituent among 1015,
                // 1017 and 1064; relation 802 or 805 items need only the relation constituent.
                // Example: a present value of 4 plus a 1.5 item with relation 802 and relation
                // constituent 1017 gives 5.5.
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
            // Scoria version: the relation constituent must be name 1018.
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
            // Crystalloclast version: the related constituent is matched by its location, not by
            // its name.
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
        otValues.add(controlMetaCompos.getIgneousMetamorphicLocationByID(133));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            if (item != null) {
                if (contains(otBaseParagRelations, item.getParagRelation())) {
                    // Compares getParagRelationConstituentLoc with location 133, the location that
                    // calcPresentCrystalloclasts uses for items themselves.
                    if (contains(otBaseValues, item.getConstituent()) && contains(otValues, item.getParagRelationConstituentLoc())) {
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
            // Volcanic rock fragment version, with the sixteen present name ids as relation
            // constituents.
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
        // Needs the four original values already stored on igneous: shards, pumice and
        // vitroclasts, scoria, crystalloclasts and volcanic rock fragments.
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
            // Hyaloclast version, with relation constituents 1016 and 1051.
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
        // Original pyroclastics plus original hyaloclastics, both already stored. Example: 14 plus
        // 4 give 18.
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
            // Items at location 137 count, whatever their constituent; null items are skipped.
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
        // Location 137 is tested against the item's own location here, while the original value
        // tests the related constituent's location.
        otLocation.add(controlMetaCompos.getIgneousMetamorphicLocationByID(137));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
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
            // Starts from a freshly computed present autoclast sum and adds items whose relation
            // constituent location is 137; no relation or constituent test applies.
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
        otLocation.add(controlMetaCompos.getIgneousMetamorphicLocationByID(137));
        // @3 Calculate
        for (IgneousMetamorphicCompositionItem item : colItems) {
            // Null items are skipped, and an item without a relation constituent location never
            // matches.
            if (item != null && contains(otLocation, item.getParagRelationConstituentLoc())) {
                fltResult += toFloat(item.getPercentAmount());
            }
        }
        return fltResult;
    }
}
