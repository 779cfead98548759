package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.inferencemodel.graphinference.CarbonateClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.VolcaniclasticClassification;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;

import java.io.Serializable;
import java.util.Collection;

/**
 * Root of one petrographic description. Because it is Serializable, any part an implementation
 * stores in a field has to serialize as well.
 */
public interface PetrographicDescription extends StandardDescription,
        CommonPetrographicDescription, Serializable {

    /**
     * Shared constant for implementers; no method here checks an ID against it.
     */
    public static final int DESCRIPTION_ID_SIZE = 100;

    /**
     * This identifier is separate from getID, which is inherited through StandardDescription, and
     * each has its own setter.
     */
    public IDObject getPetrographicDescriptionID();

    /**
     * @return the identification
     */
    public Identification getIdentification();

    /**
     * @return the macroscopic
     */
    public Macroscopic getMacroscopic();

    /**
     * @return the microscopic
     */
    public Microscopic getMicroscopic();

    /**
     * @return the additional analysis
     */
    public AdditionalAnalysis getAdditionalAnalysis();

    /**
     * @return the poreSystem
     */
    public PoreSystem getPoreSystem();

    /**
     * @return the composition
     */
    public Composition getComposition();

    /**
     * @return the pictures
     */
    public PictureSet getPictureSet();

    /**
     * Lab analysis requests come as one set object rather than a collection, and
     * setLaboratorialAnalysisRequestSet takes the whole set.
     */
    public LaboratorialAnalysisRequestSet getLaboratorialAnalysisRequestSet();
    
        /**
     * @return the environment interpretation
     */
    public EnvironmentInterpretation getEnvironmentInterpretation();

    /**
     * @return the carbonateClassification
     */
    public CarbonateClassification getCarbonateClassification();

    /**
     * @return the volcaniclasticClassification
     */
    public VolcaniclasticClassification getVolcaniclasticClassification();

    public MetamorphicClassification getMetamorphicClassification();

    /**
     * Has no bulk setter; points arrive one at a time through addClassificationPoint.
     */
    public Collection<IClassificationPoint> getAllClassificationPoints();

    /**
     * @return the total
     */
    public Total getTotal();

    public GrainAnalysis getGrainAnalysis();

    public Petrogenesis getPetrogenesis();

    public MagmaPlacement getMagmaPlacement();

    public MagmaPlacementMicroscopicEvidenceSet getMagmaPlacementMicroscopicEvidenceSet();

    public MagmaPlacementCompositionEvidenceSet getMagmaPlacementCompositionEvidenceSet();

    public TechnicalReport getTechnicalReport();

    // Setters
    public void setPetrogenesis(Petrogenesis petrogenesis);

    public void setPetrographicDescriptionID(IDObject id);

    /**
     * @param identification
     *            the identification to set
     */
    public void setIdentification(Identification identification);

    /**
     * @param macroscopic
     *            the macroscopic to set
     */
    public void setMacroscopic(Macroscopic macroscopic);

    /**
     * @param microscopic
     *            the microscopic to set
     */
    public void setMicroscopic(Microscopic microscopic);

    /**
     * @param additionalAnalysis
     *            the additionalAnalysis to set
     */
    public void setAdditionalAnalysis(AdditionalAnalysis additionalAnalysis);

    /**
     * @param poreSystem
     *            the poreSystem to set
     */
    public void setPoreSystem(PoreSystem poreSystem);

    /**
     * @param composition
     *            the composition to set
     */
    public void setComposition(Composition composition);

    public void setPictureSet(PictureSet pictures);

    public void setLaboratorialAnalysisRequestSet(
            LaboratorialAnalysisRequestSet labAnalysis);

    /**
     * @param environmentInterpretation
     *            the environmentInterpretation to set
     */
    public void setEnvironmentInterpretation(
            EnvironmentInterpretation environmentInterpretation);

    /**
     * @param carbonateClassification
     *            the carbonate Classification to set
     */
    public void setCarbonateClassification(
            CarbonateClassification carbonateClassification);

    /**
     * @param volcaniclasticClassification
     *            the volcaniclastic classification to set
     */
    public void setVolcaniclasticClassification(
            VolcaniclasticClassification volcaniclasticClassification);

    public void setMetamorphicClassification(
            MetamorphicClassification metamorphicClassification);

    /**
     * @param total
     *            the total to set
     */
    public void setTotal(Total total);

    public void setGrainAnalysis(GrainAnalysis grainAnalysis);

    /**
     * Adds a single point, which getAllClassificationPoints later returns with the others.
     */
    public void addClassificationPoint(IClassificationPoint classificationPoint);

    /**
     * Plain flag read back through isTransferred; no other member here takes part in it.
     */
    public void setTransferred(boolean transferred);

    public boolean isTransferred();

    public void setMagmaPlacement(MagmaPlacement magmaPlacement);

    /**
     * Microscopic and composition evidence are held as two separate sets, each with its own
     * setter.
     */
    public void setMagmaPlacementMicroscopicEvidenceSet(
            MagmaPlacementMicroscopicEvidenceSet evidenceSet);

    public void setMagmaPlacementCompositionEvidenceSet(
            MagmaPlacementCompositionEvidenceSet evidenceSet);

    public void setTechnicalReport(TechnicalReport technicalReport);
}
