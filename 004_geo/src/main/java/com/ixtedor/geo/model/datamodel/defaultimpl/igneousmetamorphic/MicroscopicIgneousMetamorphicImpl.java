/*
 * Holds the microscopic description of one rock sample: single ontology values, three fragment
 * percentages, and ten importance-ranked TreeMaps, while the gravel, sand, mud, sorting,
 * roundness, packing, contact and similar attributes of the Microscopic interface keep no value.
 * The validator (or a void validator when none is given) is consulted by every getter and setter
 * of the ten ranked maps: an importance it rejects raises IllegalArgumentException, an accepted
 * one reads or writes the matching map. Construction order matters: the parent link comes first,
 * then the validator, then each map is pre-filled with null values for keys 1 up to the
 * validator's maximum for that attribute. Ranked maps leave the object only as shallow copies, and
 * clone, equals and hashCode cover the validator and every value field but not the parent.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.validators.MicroscopicValidator;
import com.ixtedor.geo.model.datamodel.validators.VoidDataModelValidatorFactory;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Default implementation for Microscopic data model object. This implementation
 * handles mainly microscopic data information for igneous and metamorphic rocks.
 * 
 */
public class MicroscopicIgneousMetamorphicImpl extends GeologicalObjectImpl implements Microscopic, Cloneable {

	/** Holds the validator for this object. */
	private MicroscopicValidator mvValidator = null;
	/** Contains the information about the grain size in a textbook format. */
	private OntologyIntervalarValue<OntologyDefinedValueString> oivGrainsize = null;
	/** Contains the grain size with a numerical range. */
	private OntologyIntervalarMetricValue<Float> oimNumericGrainsize = null;
	/** Contains the information about the crystal size in a textbook format. */
	private OntologyIntervalarValue<OntologyDefinedValueString> oivCrystalsize = null;
	/** Contains the crystal size with a numerical range. */
	private OntologyIntervalarMetricValue<Float> oimNumericCrystalsize = null;
	/** Contains the information about the fragment size in a textbook format. */
	private OntologyIntervalarValue<OntologyDefinedValueString> oivFragmentsize = null;
	/** Contains the fragment size with a numerical range. */
	private OntologyIntervalarMetricValue<Float> oimNumericFragmentsize = null;
	/** Holds the parent of this data model object. */
	private PetrographicDescription pdParent;
	/** Holds the scales for this object. */
	private TreeMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScales = new TreeMap<Integer, OntologyIntervalarMetricValue<Integer>>();
	/** Holds the structures for this object. */
	private TreeMap<Integer, OntologyDefinedValueString> mapStructures = new TreeMap<Integer, OntologyDefinedValueString>();
	/**
	 * Holds the modal grain size information with a textbook format.
	 */
	private TreeMap<Integer, OntologyDefinedValueString> mapModalGrainSizes = new TreeMap<Integer, OntologyDefinedValueString>();
	/**
	 * Holds the modal grain size numerical information.
	 */
	private TreeMap<Integer, Float> mapNumericModalGrainSizes = new TreeMap<Integer, Float>();
	/**
	 * Holds the modal crystal size information with a textbook format.
	 */
	private TreeMap<Integer, OntologyDefinedValueString> mapModalCrystalSizes = new TreeMap<Integer, OntologyDefinedValueString>();
	/**
	 * Holds the modal crystal size numerical information.
	 */
	private TreeMap<Integer, Float> mapNumericModalCrystalSizes = new TreeMap<Integer, Float>();
	/**
	 * Holds the modal fragment size information with a textbook format.
	 */
	private TreeMap<Integer, OntologyDefinedValueString> mapModalFragmentSizes = new TreeMap<Integer, OntologyDefinedValueString>();
	/**
	 * Holds the modal fragment size numerical information.
	 */
	private TreeMap<Integer, Float> mapNumericModalFragmentSizes = new TreeMap<Integer, Float>();
	/**
	 * Holds the textures for this object.
	 */
	private TreeMap<Integer, OntologyDefinedValueString> mapTextures = new TreeMap<Integer, OntologyDefinedValueString>();
	/**
	 * Holds the 3D crystal shapes for this object.
	 */
	private TreeMap<Integer, OntologyDefinedValueString> map3DCrystalShape = new TreeMap<Integer, OntologyDefinedValueString>();
	/**
	 * Holds the crystallinity data for this object.
	 */
	private OntologyDefinedValueString odvCrystallinity = null;
	/**
	 * Holds the granularity data for this object.
	 */
	private OntologyDefinedValueString odvGranularity = null;
	/**
	 * Holds the relative crystal size data for this object.
	 */
	private OntologyDefinedValueString odvRelativeCrystalSize = null;
	/**
	 * Holds the perfection of crystal shape data for this object.
	 */
	private OntologyDefinedValueString odvPerfectionCrystalShape = null;
	/**
	 * Holds the 3D crystal shape information.
	 */
	private OntologyDefinedValueString odv3DCrystalShape = null;
	/**
	 * Contains the percentage of the fragments larger than 2mm. Default value
	 * is null.
	 * 
	 * @see #fltFragmentBetween100microAnd2mm
	 * @see #fltFragmentLess100micro
	 */
	private Float fltFragmentGreater2mm = null;
	/**
	 * Contains the percentage of the fragments which have a dimension between
	 * 100 micro and 2mm. Default value is null.
	 * 
	 * @see #fltFragmentGreater2mm
	 * @see #fltFragmentLess100micro
	 */
	private Float fltFragmentBetween100microAnd2mm = null;
	/**
	 * Contains the percentage of the fragments which have a dimension less
	 * than 100 micro. Default value is null.
	 * 
	 * @see #fltFragmentGreater2mm
	 * @see #fltFragmentBetween100microAnd2mm
	 */
	private Float fltFragmentLess100micro = null;
	/** Message used for invalid operation. Commonly used at class level. */
	private static final String MSG_UNSUPPORTED_ATTRIBUTE = "This attribute is not used by "
			+ "this implementation.";

	/**
	 * Creates a new instance of this class. Sets the parent and the validator
	 * for this object.
	 * 
	 * @param parent
	 *            the parent for this data model object.
	 * @param validator
	 *            the validator for this data model object.
	 */
	public MicroscopicIgneousMetamorphicImpl(PetrographicDescription parent,
			MicroscopicValidator validator) {
		// The parent link is set first, so the parent's setMicroscopic is called with this
		// instance before its validator and maps are filled.
		setParent(parent);
		// The validator must be in place before any initNull call, since each call reads its
		// maximum from mvValidator; setValidator substitutes a void validator for null, so
		// mvValidator is not null from here on.
		setValidator(validator);
		// Sets the mapping with null value
		initNull(mapScales, mvValidator.getMaxScaleImportance());
		initNull(mapStructures, mvValidator.getMaxStructureImportance());
		// The textual and numeric maps of one attribute are pre-filled from the same maximum, so
		// both start with the same set of null keys.
		initNull(mapModalGrainSizes, mvValidator
				.getMaxModalGrainSizeImportance());
		initNull(mapNumericModalGrainSizes, mvValidator
				.getMaxModalGrainSizeImportance());
		initNull(mapModalCrystalSizes, mvValidator
				.getMaxModalCrystalSizeImportance());
		initNull(mapNumericModalCrystalSizes, mvValidator
				.getMaxModalCrystalSizeImportance());
		initNull(mapModalFragmentSizes, mvValidator
				.getMaxModalFragmentSizeImportance());
		initNull(mapNumericModalFragmentSizes, mvValidator
				.getMaxModalFragmentSizeImportance());
		initNull(mapTextures, mvValidator.getMaxTextureImportance());
		initNull(map3DCrystalShape, mvValidator
				.getMax3DCrystalShapeImportance());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Parent getParent() {
		// Returns the stored PetrographicDescription typed as Parent, or null when no parent is
		// linked.
		return pdParent;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setParent(final Parent parent) {
		// Passing null detaches: the current parent is told to drop its microscopic reference,
		// then the link is cleared; with no current parent nothing happens.
		if (parent == null) {
			if (pdParent != null) {
				pdParent.setMicroscopic(null);
				pdParent = null;
			}
		} else {
			// A Parent that is not a PetrographicDescription makes this cast throw
			// ClassCastException before the field changes; otherwise the new parent is told about
			// this object through setMicroscopic.
			pdParent = (PetrographicDescription) parent;
			(pdParent).setMicroscopic(this);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MicroscopicValidator getValidator() {
		// May be the void validator installed by setValidator rather than one passed in by a
		// caller.
		return mvValidator;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValidator(final MicroscopicValidator validator) {
		// Replacing the validator after construction does not refill the maps, so their pre-filled
		// null keys still follow the maximums of the validator used at construction.
		if (validator != null) {
			mvValidator = validator;
		} else {
			// The cast fixes the static type of the null argument as Integer, which decides which
			// getMicroscopicValidator signature is called.
			mvValidator = VoidDataModelValidatorFactory
					.newInstance().getMicroscopicValidator((Integer) null);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyIntervalarMetricValue<Integer> getScale(
			final Integer importance) {
		// Only the validator decides which importances are legal; an accepted importance whose
		// slot holds no value returns null, so a null result does not tell a pre-filled slot from
		// one explicitly set to null. A rejected importance raises IllegalArgumentException with
		// no message.
		if (mvValidator.validateScale(importance)) {
			return mapScales.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> getAllScales() {
		// TreeMap.clone gives a shallow copy: callers may add or remove entries without touching
		// this object, but the value objects are shared. The raw SortedMap cast converts the
		// Object returned by clone.
		return (SortedMap) mapScales.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getStructure(Integer importance) {
		// Same validate-then-read pattern as getScale, using the validator's structure rule.
		if (mvValidator.validateStructure(importance)) {
			return mapStructures.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, OntologyDefinedValueString> getAllStructures() {
		// Shallow copy in ascending importance order, like getAllScales.
		return (SortedMap) mapStructures.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getModalCrystalSize(
			final Integer importance) {
		// Checked by validateModalCrystalSize, while the numeric crystal map is checked by
		// validateNumericModalCrystalSize; the two rules are separate validator calls even though
		// both maps start with the same keys.
		if (mvValidator.validateModalCrystalSize(importance)) {
			return mapModalCrystalSizes.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, OntologyDefinedValueString> getAllModalCrystalSize() {
		return (SortedMap) mapModalCrystalSizes.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, Float> getAllNumericModalCrystalSize() {
		return (SortedMap) mapNumericModalCrystalSizes.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getNumericModalCrystalSize(final Integer importance) {
		if (mvValidator.validateNumericModalCrystalSize(importance)) {
			return mapNumericModalCrystalSizes.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setScale(Integer importance,
			OntologyIntervalarMetricValue<Integer> scale) {
		// Writes only after the validator accepts the importance; the early return keeps the throw
		// below for rejected keys. Putting null into a pre-filled slot returns it to its initial
		// state.
		if (mvValidator.validateScale(importance)) {
			mapScales.put(importance, scale);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setStructure(Integer importance, OntologyDefinedValueString structure) {
		// If the validator accepts a key outside 1..max, put adds it as a new entry and the map
		// grows past its pre-filled size.
		if (mvValidator.validateStructure(importance)) {
			mapStructures.put(importance, structure);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setModalCrystalSize(final Integer importance,
			final OntologyDefinedValueString modalcrystalsize) {
		if (mvValidator.validateModalCrystalSize(importance)) {
			mapModalCrystalSizes.put(importance, modalcrystalsize);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNumericModalCrystalSize(final Integer importance,
			final Float crystalsize) {
		if (mvValidator.validateNumericModalCrystalSize(importance)) {
			mapNumericModalCrystalSizes.put(importance, crystalsize);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getCrystallinity() {
		// Single-valued attributes such as crystallinity have no importance key and are returned
		// as stored, with no validator check.
		return odvCrystallinity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getGranularity() {
		return odvGranularity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getRelativeCrystalSize() {
		return odvRelativeCrystalSize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getPerfectionCrystalShape() {
		return odvPerfectionCrystalShape;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString get3DCrystalShape(Integer importance) {
		// Ranked like textures, through validate3DCrystalShape and map3DCrystalShape.
		if (mvValidator.validate3DCrystalShape(importance)) {
			return map3DCrystalShape.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Returns a shallow copy of the 3D crystal shape map, ordered by ascending importance like the
	 * other getAll methods.
	 */
	@Override
	public SortedMap<Integer, OntologyDefinedValueString> getAll3DCrystalShapes() {
		return (SortedMap) map3DCrystalShape.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getTexture(final Integer importance) {
		if (mvValidator.validateTexture(importance)) {
			return mapTextures.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, OntologyDefinedValueString> getAllTextures() {
		return (SortedMap) mapTextures.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCrystallinity(OntologyDefinedValueString crystallinity) {
		// Stored as given with no check; null clears the value.
		odvCrystallinity = crystallinity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setGranularity(OntologyDefinedValueString granularity) {
		odvGranularity = granularity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setRelativeCrystalSize(OntologyDefinedValueString relativeCrystalSize) {
		odvRelativeCrystalSize = relativeCrystalSize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPerfectionCrystalShape(
			OntologyDefinedValueString perfectionCrystalShape) {
		odvPerfectionCrystalShape = perfectionCrystalShape;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void set3DCrystalShape(Integer importance,
			OntologyDefinedValueString crystalShape3D) {
		if (mvValidator.validate3DCrystalShape(importance)) {
			map3DCrystalShape.put(importance, crystalShape3D);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTexture(final Integer importance,
			final OntologyDefinedValueString texture) {
		// A rejected importance leaves mapTextures untouched, because the throw happens before any
		// put.
		if (mvValidator.validateTexture(importance)) {
			mapTextures.put(importance, texture);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyIntervalarValue<OntologyDefinedValueString> getGrainSize() {
		// Grain, crystal and fragment sizes each exist as a textbook-term interval and a separate
		// numeric interval; the two are stored independently and no code here keeps them
		// consistent.
		return oivGrainsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyIntervalarMetricValue<Float> getNumericGrainSize() {
		return oimNumericGrainsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyIntervalarValue<OntologyDefinedValueString> getCrystalSize() {
		return oivCrystalsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyIntervalarMetricValue<Float> getNumericCrystalSize() {
		return oimNumericCrystalsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getModalGrainSize(Integer importance) {
		if (mvValidator.validateModalGrainSize(importance)) {
			return mapModalGrainSizes.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, OntologyDefinedValueString> getAllModalGrainSize() {
		return (SortedMap) mapModalGrainSizes.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, Float> getAllNumericModalGrainSize() {
		return (SortedMap) mapNumericModalGrainSizes.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getNumericModalGrainSize(final Integer importance) {
		// The numeric modal grain sizes are plain Float values keyed by importance, checked by
		// their own validator rule.
		if (mvValidator.validateNumericModalGrainSize(importance)) {
			return mapNumericModalGrainSizes.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getGravel() {
		// These attributes have no storage in this class; each getter from here to
		// getGrainNonGrainContactsPercent returns null.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getSand() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getMud() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getSorting() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getSortingNumeric() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getRoundness() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getRoundnessModifier(
			Integer importance) {
		// Returns null for any importance without consulting the validator, unlike the getters of
		// the ten ranked maps.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, OntologyDefinedValueString> getAllRoundnessModifiers() {
		// Returns null rather than an empty map, so callers iterating the result must check for
		// null first.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getSphericity() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getOrientation() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getPacking() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer getPackingIndex() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getSupport() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getPointContacts() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getPointContactsPercent() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getLongContacts() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getLongContactsPercent() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getConcaveConvexContacts() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getConcaveConvexContactsPercent() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getSuturedContacts() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getSuturedContactsPercent() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getGrainNonGrainContacts() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getGrainNonGrainContactsPercent() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setGrainSize(
			final OntologyIntervalarValue<OntologyDefinedValueString> grainsize) {
		// Assignment shares the caller's interval object, so later changes to it show through
		// getGrainSize; no validation happens.
		oivGrainsize = grainsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNumericGrainSize(
			final OntologyIntervalarMetricValue<Float> grainsize) {
		oimNumericGrainsize = grainsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setModalGrainSize(final Integer importance,
			final OntologyDefinedValueString modalgrainsize) {
		if (mvValidator.validateModalGrainSize(importance)) {
			mapModalGrainSizes.put(importance, modalgrainsize);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNumericModalGrainSize(final Integer importance,
			final Float grainsize) {
		if (mvValidator.validateNumericModalGrainSize(importance)) {
			mapNumericModalGrainSizes.put(importance, grainsize);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCrystalSize(
			final OntologyIntervalarValue<OntologyDefinedValueString> crystalsize) {
		oivCrystalsize = crystalsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNumericCrystalSize(
			final OntologyIntervalarMetricValue<Float> crystalsize) {
		oimNumericCrystalsize = crystalsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setGravel(Float percentage) {
		// Setters for the attributes this class does not store throw UnsupportedOperationException
		// with the shared class-level message, so callers learn at once that no such value is
		// kept.
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSand(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setMud(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSorting(OntologyDefinedValueString sorting) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSortingNumeric(Float value) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setRoundness(
			OntologyDefinedValueString roundness) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setRoundnessModifier(Integer importance, OntologyDefinedValueString roundnessmodifier) {}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSphericity(
			OntologyDefinedValueString sphericity) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOrientation(
			OntologyDefinedValueString orientation) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPacking(
			OntologyDefinedValueString packing) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPackingIndex(Integer index) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPointContacts(
			OntologyDefinedValueString contact) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPointContactsPercentage(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLongContacts(
			OntologyDefinedValueString contact) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLongContactsPercentage(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setConcaveConvexContacts(
			OntologyDefinedValueString contact) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setConcaveConvexContactsPercentage(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSuturedContacts(
			OntologyDefinedValueString contact) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSuturedContactsPercentage(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setGrainNonGrainContacts(
			OntologyDefinedValueString contact) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setGrainNonGrainContactsPercentage(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSupport(
			OntologyDefinedValueString support) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getFragmentGreater2mm() {
		// The three fragment percentages are plain values with no validator check, no range check
		// and no relation enforced among them.
		return fltFragmentGreater2mm;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getFragmentBetween100microAnd2mm() {
		return fltFragmentBetween100microAnd2mm;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getFragmentLess100micro() {
		return fltFragmentLess100micro;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFragmentSize(
			final OntologyIntervalarValue<OntologyDefinedValueString> fragmentsize) {
		oivFragmentsize = fragmentsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNumericFragmentSize(
			final OntologyIntervalarMetricValue<Float> fragmentsize) {
		oimNumericFragmentsize = fragmentsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setModalFragmentSize(final Integer importance,
			final OntologyDefinedValueString modalfragmentsize) {
		// Validated by validateModalFragmentSize before the put; a rejected importance changes
		// nothing and throws.
		if (mvValidator.validateModalFragmentSize(importance)) {
			mapModalFragmentSizes.put(importance, modalfragmentsize);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNumericModalFragmentSize(final Integer importance,
			final Float fragmentsize) {
		if (mvValidator.validateNumericModalFragmentSize(importance)) {
			mapNumericModalFragmentSizes.put(importance, fragmentsize);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFragmentGreater2mm(Float percentage) {
		// Stored as given; null clears it, and equals and hashCode then treat the field as unset.
		fltFragmentGreater2mm = percentage;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFragmentBetween100microAnd2mm(Float percentage) {
		fltFragmentBetween100microAnd2mm = percentage;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFragmentLess100micro(Float percentage) {
		fltFragmentLess100micro = percentage;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyIntervalarValue<OntologyDefinedValueString> getFragmentSize() {
		return oivFragmentsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyIntervalarMetricValue<Float> getNumericFragmentSize() {
		return oimNumericFragmentsize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OntologyDefinedValueString getModalFragmentSize(
			final Integer importance) {
		// Uses the same rule as setModalFragmentSize, so any importance that can be written can
		// also be read back.
		if (mvValidator.validateModalFragmentSize(importance)) {
			return mapModalFragmentSizes.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Float getNumericModalFragmentSize(final Integer importance) {
		// Uses validateNumericModalFragmentSize, the rule of the numeric map, not the textual
		// fragment rule.
		if (mvValidator.validateNumericModalFragmentSize(importance)) {
			return mapNumericModalFragmentSizes.get(importance);
		}
		throw new IllegalArgumentException();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, OntologyDefinedValueString> getAllModalFragmentSize() {
		return (SortedMap) mapModalFragmentSizes.clone();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SortedMap<Integer, Float> getAllNumericModalFragmentSize() {
		return (SortedMap) mapNumericModalFragmentSizes.clone();
	}

	/**
	 * Sets the map with null values.
	 * 
	 * @param map
	 *            the map to set
	 * @param maxKey
	 *            The maximum value for the key.
	 */
	@SuppressWarnings(value = "unchecked")
	private void initNull(Map map, int maxKey) {
		// Keys start at 1, so importance 0 is never pre-filled, and a maxKey of 0 or less leaves
		// the map empty. The int i is autoboxed to Integer to match the TreeMap key type; the raw
		// Map parameter lets one helper serve maps with different value types.
		for (int i = 1; i <= maxKey; i++) {
			map.put(i, null);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Microscopic clone(){
		try {
			// Object.clone copies every field as is, so the clone shares the validator, the parent
			// reference and all single-valued ontology objects with this instance; setParent is
			// not called, so the parent is not told about the clone.
			MicroscopicIgneousMetamorphicImpl clone = (MicroscopicIgneousMetamorphicImpl) super.clone();
			// Each map is rebuilt with the TreeMap copy constructor so puts on the clone do not
			// reach the original; the value objects in the entries are still shared, and the
			// SortedMap ordering is kept.
			clone.mapScales = new TreeMap<Integer, OntologyIntervalarMetricValue<Integer>>(mapScales);
			clone.mapStructures = new TreeMap<Integer, OntologyDefinedValueString>(mapStructures);
			clone.mapModalGrainSizes = new TreeMap<Integer, OntologyDefinedValueString>(mapModalGrainSizes);
			clone.mapNumericModalGrainSizes = new TreeMap<Integer, Float>(mapNumericModalGrainSizes);
			clone.mapModalCrystalSizes = new TreeMap<Integer, OntologyDefinedValueString>(mapModalCrystalSizes);
			clone.mapNumericModalCrystalSizes = new TreeMap<Integer, Float>(mapNumericModalCrystalSizes);
			clone.mapModalFragmentSizes = new TreeMap<Integer, OntologyDefinedValueString>(mapModalFragmentSizes);
			clone.mapNumericModalFragmentSizes = new TreeMap<Integer, Float>(mapNumericModalFragmentSizes);
			clone.mapTextures = new TreeMap<Integer, OntologyDefinedValueString>(mapTextures);
			clone.map3DCrystalShape = new TreeMap<Integer, OntologyDefinedValueString>(map3DCrystalShape);
			// Returned through the covariant Microscopic type, with all ten maps already replaced
			// by independent copies.
			return clone;
		} catch (CloneNotSupportedException e) {
			// The class implement the interface Cloneable, should never happen
			throw new AssertionError();
		}
	}
	/**
	 * 
	 * @param other
	 *            the other object to compare with the current instance
	 * @return true if the object <b>other</b> is an instance of this class with
	 *         same data values; otherwise false is returned
	 */
	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		// instanceof also admits subclasses and is false for null, so the null test above only
		// returns early.
		if (!(other instanceof MicroscopicIgneousMetamorphicImpl)) {
			return false;
		}
		MicroscopicIgneousMetamorphicImpl o = (MicroscopicIgneousMetamorphicImpl) other;
		// Every comparison runs and is combined with &=, with no early exit on the first mismatch.
		// The parent is left out, so two descriptions linked to different parents can still be
		// equal.
		boolean isEqual = true;
		// Each nullable field matches when both sides are null or when equals on this side's value
		// returns true.
		isEqual &= mvValidator != null ? mvValidator.equals(o.mvValidator)
				: o.mvValidator == null;
		isEqual &= oivGrainsize != null ? oivGrainsize.equals(o.oivGrainsize)
				: o.oivGrainsize == null;
		isEqual &= oimNumericGrainsize != null ? oimNumericGrainsize
				.equals(o.oimNumericGrainsize): o.oimNumericGrainsize == null;
		isEqual &= oivCrystalsize != null ? oivCrystalsize.equals(o.oivCrystalsize)
				: o.oivCrystalsize == null;
		isEqual &= oimNumericCrystalsize != null ? oimNumericCrystalsize
				.equals(o.oimNumericCrystalsize): o.oimNumericCrystalsize == null;
		isEqual &= oivFragmentsize != null ? oivFragmentsize.equals(o.oivFragmentsize)
				: o.oivFragmentsize == null;
		isEqual &= oimNumericFragmentsize != null ? oimNumericFragmentsize
				.equals(o.oimNumericFragmentsize): o.oimNumericFragmentsize == null;
		isEqual &= odvCrystallinity != null ? odvCrystallinity
				.equals(o.odvCrystallinity): o.odvCrystallinity == null;
		isEqual &= odvGranularity != null ? odvGranularity
				.equals(o.odvGranularity): o.odvGranularity == null;
		isEqual &= odvRelativeCrystalSize != null ? odvRelativeCrystalSize
				.equals(o.odvRelativeCrystalSize): o.odvRelativeCrystalSize == null;
		isEqual &= odvPerfectionCrystalShape != null ? odvPerfectionCrystalShape
				.equals(o.odvPerfectionCrystalShape): o.odvPerfectionCrystalShape == null;
		isEqual &= odv3DCrystalShape != null ? odv3DCrystalShape
				.equals(o.odv3DCrystalShape): o.odv3DCrystalShape == null;
		isEqual &= fltFragmentGreater2mm != null ? fltFragmentGreater2mm
				.equals(o.fltFragmentGreater2mm): o.fltFragmentGreater2mm == null;
		isEqual &= fltFragmentBetween100microAnd2mm != null ? fltFragmentBetween100microAnd2mm
				.equals(o.fltFragmentBetween100microAnd2mm): o.fltFragmentBetween100microAnd2mm == null;
		isEqual &= fltFragmentLess100micro != null ? fltFragmentLess100micro
				.equals(o.fltFragmentLess100micro): o.fltFragmentLess100micro == null;
		// Maps are compared entry by entry, pre-filled null entries included: an object built with
		// a maximum scale importance of 2, {1=null, 2=null}, differs from one built with 3,
		// {1=null, 2=null, 3=null}, even if no scale was ever set. Map fields are never null here,
		// being set at declaration and only replaced by copies in clone.
		isEqual &= mapScales.equals(o.mapScales);
		isEqual &= mapStructures.equals(o.mapStructures);
		isEqual &= mapModalGrainSizes.equals(o.mapModalGrainSizes);
		isEqual &= mapNumericModalGrainSizes
				.equals(o.mapNumericModalGrainSizes);
		isEqual &= mapModalCrystalSizes.equals(o.mapModalCrystalSizes);
		isEqual &= mapNumericModalCrystalSizes
				.equals(o.mapNumericModalCrystalSizes);
		isEqual &= mapModalFragmentSizes.equals(o.mapModalFragmentSizes);
		isEqual &= mapNumericModalFragmentSizes
				.equals(o.mapNumericModalFragmentSizes);
		isEqual &= mapTextures.equals(o.mapTextures);
		isEqual &= map3DCrystalShape.equals(o.map3DCrystalShape);
		return isEqual;
	}

	/**
	 * 
	 * @return the hash code for this object
	 */
	@Override
	public int hashCode() {
		// Folds the same fields as equals, in the same order, as hash = 71 * hash + fieldHash
		// starting from 3, with 0 for null fields, so equal objects get equal hashes; int overflow
		// wraps. With a validator hash of 5 and a null grain size, two steps give 71 * (71 * 3 +
		// 5) + 0 = 71 * 218 = 15478.
		int hash = 3;
		hash = 71 * hash + (mvValidator != null ? mvValidator.hashCode() : 0);
		hash = 71 * hash + (oivGrainsize != null ? oivGrainsize.hashCode() : 0);
		hash = 71
				* hash
				+ (oimNumericGrainsize != null ? oimNumericGrainsize.hashCode()
						: 0);
		hash = 71
				* hash
				+ (oivCrystalsize != null ? oivCrystalsize.hashCode()
						: 0);
		hash = 71
				* hash
				+ (oimNumericCrystalsize != null ? oimNumericCrystalsize.hashCode()
						: 0);
		hash = 71
				* hash
				+ (oivFragmentsize != null ? oivFragmentsize.hashCode()
						: 0);
		hash = 71
				* hash
				+ (oimNumericFragmentsize != null ? oimNumericFragmentsize.hashCode()
						: 0);
		hash = 71 * hash
				+ (odvCrystallinity != null ? odvCrystallinity.hashCode() : 0);
		hash = 71 * hash
				+ (odvGranularity != null ? odvGranularity.hashCode() : 0);
		hash = 71 * hash
				+ (odvRelativeCrystalSize != null ? odvRelativeCrystalSize
						.hashCode() : 0);
		hash = 71
				* hash
				+ (odvPerfectionCrystalShape != null ? odvPerfectionCrystalShape
						.hashCode() : 0);
		hash = 71 * hash
				+ (odv3DCrystalShape != null ? odv3DCrystalShape.hashCode() : 0);
		hash = 71
				* hash
				+ (fltFragmentGreater2mm != null ? fltFragmentGreater2mm
						.hashCode() : 0);
		hash = 71
				* hash
				+ (fltFragmentBetween100microAnd2mm != null ? fltFragmentBetween100microAnd2mm
						.hashCode() : 0);
		hash = 71
				* hash
				+ (fltFragmentLess100micro != null ? fltFragmentLess100micro
						.hashCode() : 0);
		// A map's hash is the sum of its entry hashes, and a null-valued entry contributes its
		// key's hash, so {1=null, 2=null} adds 1 + 2 = 3; the pre-filled keys alone change the
		// result, just as they change equals.
		hash = 71 * hash + mapScales.hashCode();
		hash = 71 * hash + mapStructures.hashCode();
		hash = 71 * hash + mapModalGrainSizes.hashCode();
		hash = 71 * hash + mapNumericModalGrainSizes.hashCode();
		hash = 71 * hash + mapModalCrystalSizes.hashCode();
		hash = 71 * hash + mapNumericModalCrystalSizes.hashCode();
		hash = 71 * hash + mapModalFragmentSizes.hashCode();
		hash = 71 * hash + mapNumericModalFragmentSizes.hashCode();
		hash = 71 * hash + mapTextures.hashCode();
		hash = 71 * hash + map3DCrystalShape.hashCode();
		return hash;
	}
}
