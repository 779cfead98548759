/*
 * Checks macroscopic importance values with ValidatorUtils.validateInterval against inclusive
 * ranges. Each range starts at 1 and ends at the value of the matching max getter. The class also
 * supplies a comparator that orders grain size entries by their importance. All instances compare
 * equal and share one hash code, so they are interchangeable in sets and maps.
 */
package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.common.annotation.HasKnowledge;
import com.ixtedor.common.ontology.metamodel.OntologyMultiValue;

import java.util.Comparator;

public class MacroscopicValidatorImpl extends ValidatorUtils implements MacroscopicValidator {

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "1 <= macroscopic.grainsize.importance <= 2")
 public boolean validateGrainSize(Integer importance) {
  // The upper bound is read from getMaxGrainSizeImportance, so changing that getter changes this
  // check, and a null importance fails. For example 1 and 2 pass, while 0 and 3 fail.
  return validateInterval(importance, 1, getMaxGrainSizeImportance());
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "1 <= macroscopic.crystalsize.importance <= 2")
 public boolean validateCrystalSize(Integer importance) {
  return validateInterval(importance, 1, getMaxCrystalSizeImportance());
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "1 <= macroscopic.scale.importance <= 3")
 public boolean validateScale(Integer importance) {
  // With the max of 3, importances 1, 2 and 3 pass and 4 fails.
  return validateInterval(importance, 1, getMaxScaleImportance());
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "1 <= macroscopic.structure.importance <= 3")
 public boolean validateStructure(Integer importance) {
  return validateInterval(importance, 1, getMaxStructureImportance());
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "Sort a grainsizes Set by the importance sub-property")
 public Comparator getGrainSizeSorter() {
  // A new comparator is created on each call, and it holds no state.
  return new ImportanceComparator();
 }

 private class ImportanceComparator implements Comparator {

  ImportanceComparator() {
  }

  @Override
  public int compare(Object o1, Object o2) {
   // Both arguments must be OntologyMultiValue, or the casts throw ClassCastException.
   OntologyMultiValue _o1 = (OntologyMultiValue) o1;
   OntologyMultiValue _o2 = (OntologyMultiValue) o2;
   // Each value's map must hold an Integer under importance, because a missing entry gives null
   // and compareTo then throws NullPointerException. The order is ascending, so importance 1 sorts
   // before 2.
   Integer i1 = (Integer) _o1.getAllValues().get("importance");
   Integer i2 = (Integer) _o2.getAllValues().get("importance");
   return i1.compareTo(i2);
  }

  @Override
  public boolean equals(Object obj) {
   boolean retValue = super.equals(obj);
   return retValue;
  }
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "macroscopic.scale.importance.max = 3")
 public int getMaxScaleImportance() {
  return 3;
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "macroscopic.structure.importance.max = 3")
 public int getMaxStructureImportance() {
  return 3;
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "macroscopic.modalgrainsize.importance.max = 2")
 public int getMaxGrainSizeImportance() {
  return 2;
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "macroscopic.modalcrystalsize.importance.max = 2")
 public int getMaxCrystalSizeImportance() {
  return 2;
 }

 @Override
 public boolean validateColor(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet."); 
 }

 @Override
 public boolean validateTexture(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet."); 
 }

 @Override
 public boolean validate3DCrystalShape(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet."); 
 }

 @Override
 public int getMaxColorImportance() {
     throw new UnsupportedOperationException("Not supported yet."); 
 }

 @Override
 public int getMaxTextureImportance() {
     throw new UnsupportedOperationException("Not supported yet."); 
 }

 @Override
 public int getMax3DCrystalShapeImportance() {
     throw new UnsupportedOperationException("Not supported yet."); 
 }

 @Override
 public boolean validateStringColor(Integer importance) {
     throw new UnsupportedOperationException("Not supported yet.");
 }

 @Override
 public boolean validateFragmentSize(Integer importance) {
     // Uses the same 1 to 2 range as grain size, taken from getMaxFragmentSizeImportance.
     return validateInterval(importance, 1,
                                                    getMaxFragmentSizeImportance());
 }

 @Override
 public int getMaxFragmentSizeImportance() {
     return 2;
 }
 
 @Override
 public int hashCode() {
  // Hashes by class so it agrees with equals, which treats every instance as equal.
  return getClass().hashCode();
 }	
 
 @Override
 public boolean equals(Object obj) {
  // Instances carry no state, so any MacroscopicValidatorImpl is equal to any other.
  if (obj instanceof MacroscopicValidatorImpl) {
   return true;
  }
  return super.equals(obj);
 }
}
