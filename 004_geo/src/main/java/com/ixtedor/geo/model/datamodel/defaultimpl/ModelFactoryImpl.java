/*
 * Creates the objects of the geological data model, such as samples, thins, petrographic
 * descriptions, compositions, totals, pictures, classifications and the igneous/metamorphic
 * structures, and returns them through their interface types. Many create methods come in pairs:
 * one takes a parent and the other passes a null parent. Two inputs pick the concrete class. The
 * first is the rock class index, read from the parent's identification or passed as an Integer,
 * where 1 or 2 selects the igneous/metamorphic variants. The second is the client reported by
 * SystemConfigImpl for the session (or by an alternative connection), where CLIENT_PETROBR selects
 * file-base pictures and that client's own picture identification and composition items.
 * Validators come from the session's default validator factory when an object is created, and this
 * class declares no instance fields.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.CommonDataModelFactory;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;
import com.ixtedor.geo.model.datamodel.DiageneticComposition;
import com.ixtedor.geo.model.datamodel.DiageneticCompositionItem;
import com.ixtedor.geo.model.datamodel.DiageneticGroupComposition;
import com.ixtedor.geo.model.datamodel.DiageneticGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.Grain;
import com.ixtedor.geo.model.datamodel.GrainAnalysis;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupComposition;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysis;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequest;
import com.ixtedor.geo.model.datamodel.LaboratorialAnalysisRequestSet;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementCompositionEvidenceSet;
import com.ixtedor.geo.model.datamodel.MagmaPlacementEnvironments;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidence;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.Outcrop;
import com.ixtedor.geo.model.datamodel.OutcropSample;
import com.ixtedor.geo.model.datamodel.Petrogenesis;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Petrophysics;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.PoreComposition;
import com.ixtedor.geo.model.datamodel.PoreCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreGroupComposition;
import com.ixtedor.geo.model.datamodel.PoreGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.PoreSystem;
import com.ixtedor.geo.model.datamodel.PrimaryComposition;
import com.ixtedor.geo.model.datamodel.PrimaryCompositionItem;
import com.ixtedor.geo.model.datamodel.PrimaryGroupComposition;
import com.ixtedor.geo.model.datamodel.PrimaryGroupCompositionItem;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.TechnicalReport;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;
import com.ixtedor.geo.model.datamodel.ThinPosition;
import com.ixtedor.geo.model.datamodel.Total;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.model.datamodel.WellSample;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.GenericIgneousMetamorphicCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.GenericIgneousMetamorphicGroupCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.IgneousMetamorphicCompositionImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.MacroscopicIgneousMetamorphicImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.MagmaPlacementCompositionEvidenceSetImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.MagmaPlacementEnvironmentsImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.MagmaPlacementImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.MagmaPlacementMicroscopicEvidenceImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.MagmaPlacementMicroscopicEvidenceSetImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.MicroscopicIgneousMetamorphicImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.PetrobrIgneousMetamorphicCompositionItemImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.TechnicalReportImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.TotalIgneousConstituentsImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.TotalIgneousMetamorphicImpl;
import com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic.TotalMetamorphicConstituentsImpl;
import com.ixtedor.geo.model.datamodel.petrobrimpl.PetrobrPictureIdentificationImpl;
import com.ixtedor.geo.model.datamodel.petrobrimpl.PictureFileBaseImpl;
import com.ixtedor.geo.model.datamodel.proxy.PictureProxyFileBaseImpl;
import com.ixtedor.geo.model.datamodel.proxy.PictureProxyImpl;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.CarbonateClassificationImpl;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.EnvironmentInterpretationImpl;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.MetamorphicClassificationImpl;
import com.ixtedor.geo.model.inferencemodel.graphinference.defaultimpl.VolcaniclasticClassificationImpl;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class ModelFactoryImpl extends DataModelFactory implements Serializable {

	private static ModelFactoryImpl mfiSingletonFactory = null;

        /**
         * The constructor is private, so outside code obtains instances only through
         * getModelFactoryImpl.
         */
        private ModelFactoryImpl() {

        }

	/**
	 *  Generates a new Macroscopic object
	 *
	 */
	public Macroscopic newMacroscopic( PetrographicDescription parent, UUID sessionID ) {
		// The rock class test uses index 1 or 2 for the igneous/metamorphic variant. A missing
		// identification or rock class falls through to MacroscopicImpl, but parent itself must be
		// non-null, or parent.getIdentification() throws NullPointerException. A rock class that
		// is not an OntologyDefinedValueIndex throws ClassCastException. The same test is repeated
		// in newComposition, newMicroscopic and newPetrogenesis, so a change to the index rule has
		// to be made in all four to keep them consistent.
		if (  parent.getIdentification() != null &&
                      parent.getIdentification().getRockClass() != null &&
                      (((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(1) ||
                      ((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(2)  ) ) {
                    // Both branches ask the session's default validator factory for a macroscopic
                    // validator built for the same parent, so only the implementation class
                    // differs between them.
                    return new MacroscopicIgneousMetamorphicImpl( parent, DataModelFactory.getDefaultValidatorFactory( sessionID ).getMacroscopicValidator(parent));
                }
                else
                    return new MacroscopicImpl(parent, DataModelFactory.getDefaultValidatorFactory( sessionID ).getMacroscopicValidator(parent));
	}


	/**
	 *  Generates a new AdditionalAnalysis object
	 *
	 */
	public AdditionalAnalysis newAdditionalAnalysis(PetrographicDescription parent) {
		return new AdditionalAnalysisImpl(parent);
	}

	/**
	 *  Generates a new AdditionalAnalysis object
	 *
	 */
	public AdditionalAnalysis newAdditionalAnalysis() {
		// Same as the overload above but with a null parent.
		return new AdditionalAnalysisImpl(null);
	}

	/**
	 *  Generates a new Petrophysics object
	 *
	 */
	public Petrophysics newPetrophysics(AdditionalAnalysis parent, UUID sessionID) {
		// The sessionID only selects the validator factory; the petrophysics validator itself
		// takes no argument.
		return new PetrophysicsImpl(parent, DataModelFactory.getDefaultValidatorFactory( sessionID ).getPetrophysicsValidator());
	}

	/**
	 *  Generates a new Petrophysics object
	 *
	 */
	public Petrophysics newPetrophysics(UUID sessionID) {
		return new PetrophysicsImpl(null, DataModelFactory.getDefaultValidatorFactory( sessionID ).getPetrophysicsValidator());
	}

	/**
	 *  Generates a new PoreSystem object
	 *
	 */
	public PoreSystem newPoreSystem(PetrographicDescription parent) {
		// The second constructor argument is always null in this factory, for both overloads.
		return new PoreSystemImpl(parent, null);
	}

	/**
	 *  Generates a new PoreSystem object
	 *
	 */
	public PoreSystem newPoreSystem(){
		return new PoreSystemImpl(null, null);
	}

	/**
	 *  Generates a new Composition object
	 *
	 */
	public Composition newComposition( PetrographicDescription parent ) {

            // Example: a rock class index of 2 yields IgneousMetamorphicCompositionImpl, while
            // index 3 or a parent with no identification yields CompositionImpl. A null parent
            // throws NullPointerException, as in newMacroscopic.
            if (  parent.getIdentification() != null &&
                      parent.getIdentification().getRockClass() != null &&
                      (((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(1) ||
                      ((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(2)  ) ) {
                return new IgneousMetamorphicCompositionImpl(parent);
            }
            else
               return new CompositionImpl(parent);

	}

	/**
	 *  Generates a new Composition object
	 *
	 */
	public Composition newComposition( Integer idRockClass, UUID sessionId ) {
            // Only idRockClass decides here and sessionId is not consulted. Example: null or 3
            // gives CompositionImpl, while 1 or 2 gives IgneousMetamorphicCompositionImpl, both
            // without a parent.
            if( idRockClass == null || !(idRockClass.equals(1) || idRockClass.equals(2)))
                return new CompositionImpl(null);
            else
                return new IgneousMetamorphicCompositionImpl(null);
	}

	/**
	 * The item factories from here on each wrap their parent composition or group composition in
	 * the matching item implementation, one method per composition kind.
	 */
	public PrimaryCompositionItem newPrimaryCompositionItem( PrimaryComposition parent ) {
		return new PrimaryCompositionItemImpl( parent );
	}

	public PrimaryGroupCompositionItem newPrimaryGroupCompositionItem( PrimaryGroupComposition parent ) {
		return new PrimaryGroupCompositionItemImpl( parent );
	}

	public DiageneticCompositionItem newDiageneticCompositionItem( DiageneticComposition parent ) {
		return new DiageneticCompositionItemImpl( parent );
	}

	public DiageneticGroupCompositionItem newDiageneticGroupCompositionItem( DiageneticGroupComposition parent ) {
		return new DiageneticGroupCompositionItemImpl( parent );
	}

	public PoreCompositionItem newPoreCompositionItem( PoreComposition parent ) {
		return new PoreCompositionItemImpl( parent );
	}

	public PoreGroupCompositionItem newPoreGroupCompositionItem( PoreGroupComposition parent ) {
		return new PoreGroupCompositionItemImpl( parent );
	}

	/**
	 * This overload always builds the generic item, whatever the client; the overload that takes a
	 * session id further down picks the implementation per client.
	 */
	public IgneousMetamorphicCompositionItem newIgneousMetamorphicCompositionItem( IgneousMetamorphicComposition parent ) {
		return new GenericIgneousMetamorphicCompositionItemImpl( parent );
	}

	public IgneousMetamorphicGroupCompositionItem newIgneousMetamorphicGroupCompositionItem( IgneousMetamorphicGroupComposition parent ) {
		return new GenericIgneousMetamorphicGroupCompositionItemImpl( parent );
	}

	/**
	 * Returns a new instance on each call rather than a shared one.
	 */
	static public ModelFactoryImpl getModelFactoryImpl() {
 		return new ModelFactoryImpl();
	}

	public Thin newThin( Sample sample, IDObject thinID ){
		return new ThinImpl( sample, thinID );
	}

	public PetrographicDescription newPetrographicDescription(Thin thin, IDObject id){
		return new PetrographicDescriptionImpl(thin, id);
	}

	public ThinIdentification newThinIdentification(Thin thin){
		return new ThinIdentificationImpl(thin);
	}

	public ThinIdentification newThinIdentification(){
		// Delegates with a null thin, so both overloads build the identification the same way.
		return newThinIdentification(null);
	}

	public Identification newIdentification(PetrographicDescription parent, UUID sessionID){
		// The identification validator is fetched from the session's validator factory and does
		// not depend on the parent.
		return new IdentificationImpl(parent, DataModelFactory.getDefaultValidatorFactory( sessionID ).getIdentificationValidator());
	}

	public Identification newIdentification( UUID sessionID){
		return newIdentification(null, sessionID);
	}

	public Well newWell(IDObject id){
		return new WellImpl(id);
	}

	public Outcrop newOutcrop(IDObject id){
		return new OutcropImpl(id);
	}

	public WellSample newWellSample(Well well,IDObject id){
		return new WellSampleImpl(well, id);
	}

	public OutcropSample newOutcropSample(Outcrop outcrop,IDObject id){
		return new OutcropSampleImpl(outcrop, id);
	}

	/**
	 * Chooses between MicroscopicIgneousMetamorphicImpl and MicroscopicImpl with the same
	 * rock-class test as newMacroscopic. The microscopic validator is built for the parent in both
	 * branches, so parent must be non-null.
	 */
	public Microscopic newMicroscopic(PetrographicDescription parent, UUID sessionID ){

                //igneous or metamorphic rock class
                if (parent.getIdentification() != null &&
                    parent.getIdentification().getRockClass() != null &&
                    (((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(1) ||
                    ((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(2)  ) ) {
                    return new MicroscopicIgneousMetamorphicImpl( parent,
                            DataModelFactory.getDefaultValidatorFactory( sessionID ).getMicroscopicValidator( parent ) ) ;
                }
                else
                    return new MicroscopicImpl( parent,
                            DataModelFactory.getDefaultValidatorFactory( sessionID ).getMicroscopicValidator( parent ) ) ;
	}

        /**
         * Without a parent, the validator is requested by rock class id instead. A null id takes
         * the MicroscopicImpl branch and still passes null to getMicroscopicValidator.
         */
        public Microscopic newMicroscopic(Integer idRockClass, UUID sessionID ){

                //igneous or metamorphic rock class
                if (idRockClass != null &&
                    (idRockClass.equals(1) ||
                    idRockClass.equals(2)  ) ) {
                    return new MicroscopicIgneousMetamorphicImpl( null,
                            DataModelFactory.getDefaultValidatorFactory( sessionID ).getMicroscopicValidator( idRockClass ) ) ;
                }
                else
                    return new MicroscopicImpl( null,
                            DataModelFactory.getDefaultValidatorFactory( sessionID ).getMicroscopicValidator( idRockClass ) ) ;
	}

	/**
	 * The sessionID is used only to read the client from the system configuration. For
	 * CLIENT_PETROBR the picture is a PictureFileBaseImpl, otherwise a PictureImpl, and both
	 * receive the same six values in the same order.
	 */
	public Picture newPicture(	PictureSet parent,
                                  					Double pictureID,
                                					String suffix,
                                  					String description,
                                  					ImageIconIxtedor imgPhotoIcon,
                                					ImageIconIxtedor imgThumnailIcon,
                                                                        UUID sessionID){
            if ( SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR)
                return new PictureFileBaseImpl (parent, pictureID, suffix, description, imgPhotoIcon, imgThumnailIcon );
            else
                return new PictureImpl (parent, pictureID, suffix, description, imgPhotoIcon, imgThumnailIcon );
	}

	/**
	 * The proxy variants receive the sessionID themselves, and the method declares
	 * GenericException and SessionException for callers to handle.
	 */
	public Picture newPicture(	StandardDescription parent,
                                  					Double pictureID,
                                					String suffix,
                                  					String description,
                                                                        UUID sessionID) throws GenericException, SessionException{
            if ( SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR)
                return new PictureProxyFileBaseImpl (parent, pictureID, suffix, description, sessionID);
            else
                return new PictureProxyImpl (parent, pictureID, suffix, description, sessionID);
	}

	public PictureSet newPictureSet(PetrographicDescription petrographicDescription){
		return new PictureSetImpl(petrographicDescription);
	}

	public PictureSet newPictureSet(){
		return new PictureSetImpl(null);
	}

	public ThinPosition newThinPosition( Thin thin ){
		// The second ThinPositionImpl argument is always null here, in both overloads.
		return new ThinPositionImpl( thin, null );
	}

	public ThinPosition newThinPosition(){
		return new ThinPositionImpl( null, null );
	}

	public CompositionalPoints newCompositionalPoints( Composition composition ){
		return new CompositionalPointsImpl( composition );
	}

	public LaboratorialAnalysisRequestSet newLaboratorialAnalysisRequestSet( PetrographicDescription petrographicDescription ){
		return new LaboratorialAnalysisRequestSetImpl( petrographicDescription );
	}
	public LaboratorialAnalysisRequestSet newLaboratorialAnalysisRequestSet(){
		return newLaboratorialAnalysisRequestSet( null );
	}

	public LaboratorialAnalysisRequest newLaboratorialAnalysisRequest(){
		// The cast only restates the declared return type of the new object.
		return (LaboratorialAnalysisRequest)new LaboratorialAnalysisRequestImpl();
	}

	public EnvironmentInterpretation newEnvironmentInterpretation( PetrographicDescription parent ){
		return (EnvironmentInterpretation)new EnvironmentInterpretationImpl( parent );
	}
	public EnvironmentInterpretation newEnvironmentInterpretation(){
		return newEnvironmentInterpretation(null);
	}

	public LaboratorialAnalysis newLaboratorialAnalysis(){
		return (LaboratorialAnalysis)new LaboratorialAnalysisImpl( );
	}

	/**
	 *  Generates a new Classification object
	 *
	 */
	public Classification newCarbonateClassification ( PetrographicDescription parent, UUID sessionID ) {
		// The classification receives both the parent and the sessionID; the parentless overload
		// below passes null as the parent.
		return new CarbonateClassificationImpl( parent, sessionID );
	}

	/**
	 *  Generates a new Classification object
	 *
	 */
	public Classification newCarbonateClassification (  UUID sessionID ) {
		return new CarbonateClassificationImpl( null, sessionID );
	}

	/**
	 *  Generates a new Classification object
	 *
	 */
	public Classification newVolcaniclasticClassification(PetrographicDescription parent, UUID sessionID) {
		return new VolcaniclasticClassificationImpl(parent, sessionID);
	}

	/**
	 *  Generates a new Classification object
	 *
	 */
	public Classification newVolcaniclasticClassification( UUID sessionID ) {
		return new VolcaniclasticClassificationImpl(null, sessionID);
	}

	/**
	 * Reads the rock class index with no null checks, so the description, its identification and
	 * its rock class must all be present, and the rock class must be an OntologyDefinedValueIndex.
	 * The index is unboxed to int and boxed again for the private overload.
	 */
	public Total newTotal( PetrographicDescription petrographicDescription ) {
		int rockClass = ((OntologyDefinedValueIndex)petrographicDescription.getIdentification().getRockClass()).getIndex();
		return this.newTotal( petrographicDescription, rockClass );
	}

	public Total newTotal( Integer rockClass ) {
		// With a null description, only the rock class number decides the Total type. A null
		// rockClass fails in the switch below.
		return this.newTotal( null, rockClass);
	}

	private Total newTotal( PetrographicDescription petrographicDescription, Integer idRockClass ) {
		Total total;

		// Switching on an Integer unboxes it, so a null idRockClass throws NullPointerException
		// before any case is tested.
		switch( idRockClass ) {
		// Rock class 1 uses the combined igneous/metamorphic total with its metamorphic
		// constituents set to null.
		case 1:
			total = new TotalIgneousMetamorphicImpl( petrographicDescription );
			total.setMetamorphicConstituents( null );
			break;
		// Rock class 2 is the mirror case: the same combined total with its igneous constituents
		// set to null.
		case 2:
			total = new TotalIgneousMetamorphicImpl( petrographicDescription );
			total.setIgneousConstituents( null );
			break;
		// Rock class 3 gets the plain TotalImpl. Any other value, for example 0 or 4, reaches the
		// default case and throws IllegalArgumentException.
		case 3:
			total = new TotalImpl( petrographicDescription );
			break;
		default:
			throw new IllegalArgumentException( "Illegal argument." );
		}
		return total;
	}

	public TotalVolume newTotalVolume( Total parent ) {
		return new TotalVolumeImpl( parent );
	}

	public TotalExtrabasinalConstituents newTotalExtrabasinalConstituents( Total parent ) {
		return new TotalExtrabasinalConstituentsImpl( parent );
	}

	public TotalIntrabasinalConstituents newTotalIntrabasinalConstituents( Total parent ) {
		return new TotalIntrabasinalConstituentsImpl( parent );
	}

	public TotalIgneousConstituents newTotalIgneousConstituents( Total parent ) {
		return new TotalIgneousConstituentsImpl( parent );
	}

	public TotalMetamorphicConstituents newTotalMetamorphicConstituents( Total parent ) {
		return new TotalMetamorphicConstituentsImpl( parent );
	}


	/**
	 *  Generates a new DataUser object
	 *
	 */
	public DataUser newDataUser(double id, String name) {
                // Both DataUser overloads hand the work to the common model factory, so this class
                // never builds DataUser objects itself.
                return CommonDataModelFactory.getModelFactory().newDataUser(id, name);
	}

	/**
	 *  Generates a new DataUser object
	 *
	 */
	public DataUser newDataUser(String id, String name) {
                return CommonDataModelFactory.getModelFactory().newDataUser(id, name);
	}

	public Grain newGrain(){
		return new GrainImpl();
	}

	/**
	 * The two-value constructor takes the grain's id with its long and short values, while the
	 * no-argument overload uses GrainImpl's defaults.
	 */
	public Grain newGrain(Integer id, Float valueLong, Float valueShort){
		return new GrainImpl(id, valueLong, valueShort);
	}

	public GrainAnalysis newGrainAnalysis(PetrographicDescription parent){
		return new GrainAnalysisImpl(parent);
	}

        /**
	 *  Generates a new PetrographicDescription object.
	 *
	 */
	public PetrographicDescription newDummyPetrographicDescription(double id) {
            // Builds a complete ownership chain, Well then WellSample then Thin, each with the
            // fixed id 1, because a petrographic description is created under a thin.
            Well well = newWell(new IDObject(new Double(1), "Well"));
            WellSample wellSample = newWellSample(well, new IDObject(new Double(1), "WellSample"));

            Thin thin = newThin(wellSample, new IDObject(new Double(1), "Thin"));
            // Only the description id comes from the caller. For example, id 42 yields a
            // description with IDObject 42.0 labelled "PetroDesc" under Thin 1 of WellSample 1 of
            // Well 1.
            return newPetrographicDescription(thin, new IDObject(new Double(id), "PetroDesc"));
	}

        @Override
	public Classification newMetamorphicClassification (PetrographicDescription parent, UUID sessionID) {
		return new MetamorphicClassificationImpl(parent, sessionID);
	}

	/**
	 *  Generates a new Classification object
	 *
	 */
	public Classification newMetamorphicClassification (  UUID sessionID ) {
		return new MetamorphicClassificationImpl( null, sessionID );
	}

        @Override
        public Picture newPicture(Double idPhoto,
                                String description,
                                String suffix,
                                boolean removed,
                                boolean published,
                                UUID sessionID) {
            // Delegates with a null alternative connection, so only the session's client chooses
            // the picture class.
            return newPicture( idPhoto, description, suffix, removed, published, null, sessionID);
        }

        @Override
        public Picture newPicture(Double idPhoto, String description, String suffix,  boolean removed, boolean published, DBAlternativeConnection dbAltConn, UUID sessionID) {
            // The picture is built first and the removed and published flags are applied
            // afterwards, since the five-argument builder does not take them.
            Picture photo = newPicture( idPhoto, description, suffix, dbAltConn, sessionID );
            photo.setRemoved( removed );
            photo.setPublished( published );
            return photo;
        }


        public Picture newPicture(Double idPhoto,
                                String description,
                                String suffix,
                                UUID sessionID ) {

            // Passes a null alternative connection, which leaves the decision in the method below
            // to the session client alone.
            return newPicture( idPhoto, description, suffix, null, sessionID);
        }

        public Picture newPicture(Double idPhoto,
                                String description,
                                String suffix,
                                DBAlternativeConnection dbAltConn,
                                UUID sessionID ) {

            // Records which arguments were null before they are replaced, so the nulls can be put
            // back once the picture is built.
            boolean idPhotoNull = (idPhoto == null);
            boolean descriptionNull = (description == null);
            boolean suffixNull = (suffix== null);

            // The constructors receive -1 and empty strings in place of nulls. The real nulls are
            // restored after construction.
            if ( idPhotoNull )
                idPhoto = new Double(-1);

            if ( descriptionNull )
                description = "";

            if ( suffixNull )
                suffix = "";

            Picture photo = null;

            //the images are kept in the model only if neither the main client
            //nor the client of the alternative connection (if any) is client 0
            if ( ( SystemConfigImpl.getInstance( sessionID).getClient() != SystemConfig.CLIENT_PETROBR ) && ( ( dbAltConn == null ) || ( dbAltConn.getClient() != SystemConfig.CLIENT_PETROBR ) ) ){
                photo = new PictureImpl(idPhoto, suffix, description);
            }
            else{
                //client 0 keeps the images in the file base
                photo = new PictureFileBaseImpl(idPhoto, suffix, description);
            }

            // Restores the caller's nulls through the setters. Example: a null idPhoto is
            // constructed as -1.0 and then reset by setPictureID(null), so the returned picture
            // holds null, not -1.
            if ( idPhotoNull )
                photo.setPictureID(null );

            if ( descriptionNull )
                photo.setDescription( null );

            if ( suffixNull )
                photo.setSuffix(null);

            return photo;
        }

    public Annotation newAnnotation(Double parentId,
                                    ItfOntologyConcept concept,
                                    ItfOntologyAttribute attribute,
                                    OntologyDefinedValueString value) {
        // The annotation is tied to its parent by id only, together with the ontology concept,
        // attribute and string value it records.
        return new AnnotationImpl(parentId, concept, attribute, value);
    }

    /**
     * The implementation depends on the session's client: CLIENT_PETROBR gets
     * PetrobrPictureIdentificationImpl, and every other client gets PictureIdentificationImpl.
     * Both receive the same parent id.
     */
    public PictureIdentification newPictureIdentification( UUID sessionID,
                                                            Double parentId) {
        PictureIdentification photoIdent = null;
        //client 0 has its own picture identification
        if ( SystemConfigImpl.getInstance( sessionID).getClient() == SystemConfig.CLIENT_PETROBR )
            photoIdent = new PetrobrPictureIdentificationImpl(parentId);
        else
            photoIdent = new PictureIdentificationImpl(parentId);

        return photoIdent;
    }

    
        /**
         * Returns null instead of an object for any rock class other than 1 or 2, or when the
         * identification or rock class is missing, so callers must check the result. A null parent
         * throws NullPointerException.
         */
        public Petrogenesis newPetrogenesis(PetrographicDescription parent) {

            //if the rock class is igneous or metamorphic, otherwise, return null
            if (  parent.getIdentification() != null &&
                      parent.getIdentification().getRockClass() != null &&
                      (((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(1) ||
                      ((OntologyDefinedValueIndex)parent.getIdentification().getRockClass()).getIndex().equals(2)  ) ) {
                return new PetrogenesisImpl(parent);
            }
            else
               return null;
        }

        /**
         * Example: null or 3 returns null, while 1 or 2 returns a PetrogenesisImpl without a
         * parent.
         */
        public Petrogenesis newPetrogenesis(Integer idRockClass) {
            //if the rock class is igneous or metamorphic, otherwise, return null
            if( idRockClass == null || !(idRockClass.equals(1) || idRockClass.equals(2)))
                return null;
            else
                return new PetrogenesisImpl(null);
        }

        public MagmaPlacement newMagmaPlacement(){
            // Delegates with a null parent, so both overloads build MagmaPlacementImpl the same
            // way.
            return newMagmaPlacement(null);
        }

        public MagmaPlacement newMagmaPlacement(PetrographicDescription parent){
            return new MagmaPlacementImpl(parent);
        }

        public MagmaPlacementMicroscopicEvidence newMagmaPlacementMicroscopicEvidence(){
            return new MagmaPlacementMicroscopicEvidenceImpl();
        }

        public MagmaPlacementEnvironments newMagmaPlacementEnvironments(){
            return new MagmaPlacementEnvironmentsImpl();
        }

        public MagmaPlacementMicroscopicEvidenceSet newMagmaPlacementMicroscopicEvidenceSet(){
            // Delegates with a null parent to the overload below.
            return newMagmaPlacementMicroscopicEvidenceSet(null);
        }

        /**
         * Generates a new MagmaPlacementMicroscopicEvidenceSet object
         *
         * @param parent
         * @return
         */
        public MagmaPlacementMicroscopicEvidenceSet newMagmaPlacementMicroscopicEvidenceSet(PetrographicDescription parent){
            return new MagmaPlacementMicroscopicEvidenceSetImpl(parent);
        }

        /**
         * Generates a new MagmaPlacementCompositionEvidenceSet object
         *
         * @param parent
         * @return
         */
        public MagmaPlacementCompositionEvidenceSet newMagmaPlacementCompositionEvidenceSet(PetrographicDescription parent){
            return new MagmaPlacementCompositionEvidenceSetImpl(parent);
        }

        /**
         * Generates a new IgneousMetamorphicCompositionItem object of the correct type, according to the system config
         *
         * @param parent the IgneousMetamorphicComposition object
         * @param sessionID the session id
         * @return a CompositionItem object
         */
	public IgneousMetamorphicCompositionItem newIgneousMetamorphicCompositionItem( IgneousMetamorphicComposition parent, UUID sessionID) {
            // Unlike the single-argument overload above, this one reads the session's client:
            // CLIENT_PETROBR gets PetrobrIgneousMetamorphicCompositionItemImpl, and any other
            // client gets the generic item.
            if ( SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR)
		return new PetrobrIgneousMetamorphicCompositionItemImpl( parent );
            else
                return new GenericIgneousMetamorphicCompositionItemImpl( parent );

	}

        public TechnicalReport newTechnicalReport( PetrographicDescription parent ){
            return new TechnicalReportImpl(parent);
        }

        public TechnicalReport newTechnicalReport(){
            // The parentless technical report is the same TechnicalReportImpl with a null parent.
            return new TechnicalReportImpl(null);
        }

    public DescriptionTemplate newDescriptionTemplate( IDDescription template , Date date){
        // The template description and the date are passed to DescriptionTemplateImpl unchanged.
        return new DescriptionTemplateImpl(template, date);
    }


}
