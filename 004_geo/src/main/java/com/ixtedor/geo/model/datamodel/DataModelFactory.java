/*
 * Abstract factory for the geological data model, from wells, outcrops, samples and thins down to
 * composition items, pictures, classifications and totals; callers first obtain an instance for
 * their session, then call its newX methods. getModelFactory and getDefaultValidatorFactory each
 * keep one object per session UUID in a static concurrent map. Each creates its object on the
 * first request for a session and returns that same object on later requests. Many creators come
 * in pairs, one taking the parent object the new part belongs to and one without, and several also
 * take the session UUID.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.beans.IDDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.ModelFactoryImpl;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;
import com.ixtedor.geo.model.datamodel.validators.DataModelValidatorFactory;
import com.ixtedor.geo.model.datamodel.validators.DefaultDataModelValidatorFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.Classification;
import com.ixtedor.geo.model.inferencemodel.graphinference.EnvironmentInterpretation;

import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DataModelFactory {

	// factories are cached per session
	private static Map<UUID,DataModelFactory> mapInstanceFactory = new ConcurrentHashMap<UUID,DataModelFactory>();
	/**
	 * Separate cache for validator factories, keyed by the same session UUIDs; nothing in this
	 * class removes entries from either map, so each session's factories stay for the life of the
	 * class.
	 */
	private static Map<UUID,DataModelValidatorFactory> mapInstanceValidator = new ConcurrentHashMap<UUID,DataModelValidatorFactory>();
	
	/** Creates a new instance of DataModelFactory */
	protected DataModelFactory() {
	}

	/**
	 * Takes both the Thin being described and an IDObject for the description entity; compare the
	 * dummy variant below, which needs only a numeric ID.
	 */
	public abstract PetrographicDescription newPetrographicDescription(Thin thin_p, IDObject entity_p);
	
	/**
	 * Takes a primitive double ID rather than a parent Thin or entity.
	 */
	public abstract PetrographicDescription newDummyPetrographicDescription(double PDescription_Id);
	
	public abstract CompositionalPoints newCompositionalPoints(Composition parent);


	public abstract Well newWell(IDObject parent);
	
	public abstract Outcrop newOutcrop(IDObject parent);

	public abstract WellSample newWellSample(Well parent, IDObject sample_p);
	
	public abstract OutcropSample newOutcropSample(Outcrop parent, IDObject sample_p);
	
	public abstract Thin newThin(Sample parent, IDObject thin_p);
	
	public abstract ThinIdentification newThinIdentification(Thin parent);
	
	/**
	 * Parentless overload; newAdditionalAnalysis, newPoreSystem and newThinPosition follow the
	 * same split.
	 */
	public abstract ThinIdentification newThinIdentification();	

	public abstract Identification newIdentification(PetrographicDescription parent, UUID sessionID);

	public abstract Identification newIdentification(UUID sessionID);

	public abstract Macroscopic newMacroscopic(PetrographicDescription parent, UUID sessionID);
	
	public abstract Microscopic newMicroscopic(PetrographicDescription parent, UUID sessionID);
	
	/**
	 * Alternative to the parent-based overload that identifies the description by an Integer
	 * thin-description ID plus session, with no parent object in hand; newComposition has the same
	 * pair.
	 */
	public abstract Microscopic newMicroscopic(Integer thindescription_id,UUID session);
	
	public abstract AdditionalAnalysis newAdditionalAnalysis(PetrographicDescription parent);
	
	public abstract AdditionalAnalysis newAdditionalAnalysis();
	
	public abstract Petrophysics newPetrophysics(AdditionalAnalysis parent, UUID sessionID);
	
	public abstract Petrophysics newPetrophysics(UUID sessionID);
	
	public abstract PoreSystem newPoreSystem(PetrographicDescription parent);
	
	public abstract PoreSystem newPoreSystem();

	public abstract Composition newComposition(PetrographicDescription parent);

	public abstract Composition newComposition(Integer thindescription_id,UUID session);

	public abstract PrimaryCompositionItem newPrimaryCompositionItem(PrimaryComposition parent);

	public abstract PrimaryGroupCompositionItem newPrimaryGroupCompositionItem(PrimaryGroupComposition parent);

	public abstract DiageneticCompositionItem newDiageneticCompositionItem(DiageneticComposition parent);
	
	public abstract DiageneticGroupCompositionItem newDiageneticGroupCompositionItem(DiageneticGroupComposition parent);
	
	public abstract PoreCompositionItem newPoreCompositionItem(PoreComposition parent);
	
	public abstract PoreGroupCompositionItem newPoreGroupCompositionItem(PoreGroupComposition parent);
	
	public abstract IgneousMetamorphicCompositionItem newIgneousMetamorphicCompositionItem(IgneousMetamorphicComposition parent);
	
	public abstract IgneousMetamorphicGroupCompositionItem newIgneousMetamorphicGroupCompositionItem(IgneousMetamorphicGroupComposition parent);
	
	public abstract ThinPosition newThinPosition(Thin parent);
	
	public abstract ThinPosition newThinPosition();
	
	/**
	 * Unlike the other newPicture overloads, this one takes a PictureSet parent and ready-made
	 * image and thumbnail icons.
	 */
	public abstract Picture newPicture(PictureSet parent, Double pictureId,String filename,String filepath,ImageIconIxtedor icon, ImageIconIxtedor thumbnail, UUID sessionID);
    
    /**
     * Only newPicture overload here that declares GenericException and SessionException, so
     * callers must handle both.
     */
    public abstract Picture newPicture(StandardDescription parent, Double pictureId,String filename,String filepath, UUID sessionID) throws GenericException, SessionException;
    
    /**
     * cria objeto imagem no banco, a partir de uma conexao pre-existente, ou restaura, caso exista
     * @param pictureId
     * @param pictname
     * @param filepath
     * @param createIfUnavaliable permite criacao de picture no banco
     * @param createDummy permite criacao de picture no banco (sem savar)
     * @param alternativeConnection_p nao possui nenhum parametro, a nao ser da interface.
     * @param sessionID
     * @return Picture
     */
    public abstract Picture newPicture(Double pictureId,String pictname,String filepath, boolean createIfUnavaliable,  boolean createDummy, DBAlternativeConnection alternativeConnection_p, UUID sessionID);
    

    /**
     * cria objeto imagem no banco, ou restaura, caso exista
     * @param pictureId
     * @param pictname
     * @param filepath
     * @param createIfUnavaliable permite criacao de picture no banco
     * @param createDummy permite criacao de picture no banco (sem savar)
     * @param sessionID
     * @return picture
     */
    public abstract Picture newPicture(Double pictureId, String pictname, String filepath, boolean createIfUnavaliable, boolean createDummy,  UUID sessionID);
	
    /**
     * This overload and the one below take no createIfUnavaliable or createDummy flag, so that
     * choice rests with the implementation.
     */
    public abstract Picture newPicture(Double pictureId, String pictname, String filepath, DBAlternativeConnection alternativeConnection_p, UUID sessionID);
    
    public abstract Picture newPicture(Double pictureId, String pictname, String filepath, UUID sessionID);
    
    public abstract PictureSet newPictureSet(PetrographicDescription parent);
	
	public abstract PictureSet newPictureSet();
	
	public abstract LaboratorialAnalysisRequestSet newLaboratorialAnalysisRequestSet(PetrographicDescription parent);
	
	public abstract LaboratorialAnalysisRequestSet newLaboratorialAnalysisRequestSet();
	
	public abstract LaboratorialAnalysisRequest newLaboratorialAnalysisRequest();
	
	public abstract LaboratorialAnalysis newLaboratorialAnalysis();
	
	public abstract EnvironmentInterpretation newEnvironmentInterpretation(PetrographicDescription parent);
	
	public abstract EnvironmentInterpretation newEnvironmentInterpretation();
	
	public abstract Classification newCarbonateClassification(PetrographicDescription parent,UUID sessionID);
	
	public abstract Classification newCarbonateClassification(UUID sessionID);
	
	public abstract Classification newVolcaniclasticClassification(PetrographicDescription parent,UUID sessionID);
	
	public abstract Classification newVolcaniclasticClassification(UUID sessionID);
	
	public abstract Classification newMetamorphicClassification(PetrographicDescription parent,UUID sessionID);
	
	public abstract Classification newMetamorphicClassification(UUID sessionID);
	
	public abstract Total newTotal(PetrographicDescription parent);
	
	/**
	 * newTotal and newPetrogenesis accept a thin-description ID alone, without the session UUID
	 * that newComposition and newMicroscopic require.
	 */
	public abstract Total newTotal(Integer thindescription_id);
	
	public abstract TotalVolume newTotalVolume(Total parent);

	public abstract TotalExtrabasinalConstituents newTotalExtrabasinalConstituents(Total parent);
	
	public abstract TotalIntrabasinalConstituents newTotalIntrabasinalConstituents(Total parent);
	
	public abstract TotalIgneousConstituents newTotalIgneousConstituents(Total parent);
	
	public abstract TotalMetamorphicConstituents newTotalMetamorphicConstituents(Total parent);	
	
	/**
	 * DataUser can be created from a double or from a String, each with a password string;
	 * CommonDataModelFactory declares the same two signatures.
	 */
	public abstract DataUser newDataUser(double i, String pass);
	
	public abstract DataUser newDataUser(String n, String pass);
	
	public abstract Grain newGrain();
	
	/**
	 * Builds a grain from an Integer ID and Float long and short sides, matching the setters on
	 * Grain.
	 */
	public abstract Grain newGrain(Integer id, Float longSide, Float shortSide);
	
	public abstract GrainAnalysis newGrainAnalysis(PetrographicDescription parent);
	
	/**
	 * Returns the session's cached factory, creating one through
	 * ModelFactoryImpl.getModelFactoryImpl on the first call for that session. Example: two calls
	 * with session A return the same object; a first call with session B triggers another
	 * getModelFactoryImpl call and caches its result under B. A null sessionID fails, since
	 * ConcurrentHashMap rejects null keys with NullPointerException.
	 */
	public static DataModelFactory getModelFactory(UUID sessionID) {
		DataModelFactory factory = DataModelFactory.mapInstanceFactory.get(sessionID);
		if(factory == null){
			factory = ModelFactoryImpl.getModelFactoryImpl();
			DataModelFactory.mapInstanceFactory.put(sessionID, factory);
		}
		return factory;
	}

	/**
	 * Same lookup-or-create pattern as getModelFactory, but the validator factory is built by
	 * DefaultDataModelValidatorFactory.newInstance, which is handed the session ID, and is cached
	 * in the separate validator map.
	 */
	public static DataModelValidatorFactory getDefaultValidatorFactory(UUID sessionID){
		DataModelValidatorFactory factory = DataModelFactory.mapInstanceValidator.get(sessionID);
		if(factory == null){
			factory = DefaultDataModelValidatorFactory.newInstance(sessionID);
			DataModelFactory.mapInstanceValidator.put(sessionID, factory);
		}
		return factory;
	}
	
	
	/**
	 * Parameters mirror the fields of Annotation: parent ID, then ontology concept, attribute and
	 * value.
	 */
	public abstract Annotation newAnnotation(Double parentId, ItfOntologyConcept ontoConcept,
			ItfOntologyAttribute ontoAttribute, OntologyDefinedValueString ontoValue);

	/**
	 * Takes the session first and a Double identification ID second, the reverse of the
	 * parent-then-session order used by the other creators.
	 */
	public abstract PictureIdentification newPictureIdentification(UUID sessionID,Double ident_id);
	
	public abstract Petrogenesis newPetrogenesis(PetrographicDescription parent);
	
	public abstract Petrogenesis newPetrogenesis(Integer thindescription_id);
	
	public abstract MagmaPlacement newMagmaPlacement();

	public abstract MagmaPlacement newMagmaPlacement(PetrographicDescription parent);
	
	public abstract MagmaPlacementMicroscopicEvidence newMagmaPlacementMicroscopicEvidence();
	
	public abstract MagmaPlacementMicroscopicEvidenceSet newMagmaPlacementMicroscopicEvidenceSet();
	
	public abstract MagmaPlacementMicroscopicEvidenceSet newMagmaPlacementMicroscopicEvidenceSet(PetrographicDescription parent);
	
	public abstract MagmaPlacementEnvironments newMagmaPlacementEnvironments();
	
	public abstract MagmaPlacementCompositionEvidenceSet newMagmaPlacementCompositionEvidenceSet(PetrographicDescription parent);

	/**
	 * Same as the one-argument newIgneousMetamorphicCompositionItem but also takes a session ID.
	 */
	public abstract IgneousMetamorphicCompositionItem newIgneousMetamorphicCompositionItem(IgneousMetamorphicComposition parent, UUID sessionID);

	public abstract TechnicalReport newTechnicalReport(PetrographicDescription parent);
	
	public abstract TechnicalReport newTechnicalReport();

	/**
	 * Pairs an IDDescription with a last-update Date, the two values DescriptionTemplate exposes
	 * through getTemplate and getLastUpdate.
	 */
	public abstract DescriptionTemplate newDescriptionTemplate(IDDescription idDescription, Date lastUpdate);
	
}
