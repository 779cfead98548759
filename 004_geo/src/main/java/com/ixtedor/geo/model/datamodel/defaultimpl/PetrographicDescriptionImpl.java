/*
 * Holds the parts of one petrographic description in a single multi-key map, keyed by the fully
 * qualified name of each part's interface, so every typed getter and setter pair reads and writes
 * that one store under one string. The description belongs to a Thin: the constructor and
 * setParent store that Thin and ask it to register this instance, while addPart lets a part attach
 * itself through its own setParent. Equality and hashing rest solely on the ID object, and isNew
 * reports whether that ID or its code is missing. destroy drops the parent link, destroys the
 * picture set and empties the map, and finalization runs it too.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.util.MultiKeyMap;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementCompositionEvidenceSet;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.PoreSystem;
import com.ixtedor.geo.model.datamodel.TechnicalReport;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.inferencemodel.graphinference.CarbonateClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassification;
import com.ixtedor.geo.model.inferencemodel.graphinference.VolcaniclasticClassification;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;

import java.util.Collection;

/**<p>The default implementation of the {@link PetrographicDescription} interface.</p>
 * 
*/
public class PetrographicDescriptionImpl extends GeologicalObjectImpl implements PetrographicDescription{

    /**<p>This field stores a reference of the {@link Parent} object wich
     * holds the {@link PetrographicDescription} collection.</p>
     * 
     */
    private Thin thinParent=null;
    
    /**<p>This field stores the {@link IDObject} which uniquely identifies the instance.</p>
     * 
     */
    private IDObject objPetroDescID;
    
    /**
     * <p>{@link MultiKeyMap} which maps each {@link PetrographicDescription} part into it's
     * concrete collection.</p>
     */
    private MultiKeyMap mapPetroDescrParts = new MultiKeyMap();
    /**
     * <p>Flag that marks if the instance is in use.</p>
     */
    private boolean bInUse = false;
    /**
     * <p> Flag that tells if the object is transferred </p>
     */
    private boolean bolTransferred = false;

    /**
     * <p>Constructor which receives the parent and its ID.</p>
     * @param parent {@link Parent} object that contains the {@link PetrographicDescription} collection.
     * @param petrodescid {@link IDObject} which the instance uses to identify itself.
     */
    public PetrographicDescriptionImpl(Thin parent, IDObject petrodescid) {
        // The parent is set before the ID field is assigned, so the Thin's
        // addPetrographicDescription receives this instance while getID still returns null and
        // hashCode returns 0. A null parent throws IllegalArgumentException here and the
        // constructor fails.
        setParent(parent);
        this.objPetroDescID=petrodescid;
        // A new instance starts neither in use nor transferred.
        setInUse(false);
        setTransferred(false);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#addPart(com.ixtedor.geo.model.datamodel.part.Part)
     */
    public void addPart(Part part) {
        // Null is rejected before any state changes; this method stores nothing itself, so whether
        // a part ends up in the map depends entirely on what that part's setParent does.
        if(part!=null){
            // The part's setParent hands it to the typed setter, under the key its getter reads.
            part.setParent(this);
        }else{
            throw new IllegalArgumentException("The part cannot be null.");
        }
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#removeAllParts()
     */
    public void removeAllParts() {
        // Only the parts map is emptied: the parent link, the ID and both flags are kept, and
        // unlike destroy the picture set is not destroyed first.
        this.mapPetroDescrParts.clear();
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getPetrographicDescriptionID()
     */
    public IDObject getPetrographicDescriptionID() {
        return objPetroDescID;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getParts()
     */
    public Collection<Part> getParts() {
        // Returns the values the multi-key map holds under all of its keys, so classification
        // points added with addClassificationPoint come back alongside the single-valued parts.
        return this.mapPetroDescrParts.getAllValues();
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getMicroscopic()
     */
    public Microscopic getMicroscopic() {
            // Parts are keyed by the name of their interface, here the Microscopic interface
            // rather than any implementing class, so whatever implementation was stored through
            // setMicroscopic is found; the cast holds for values stored through the typed setter.
            return (Microscopic) this.mapPetroDescrParts.get(Microscopic.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getMacroscopic()
     */
    public Macroscopic getMacroscopic() {
            return (Macroscopic) this.mapPetroDescrParts.get(Macroscopic.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getAdditionalAnalysis()
     */
    public AdditionalAnalysis getAdditionalAnalysis() {
            return (AdditionalAnalysis) this.mapPetroDescrParts.get(AdditionalAnalysis.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getIdentification()
     */
    public Identification getIdentification() {
            return (Identification) this.mapPetroDescrParts.get(Identification.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getComposition()
     */
    public Composition getComposition() {
        return (Composition) this.mapPetroDescrParts.get(Composition.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setComposition(com.ixtedor.geo.model.datamodel.Composition)
     */
    public void setComposition(Composition composition) {
            // The key string must match the one getComposition reads, which is why both sides
            // build it from the same class-name expression; a value stored under any other key
            // would be invisible to the getter.
            this.mapPetroDescrParts.set(Composition.class.getName(), composition);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setIdentification(com.ixtedor.geo.model.datamodel.Identification)
     */
    public void setIdentification(Identification identification) {
            this.mapPetroDescrParts.set(Identification.class.getName(), identification);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setMacroscopic(com.ixtedor.geo.model.datamodel.Macroscopic)
     */
    public void setMacroscopic(Macroscopic macroscopic) {
            this.mapPetroDescrParts.set(Macroscopic.class.getName(), macroscopic);

    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setAdditionalAnalysis(com.ixtedor.geo.model.datamodel.AdditionalAnalysis)
     */
    public void setAdditionalAnalysis(AdditionalAnalysis additionalanalysis) {
            this.mapPetroDescrParts.set(AdditionalAnalysis.class.getName(), additionalanalysis);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setMicroscopic(com.ixtedor.geo.model.datamodel.Microscopic)
     */
    public void setMicroscopic(Microscopic microscopic) {
            this.mapPetroDescrParts.set(Microscopic.class.getName(), microscopic);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setPetrographicDescriptionID(com.ixtedor.common.beans.IDObject)
     */
    public void setPetrographicDescriptionID(IDObject id) {
            // Changing the ID here also changes the results of hashCode, equals and isNew, so it
            // should not happen while the instance sits in a hash-based collection.
            this.objPetroDescID=id;

    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getParent()
     */
    public Parent getParent() {
        // Returns the Thin stored by setParent, typed as Parent; after destroy it is null.
        return this.thinParent;
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setPoreSystem(com.ixtedor.geo.model.datamodel.PoreSystem)
     */
    public void setPoreSystem(PoreSystem poresystem) {
        this.mapPetroDescrParts.set(PoreSystem.class.getName(), poresystem);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getPoreSystem()
     */
    public PoreSystem getPoreSystem() {
        return (PoreSystem) this.mapPetroDescrParts.get(PoreSystem.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getPictureSet()
     */
    public PictureSet getPictureSet() {
        return (PictureSet) this.mapPetroDescrParts.get(PictureSet.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setPictureSet(com.ixtedor.geo.model.datamodel.PictureSet)
     */
    public void setPictureSet(PictureSet pictureSet) {
            // The picture set stored here is the one destroy later tears down; replacing it
            // through this setter does not destroy the previous set.
            this.mapPetroDescrParts.set(PictureSet.class.getName(), pictureSet);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getLaboratorialAnalysisRequestSet()
     */
    public LaboratorialAnalysisRequestSet getLaboratorialAnalysisRequestSet() {
        return (LaboratorialAnalysisRequestSet) this.mapPetroDescrParts.get(LaboratorialAnalysisRequestSet.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setLaboratorialAnalysisRequestSet(com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet)
     */
    public void setLaboratorialAnalysisRequestSet(LaboratorialAnalysisRequestSet laboratorialAnalysis) {
            this.mapPetroDescrParts.set(LaboratorialAnalysisRequestSet.class.getName(), laboratorialAnalysis);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getEnvironmentInterpretation()
     */
    public EnvironmentInterpretation getEnvironmentInterpretation() {
        // The inference results (environment interpretation and the carbonate, volcaniclastic and
        // metamorphic classifications) live in the same map as the descriptive parts, each under
        // its own interface name.
        return (EnvironmentInterpretation)this.mapPetroDescrParts.get(EnvironmentInterpretation.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setEnvironmentInterpretation(com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation)
     */
    public void setEnvironmentInterpretation(EnvironmentInterpretation environmentInterpretation) {
            this.mapPetroDescrParts.set(EnvironmentInterpretation.class.getName(), environmentInterpretation);
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getCarbonateClassification()
     */
    public CarbonateClassification getCarbonateClassification() {
        return (CarbonateClassification)this.mapPetroDescrParts.get(CarbonateClassification.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setCarbonateClassification(com.ixtedor.geo.model.inferencemodel.graphinference.CarbonateClassification)
     */
    public void setCarbonateClassification(CarbonateClassification carbonateClassification) {
        this.mapPetroDescrParts.set(CarbonateClassification.class.getName(), carbonateClassification);

    }

    public VolcaniclasticClassification getVolcaniclasticClassification() {
        return (VolcaniclasticClassification)this.mapPetroDescrParts.get(VolcaniclasticClassification.class.getName());
 	}

    public void setVolcaniclasticClassification(VolcaniclasticClassification volcaniclasticClassification) {
        this.mapPetroDescrParts.set(VolcaniclasticClassification.class.getName(), volcaniclasticClassification);
    }
    
    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#isNew()
     */
    public boolean isNew() {
        // A description counts as new when it has no ID object at all or when its ID carries a
        // null code; an ID object whose code has not been filled in still makes this return true.
        if(this.objPetroDescID==null){
            return true;
        }else if(this.objPetroDescID.getCode()==null){
            return true;
        }else{
            return false;
        }
    }

    public Total getTotal() {
        return  (Total) mapPetroDescrParts.get(Total.class.getName());
    }

    public void setTotal(Total total) {
        mapPetroDescrParts.set(Total.class.getName(),total);
    }

    /**
     * Classification points are added with put and read back with getAll under the single
     * IClassificationPoint key, in contrast to the set calls the typed setters use, so this
     * returns a collection rather than one part.
     */
    public Collection<IClassificationPoint> getAllClassificationPoints() {
        return mapPetroDescrParts.getAll(IClassificationPoint.class.getName());
    }

    public void addClassificationPoint(IClassificationPoint point){
        // No null check is made here, unlike addPart, and nothing links the point back to this
        // description.
        mapPetroDescrParts.put(IClassificationPoint.class.getName(),point);
    }

    public GrainAnalysis getGrainAnalysis(){
        return (GrainAnalysis) mapPetroDescrParts.get(GrainAnalysis.class.getName());
    }

    public ThinPointTable getThinPointTable(){
        return (ThinPointTable) mapPetroDescrParts.get(ThinPointTable.class.getName());
    }

    public void setThinPointTable(ThinPointTable thinPoint){
        mapPetroDescrParts.set(ThinPointTable.class.getName(), thinPoint);
    }

    public void setGrainAnalysis(GrainAnalysis analysis){
        mapPetroDescrParts.set(GrainAnalysis.class.getName(), analysis);
    }

    public void addPart(Object part) {
    };

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setParent(com.ixtedor.geo.model.datamodel.part.Parent)
     */
    public void setParent(Parent parent) {
        // A null parent throws IllegalArgumentException; any other Parent is cast to Thin, so a
        // parent of another type fails with ClassCastException before anything is registered.
        if(parent!=null){
            this.thinParent = (Thin) parent;
            // Registration is two-way: after storing the reference the Thin is asked to add this
            // description, and every call to setParent repeats that request.
            this.thinParent.addPetrographicDescription(this);
        }else{
            throw new IllegalArgumentException();
        }
    }

    public void setInUse(boolean b) {
        // Nothing in this class reads this flag or the transferred flag; both are only stored and
        // returned for callers.
        this.bInUse=b;
    }

    public boolean inUse() {
        return this.bInUse;
    }

    /**
     * <p> Sets the flag that tells if the object is transferred </p>
     * @param b, a boolean value that tells if an object is transferred
     */
    public void setTransferred(boolean b) {
        this.bolTransferred = b;
    }

    /**
     * <p> Allows by means of a boolean value to know </p>
     * <p> if an object is transferred or not </p>
     * @return a boolean value that tells if an object is transferred
     */
    public boolean isTransferred() {
        return this.bolTransferred;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    protected void finalize(){
        // Finalization runs the same teardown as an explicit destroy call, so destroy may run
        // again on an instance that has already been emptied and must stay repeatable.
        this.destroy();
    }

    public void destroy() {
        // The parent reference is dropped without asking the Thin to remove this description.
        this.thinParent=null;
        // The picture set is fetched before the map is cleared because clearing removes the only
        // reference this instance holds to it; it is the only part given its own destroy call, the
        // others are just dropped from the map.
        PictureSet pSet = getPictureSet();
        if(pSet!=null){
            pSet.destroy();
        }
        this.mapPetroDescrParts.clear();
    }

    public IDObject getID() {
        // getID and getPetrographicDescriptionID return the same object.
        return this.getPetrographicDescriptionID();
    }

    public void setID(IDObject idObject) {
        // The ID cannot be replaced through this generic setter; on this class
        // setPetrographicDescriptionID is the way to change it.
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getMetamorphicClassification()
    */
    public MetamorphicClassification getMetamorphicClassification() {
        return (MetamorphicClassification)this.mapPetroDescrParts.get(MetamorphicClassification.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setMetamorphicClassification(com.ixtedor.geo.model.inferencemodel.graphinference.MetamorphicClassification)
     */
    public void setMetamorphicClassification(MetamorphicClassification metamorphicClassification) {
        this.mapPetroDescrParts.set(MetamorphicClassification.class.getName(), metamorphicClassification);
    }
    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#getPetrogenesis()
    */
    public Petrogenesis getPetrogenesis() {
        return (Petrogenesis)this.mapPetroDescrParts.get(Petrogenesis.class.getName());
    }

    /* (non-Javadoc)
     * @see com.ixtedor.geo.model.datamodel.PetrographicDescription#setPetrogenesis(com.ixtedor.geo.model.datamodel.Petrogenesis)
     */
    public void setPetrogenesis(Petrogenesis petrogenesis) {
        this.mapPetroDescrParts.set(Petrogenesis.class.getName(), petrogenesis);
    }
    /**
     * The magma placement and its two evidence sets are three separate map entries, so setting one
     * leaves the other two untouched.
     */
    public MagmaPlacement getMagmaPlacement(){
        return (MagmaPlacement)this.mapPetroDescrParts.get(MagmaPlacement.class.getName());
    }
    public void setMagmaPlacement(MagmaPlacement magmaPlacement){
        this.mapPetroDescrParts.set(MagmaPlacement.class.getName(), magmaPlacement);
    }

    public MagmaPlacementMicroscopicEvidenceSet getMagmaPlacementMicroscopicEvidenceSet() {
        return (MagmaPlacementMicroscopicEvidenceSet)this.mapPetroDescrParts.get(MagmaPlacementMicroscopicEvidenceSet.class.getName());

    }

    public void setMagmaPlacementMicroscopicEvidenceSet(MagmaPlacementMicroscopicEvidenceSet microscopicEvidences) {
        this.mapPetroDescrParts.set(MagmaPlacementMicroscopicEvidenceSet.class.getName(), microscopicEvidences);
    }

    public void setMagmaPlacementCompositionEvidenceSet(MagmaPlacementCompositionEvidenceSet compositionEvidences) {
        this.mapPetroDescrParts.set(MagmaPlacementCompositionEvidenceSet.class.getName(), compositionEvidences);
    }


    public MagmaPlacementCompositionEvidenceSet getMagmaPlacementCompositionEvidenceSet()
    {
        return (MagmaPlacementCompositionEvidenceSet)this.mapPetroDescrParts.get(MagmaPlacementCompositionEvidenceSet.class.getName());
    }

     /**
     * <p>Method that returns the concrete {@link TechnicalReport} used for the
     * instance.</p>
     * @return The current {@link TechnicalReport}.
     */
    public TechnicalReport getTechnicalReport() {
        return (TechnicalReport) this.mapPetroDescrParts.get(TechnicalReport.class.getName());
    }

    /**
     * <p>Method that allows to set an new {@link TechnicalReport} for the instance.</p>
     * @param technicalReport {@link TechnicalReport} that will be set.
     */
    public void setTechnicalReport(TechnicalReport technicalReport) {
        this.mapPetroDescrParts.set(TechnicalReport.class.getName(), technicalReport);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // The instanceof test admits subclasses, so a subclass instance with an equal ID also
        // counts as equal.
        if (!(other instanceof PetrographicDescriptionImpl)) {
            return false;
        }
        PetrographicDescriptionImpl o = (PetrographicDescriptionImpl) other;
        // Identity is the ID alone, so two descriptions with equal IDs are equal whatever parts
        // they hold; a description without an ID equals only itself.
        return this.objPetroDescID != null && this.objPetroDescID.equals(o.objPetroDescID);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Matches equals: equal IDs give equal hashes, and every description without an ID hashes
        // to 0, which keeps the contract because such a description equals only itself.
        return this.objPetroDescID == null ? 0 : this.objPetroDescID.hashCode();
    }
}
