/*
 * Stores the macroscopic description of a rock sample attached to one PetrographicDescription
 * parent. It holds single-valued ontology attributes, a color kept both as free text and as a
 * defined color, and four rank-keyed maps for structure, grain size, crystal size and scale. A
 * MacroscopicValidator fixes the allowed importance ranks: the constructor pre-fills each map with
 * null for ranks 1 up to the validator's maximum, and each getter and setter of those four maps
 * asks the validator before touching the map. Attributes this class does not store either throw
 * UnsupportedOperationException or return null.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.validators.MacroscopicValidator;
import com.ixtedor.geo.model.datamodel.validators.VoidDataModelValidatorFactory;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Default implementation of {@link com.ixtedor.geo.model.datamodel.Macroscopic}
 * interface. Each multi-valued attribute uses an individual Map field for
 * storing the values. All possible values of each multi-valued attribute are
 * automatically created in the Map, having each entry a null value by default.
 *
 */
public class MacroscopicImpl extends GeologicalObjectImpl
	implements Macroscopic {
	/**
	 * Message carried by every UnsupportedOperationException thrown for attributes this class does
	 * not store.
	 */
	private static final String MSG_UNSUPPORTED_ATTRIBUTE =
		"This attribute is not used by this implementation.";
	/** parent geological object */
	private PetrographicDescription pdParent;
	/** color: preferred field for storing this information source. */
	private String strColor = null;
	/** defined color. Supplementary storage: not preferred. */
	private OntologyColorValue ocvDefinedColor = null;
	/** defined value of attribute sorting. */
	private OntologyDefinedValueString odvSorting = null;
	/** defined value of attribute shape. */
	private OntologyDefinedValueString odvShape = null;
	/** defined value of attribute orientation. */
	private OntologyDefinedValueString odvOrientation = null;
	/** defined value of attribute support. */
	private OntologyDefinedValueString odvSupport = null;
	/** defined value of crystallinity. */
	private OntologyDefinedValueString odvCrystallinity = null;
	/** defined values of attribute structure. */
	private TreeMap<Integer, OntologyDefinedValueString> mapStructures =
		new TreeMap<>();
	/** defined values of attribute grain size. */
	private TreeMap<Integer, OntologyDefinedValueString> mapGrainSizes =
		new TreeMap<>();
	/** defined values of attribute crystal size. */
	private TreeMap<Integer, OntologyDefinedValueString> mapCrystalSizes =
		new TreeMap<>();
	/** defined values of scale. */
	private TreeMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScales =
		new TreeMap<>();
	/** validator for this object. */
	private MacroscopicValidator mvValidator = null;

	/**
	 * Constructor.
	 * @param parent parent geological object.
	 * @param validator object to validate data.
	 */
	public MacroscopicImpl(PetrographicDescription parent,
		MacroscopicValidator validator) {
		// The parent receives this object through setMacroscopic here, while mvValidator is still
		// null and the rank maps are still empty.
		setParent(parent);
		// The validator must be in place before the initNull calls below, because they read the
		// maximum ranks from it; a null argument is replaced in setValidator.
		setValidator(validator);

		// each attribute has values between 1 and X importance rank,
		// so initialize all possible values in map.
		initNull(mapStructures, this.mvValidator.getMaxStructureImportance());
		// Example: if the validator reports a maximum grain-size importance of 3, mapGrainSizes
		// starts as {1=null, 2=null, 3=null}; a maximum of 0 leaves the map empty.
		initNull(mapGrainSizes, this.mvValidator.getMaxGrainSizeImportance());
		initNull(mapCrystalSizes, this.mvValidator.getMaxCrystalSizeImportance());
		initNull(mapScales, this.mvValidator.getMaxScaleImportance());

	}

	@Override
	public final Parent getParent() {
		return pdParent;
	}

	@Override
	public final void setParent(Parent parent) {
		// Links both ways: the parent is cast to PetrographicDescription, so any other Parent type
		// fails with ClassCastException, and this object is then registered on it through
		// setMacroscopic. A null parent raises IllegalArgumentException and leaves the current
		// parent unchanged.
		if (parent != null) {
			this.pdParent = (PetrographicDescription) parent;
			this.pdParent.setMacroscopic(this);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final String getColor() {
		return strColor;
	}

	@Override
	public final void setColor(String color) {
		// The old value is captured before the assignment so listeners of "macroscopic.color"
		// receive both the previous and the new state.
		String oldValue = strColor;
		strColor = color;
		firePropertyChange("macroscopic.color", oldValue, strColor);
	}

	@Override
	public final OntologyDefinedValueString getSorting() {
		return odvSorting;
	}

	@Override
	public final void setSorting(OntologyDefinedValueString sorting) {
		// Same capture-assign-fire sequence as setColor, under "macroscopic.sorting"; setShape,
		// setOrientation and setSupport follow it with their own property names.
		OntologyDefinedValueString oldValue = odvSorting;
		odvSorting = sorting;
		firePropertyChange("macroscopic.sorting", oldValue, odvSorting);
	}

	@Override
	public final OntologyDefinedValueString getShape() {
		return odvShape;
	}

	@Override
	public final void setShape(OntologyDefinedValueString shape) {
		OntologyDefinedValueString oldValue = odvShape;
		odvShape = shape;
		firePropertyChange("macroscopic.shape", oldValue, odvShape);
	}

	@Override
	public final OntologyDefinedValueString getOrientation() {
		return odvOrientation;
	}

	@Override
	public final void setOrientation(OntologyDefinedValueString orientation) {
		OntologyDefinedValueString oldValue = odvOrientation;
		odvOrientation = orientation;
		firePropertyChange("macroscopic.orientation", oldValue, odvOrientation);
	}

	@Override
	public final OntologyDefinedValueString getSupport() {
		return odvSupport;
	}

	@Override
	public final void setSupport(OntologyDefinedValueString support) {
		OntologyDefinedValueString oldValue = odvSupport;
		odvSupport = support;
		firePropertyChange("macroscopic.support", oldValue, odvSupport);
	}

	@Override
	public final OntologyDefinedValueString getStructure(Integer importance) {
		// A rank that validateStructure rejects raises IllegalArgumentException; an accepted rank
		// that was never set returns null.
		if (mvValidator.validateStructure(importance)) {
			return mapStructures.get(importance);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final SortedMap<Integer, OntologyDefinedValueString>
		getAllStructures() {
		// TreeMap.clone gives a shallow copy, so callers can add or remove entries without
		// changing this object, while the value objects stay shared; the cast is needed because
		// clone returns Object.
		return (SortedMap<Integer, OntologyDefinedValueString>)
			mapStructures.clone();
	}

	@Override
	public final void setStructure(Integer importance,
		OntologyDefinedValueString structure) {
		if (mvValidator.validateStructure(importance)) {
			// The value is stored without firing a property change event.
			mapStructures.put(importance, structure);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final OntologyDefinedValueString getGrainSize(Integer importance) {
		if (mvValidator.validateGrainSize(importance)) {
			return mapGrainSizes.get(importance);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final SortedMap<Integer, OntologyDefinedValueString>
		getAllGrainSizes() {
		return (SortedMap<Integer, OntologyDefinedValueString>)
			mapGrainSizes.clone();
	}

	@Override
	public final void setGrainSize(Integer importance,
		OntologyDefinedValueString grainsize) {
		if (mvValidator.validateGrainSize(importance)) {
			// The map is copied before the put so the old value handed to listeners keeps the
			// previous entries; passing mapGrainSizes itself would make old and new the same
			// object.
			Map oldValue = (Map) mapGrainSizes.clone();
			mapGrainSizes.put(importance, grainsize);
			// The new value is the live map rather than a copy, so a listener that keeps it also
			// sees later updates.
			firePropertyChange("macroscopic.grainsize", oldValue, mapGrainSizes);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final OntologyDefinedValueString getCrystalSize(Integer importance) {
		if (mvValidator.validateCrystalSize(importance)) {
			return mapCrystalSizes.get(importance);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final SortedMap<Integer, OntologyDefinedValueString>
		getAllCrystalSizes() {
		return (SortedMap<Integer, OntologyDefinedValueString>)
			mapCrystalSizes.clone();
	}

	@Override
	public final void setCrystalSize(Integer importance,
		OntologyDefinedValueString crystalsize) {
		if (mvValidator.validateCrystalSize(importance)) {
			// Same snapshot-then-put sequence as setGrainSize, reported under
			// "macroscopic.crystalsize".
			Map oldValue = (Map) mapCrystalSizes.clone();
			mapCrystalSizes.put(importance, crystalsize);
			firePropertyChange("macroscopic.crystalsize", oldValue, mapCrystalSizes);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final OntologyIntervalarMetricValue<Integer> getScale(
		Integer importance) {
		// Scale entries are interval metric values keyed by rank; which ranks are allowed comes
		// only from validateScale.
		if (mvValidator.validateScale(importance)) {
			return mapScales.get(importance);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final SortedMap<Integer, OntologyIntervalarMetricValue<Integer>>
		getAllScales() {
		return (SortedMap<Integer, OntologyIntervalarMetricValue<Integer>>)
			mapScales.clone();
	}

	@Override
	public final void setScale(Integer importance,
		OntologyIntervalarMetricValue<Integer> scale) {
		if (mvValidator.validateScale(importance)) {
			// Like setStructure, the value is stored without a property change event.
			mapScales.put(importance, scale);
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public final OntologyColorValue getDefinedColor() {
		return ocvDefinedColor;
	}

	@Override
	public final void setDefinedColor(OntologyColorValue color) {
		// A null color clears this field but leaves strColor as it was, because the
		// synchronization below only runs for a non-null value.
		ocvDefinedColor = color;
		// synchronize storage: define the preferred field
		if (color != null) {
			// getValue() must return a non-null object here, or toString throws
			// NullPointerException; going through setColor also fires the "macroscopic.color"
			// event.
			setColor(color.getValue().toString());
		}
	}

	@Override
	public final OntologyDefinedValueString getCrystallinity() {
		return odvCrystallinity;
	}

	@Override
	public final void setCrystallinity(OntologyDefinedValueString crystallinity) {
		// Crystallinity is assigned without a property change event.
		this.odvCrystallinity = crystallinity;
	}

	@Override
	public final MacroscopicValidator getValidator() {
		return mvValidator;
	}

	@Override
	public final void setValidator(MacroscopicValidator validator) {
		// A null validator is replaced by the one from VoidDataModelValidatorFactory, giving the
		// rank checks and the constructor's maximum-rank lookups an object to call.
		if (validator != null) {
			mvValidator = validator;
		} else {
			mvValidator = VoidDataModelValidatorFactory.newInstance().
				getMacroscopicValidator(null);
		}
	}

	@Override
	public final String getStringColor(Integer importance) {
		// The rank-keyed string colors, the rank-keyed defined colors, fragment sizes and fragment
		// percentages are not stored; their accessors throw UnsupportedOperationException.
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final SortedMap<Integer, String> getAllStringColors() {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final void setStringColor(Integer importance, String color) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final OntologyColorValue getDefinedColor(Integer importance) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final SortedMap<Integer, OntologyColorValue> getAllDefinedColors() {
		// Unlike the other rank-keyed defined-color accessors, this one returns null instead of
		// throwing, so callers must handle a null map.
		return null;
	}

	@Override
	public final void setDefinedColor(Integer importance,
		OntologyColorValue color) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final OntologyDefinedValueString getGranularity() {
		// Granularity, relative crystal size, crystal shape perfection, textures and 3D crystal
		// shapes read as null, while their setters throw UnsupportedOperationException.
		return null;
	}

	@Override
	public final void setGranularity(OntologyDefinedValueString granularity) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final OntologyDefinedValueString getRelativeCrystalSize() {
		return null;
	}

	@Override
	public final void setRelativeCrystalSize(
		OntologyDefinedValueString relativeCrystalSize) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final OntologyDefinedValueString getPerfectionCrystalShape() {
		return null;
	}

	@Override
	public final void setPerfectionCrystalShape(
		OntologyDefinedValueString perfectionCrystalShape) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final OntologyDefinedValueString getTexture(Integer importance) {
		return null;
	}

	@Override
	public final SortedMap<Integer, OntologyDefinedValueString> getAllTextures() {
		return null;
	}

	@Override
	public final void setTexture(Integer importance,
		OntologyDefinedValueString texture) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final OntologyDefinedValueString getFragmentSize(
		Integer importance) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final SortedMap<Integer, OntologyDefinedValueString>
		getAllFragmentSizes() {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final void setFragmentSize(Integer importance,
		OntologyDefinedValueString fragmentsize) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final Float getFragmentGreater2mm() {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final void setFragmentGreater2mm(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final Float getFragmentBetween100microAnd2mm() {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final void setFragmentBetween100microAnd2mm(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final Float getFragmentLess100micro() {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final void setFragmentLess100micro(Float percentage) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	@Override
	public final OntologyDefinedValueString get3DCrystalShape(Integer importance) {
		return null;
	}

	@Override
	public final SortedMap<Integer, OntologyDefinedValueString>
		getAll3DCrystalShapes() {
		return null;
	}

	@Override
	public final void set3DCrystalShape(Integer importance,
		OntologyDefinedValueString crystalShape3D) {
		throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
	}

	/**
	 * For each valid key, set the map to have a null entry as value.
	 *
	 * @param map the map to modify
	 * @param maxKey maximum number of entries.
	 */
	private void initNull(Map map, int maxKey) {
		// Keys run from 1 through maxKey inclusive and are boxed to Integer to match the map keys;
		// a maxKey of 0 or less adds nothing, and a key already present is overwritten with null.
		for (int i = 1; i <= maxKey; i++) {
			map.put(i, null);
		}
	}

	@Override
	public Macroscopic clone() {
		MacroscopicImpl clone;

		try {
			clone = (MacroscopicImpl) super.clone();

			// Each map is rebuilt as a new TreeMap with the same entries, so setting a rank on the
			// clone leaves this object's maps untouched; the value objects inside stay shared, and
			// the other fields, including the parent and validator, are kept as super.clone left
			// them.
			clone.mapStructures = new TreeMap<>(this.mapStructures);
			clone.mapGrainSizes = new TreeMap<>(this.mapGrainSizes);
			clone.mapCrystalSizes = new TreeMap<>(this.mapCrystalSizes);
			clone.mapScales = new TreeMap<>(this.mapScales);

		} catch (CloneNotSupportedException e) {
			// CloneNotSupportedException is treated as impossible here and turned into an
			// unchecked error.
			throw new AssertionError();
		}
		return clone;
	}

	/**
	 * Overrides equals(Object).
	 *
	 * @param other other object to compare
	 * @return true if other object equals to this
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) // same object
		{
			return true;
		}
		if (other == null) // other object is null
		{
			return false;
		}
		if (!(other instanceof MacroscopicImpl)) // not compatible
		{
			return false;
		}
		MacroscopicImpl o = (MacroscopicImpl) other;
		// Compares the validator, both color fields, the single-valued attributes and the four
		// rank maps, each with a null-safe check; the parent and inherited state take no part, and
		// the &= chain evaluates every field even after a mismatch.
		boolean isEqual = true;
		isEqual &= this.mvValidator != null ? this.mvValidator.equals(o.mvValidator)
			: o.mvValidator == null;
		isEqual &= this.strColor != null ? this.strColor.equals(o.strColor)
			: o.strColor == null;
		isEqual &= this.ocvDefinedColor != null
			? this.ocvDefinedColor.equals(o.ocvDefinedColor)
			: o.ocvDefinedColor == null;
		isEqual &= this.odvSorting != null ? this.odvSorting.equals(o.odvSorting)
			: o.odvSorting == null;
		isEqual &= this.odvShape != null ? this.odvShape.equals(o.odvShape)
			: o.odvShape == null;
		isEqual &= this.odvOrientation != null
			? this.odvOrientation.equals(o.odvOrientation)
			: o.odvOrientation == null;
		isEqual &= this.odvSupport != null ? this.odvSupport.equals(o.odvSupport)
			: o.odvSupport == null;
		isEqual &= this.odvCrystallinity != null
			? this.odvCrystallinity.equals(o.odvCrystallinity)
			: o.odvCrystallinity == null;
		// Maps compare by entries, so two new objects whose validators are equal and give the same
		// maximum ranks are equal, since their maps hold the same null-valued ranks.
		isEqual &= this.mapStructures.equals(o.mapStructures);
		isEqual &= this.mapGrainSizes.equals(o.mapGrainSizes);
		isEqual &= this.mapCrystalSizes.equals(o.mapCrystalSizes);
		isEqual &= this.mapScales.equals(o.mapScales);
		return isEqual;
	}

	/**
	 * Overrides hashCode().
	 *
	 * @return hash code
	 */
	@Override
	public int hashCode() {
		// Uses the same fields that equals compares, so equal objects get equal hashes; a null
		// field adds 0, and the int arithmetic wraps on overflow.
		int hash = 5;
		hash = 79 * hash
			+ (this.mvValidator != null ? this.mvValidator.hashCode() : 0);
		hash = 79 * hash
			+ (this.strColor != null ? this.strColor.hashCode() : 0);
		hash = 79 * hash
			+ (this.ocvDefinedColor != null ? this.ocvDefinedColor.hashCode() : 0);
		hash = 79 * hash
			+ (this.odvSorting != null ? this.odvSorting.hashCode() : 0);
		hash = 79 * hash
			+ (this.odvShape != null ? this.odvShape.hashCode() : 0);
		hash = 79 * hash
			+ (this.odvOrientation != null ? this.odvOrientation.hashCode() : 0);
		hash = 79 * hash
			+ (this.odvSupport != null ? this.odvSupport.hashCode() : 0);
		hash = 79 * hash
			+ (this.odvCrystallinity != null ? this.odvCrystallinity.hashCode() : 0);
		// Each map entry hashes as its key XOR its value's hash, with a null value giving 0, so a
		// structure map {1=null, 2=null, 3=null} adds 1+2+3 = 6.
		hash = 79 * hash + this.mapStructures.hashCode();
		hash = 79 * hash + this.mapGrainSizes.hashCode();
		hash = 79 * hash + this.mapCrystalSizes.hashCode();
		hash = 79 * hash + this.mapScales.hashCode();
		return hash;
	}
}
