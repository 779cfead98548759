/*
 * Holds the hand-sample (macroscopic) description of an igneous or metamorphic rock and attaches
 * itself to one PetrographicDescription when built. Most descriptors sit in TreeMaps keyed by an
 * integer importance rank, and a MacroscopicValidator decides which ranks may be written. A few
 * descriptors are single values, and the attributes this rock type does not use return null or
 * throw. The constructor must first link the parent, then set the validator, and only then fill
 * the maps' empty rank slots, because that last step reads the validator's maxima.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.geo.model.datamodel.Macroscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.GeologicalObjectImpl;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.validators.MacroscopicValidator;
import com.ixtedor.geo.model.datamodel.validators.VoidDataModelValidatorFactory;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class MacroscopicIgneousMetamorphicImpl extends GeologicalObjectImpl implements Macroscopic {

  //~ Instance fields --------------------------------------------------------------------------------------------------

  private static final String MSG_UNSUPPORTED_ATTRIBUTE = "This attribute is not used by this implementation.";

  /**
   * Set only through setParent, which rejects null, so it is non-null once construction has passed
   * its first step.
   */
  private PetrographicDescription pdParent;

  /**
   * Single-valued descriptors with plain setters and no validation; each stays null until it is
   * set.
   */
  private OntologyDefinedValueString      odvGranularity            = null;
  private OntologyDefinedValueString      odvCrystallinity          = null;
  private OntologyDefinedValueString      odvRelativeCrystalSize    = null;
  private OntologyDefinedValueString      odvPerfectionCrystalShape = null;

  /**
   * Maps keyed by importance rank; TreeMap keeps the keys in ascending order, so the getAll copies
   * list rank 1 first. Most start with null slots from initNull.
   */
  private TreeMap<Integer, OntologyColorValue>              mapColors                    = new TreeMap<Integer, OntologyColorValue>();
  /**
   * Free-text colors are gated by the same validateColor rule and get the same number of slots as
   * mapColors.
   */
  private TreeMap<Integer, String>                          mapStringColors                    = new TreeMap<Integer, String>();
  private TreeMap<Integer, OntologyDefinedValueString>      mapStructures   = new TreeMap<Integer, OntologyDefinedValueString>();
  private TreeMap<Integer, OntologyDefinedValueString>      mapGrainSizes   = new TreeMap<Integer, OntologyDefinedValueString>();
  private TreeMap<Integer, OntologyDefinedValueString>      mapCrystalSizes   = new TreeMap<Integer, OntologyDefinedValueString>();
  private TreeMap<Integer, OntologyDefinedValueString>      mapFragmentSizes   = new TreeMap<Integer, OntologyDefinedValueString>();
  private TreeMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScales =
    new TreeMap<Integer, OntologyIntervalarMetricValue<Integer>>();
  private TreeMap<Integer, OntologyDefinedValueString>      mapTextures        = new TreeMap<Integer, OntologyDefinedValueString>();
  private TreeMap<Integer, OntologyDefinedValueString>      map3DCrystalShapes = new TreeMap<Integer, OntologyDefinedValueString>();
  /**
   * Fragment-size proportions are stored as given, with no range check and no check that the three
   * add up to anything.
   */
  private Float                                             fltFragmentGreater2mm         = null;
  private Float                                             fltFragmentBetween100microAnd2mm   =
    null;
  private Float                                             fltFragmentLess100micro       = null;
  
  /**
   * Not null after setValidator, which replaces null with a void validator. Its validate methods
   * decide which importance keys the setters accept.
   */
  private MacroscopicValidator mvValidator = null;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new MacroscopicIgneousMetamorphicImpl object.
   *
   * @param  parent     the petrographic description this object belongs to
   * @param  validator  the validator; if null, a void validator is used
   */
  public MacroscopicIgneousMetamorphicImpl(PetrographicDescription parent, MacroscopicValidator validator) {
    // This runs first, so a null parent throws before any other state is built. It also registers
    // this object on the parent before the validator and slots exist.
    this.setParent(parent);
    // This must come before the initNull calls below, which dereference mvValidator to read each
    // maximum.
    this.setValidator(validator);

    // Pre-fills keys 1..max with null values. For example, a structure maximum of 3 gives {1=null,
    // 2=null, 3=null}, so getAllStructures on a fresh object returns three empty slots, not an
    // empty map.
    initNull(mapStructures, mvValidator.getMaxStructureImportance());
    initNull(mapTextures, mvValidator.getMaxTextureImportance());
    initNull(mapGrainSizes, mvValidator.getMaxGrainSizeImportance());
    initNull(mapCrystalSizes, mvValidator.getMaxCrystalSizeImportance());
    initNull(mapFragmentSizes, mvValidator.getMaxFragmentSizeImportance());
    initNull(mapScales, mvValidator.getMaxScaleImportance());
    initNull(mapColors, mvValidator.getMaxColorImportance());
    // The string colors reuse the color maximum, so both color maps start with the same keys.
    initNull(mapStringColors, mvValidator.getMaxColorImportance());
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------
  
  @Override
  public final Parent getParent() {
    return pdParent;
  }

  @Override
  public final void setParent(Parent parent) {
    if (parent != null) {
      // A Parent that is not a PetrographicDescription fails here with ClassCastException.
      pdParent = (PetrographicDescription) parent;
      // Back-link, so the parent and this object refer to each other.
      pdParent.setMacroscopic(this);
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public final OntologyColorValue getDefinedColor(Integer importance) {
    // Reads skip validation: a rank outside the slots returns null, just like an empty slot. A
    // null rank makes TreeMap.get throw NullPointerException.
    return mapColors.get(importance);
  }

  @Override
  public final SortedMap<Integer, OntologyColorValue> getAllDefinedColors() {
    // TreeMap.clone makes a shallow copy, so changes to the returned map do not reach this object,
    // but the color values themselves are shared.
    return (SortedMap) mapColors.clone();
  }

  @Override
  public final void setDefinedColor(Integer importance, OntologyColorValue color) {
    // Only ranks the validator accepts are stored; put replaces any value already held at that
    // rank.
    if (mvValidator.validateColor(importance)) {
      mapColors.put(importance, color);
    } else {
      throw new IllegalArgumentException();
    }
  }
  
  @Override
  public final String getStringColor(Integer importance) {
    // Unlike getDefinedColor, this read is validated, so a rejected rank throws instead of
    // returning null.
    if (mvValidator.validateColor(importance)) {
      return mapStringColors.get(importance);
    }
    throw new IllegalArgumentException();
  }
  
  @Override
  public final SortedMap<Integer, String> getAllStringColors() {
    return (SortedMap) mapStringColors.clone();
  } 
  
  @Override
  public final void setStringColor(Integer importance, String color) {
    if (mvValidator.validateColor(importance)) {
      mapStringColors.put(importance, color);
    } else {
      throw new IllegalArgumentException();
    }
  }
  
  @Override
  public final OntologyDefinedValueString getGranularity() {
    return odvGranularity;
  }

  @Override
  public final void setGranularity(OntologyDefinedValueString granularity) {
    // Accepted without validation; null clears the value.
    odvGranularity = granularity;
  }
  
  @Override
  public final OntologyDefinedValueString getCrystallinity() {
    return odvCrystallinity;
  }

  @Override
  public final void setCrystallinity(OntologyDefinedValueString crystallinity) {
    odvCrystallinity = crystallinity;
  }
  
  @Override
  public final OntologyDefinedValueString getRelativeCrystalSize() {
    return odvRelativeCrystalSize;
  }

   @Override
  public final void setRelativeCrystalSize(OntologyDefinedValueString relativeCrystalSize) {
     odvRelativeCrystalSize = relativeCrystalSize;
  }
  @Override
  public final OntologyDefinedValueString getPerfectionCrystalShape() {
    return odvPerfectionCrystalShape;
  }

   @Override
  public final void setPerfectionCrystalShape(OntologyDefinedValueString perfectionCrystalShape) {
     odvPerfectionCrystalShape = perfectionCrystalShape;
  }
  @Override
  public final OntologyDefinedValueString get3DCrystalShape(Integer importance) {
    // This map gets no initNull slots, so it holds only the ranks that were set explicitly.
    return map3DCrystalShapes.get(importance);
  }

  @Override
  public final SortedMap<Integer, OntologyDefinedValueString> getAll3DCrystalShapes() {
    return (SortedMap) map3DCrystalShapes.clone();
  }

  
  @Override
  public final void set3DCrystalShape(Integer importance, OntologyDefinedValueString crystalShape3D) {
    // Validated by rank in the same way as the other indexed setters.
    if (mvValidator.validate3DCrystalShape(importance)) {
      map3DCrystalShapes.put(importance, crystalShape3D);
    } else {
      throw new IllegalArgumentException();
    }
  }
  
  
  @Override
  public final OntologyDefinedValueString getTexture(Integer importance) {
    return mapTextures.get(importance);
  }

  @Override
  public final SortedMap<Integer, OntologyDefinedValueString> getAllTextures() {
    return (SortedMap) mapTextures.clone();
  }

  @Override
  public final void setTexture(Integer importance, OntologyDefinedValueString texture) {
    // A rejected rank throws, and the map stays unchanged.
    if (mvValidator.validateTexture(importance)) {
      mapTextures.put(importance, texture);
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public final OntologyDefinedValueString getStructure(Integer importance) {
    return mapStructures.get(importance);
  }

  @Override
  public final SortedMap<Integer, OntologyDefinedValueString> getAllStructures() {
    return (SortedMap) this.mapStructures.clone();
  }

  @Override
  public final void setStructure(Integer importance, OntologyDefinedValueString structure) {
    if (mvValidator.validateStructure(importance)) {
      mapStructures.put(importance, structure);
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public final OntologyIntervalarMetricValue<Integer> getScale(Integer importance) {
    return mapScales.get(importance);
  }

  @Override
  public final SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> getAllScales() {
    return (SortedMap) this.mapScales.clone();
  }

  @Override
  public final void setScale(Integer importance, OntologyIntervalarMetricValue<Integer> scale) {
    if (mvValidator.validateScale(importance)) {
      mapScales.put(importance, scale);
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public final OntologyDefinedValueString getCrystalSize(Integer importance) {
    return mapCrystalSizes.get(importance);
  }

  @Override
  public final SortedMap<Integer, OntologyDefinedValueString> getAllCrystalSizes() {
    return (SortedMap) mapCrystalSizes.clone();
  }
  
   @Override
  public final void setCrystalSize(Integer importance, OntologyDefinedValueString crystalsize) {
    if (mvValidator.validateCrystalSize(importance)) {
      // Snapshot taken before the put so that listeners get the true previous contents.
      Map oldValue = (Map) mapCrystalSizes.clone();

      mapCrystalSizes.put(importance, crystalsize);

      // The new value passed is the live internal map, not a copy, so later setCrystalSize calls
      // change what a listener kept.
      firePropertyChange("macroscopic.crystalsize", oldValue, mapCrystalSizes);
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public final OntologyDefinedValueString getGrainSize(Integer importance) {
    // Validated on read, so an invalid rank throws IllegalArgumentException rather than returning
    // null.
    if (mvValidator.validateGrainSize(importance)) {
        return mapGrainSizes.get(importance);
    }
    throw new IllegalArgumentException();
  }
  
  @Override
  public final SortedMap<Integer, OntologyDefinedValueString> getAllGrainSizes() {
    return (SortedMap) mapGrainSizes.clone();
  }

  @Override
  public final void setGrainSize(Integer importance, OntologyDefinedValueString grainsize) {
    if (mvValidator.validateGrainSize(importance)) {
      // The same snapshot, put and notify sequence as setCrystalSize, under the grain-size
      // property name.
      Map oldValue = (Map) mapGrainSizes.clone();
      mapGrainSizes.put(importance, grainsize);
      firePropertyChange("macroscopic.grainsize", oldValue, mapGrainSizes);
    } else {
      throw new IllegalArgumentException();
    }
  }
  
  @Override
  public final OntologyDefinedValueString getFragmentSize(Integer importance) {
    if (mvValidator.validateFragmentSize(importance)) {
        return mapFragmentSizes.get(importance);
    }
    throw new IllegalArgumentException();
  }

  @Override
  public final SortedMap<Integer, OntologyDefinedValueString> getAllFragmentSizes() {
    return (SortedMap) mapFragmentSizes.clone();
  }
  
 @Override
  public final void setFragmentSize(Integer importance, OntologyDefinedValueString fragmentsize) {
    if (mvValidator.validateFragmentSize(importance)) {
      // The same sequence again, for fragment sizes.
      Map oldValue = (Map) mapFragmentSizes.clone();
      mapFragmentSizes.put(importance, fragmentsize);
      firePropertyChange("macroscopic.fragmentsize", oldValue, mapFragmentSizes);
    } else {
      throw new IllegalArgumentException();
    }
  }

  @Override
  public final Float getFragmentGreater2mm() {
    return fltFragmentGreater2mm;
  }
  
  @Override
  public final void setFragmentGreater2mm(Float percentage) {
    // Stored without a range check; null clears the value.
    this.fltFragmentGreater2mm=percentage;
  }
  
  @Override
  public final Float getFragmentBetween100microAnd2mm() {
    return fltFragmentBetween100microAnd2mm;
  }
  
  @Override
  public final void setFragmentBetween100microAnd2mm(Float percentage) {
    this.fltFragmentBetween100microAnd2mm=percentage;
  }
  
  @Override
  public final Float getFragmentLess100micro() {
    return fltFragmentLess100micro;
  }
  
  @Override
  public final void setFragmentLess100micro(Float percentage) {
    this.fltFragmentLess100micro=percentage;
  }

  @Override
  public final void setValidator(MacroscopicValidator validator) {
    if (validator != null) {
      mvValidator = validator;
    } else {
        // With no validator given, the void factory's macroscopic validator is used, so later code
        // can call mvValidator without a null check.
        mvValidator = VoidDataModelValidatorFactory.newInstance().getMacroscopicValidator(null);
    }
  }

  @Override
  public final MacroscopicValidator getValidator() {
    return mvValidator;
  }
  
  @Override
  public final String getColor() {
    // The single-valued color is not part of this implementation: the getter returns null while
    // the setter throws, and colors go through the importance-indexed methods instead.
    return null;
  }

  @Override
  public final void setColor(String color) {
    throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
  }

  
  @Override
  public final OntologyColorValue getDefinedColor() {
    return null;
  }

  @Override
  public final void setDefinedColor(OntologyColorValue color) {
    throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
  }

  /**
   * Sorting, shape, orientation and support follow the same rule: the getters return null and the
   * setters always throw UnsupportedOperationException.
   */
  @Override
  public final OntologyDefinedValueString getSorting() {
    return null;
  }

  @Override
  public final void setSorting(OntologyDefinedValueString sorting) {
      throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
  }

  /**
   * This datamodel does not support this attribute.
   *
   * @return always null.
   */
  @Override
  public final OntologyDefinedValueString getShape() {
    return null;
  }

  /**
   * This datamodel does not support this attribute.
   *
   * @param  shape any value
   *
   * @throws UnsupportedOperationException always
   */
  @Override
  public final void setShape(OntologyDefinedValueString shape) {
    throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
  }

  @Override
  public final OntologyDefinedValueString getOrientation() {
    return null;
  }

  @Override
  public final void setOrientation(OntologyDefinedValueString orientation) {
    throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
  }

  @Override
  public final OntologyDefinedValueString getSupport() {
    return null;
  }

  @Override
  public final void setSupport(OntologyDefinedValueString support) {
    throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
  }
  
  
  /**
   * Raw Map, so one helper serves every value type. A maxKey of zero or less leaves the map
   * unchanged.
   */
  private void initNull(Map map, int maxKey) {
    for (int i = 1 ; i <= maxKey ; i++) {
      map.put(i, null);
    }
  }

  @Override
  public Macroscopic clone() {
    MacroscopicIgneousMetamorphicImpl clone = null;
    try {
      // Object.clone copies the fields by reference, so pdParent, the validator and the single
      // values are shared with the original, and the copy is not registered on the parent.
      clone = (MacroscopicIgneousMetamorphicImpl)super.clone();
      // Each map is replaced with a fresh TreeMap, so a put on the copy does not reach the
      // original; the values in them stay shared.
      clone.mapColors = new TreeMap<Integer, OntologyColorValue>(this.mapColors);
      clone.mapStringColors = new TreeMap<Integer, String>(this.mapStringColors);
      clone.mapStructures = new TreeMap<Integer, OntologyDefinedValueString>(this.mapStructures);
      clone.mapGrainSizes = new TreeMap<Integer, OntologyDefinedValueString>(this.mapGrainSizes);
      clone.mapCrystalSizes = new TreeMap<Integer, OntologyDefinedValueString>(this.mapCrystalSizes);
      clone.mapFragmentSizes = new TreeMap<Integer, OntologyDefinedValueString>(this.mapFragmentSizes);
      clone.mapScales = new TreeMap<Integer, OntologyIntervalarMetricValue<Integer>>(this.mapScales);
      clone.mapTextures = new TreeMap<Integer, OntologyDefinedValueString>(this.mapTextures);
      clone.map3DCrystalShapes = new TreeMap<Integer, OntologyDefinedValueString>(this.map3DCrystalShapes);
    } catch (CloneNotSupportedException e) {
      // Turns the checked exception into an unchecked error, so clone declares no exception.
      throw new AssertionError();
    }
    return clone;
  }
  
  @Override
  public boolean equals(Object other) {
    // self check
    if (this == other) {
      return true;
    }
    // null check
    if (other == null) {
      return false;
    }
    // type check and cast
    if (!(other instanceof MacroscopicIgneousMetamorphicImpl)) {
      return false;
    }
    MacroscopicIgneousMetamorphicImpl o = (MacroscopicIgneousMetamorphicImpl) other;
    // field comparison
    boolean isEqual = true;
    // The parent is not compared, so two descriptions with equal contents are equal even when they
    // hang under different parents.
    isEqual &= (mvValidator != null ? mvValidator.equals(o.mvValidator) : o.mvValidator == null);
    
    // Null-safe comparison of each single value against the other object's getter.
    isEqual &= (odvGranularity != null ? odvGranularity.equals(o.getGranularity()) : o.getGranularity() == null);
    isEqual &= (odvCrystallinity != null ? odvCrystallinity.equals(o.getCrystallinity()) : o.getCrystallinity() == null);
    isEqual &= (odvRelativeCrystalSize != null ? odvRelativeCrystalSize.equals(o.getRelativeCrystalSize()) : o.getRelativeCrystalSize() == null);
    isEqual &= (odvPerfectionCrystalShape != null ? odvPerfectionCrystalShape.equals(o.getPerfectionCrystalShape()) : o.getPerfectionCrystalShape() == null);
    isEqual &= (fltFragmentGreater2mm != null ? fltFragmentGreater2mm.equals(o.getFragmentGreater2mm()) : o.getFragmentGreater2mm() == null);
    isEqual &= (fltFragmentBetween100microAnd2mm != null ? fltFragmentBetween100microAnd2mm.equals(o.getFragmentBetween100microAnd2mm()) : o.getFragmentBetween100microAnd2mm() == null);
    isEqual &= (fltFragmentLess100micro != null ? fltFragmentLess100micro.equals(o.getFragmentLess100micro()) : o.getFragmentLess100micro() == null);
        
    // TreeMap equality counts null-valued slots, so {1=null} does not equal an empty map.
    isEqual &= mapColors.equals(o.mapColors);
    isEqual &= mapStringColors.equals(o.mapStringColors);
    isEqual &= mapStructures.equals(o.mapStructures);
    isEqual &= mapGrainSizes.equals(o.mapGrainSizes);
    isEqual &= mapCrystalSizes.equals(o.mapCrystalSizes);
    isEqual &= mapFragmentSizes.equals(o.mapFragmentSizes);
    isEqual &= mapScales.equals(o.mapScales);
    isEqual &= mapTextures.equals(o.mapTextures);
    isEqual &= map3DCrystalShapes.equals(o.map3DCrystalShapes);


    return isEqual;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, parent excluded, so equal objects hash alike. Each step is
    // 67 * hash + field hash; with a validator hash h, the first step gives 67 * 7 + h = 469 + h,
    // and int overflow simply wraps.
    int hash = 7;
    hash = 67 * hash + (this.mvValidator != null ? this.mvValidator.hashCode() : 0);
    hash = 67 * hash + (this.odvGranularity != null ? this.odvGranularity.hashCode() : 0);
    hash = 67 * hash + (this.odvCrystallinity != null ? this.odvCrystallinity.hashCode() : 0);
    hash = 67 * hash + (this.odvRelativeCrystalSize != null ? this.odvRelativeCrystalSize.hashCode() : 0);
    hash = 67 * hash + (this.odvPerfectionCrystalShape != null ? this.odvPerfectionCrystalShape.hashCode() : 0);
    hash = 67 * hash + (this.fltFragmentGreater2mm != null ? this.fltFragmentGreater2mm.hashCode() : 0);
    hash = 67 * hash + (this.fltFragmentBetween100microAnd2mm != null ? this.fltFragmentBetween100microAnd2mm.hashCode() : 0);
    hash = 67 * hash + (this.fltFragmentLess100micro != null ? this.fltFragmentLess100micro.hashCode() : 0);
    hash = 67 * hash + this.mapColors.hashCode();
    hash = 67 * hash + this.mapStringColors.hashCode();
    hash = 67 * hash + this.mapStructures.hashCode();
    hash = 67 * hash + this.mapGrainSizes.hashCode();
    hash = 67 * hash + this.mapCrystalSizes.hashCode();
    hash = 67 * hash + this.mapFragmentSizes.hashCode();
    hash = 67 * hash + this.mapScales.hashCode();
    hash = 67 * hash + this.mapTextures.hashCode();
    hash = 67 * hash + this.map3DCrystalShapes.hashCode();
    return hash;
  }
}
