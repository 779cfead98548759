/*
 * Microscopic validator for igneous and metamorphic rocks, split into three groups. Importance
 * checks return true without reading their maxima. Four numeric size checks look up an interval
 * for a qualitative value in restriction maps from a meta-microscopic controller and test the
 * number against it. Packing index, sorting and roundness calls throw
 * UnsupportedOperationException. The controller is fetched once in the constructor and shared by
 * all numeric checks. If it could not be obtained, or a lookup fails, a check returns false rather
 * than throwing.
 */
package com.ixtedor.geo.model.datamodel.validators.igneousmetamorphic;

import com.ixtedor.common.annotation.HasKnowledge;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaMicroscopic;
import com.ixtedor.geo.model.datamodel.validators.MicroscopicValidator;
import com.ixtedor.geo.model.datamodel.validators.ValidatorUtils;

import java.util.Map;
import java.util.UUID;

public class MicroscopicIgneousMetamorphicValidatorImpl extends ValidatorUtils
                                                        implements MicroscopicValidator {

    /**
     * Set only by the constructor and stays null if the factory call throws. Being transient, it
     * is not written if the object is serialized, so a restored instance has it null.
     */
    private transient IControllerMetaMicroscopic microMetaControl;

    /**
     * rockClass and sessionID go straight to the factory along with a null second argument. The
     * two caught exception types are passed to ExceptionHandler and the constructor still
     * completes, so failures show up later as false results from the numeric checks.
     */
    public MicroscopicIgneousMetamorphicValidatorImpl(Integer rockClass, UUID sessionID) {
        try {
            microMetaControl =
                ControllerFactory.getInstance().getControllerMetaMicroscopic(rockClass, null,
                                                                             sessionID);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }

    }

    /**
     * Accepts any importance, including null, without consulting getMaxScaleImportance.
     */
    @Override
    public boolean validateScale(Integer importance) {
        return true;
    }

    @Override
    public boolean validateStructure(Integer importance) {
        return true;
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "microscopic.scale.importance.max = 3")
    public int getMaxScaleImportance() {
        return 3;
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "microscopic.structure.importance.max = 3")
    public int getMaxStructureImportance() {
        return 3;
    }

    @Override
    public boolean validateNumericModalCrystalSize(Integer importance) {
        return true;
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "microscopic.modalcrystalsize.importance.max = 3")
    public int getMaxModalCrystalSizeImportance() {
        return 3;
    }

    /**
     * Returns true without checking against the maximum of 6 that getMaxTextureImportance reports.
     */
    @Override
    public boolean validateTexture(Integer importance) {
        return true;
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "microscopic.texture.importance.max = 6")
    public int getMaxTextureImportance() {
        return 6;
    }

    /**
     * Any call throws UnsupportedOperationException, so callers must not route packing-index
     * checks through this class.
     */
    @Override
    public boolean validatePackingIndex(OntologyDefinedValueString value, Integer packingIndex) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Like isSortingNumericSupported, this throws UnsupportedOperationException instead of
     * returning a result.
     */
    @Override
    public boolean validateSortingNumeric(OntologyDefinedValueString value, Float sortingNumeric) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean validateModalGrainSize(Integer importance) {
        return true;
    }

    @Override
    public boolean validateNumericModalGrainSize(Integer importance) {
        return true;
    }

    /**
     * Checks that valueNumeric falls inside the modal-grain-size interval registered for value. It
     * returns false when the controller is missing, when value has no interval, or when the
     * restriction lookup throws a handled exception.
     */
    @Override
    public boolean validateNumericModalGrainSize(OntologyDefinedValueString value,
                                                 Float valueNumeric) {
        // This guard turns a failed construction into a plain false rather than a
        // NullPointerException.
        if (microMetaControl == null) {
            return false;
        }
        try {
            Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals =
                microMetaControl.getModalGrainSizeRestrictions();
            // The lookup uses the map's key equality on OntologyDefinedValueString, so a term the
            // restrictions do not list yields null here.
            OntologyIntervalarValue<Float> interval = pindexIntervals.get(value);
            if (interval == null) {
                return false;
            }
            // The bound test is done by OntologyIntervalarValue, so whether each end is included
            // depends on that method.
            return interval.constainsLeftOpenRightClosed(valueNumeric);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        // Reached only after one of the two exceptions was handled, so a controller failure reads
        // as an invalid value.
        return false;
    }

    @Override
    public boolean validateModalCrystalSize(Integer importance) {
        return true;
    }

    /**
     * Same flow as the modal grain-size check, but against the crystal-size restriction map.
     */
    @Override
    public boolean validateNumericCrystalSize(OntologyDefinedValueString value,
                                              Float valueNumeric) {
        if (microMetaControl == null) {
            return false;
        }
        try {
            Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals =
                microMetaControl.getCrystalSizeRestrictions();
            OntologyIntervalarValue<Float> interval = pindexIntervals.get(value);
            if (interval == null) {
                return false;
            }
            return interval.constainsLeftOpenRightClosed(valueNumeric);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    /**
     * Throws UnsupportedOperationException, as does getMaxRoundnessModifierImportance, so
     * roundness has no usable range here.
     */
    @Override
    public boolean validateRoundnessModifier(Integer importance) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Same flow as the other numeric checks, but against the grain-size restriction map.
     */
    @Override
    public boolean validateNumericGrainSize(OntologyDefinedValueString value, Float valueNumeric) {
        if (microMetaControl == null) {
            return false;
        }
        try {
            Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals =
                microMetaControl.getGrainSizeRestrictions();
            OntologyIntervalarValue<Float> interval = pindexIntervals.get(value);
            if (interval == null) {
                return false;
            }
            return interval.constainsLeftOpenRightClosed(valueNumeric);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    @Override
    public boolean isSortingNumericSupported(OntologyDefinedValueString value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The modal-grain-size maximum is 3, though validateModalGrainSize accepts any importance.
     */
    @Override
    public int getMaxModalGrainSizeImportance() {
        return 3;
    }

    @Override
    public int getMaxRoundnessModifierImportance() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean validateModalFragmentSize(Integer importance) {
        return true;
    }

    /**
     * Same flow as the other numeric checks, but against the fragment-size restriction map.
     */
    @Override
    public boolean validateNumericFragmentSize(OntologyDefinedValueString value,
                                               Float valueNumeric) {
        if (microMetaControl == null) {
            return false;
        }
        try {
            Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals =
                microMetaControl.getFragmentSizeRestrictions();
            OntologyIntervalarValue<Float> interval = pindexIntervals.get(value);
            if (interval == null) {
                return false;
            }
            return interval.constainsLeftOpenRightClosed(valueNumeric);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null);
        }
        return false;
    }

    @Override
    public boolean validateNumericModalFragmentSize(Integer importance) {
        return true;
    }

    /**
     * The modal-fragment-size maximum is 2, the same as for 3D crystal shape.
     */
    @Override
    public int getMaxModalFragmentSizeImportance() {
        return 2;
    }

    @Override
    public boolean validate3DCrystalShape(Integer importance) {
        return true;
    }

    @Override
    public int getMax3DCrystalShapeImportance() {
        return 2;
    }

    /**
     * Hashes by class, so all instances share one hash code, matching equals, which treats every
     * instance as equal whatever controller it holds.
     */
    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    /**
     * Any instance of this class or a subclass is equal, even one built with another rock class or
     * session; other objects fall back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MicroscopicIgneousMetamorphicValidatorImpl) {
            return true;
        }
        return super.equals(obj);
    }
}
