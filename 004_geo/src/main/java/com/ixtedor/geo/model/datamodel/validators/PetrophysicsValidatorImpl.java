/*
 * Validates petrophysics values against fixed inclusive ranges through
 * ValidatorUtils.validateInterval. When given a Petrophysics object, it registers itself as that
 * object's validator.
 */
package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.common.annotation.HasKnowledge;
import com.ixtedor.geo.model.datamodel.Petrophysics;

public class PetrophysicsValidatorImpl extends ValidatorUtils implements PetrophysicsValidator {

 /**
  * Stays null when the constructor receives null.
  */
 private Petrophysics petrophysicsToControl = null;

 public PetrophysicsValidatorImpl(Petrophysics toValidate) {
  if (toValidate != null) {
   this.petrophysicsToControl = toValidate;
   // Registration happens inside the constructor, so the Petrophysics object holds this validator
   // before construction returns.
   toValidate.setValidator(this);
  }
 }

 @Override
 public boolean validateHorizontalPorosityPercentage(Float percentage) {
  // Percentages from 0 to 100 inclusive pass, so 100.0 passes while 100.5 and null fail.
  return validateInterval(percentage, 0.0F, 100.0F);
 }

 @Override
 public boolean validateVerticalPorosityPercentage(Float value) {
  return validateInterval(value, 0.0F, 100.0F);
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "0 <= additionalanalysis.petrophysics.horizontalpermeability <= 99999.99")
 public boolean validateHorizontalPermeability(Float value) {
  // Bounds are inclusive, so 0 and 99999.99 pass while a negative value fails.
  return validateInterval(value, 0.0F, 99999.99F);
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "0 <= additionalanalysis.petrophysics.verticalpermeability <= 99999.99")
 public boolean validateVerticalPermeability(Float value) {
  return validateInterval(value, 0.0F, 99999.99F);
 }

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "0 <= additionalanalysis.petrophysics.transverseabsolutepermeability <= 99999.99")
 public boolean validateTransverseAbsolutePermeability(Float value) {
  return validateInterval(value, 0.0F, 99999.99F);
 }

 @Override
 public int hashCode() {
  return getClass().hashCode();
 }

 @Override
 public boolean equals(Object obj) {
  // All instances are equal regardless of which Petrophysics they were attached to.
  if (obj instanceof PetrophysicsValidatorImpl) {
   return true;
  }
  return super.equals(obj);
 }
}
