/*
 * Validates microscopic description values. Importance checks here accept any value, while each
 * numeric check looks up the interval for an ontology term in restriction maps from a microscopic
 * meta controller and tests the value against it. The constructor obtains that controller once
 * from ControllerFactory using the session UUID. When the controller is missing, the term is
 * unknown or the controller throws, the numeric checks return false instead of failing. The max
 * getters return fixed limits, and no check in this class reads them.
 */
package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.common.annotation.HasKnowledge;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.OntologyDefinedValueUtil;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.meta.IControllerMetaMicroscopic;

import java.util.Map;
import java.util.UUID;

/** The MicroscopicValidatorImpl declarations.
 * 
 * The properties used in a general microscopic description.
 */
public class MicroscopicValidatorImpl extends ValidatorUtils implements MicroscopicValidator {

 /**
  * Transient, so it is null after deserialization and also whenever the constructor's lookup
  * failed. Every lookup-based check tests for null first and then returns false.
  */
 private transient IControllerMetaMicroscopic microMetaControl;

 public MicroscopicValidatorImpl(UUID sessionID) {
  try {
   // Both exception types are passed to ExceptionHandler and not rethrown, so construction still
   // completes, leaving the controller null.
   this.microMetaControl = ControllerFactory.getInstance().
                           getControllerMetaMicroscopic(3, null, sessionID);
  } catch (GenericException ex) {
   ExceptionHandler.process(ex, null);
  } catch (SessionException ex) {
   ExceptionHandler.process(ex, null);
  }
 }

 @Override
 public boolean validateScale(Integer importance) {
  // Accepts every importance, including null.
  return true;
 }

 @Override
 public boolean validateStructure(Integer importance) {
  return true;
 }

 @Override
 public boolean validateModalGrainSize(Integer importance) {
  return true;
 }

 @Override
 public boolean validateNumericModalGrainSize(Integer importance) {
  return true;
 }

 @Override
 public boolean validateRoundnessModifier(Integer importance) {
  return true;
 }

 @Override
 public boolean validatePackingIndex(OntologyDefinedValueString value, Integer packingIndex) {
  // Without a controller no packing restrictions can be read, so the check fails.
  if (microMetaControl == null) {
   return false;
  }
  try {
   // The restrictions are fetched from the controller on each call and are keyed by the packing
   // term.
   Map<OntologyDefinedValueString, OntologyIntervalarValue<Integer>> pindexIntervals = microMetaControl.getPackingRestrictions();
   OntologyIntervalarValue<Integer> interval = pindexIntervals.get(value);
   // A term with no interval in the map is rejected rather than accepted.
   if (interval == null) {
    return false;
   }
   // The interval's constainsLeftOpenRightClosed method decides membership.
   return interval.constainsLeftOpenRightClosed(packingIndex);
  } catch (GenericException ex) {
   ExceptionHandler.process(ex, null);
  } catch (SessionException ex) {
   ExceptionHandler.process(ex, null);
  }
  // Reached only after a GenericException or SessionException has been handled.
  return false;
 }

 @Override
 public boolean validateSortingNumeric(OntologyDefinedValueString value, Float sortingNumeric) {
  try {
   if (microMetaControl == null) {
    return false;
   }
   // Same lookup pattern as validatePackingIndex, but over the sorting restrictions with Float
   // bounds.
   Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals = microMetaControl.getSortingRestrictions();
   OntologyIntervalarValue<Float> interval = pindexIntervals.get(value);
   if (interval == null) {
    return false;
   }
   return interval.constainsLeftOpenRightClosed(sortingNumeric);
  } catch (GenericException ex) {
   ExceptionHandler.process(ex, null);
  } catch (SessionException ex) {
   ExceptionHandler.process(ex, null);
  }
  return false;
 }

 @Override
 public boolean validateNumericModalGrainSize(OntologyDefinedValueString value, Float valueNumeric) {
  try {
   if (microMetaControl == null) {
    return false;
   }
   // Uses the modal grain size restrictions, and an unknown term or missing controller yields
   // false.
   Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals = microMetaControl.getModalGrainSizeRestrictions();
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
 public boolean validateNumericGrainSize(OntologyDefinedValueString value, Float valueNumeric) {
  try {
   if (microMetaControl == null) {
    return false;
   }
   // Uses the grain size restrictions, which are separate from the modal map above.
   Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals = microMetaControl.getGrainSizeRestrictions();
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
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "microscopic.scale.importance.max = 3")
 public int getMaxScaleImportance() {
  return 3;
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "microscopic.structure.importance.max = 3")
 public int getMaxStructureImportance() {
  return 3;
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "microscopic.modalgrainsize.importance.max = 4")
 public int getMaxModalGrainSizeImportance() {
  return 4;
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "microscopic.roundnessmodifier.importance.max = 3")
 public int getMaxRoundnessModifierImportance() {
  return 3;
 }

 // Sorting terms with index 477 and 478 have no numeric value
 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "microscopic.sorting.numeric.axiom")
 public boolean isSortingNumericSupported(OntologyDefinedValueString value) {
  // Defaults to supported, so a term whose index cannot be extracted counts as supporting a
  // numeric value.
  boolean b = true;
  Integer id = OntologyDefinedValueUtil.extractIndex(value);
  if (id != null) {
   // For example, index 477 gives false and index 100 gives true.
   b = !(477 == id.intValue() ||
         478 == id.intValue());
  }
  return b;
 }

 @Override
 public boolean validateModalCrystalSize(Integer importance) {
  // Accepts every importance, including null, like the other importance checks here.
  return true;
 }

 @Override
 public boolean validateNumericCrystalSize(OntologyDefinedValueString value, Float valueNumeric) {
  try {
   if (microMetaControl == null) {
    return false;
   }
   // Uses the crystal size restrictions, with the same handling of a null controller and an
   // unknown term.
   Map<OntologyDefinedValueString, OntologyIntervalarValue<Float>> pindexIntervals = microMetaControl.getCrystalSizeRestrictions();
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
 public boolean validateNumericModalCrystalSize(Integer importance) {
  return true;
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "microscopic.modalcrystalsize.importance.max = 4")
 public int getMaxModalCrystalSizeImportance() {
  return 4;
 }

 // Igneous & Metamorphic
 @Override
 public boolean validateTexture(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public int getMaxTextureImportance() {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public boolean validateModalFragmentSize(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public boolean validateNumericFragmentSize(OntologyDefinedValueString term, Float numericvalue) {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public boolean validateNumericModalFragmentSize(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public int getMaxModalFragmentSizeImportance() {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public boolean validate3DCrystalShape(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public int getMax3DCrystalShapeImportance() {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public int hashCode() {
  // Hashes by class to stay consistent with equals, which ignores the controller field.
  return getClass().hashCode();
 }

 @Override
 public boolean equals(Object obj) {
  // Any two instances are equal, even when one lacks a controller and the other has one.
  if (obj instanceof MicroscopicValidatorImpl) {
   return true;
  }
  return super.equals(obj);
 }
}
