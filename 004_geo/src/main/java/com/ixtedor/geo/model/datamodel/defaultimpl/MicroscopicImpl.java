/*
 * Holds the microscopic description of a petrographic description: grain and crystal sizes,
 * sorting, roundness, packing and grain contacts. Some attributes hold one value each, while
 * others hold several values ranked by an integer importance in sorted maps. A
 * MicroscopicValidator decides which importance values are accepted on every ranked read and
 * write, and also sets how many null slots each ranked map starts with. The constructor links the
 * parent first, then installs the validator, and only then fills the maps, because filling needs
 * the validator. Some attributes declared by Microscopic are not held here: reading them gives
 * null and writing them throws UnsupportedOperationException. clone, equals and hashCode cover the
 * validator, the single values and the ranked maps, but not the parent link.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.model.datamodel.Microscopic;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.validators.MicroscopicValidator;
import com.ixtedor.geo.model.datamodel.validators.VoidDataModelValidatorFactory;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Implements Cloneable so that the super.clone call in clone() can make the field copy that
 * clone() then completes with fresh maps.
 */
public class MicroscopicImpl extends GeologicalObjectImpl
implements Microscopic, Cloneable {
    
    /**
     * Shared message for every setter of an attribute this class does not hold.
     */
    private static final String MSG_UNSUPPORTED_ATTRIBUTE
            = "This attribute is not used by this implementation.";
    
    // <editor-fold defaultstate="collapsed" desc="parent">
    
    private transient PetrographicDescription pdParent;
    
    /**
     * Returns the linked PetrographicDescription typed as Parent, or null while the object is
     * detached.
     */
    @Override
    public Parent getParent() {
        return pdParent;
    }
    
    @Override
    public void setParent(Parent parent) {
        // A null argument detaches the object: the old parent is told to drop its microscopic
        // reference and the link is cleared. If the object is already detached, nothing happens.
        if (parent == null) {
            if (pdParent != null) {
                pdParent.setMicroscopic(null);
                pdParent = null;
            }
        } else {
            // Any Parent that is not a PetrographicDescription makes this cast throw
            // ClassCastException before any state changes.
            PetrographicDescription newParent = (PetrographicDescription) parent;
            // A different previous parent is unlinked first so that it does not keep pointing at
            // this object. Passing the current parent again skips this step and only links it
            // again.
            if (pdParent != null && pdParent != newParent) {
                pdParent.setMicroscopic(null);
            }
            // pdParent is assigned before the callback, so getParent already returns the new
            // parent while setMicroscopic(this) runs on it.
            pdParent = newParent;
            pdParent.setMicroscopic(this);
        }
    } // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="validator">
    
    private MicroscopicValidator mvValidator = null;
    
    /**
     * Returns the installed validator. This is null only until the constructor has called
     * setValidator.
     */
    @Override
    public MicroscopicValidator getValidator() {
        return mvValidator;
    }
    
    @Override
    public void setValidator(MicroscopicValidator validator) {
        // A null argument is replaced by the void validator from VoidDataModelValidatorFactory, so
        // after setValidator the ranked accessors always have a validator to call. The (Integer)
        // cast chooses the getMicroscopicValidator overload that takes an Integer.
        if (validator != null) {
            mvValidator = validator;
        } else {
            mvValidator = VoidDataModelValidatorFactory
                    .newInstance().getMicroscopicValidator((Integer) null);
        }
    } // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="general values">
    
    private OntologyIntervalarValue<OntologyDefinedValueString> oivGrainsize = null;
    /**
     * Numeric form of the grain size, held apart from the qualitative oivGrainsize above; neither
     * one is derived from the other.
     */
    private OntologyIntervalarMetricValue<Float> oimNumericGrainsize = null;
    private OntologyIntervalarValue<OntologyDefinedValueString> oivCrystalsize = null;
    private OntologyIntervalarMetricValue<Float> oimNumericCrystalsize = null;
    
    /**
     * Ranked maps are keyed by importance. The constructor pre-fills keys 1 to the validator's
     * maximum with null, so an unset slot and a cleared slot both read as null.
     */
    private TreeMap<Integer, OntologyIntervalarMetricValue<Integer>> mapScales =
            new TreeMap<Integer, OntologyIntervalarMetricValue<Integer>>();
    private TreeMap<Integer, OntologyDefinedValueString> mapStructures =
            new TreeMap<Integer, OntologyDefinedValueString>();
    private TreeMap<Integer, OntologyDefinedValueString> mapModalGrainSizes =
            new TreeMap<Integer, OntologyDefinedValueString>();
    private TreeMap<Integer, OntologyDefinedValueString> mapModalCrystalSizes =
            new TreeMap<Integer, OntologyDefinedValueString>();
    
    /**
     * Ranked roundness modifiers, sized by getMaxRoundnessModifierImportance in the constructor.
     */
    private TreeMap<Integer, OntologyDefinedValueString> mapRoundnessModifiers =
            new TreeMap<Integer, OntologyDefinedValueString>();
    
    /**
     * The two numeric modal maps are sized by the same maximum as their qualitative counterparts
     * (modal grain size and modal crystal size), but their reads and writes are checked by their
     * own validator methods.
     */
    private TreeMap<Integer, Float> mapNumericModalGrainSizes =
            new TreeMap<Integer, Float>();
    private TreeMap<Integer, Float> mapNumericModalCrystalSizes =
            new TreeMap<Integer, Float>();
    
    @Override
    public OntologyIntervalarValue<OntologyDefinedValueString> getGrainSize() {
        return oivGrainsize;
    }
    
    @Override
    public OntologyIntervalarMetricValue<Float> getNumericGrainSize() {
        return oimNumericGrainsize;
    }
    
    @Override
    public OntologyIntervalarMetricValue<Integer> getScale(Integer importance) {
        // The importance is checked first; a rejected value throws an IllegalArgumentException
        // with no message. An accepted but unset importance returns null.
        if (mvValidator.validateScale(importance)) {
            return mapScales.get(importance);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> getAllScales() {
        // TreeMap.clone gives a shallow copy. Changing the returned map leaves this object's map
        // unchanged, but the value objects are shared, and the copy includes the null pre-filled
        // slots.
        return (SortedMap<Integer, OntologyIntervalarMetricValue<Integer>>) mapScales.clone();
    }
    
    @Override
    public OntologyDefinedValueString getStructure(Integer importance) {
        if (mvValidator.validateStructure(importance)) {
            return mapStructures.get(importance);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public SortedMap<Integer, OntologyDefinedValueString> getAllStructures() {
        return (SortedMap<Integer, OntologyDefinedValueString>) mapStructures.clone();
    }
    
    @Override
    public OntologyDefinedValueString getModalGrainSize(Integer importance) {
        if (mvValidator.validateModalGrainSize(importance)) {
            return mapModalGrainSizes.get(importance);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public SortedMap<Integer, OntologyDefinedValueString> getAllModalGrainSize() {
        return (SortedMap<Integer, OntologyDefinedValueString>) mapModalGrainSizes.clone();
    }
    
    @Override
    public SortedMap<Integer, Float> getAllNumericModalGrainSize() {
        return (SortedMap<Integer, Float>) mapNumericModalGrainSizes.clone();
    }
    
    @Override
    public Float getNumericModalGrainSize(Integer importance) {
        // Checked by validateNumericModalGrainSize, which is separate from validateModalGrainSize,
        // so the two maps may accept different importance values.
        if (mvValidator.validateNumericModalGrainSize(importance)) {
            return mapNumericModalGrainSizes.get(importance);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public OntologyIntervalarValue<OntologyDefinedValueString> getCrystalSize() {
        return oivCrystalsize;
    }
    
    @Override
    public OntologyIntervalarMetricValue<Float> getNumericCrystalSize() {
        return oimNumericCrystalsize;
    }
    
    @Override
    public OntologyDefinedValueString getModalCrystalSize(Integer importance) {
        if (mvValidator.validateModalCrystalSize(importance)) {
            return mapModalCrystalSizes.get(importance);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public SortedMap<Integer, OntologyDefinedValueString> getAllModalCrystalSize() {
        return (SortedMap<Integer, OntologyDefinedValueString>) mapModalCrystalSizes.clone();
    }
    
    @Override
    public SortedMap<Integer, Float> getAllNumericModalCrystalSize() {
        return (SortedMap<Integer, Float>) mapNumericModalCrystalSizes.clone();
    }
    
    /**
     * Same pattern as the modal crystal size read, but checked by validateNumericModalCrystalSize.
     */
    @Override
    public Float getNumericModalCrystalSize(Integer importance) {
        if (mvValidator.validateNumericModalCrystalSize(importance)) {
            return mapNumericModalCrystalSizes.get(importance);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public Float getGravel() {
        return fltGravel;
    }
    
    @Override
    public Float getSand() {
        return fltSand;
    }
    
    @Override
    public Float getMud() {
        return fltMud;
    }
    
    @Override
    public OntologyDefinedValueString getSorting() {
        return odvSorting;
    }
    
    @Override
    public Float getSortingNumeric() {
        return fltSortingNumeric;
    }
    
    @Override
    public OntologyDefinedValueString getRoundness() {
        return odvRoundness;
    }
    
    /**
     * A rejected importance throws; an accepted one returns the stored modifier, or null for an
     * empty slot.
     */
    @Override
    public OntologyDefinedValueString getRoundnessModifier(Integer importance) {
        if (mvValidator.validateRoundnessModifier(importance)) {
            return mapRoundnessModifiers.get(importance);
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public SortedMap<Integer, OntologyDefinedValueString> getAllRoundnessModifiers() {
        return (SortedMap<Integer, OntologyDefinedValueString>) mapRoundnessModifiers.clone();
    }
    
    @Override
    public OntologyDefinedValueString getSphericity() {
        return odvSphericity;
    }
    
    @Override
    public OntologyDefinedValueString getOrientation() {
        return odvOrientation;
    }
    
    @Override
    public OntologyDefinedValueString getPacking() {
        return odvPacking;
    }
    
    @Override
    public Integer getPackingIndex() {
        return intPackingIndex;
    }
    
    @Override
    public OntologyDefinedValueString getSupport() {
        return odvSupport;
    }
    
    /**
     * Single-valued setters store the argument as given, null included, without calling the
     * validator. Only the importance-keyed setters are checked.
     */
    @Override
    public void setGrainSize(OntologyIntervalarValue<OntologyDefinedValueString> grainsize) {
        this.oivGrainsize = grainsize;
    }
    
    @Override
    public void setScale(Integer importance, OntologyIntervalarMetricValue<Integer> scale) {
        // After validation the put replaces any earlier value at that importance. For example,
        // setScale(2, a) followed by setScale(2, b) leaves only b in slot 2.
        if (mvValidator.validateScale(importance)) {
            mapScales.put(importance, scale);
            return;
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public void setStructure(Integer importance, OntologyDefinedValueString structure) {
        if (mvValidator.validateStructure(importance)) {
            mapStructures.put(importance, structure);
            return;
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public void setNumericGrainSize(OntologyIntervalarMetricValue<Float> grainsize) {
        this.oimNumericGrainsize = grainsize;
    }
    
    @Override
    public void setModalGrainSize(Integer importance, OntologyDefinedValueString modalgrainsize) {
        if (mvValidator.validateModalGrainSize(importance)) {
            mapModalGrainSizes.put(importance, modalgrainsize);
            return;
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public void setNumericModalGrainSize(Integer importance, Float grainsize) {
        if (mvValidator.validateNumericModalGrainSize(importance)) {
            mapNumericModalGrainSizes.put(importance, grainsize);
            return;
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public void setGravel(Float percentage) {
        // No range or sum check: setGravel(60f), setSand(60f) and setMud(60f) are all stored as
        // given.
        fltGravel = percentage;
    }
    
    @Override
    public void setSand(Float percentage) {
        fltSand = percentage;
    }
    
    @Override
    public void setMud(Float percentage) {
        fltMud = percentage;
    }
    
    @Override
    public void setSorting(OntologyDefinedValueString sorting) {
        odvSorting = sorting;
    }
    
    @Override
    public void setSortingNumeric(Float value) {
        // The numeric sorting value is stored on its own and is not derived from odvSorting.
        fltSortingNumeric = value;
    }
    
    @Override
    public void setRoundness(OntologyDefinedValueString roundness) {
        odvRoundness = roundness;
    }
    
    @Override
    public void setRoundnessModifier(Integer importance, OntologyDefinedValueString roundnessmodifier) {
        // Writes one ranked roundness modifier; an importance rejected by
        // validateRoundnessModifier throws before the map changes.
        if (mvValidator.validateRoundnessModifier(importance)) {
            mapRoundnessModifiers.put(importance, roundnessmodifier);
            return;
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public void setSphericity(OntologyDefinedValueString sphericity) {
        odvSphericity = sphericity;
    }
    
    @Override
    public void setOrientation(OntologyDefinedValueString orientation) {
        odvOrientation = orientation;
    }
    
    @Override
    public void setPacking(OntologyDefinedValueString packing) {
        odvPacking = packing;
    }
    
    @Override
    public void setPackingIndex(Integer index) {
        // Any Integer, null included, is stored as the packing index without a range check.
        intPackingIndex = index;
    }
    
    /**
     * Single-valued attributes, all null until set; null is also what equals and hashCode treat as
     * "not set".
     */
    private OntologyDefinedValueString odvSorting = null;
    private Float fltSortingNumeric = null;
    private OntologyDefinedValueString odvSupport = null;
    private OntologyDefinedValueString odvRoundness = null;
    private OntologyDefinedValueString odvSphericity = null;
    private OntologyDefinedValueString odvOrientation = null;
    private OntologyDefinedValueString odvPacking = null;
    private Integer intPackingIndex = null;
    
    /**
     * Each contact type has a qualitative value and a separate Float percentage. The two are set
     * and read independently.
     */
    private OntologyDefinedValueString odvPointContacts= null;
    private Float fltPointContacts = null;
    private OntologyDefinedValueString odvLongContacts= null;
    private Float fltLongContacts = null;
    private OntologyDefinedValueString odvConcavoConvexContacts= null;
    private Float fltConcavoConvexContacts = null;
    
    private OntologyDefinedValueString odvSuturedContacts= null;
    private Float fltSuturedContacts = null;
    private OntologyDefinedValueString odvGrainNonGrainContacts= null;
    private Float fltGrainNonGrainContacts = null;
    
    /**
     * Backing fields for getGravel/getSand/getMud and their setters; equals and hashCode include
     * all three.
     */
    private Float fltGravel = null;
    private Float fltMud = null;
    private Float fltSand = null;
    
    @Override
    public OntologyDefinedValueString getPointContacts() {
        return odvPointContacts;
    }
    
    @Override
    public Float getPointContactsPercent() {
        return fltPointContacts;
    }
    
    @Override
    public OntologyDefinedValueString getLongContacts() {
        return odvLongContacts;
    }
    
    @Override
    public Float getLongContactsPercent() {
        return fltLongContacts;
    }
    
    @Override
    public OntologyDefinedValueString getConcaveConvexContacts() {
        return odvConcavoConvexContacts;
    }
    
    @Override
    public Float getConcaveConvexContactsPercent() {
        return fltConcavoConvexContacts;
    }
    
    @Override
    public OntologyDefinedValueString getSuturedContacts() {
        return odvSuturedContacts;
    }
    
    @Override
    public Float getSuturedContactsPercent() {
        return fltSuturedContacts;
    }
    
    @Override
    public OntologyDefinedValueString getGrainNonGrainContacts() {
        return odvGrainNonGrainContacts;
    }
    
    @Override
    public Float getGrainNonGrainContactsPercent() {
        return fltGrainNonGrainContacts;
    }
    
    @Override
    public void setPointContacts(OntologyDefinedValueString contact) {
        odvPointContacts = contact;
    }
    
    /**
     * Writes the same field that getPointContactsPercent reads, even though the setter name ends
     * in "Percentage".
     */
    @Override
    public void setPointContactsPercentage(Float percentage) {
        fltPointContacts = percentage;
    }
    
    @Override
    public void setLongContacts(OntologyDefinedValueString contact) {
        odvLongContacts = contact;
    }
    
    @Override
    public void setLongContactsPercentage(Float percentage) {
        fltLongContacts = percentage;
    }
    
    /**
     * The ConcaveConvex accessors read and write the odvConcavoConvexContacts and
     * fltConcavoConvexContacts fields.
     */
    @Override
    public void setConcaveConvexContacts(OntologyDefinedValueString contact) {
        odvConcavoConvexContacts = contact;
    }
    
    @Override
    public void setConcaveConvexContactsPercentage(Float percentage) {
        fltConcavoConvexContacts = percentage;
    }
    
    @Override
    public void setSuturedContacts(OntologyDefinedValueString contact) {
        odvSuturedContacts = contact;
    }
    
    @Override
    public void setSuturedContactsPercentage(Float percentage) {
        fltSuturedContacts = percentage;
    }
    
    @Override
    public void setGrainNonGrainContacts(OntologyDefinedValueString contact) {
        odvGrainNonGrainContacts = contact;
    }
    
    @Override
    public void setGrainNonGrainContactsPercentage(Float percentage) {
        fltGrainNonGrainContacts = percentage;
    }
    
    @Override
    public void setSupport(OntologyDefinedValueString support) {
        odvSupport = support;
    }
    
    @Override
    public void setCrystalSize(OntologyIntervalarValue<OntologyDefinedValueString> crystalsize) {
        this.oivCrystalsize = crystalsize;
    }
    
    @Override
    public void setNumericCrystalSize(OntologyIntervalarMetricValue<Float> crystalsize) {
        this.oimNumericCrystalsize = crystalsize;
    }
    
    @Override
    public void setModalCrystalSize(Integer importance, OntologyDefinedValueString modalcrystalsize) {
        // Validated the same way as the other ranked setters, through validateModalCrystalSize.
        if (mvValidator.validateModalCrystalSize(importance)) {
            mapModalCrystalSizes.put(importance, modalcrystalsize);
            return;
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public void setNumericModalCrystalSize(Integer importance, Float crystalsize) {
        // Writes to the numeric crystal map, whose slots were pre-filled up to the modal crystal
        // size maximum.
        if (mvValidator.validateNumericModalCrystalSize(importance)) {
            mapNumericModalCrystalSizes.put(importance, crystalsize);
            return;
        }
        throw new IllegalArgumentException();
    } // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="improper values">
    
    @Override
    public OntologyDefinedValueString getCrystallinity() {
        // Reads of attributes this class does not hold return null, while the matching setters
        // below throw. Generic readers therefore see these attributes as unset instead of failing.
        return null;
    }

    @Override
    public OntologyDefinedValueString getGranularity() {
        return null;
    }

    @Override
    public OntologyDefinedValueString getRelativeCrystalSize() {
        return null;
    }

    @Override
    public OntologyDefinedValueString getPerfectionCrystalShape() {
        return null;
    }

    public OntologyDefinedValueString get3DCrystalShape() {
        return null;
    }

    @Override
    public OntologyDefinedValueString getTexture(Integer importance) {
        return null;
    }
    
    @Override
    public SortedMap<Integer, OntologyDefinedValueString> getAllTextures() {
        return null;
    }
    
    @Override
    public void setCrystallinity(OntologyDefinedValueString crystallinity) {
        // Every write to an unsupported attribute fails with the shared message and leaves the
        // object unchanged.
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setGranularity(OntologyDefinedValueString granularity) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setRelativeCrystalSize(OntologyDefinedValueString relativeCrystalSize) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setPerfectionCrystalShape(OntologyDefinedValueString perfectionCrystalShape) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    public void set3DCrystalShape(OntologyDefinedValueString crystalShape3D) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setTexture(Integer importance, OntologyDefinedValueString texture) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    /**
     * The fragment percentages read as null, and their setters below throw.
     */
    @Override
    public Float getFragmentGreater2mm() {
        return null;
    }

    @Override
    public Float getFragmentBetween100microAnd2mm() {
        return null;
    }

    @Override
    public Float getFragmentLess100micro() {
        return null;
    }

    /**
     * Fragment sizes (qualitative, numeric, modal, numeric modal) cannot be stored in this class.
     */
    @Override
    public void setFragmentSize(OntologyIntervalarValue<OntologyDefinedValueString> fragmentsize) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setNumericFragmentSize(OntologyIntervalarMetricValue<Float> fragmentsize) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setModalFragmentSize(Integer importance, OntologyDefinedValueString modalfragmentsize) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setNumericModalFragmentSize(Integer importance, Float fragmentsize) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setFragmentGreater2mm(Float percentage) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setFragmentBetween100microAnd2mm(Float percentage) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public void setFragmentLess100micro(Float percentage) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }

    @Override
    public OntologyIntervalarValue<OntologyDefinedValueString> getFragmentSize() {
        return null;
    }

    @Override
    public OntologyIntervalarMetricValue<Float> getNumericFragmentSize() {
        return null;
    }

    @Override
    public OntologyDefinedValueString getModalFragmentSize(Integer importance) {
        return null;
    }

    @Override
    public Float getNumericModalFragmentSize(Integer importance) {
        return null;
    }

    /**
     * Returns null, not an empty map, so callers that iterate the result need a null check.
     */
    @Override
    public SortedMap<Integer, OntologyDefinedValueString> getAllModalFragmentSize() {
        return null;
    }

    @Override
    public SortedMap<Integer, Float> getAllNumericModalFragmentSize() {
        return null;
    }

    /**
     * The importance argument is ignored; every importance reads as null.
     */
    @Override
    public OntologyDefinedValueString get3DCrystalShape(Integer importance) {
        return null;
    }

    @Override
    public SortedMap<Integer, OntologyDefinedValueString> getAll3DCrystalShapes() {
        return null;
    }

    @Override
    public void set3DCrystalShape(Integer importance, OntologyDefinedValueString crystalShape3D) {
        throw new UnsupportedOperationException(MSG_UNSUPPORTED_ATTRIBUTE);
    }// </editor-fold>
    
    //
    // Konstruktor.
    //
    /**
     * Creates new MicroscopicImpl
     */
    public MicroscopicImpl(PetrographicDescription pPetrographicDescription,
                           MicroscopicValidator pMicroscopicValidator)
    {
        // setParent runs first, so the parent receives this object through setMicroscopic while
        // the validator is still null and the ranked maps are still empty.
        setParent(pPetrographicDescription);
        // Must come before the initNull calls, which read their maximums from mvValidator; with a
        // null argument the void validator supplies those maximums.
        setValidator(pMicroscopicValidator);
        
        // For example, a maximum scale importance of 3 leaves mapScales holding {1=null, 2=null,
        // 3=null}, so getAllScales returns three keys even before anything is set.
        initNull(mapScales, mvValidator.getMaxScaleImportance());
        initNull(mapStructures, mvValidator.getMaxStructureImportance());
        initNull(mapModalGrainSizes, mvValidator.getMaxModalGrainSizeImportance());
        // Uses the modal grain size maximum, so the numeric and qualitative maps start with the
        // same keys.
        initNull(mapNumericModalGrainSizes, mvValidator.getMaxModalGrainSizeImportance());
        initNull(mapModalCrystalSizes, mvValidator.getMaxModalCrystalSizeImportance());
        initNull(mapNumericModalCrystalSizes, mvValidator.getMaxModalCrystalSizeImportance());
        initNull(mapRoundnessModifiers, mvValidator.getMaxRoundnessModifierImportance());
    }
    
    /**
     * Uses a raw Map so that one helper can fill maps of any value type. Keys are autoboxed ints
     * starting at 1.
     */
    private void initNull(final Map map, final int maxKey) {
        // A maximum of 0 or less adds no entries and leaves the map empty.
        for (int i = 1; i <= maxKey; i++) {
            map.put(i, null);
        }
    }

    @Override
    public Microscopic clone() {
        try {
            // super.clone copies the field references, so without the replacements below the copy
            // and the original would share the same TreeMap instances and a write to one would
            // show in the other.
            MicroscopicImpl mi = (MicroscopicImpl) super.clone();
            // The TreeMap copy constructor copies the entries and the null slots, but the value
            // objects are still shared. The validator and the parent are not replaced, so the copy
            // keeps whatever references super.clone gave it.
            mi.mapScales = new TreeMap<Integer, OntologyIntervalarMetricValue<Integer>>(mapScales);
            mi.mapStructures = new TreeMap<Integer, OntologyDefinedValueString>(mapStructures);
            mi.mapModalGrainSizes = new TreeMap<Integer, OntologyDefinedValueString>(mapModalGrainSizes);
            mi.mapModalCrystalSizes = new TreeMap<Integer, OntologyDefinedValueString>(mapModalCrystalSizes);
            mi.mapRoundnessModifiers = new TreeMap<Integer, OntologyDefinedValueString>(mapRoundnessModifiers);
            mi.mapNumericModalGrainSizes = new TreeMap<Integer, Float>(mapNumericModalGrainSizes);
            mi.mapNumericModalCrystalSizes = new TreeMap<Integer, Float>(mapNumericModalCrystalSizes);
            return mi;
        } catch (CloneNotSupportedException e) {
            // Turns the checked exception into an unchecked error, so clone() needs no throws
            // clause.
            throw new AssertionError(); // Sollte nie eintreten!
        }
    }
    
    @Override
    public boolean equals(Object other) {
        // The same instance, or a clone made before any change (same validator, equal fields and
        // maps), compares equal.
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // The instanceof test also accepts subclasses of MicroscopicImpl.
        if (!(other instanceof MicroscopicImpl)) {
            return false;
        }
        MicroscopicImpl o = (MicroscopicImpl) other;
        boolean isEqual = true;
        // Each field is compared null-safely: both null counts as equal, and only one null counts
        // as unequal. The &= operator does not short-circuit, so every comparison runs even after
        // a mismatch.
        isEqual &= mvValidator != null ? mvValidator.equals(o.mvValidator)
                                       : o.mvValidator == null;
        isEqual &= oivGrainsize != null ? oivGrainsize.equals(o.oivGrainsize)
                                        : o.oivGrainsize == null;
        isEqual &= oimNumericGrainsize != null ? oimNumericGrainsize.equals(o.oimNumericGrainsize)
                                               : o.oimNumericGrainsize == null;
        isEqual &= oivCrystalsize != null ? oivCrystalsize.equals(o.oivCrystalsize)
                                          : o.oivCrystalsize == null;
        isEqual &= oimNumericCrystalsize != null ? oimNumericCrystalsize.equals(o.oimNumericCrystalsize)
                                                 : o.oimNumericCrystalsize == null;
        // Float.equals compares bit patterns, so NaN equals NaN, while 0.0f and -0.0f are unequal.
        isEqual &= fltGravel != null ? fltGravel.equals(o.fltGravel)
                                     : o.fltGravel == null;
        isEqual &= fltMud != null ? fltMud.equals(o.fltMud)
                                  : o.fltMud == null;
        isEqual &= fltSand != null ? fltSand.equals(o.fltSand)
                                   : o.fltSand == null;
        isEqual &= odvSorting != null ? odvSorting.equals(o.odvSorting)
                                      : o.odvSorting == null;
        isEqual &= fltSortingNumeric != null ? fltSortingNumeric.equals(o.fltSortingNumeric)
                                             : o.fltSortingNumeric == null;
        isEqual &= odvSupport != null ? odvSupport.equals(o.odvSupport)
                                      : o.odvSupport == null;
        isEqual &= odvRoundness != null ? odvRoundness.equals(o.odvRoundness)
                                        : o.odvRoundness == null;
        isEqual &= odvSphericity != null ? odvSphericity.equals(o.odvSphericity)
                                         : o.odvSphericity == null;
        isEqual &= odvOrientation != null ? odvOrientation.equals(o.odvOrientation)
                                          : o.odvOrientation == null;
        isEqual &= odvPacking != null ? odvPacking.equals(o.odvPacking)
                                      : o.odvPacking == null;
        isEqual &= intPackingIndex != null ? intPackingIndex.equals(o.intPackingIndex)
                                           : o.intPackingIndex == null;
        isEqual &= odvPointContacts != null ? odvPointContacts.equals(o.odvPointContacts)
                                            : o.odvPointContacts == null;
        isEqual &= fltPointContacts != null ? fltPointContacts.equals(o.fltPointContacts)
                                            : o.fltPointContacts == null;
        isEqual &= odvLongContacts != null ? odvLongContacts.equals(o.odvLongContacts)
                                           : o.odvLongContacts == null;
        isEqual &= fltLongContacts != null ? fltLongContacts.equals(o.fltLongContacts)
                                           : o.fltLongContacts == null;
        isEqual &= odvConcavoConvexContacts != null ? odvConcavoConvexContacts.equals(o.odvConcavoConvexContacts)
                                                    : o.odvConcavoConvexContacts == null;
        isEqual &= fltConcavoConvexContacts != null ? fltConcavoConvexContacts.equals(o.fltConcavoConvexContacts)
                                                    : o.fltConcavoConvexContacts == null;
        isEqual &= odvSuturedContacts != null ? odvSuturedContacts.equals(o.odvSuturedContacts)
                                              : o.odvSuturedContacts == null;
        isEqual &= fltSuturedContacts != null ? fltSuturedContacts.equals(o.fltSuturedContacts)
                                              : o.fltSuturedContacts == null;
        isEqual &= odvGrainNonGrainContacts != null ? odvGrainNonGrainContacts.equals(o.odvGrainNonGrainContacts)
                                                    : o.odvGrainNonGrainContacts == null;
        isEqual &= fltGrainNonGrainContacts != null ? fltGrainNonGrainContacts.equals(o.fltGrainNonGrainContacts)
                                                    : o.fltGrainNonGrainContacts == null;
        
        // Map equality counts null-valued slots, so two objects whose validators have different
        // maximums differ even when nothing has been set.
        isEqual &= mapScales.equals(o.mapScales);
        isEqual &= mapStructures.equals(o.mapStructures);
        isEqual &= mapModalGrainSizes.equals(o.mapModalGrainSizes);
        isEqual &= mapModalCrystalSizes.equals(o.mapModalCrystalSizes);
        isEqual &= mapRoundnessModifiers.equals(o.mapRoundnessModifiers);
        isEqual &= mapNumericModalGrainSizes.equals(o.mapNumericModalGrainSizes);
        isEqual &= mapNumericModalCrystalSizes.equals(o.mapNumericModalCrystalSizes);
        // The parent and any fields held by the superclass take no part in the result.
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects get equal hashes. Each step multiplies
        // by 89 and adds the field's hash, or 0 for null. With a null validator the first step
        // gives 89 × 3 + 0 = 267.
        int hash = 3;
        hash = 89 * hash + (this.mvValidator != null ? this.mvValidator.hashCode() : 0);
        hash = 89 * hash + (this.oivGrainsize != null ? this.oivGrainsize.hashCode() : 0);
        hash = 89 * hash + (this.oimNumericGrainsize != null ? this.oimNumericGrainsize.hashCode() : 0);
        hash = 89 * hash + (this.oivCrystalsize != null ? this.oivCrystalsize.hashCode() : 0);
        hash = 89 * hash + (this.oimNumericCrystalsize != null ? this.oimNumericCrystalsize.hashCode() : 0);
        hash = 89 * hash + (this.fltGravel != null ? this.fltGravel.hashCode() : 0);
        hash = 89 * hash + (this.fltMud != null ? this.fltMud.hashCode() : 0);
        hash = 89 * hash + (this.fltSand != null ? this.fltSand.hashCode() : 0);
        hash = 89 * hash + (this.odvSorting != null ? this.odvSorting.hashCode() : 0);
        hash = 89 * hash + (this.fltSortingNumeric != null ? this.fltSortingNumeric.hashCode() : 0);
        hash = 89 * hash + (this.odvSupport != null ? this.odvSupport.hashCode() : 0);
        hash = 89 * hash + (this.odvRoundness != null ? this.odvRoundness.hashCode() : 0);
        hash = 89 * hash + (this.odvSphericity != null ? this.odvSphericity.hashCode() : 0);
        hash = 89 * hash + (this.odvOrientation != null ? this.odvOrientation.hashCode() : 0);
        hash = 89 * hash + (this.odvPacking != null ? this.odvPacking.hashCode() : 0);
        hash = 89 * hash + (this.intPackingIndex != null ? this.intPackingIndex.hashCode() : 0);
        hash = 89 * hash + (this.odvPointContacts != null ? this.odvPointContacts.hashCode() : 0);
        hash = 89 * hash + (this.fltPointContacts != null ? this.fltPointContacts.hashCode() : 0);
        hash = 89 * hash + (this.odvLongContacts != null ? this.odvLongContacts.hashCode() : 0);
        hash = 89 * hash + (this.fltLongContacts != null ? this.fltLongContacts.hashCode() : 0);
        hash = 89 * hash + (this.odvConcavoConvexContacts != null ? this.odvConcavoConvexContacts.hashCode() : 0);
        hash = 89 * hash + (this.fltConcavoConvexContacts != null ? this.fltConcavoConvexContacts.hashCode() : 0);
        hash = 89 * hash + (this.odvSuturedContacts != null ? this.odvSuturedContacts.hashCode() : 0);
        hash = 89 * hash + (this.fltSuturedContacts != null ? this.fltSuturedContacts.hashCode() : 0);
        hash = 89 * hash + (this.odvGrainNonGrainContacts != null ? this.odvGrainNonGrainContacts.hashCode() : 0);
        hash = 89 * hash + (this.fltGrainNonGrainContacts != null ? this.fltGrainNonGrainContacts.hashCode() : 0);
        // The map hashes include the null-valued pre-filled keys. Overflow wraps silently under
        // int arithmetic and does not affect the equal-objects-equal-hash rule.
        hash = 89 * hash + this.mapScales.hashCode();
        hash = 89 * hash + this.mapStructures.hashCode();
        hash = 89 * hash + this.mapModalGrainSizes.hashCode();
        hash = 89 * hash + this.mapModalCrystalSizes.hashCode();
        hash = 89 * hash + this.mapRoundnessModifiers.hashCode();
        hash = 89 * hash + this.mapNumericModalGrainSizes.hashCode();
        hash = 89 * hash + this.mapNumericModalCrystalSizes.hashCode();
        // Changing any compared field after the object is stored in a hash-based collection
        // changes this value, so the object can no longer be found there.
        return hash;
    }
}
