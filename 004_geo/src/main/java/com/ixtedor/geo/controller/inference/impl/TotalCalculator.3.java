package com.ixtedor.geo.controller.inference.impl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Derives percentage totals for a petrographic description by summing composition items selected
 * by ontology IDs looked up through controlMetaCompos.
 */
class TotalCalculator {

  /**
   * Location labels are read in this locale for the text match in the cement sums.
   */
  private Locale locale = LocaleManager.ENUS;
  private IControllerTotalCustomCalculator controlTCC = null;
  private DBAlternativeConnection dbAltConn = null;
  private UUID sessionID;
  private final IControllerMetaComposition controlMetaCompos;

  private Float calcDolomite (Composition composition) throws SQLException, NamingException, GenericException, SessionException {

    //Dolomite
    return getDiageneticConstituentNamePercentAmountSum(
        composition, 52, 53);
  }

  private Float calcCalcite (Composition composition) throws SQLException, NamingException, GenericException, SessionException {

    //Calcite
    return getDiageneticConstituentNamePercentAmountSum(
        composition, 48, 49, 50, 51, 57);

  }

  /**
   * Dolomite divided by calcite, both summed from the diagenetic constituent names.
   */
  private Float calcDolomiteCalciteRatio (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;

    float fltDolomite = calcDolomite(composition).floatValue();
    float fltCalcite = calcCalcite(composition).floatValue();

    // Zero calcite gives 0 instead of a division by zero, so a 0 result does not by itself mean
    // there is no dolomite. For example, dolomite 4 with calcite 8 gives 0.5.
    if (fltCalcite != 0) {
      fltResult = fltDolomite / fltCalcite;
    }

    return fltResult;
  }

  /**
   * Dolomite plus calcite; for example, 4 and 8 give 12.
   */
  private Float calcDolomitePlusCalcite (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;

    float fltDolomite = calcDolomite(composition).floatValue();
    float fltCalcite = calcCalcite(composition).floatValue();

    fltResult = fltDolomite + fltCalcite;

    return fltResult;
  }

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

    Collection<OntologyDefinedValueString> otValues = new ArrayList<OntologyDefinedValueString>(1);
    // Only items in diagenetic constituent set 33 are counted.
    otValues.add(controlMetaCompos.getDiageneticConstituentSetByID(33));


    Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(2);
    otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(121));
    otParagRelations.add(controlMetaCompos.getDiageneticParagRelationByID(118));

    Collection<OntologyDefinedValueString> otParagRelationSets = new ArrayList<OntologyDefinedValueString>(2);
    otParagRelationSets.add(controlMetaCompos.getConstituentSetByID(32));
    otParagRelationSets.add(controlMetaCompos.getConstituentSetByID(25));


    // The listed location IDs are accepted in addition to the text match.
    Collection<OntologyDefinedValueString> otLocationValues = new ArrayList<OntologyDefinedValueString>(26);

    int[] names = {26, 73, 35, 34, 32, 36, 31, 33, 37, 71, 72, 43, 42, 40, 44, 39, 41, 45, 27};

    for (int i = 0; i < names.length; i++) {
      otLocationValues.add(controlMetaCompos.getDiageneticLocationByID(names[i]));
    }


    for (DiageneticCompositionItem item : colItems) {
      if (item != null) {
        OntologyDefinedValueString location = item.getLocation();
        if (location != null) {
          String value = (String) location.getValue(locale);
          // An item's location counts when its label, read in the field locale and upper-cased,
          // contains INTERGRANULAR or INTERPART, or when the location is one of the listed IDs.
          // The null check on the label comes first with &&, so a location with a null label is
          // skipped even if its ID is listed.
          if (
              (value != null) && (
              (value.toUpperCase().contains("INTERGRANULAR")) || (value.toUpperCase().contains("INTERPART"))
              || contains(otLocationValues, location))
          ) {
            //check top
            if (contains(otValues, item.getConstituentSet())) {
              //check depth dependent
              if (!(contains(otParagRelations, item.getParagRelation()) && contains(otParagRelationSets, item.getParagRelationConstituentSet()))) {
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
   * Sums the listed primary constituent names; ID 430 is also part of the ductile grains names.
   */
  private Float calcCarbonaticRF (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = getPrimaryConstituentNamePercentAmountSum(
        composition, 179, 180, 219, 220, 430).floatValue();
    return Float.valueOf(fltResult);
  }

  /**
   * Sums the listed primary constituent names.
   */
  private Float calcDetritalMatrix (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = getPrimaryConstituentNamePercentAmountSum(
        composition, 358, 359, 360, 361, 362, 363, 403).floatValue();
    return Float.valueOf(fltResult);
  }

  /**
   * Sums totals already stored on extraConst, so the detrital matrix and extrabasinal grains must
   * be set first. Both are unboxed, so neither may be null.
   */
  private Float calcExtrabasinalConstituents (TotalExtrabasinalConstituents extraConst, Composition composition) throws SQLException {
    float fltResult = 0;

    fltResult += extraConst.getDetritalMatrix().floatValue();

    fltResult += extraConst.getExtrabasinalGrains().floatValue();

    return Float.valueOf(fltResult);
  }

  /**
   * Sums the eleven primary constituent names that the original matrix sum also matches against.
   */
  private Float calcPresentCarbonateMatrix (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = 0;

    // The helper's Float is unboxed by +=, so it must be non-null.
    fltResult += getPrimaryConstituentNamePercentAmountSum(
        composition, 364, 365, 366, 367, 368, 369, 370, 371, 372, 373, 374);

    return Float.valueOf(fltResult);
  }

  /**
   * The original matrix is the present matrix plus diagenetic and pore items tied to the same
   * eleven matrix constituents. For example, present 10, diagenetic 3 and pore 2 give 15.
   */
  private Float calcOriginalCarbonateMatrix (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    float fltResult = calcPresentCarbonateMatrix(composition).floatValue();

    // With no composition, the present value is returned without the diagenetic or pore additions.
    if (composition == null) {
      return Float.valueOf(fltResult);
    }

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

            // All three conditions must hold: the location is among the five, the relation is
            // among the three, and the related constituent is one of the eleven matrix names.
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

        Collection<OntologyDefinedValueString> otParagRelations = new ArrayList<OntologyDefinedValueString>(1);
        otParagRelations.add(controlMetaCompos.getPorosityParagRelationByID(460));

        for (PoreCompositionItem item : colPoreItems) {
          if (item != null) {

            // Pore items need only porosity relation 460 and a related constituent among the
            // matrix names; their location is not checked.
            if ((contains(otParagRelations, item.getParagRelation())) && (contains(otConsts, item.getParagRelationConstituent()))) {
              fltResult += toFloat(item.getPercentAmount());
            }
          }
        }
      }
    }
    return Float.valueOf(fltResult);
  }

  /**
   * Reads totals already stored on intra, so the original carbonate matrix and the total original
   * primary carbonate constituents must be set before this runs.
   */
  private Float calcPrimaryProportionOfOriginalCarbonateMatrix (TotalIntrabasinalConstituents intra) {

    // This guards the division. The compare is exact against 0.0f, so any nonzero total is
    // divided.
    if (intra.getTotalOriginalPrimaryCarbonateConstituents() == 0.0f) {
      return Float.valueOf(0);
    }
    // The result is a percentage; for example, a matrix of 6 out of a total of 24 gives 25.
    return Float.valueOf(intra.getOriginalCarbonateMatrix() / intra.getTotalOriginalPrimaryCarbonateConstituents() * 100);
  }

  /**
   * Reads the original carbonate matrix and the carbonate cement already stored on intra, so both
   * must be set first.
   */
  private Float calcCarbonateCementRatio (TotalIntrabasinalConstituents intra) {
    float fltResult = 0;
    float carbonateMatrix = intra.getOriginalCarbonateMatrix();
    float carbonateCement = intra.getCarbonateCement();
    if (carbonateMatrix != 0) {
      // Zero cement with a nonzero matrix gives a fixed 100 rather than a division by zero. A zero
      // matrix gives 0 whatever the cement. For example, matrix 10 with cement 0 gives 100, and
      // matrix 10 with cement 4 gives 2.5.
      if (carbonateCement == 0) {
        fltResult = 100;
      } else {
        if (carbonateMatrix == carbonateCement) {
          // equal amounts give a ratio slightly above 1
          fltResult = (float) ((carbonateMatrix + 0.00001d) / carbonateCement);
        } else {
          fltResult = carbonateMatrix / carbonateCement;
        }
      }
    } else {
      fltResult = 0;
    }
    return Float.valueOf(fltResult);
  }

  /**
   * Present allochems plus matrix plus bioconstructers, all read from intra.
   */
  private Float calcTotalPresentPrimaryCarbonateConstituents (TotalIntrabasinalConstituents intra) throws SQLException {
    float fltResult = intra.getPresentCarbonateAllochems() + intra.getPresentCarbonateMatrix() + intra.getPresentCarbonateBioconstructers();
    return Float.valueOf(fltResult);
  }

  /**
   * Original allochems plus matrix plus bioconstructers; the proportion sum divides by this.
   */
  private Float calcTotalOriginalPrimaryCarbonateConstituents (TotalIntrabasinalConstituents intra) throws SQLException {
    float fltResult = intra.getOriginalCarbonateAllochems() + intra.getOriginalCarbonateMatrix() + intra.getOriginalCarbonateBioconstructers();
    return Float.valueOf(fltResult);
  }

  /**
   * Adds the original non-carbonate grains and the original bioconstructers to the original
   * carbonate allochems and matrix.
   */
  private Float calcIntrabasinalPrimaryConstituents (TotalIntrabasinalConstituents intra) throws SQLException {
    float fltResult = intra.getOriginalIntrabasinalNonCarbonateGrains() + intra.getOriginalCarbonateAllochems() + intra.getOriginalCarbonateMatrix() + intra.getOriginalBioconstructers();
    return Float.valueOf(fltResult);
  }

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

    // Every intergranular item is counted except the listed constituent names, items in
    // constituent set 32, and items matching the depth-dependent pair below.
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
          String value = (String) location.getValue(locale);
          // Only the label text decides the location here; unlike the carbonate cement sum, no
          // location IDs are accepted.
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

  /**
   * Sums the listed primary constituent sets plus the listed names. Both helper results are
   * unboxed by +, so neither may be null.
   */
  private Float calculateDuctileGrains (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    fltResult = getPrimaryConstituentSetPercentAmountSum(composition, 10, 12, 13, 17, 18, 19, 24);
    fltResult = fltResult + getPrimaryConstituentNamePercentAmountSum(
        composition, 170, 171, 172, 173, 174, 175, 176, 429, 430, 185, 186, 187, 188, 190, 191, 197, 199, 327, 328, 330, 336, 447);
    return fltResult;
  }

  /**
   * Same shape as the ductile grains sum, using the sets and names listed here. Both helper
   * results are unboxed, so neither may be null.
   */
  private Float calculateRigidGrains (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    fltResult = getPrimaryConstituentSetPercentAmountSum(composition, 2, 3, 5, 6, 11, 14, 15, 16, 20, 22);
    fltResult = fltResult + getPrimaryConstituentNamePercentAmountSum(
        composition, 177, 178, 179, 181, 182, 183, 189, 192, 193, 209, 196, 198, 329, 331, 332, 333, 334, 335, 337);
    return fltResult;
  }

  /**
   * The keys come from the DAO picked by the rock class index. Every value that DAO returns is
   * replaced by controlTCC's result for the description's name.
   */
  public Map<OntologyTotalCustom, Double> calculateCustomTotals (PetrographicDescription descr) throws GenericException, SQLException, NamingException, SessionException {

    // The rock class must be an OntologyDefinedValueIndex, or this cast fails.
    Map<OntologyTotalCustom, Double> mapTotalCustom =
        DataModelDAOFactory.getDAOFactory(((OntologyDefinedValueIndex) descr.getIdentification().getRockClass()).getIndex(), dbAltConn, sessionID).getTotalDAO(sessionID).getCustomTotals(descr);

    Iterator<OntologyTotalCustom> itKeys = mapTotalCustom.keySet().iterator();

    // Only keys already in the map get new values, so the key set does not change while it is
    // being iterated.
    while (itKeys.hasNext()) {
      OntologyTotalCustom otc = itKeys.next();
      double value = controlTCC.calculateTotal(descr.getID().getName(), otc);
      mapTotalCustom.put(otc, Double.valueOf(value));
    }

    return mapTotalCustom;
  }

  /**
   * Sums the listed igneous-metamorphic constituent sets.
   */
  private Float calcSilicate (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
        composition, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66);

    return fltResult;
  }

  /**
   * Sums the listed igneous-metamorphic sets plus four constituent names. The two results are
   * unboxed by +.
   */
  private Float calcNonSilicate (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
        composition, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 84);

    fltResult = fltResult + getIgneousMetamorphicConstituentNamePercentAmountSum(
        composition, 1014, 1031, 1019, 1020);
    return fltResult;
  }

  /**
   * Only igneous-metamorphic constituent set 82 is counted.
   */
  private Float calcPorosity (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult;

    fltResult = getIgneousMetamorphicConstituentSetPercentAmountSum(
        composition, 82);

    return fltResult;
  }

  private Float calcPresentMaphicMinerals (Composition composition) throws SQLException, NamingException, GenericException, SessionException {
    Float fltResult = Float.valueOf(0);

    // There is no null check on composition here, unlike the other sums, so it must be non-null.
    // The item collection is also iterated without a check.
    IgneousMetamorphicComposition compItem = composition.getIgneousMetamorphicComposition();

    if (compItem != null) {
      //Composition items
      Collection<IgneousMetamorphicCompositionItem> colItems = compItem.getAllItems();

      //Constituent sets counted as mafic
      Collection<OntologyDefinedValueString> otBaseConstSetValues = new ArrayList<OntologyDefinedValueString>(9);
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
      otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(801));
      otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(805));
      otBaseParagRelationValues.add(controlMetaCompos.getIgneousMetamorphicParagRelationByID(802));


      for (IgneousMetamorphicCompositionItem item : colItems) {
        if (item != null) {
          // An item is counted when its constituent or its set is listed, and neither its location
          // nor its relation is in the excluded lists. An item matching both the name and the set
          // list is added once.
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
}
