package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.common.annotation.HasKnowledge;

/**
 * An identification holds up to getMaxUse uses; a new identification starts with that many empty
 * use slots.
 */
public class IdentificationValidatorImpl implements IdentificationValidator {

 @Override
 @HasKnowledge(type = HasKnowledge.Type.CONSTRAINT, description = "identification.uses.max = 3")
 public int getMaxUse() {
  return 3;
 }

 @Override
 public int hashCode() {
  // Depends only on the runtime class, which keeps it consistent with equals treating all
  // instances as equal.
  return getClass().hashCode();
 }

 @Override
 public boolean equals(Object obj) {
  // Instances carry no fields, so any two are interchangeable.
  if (obj instanceof IdentificationValidatorImpl) {
   return true;
  }
  return super.equals(obj);
 }
}
