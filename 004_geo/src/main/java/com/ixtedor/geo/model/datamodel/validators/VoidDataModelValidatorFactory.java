/*
 * Implements the factory by returning a new Void validator of the matching kind from each getter.
 * It ignores the description and rock class arguments and holds no session state.
 */
package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;

public class VoidDataModelValidatorFactory implements DataModelValidatorFactory {

 /** Get an instance of <code>VoidDataModelValidatorFactory</code>.
  * @return an instance of <code>VoidDataModelValidatorFactory</code>.
  */
 public static VoidDataModelValidatorFactory newInstance() {
  return new VoidDataModelValidatorFactory();
 }

 @Override
 public MicroscopicValidator getMicroscopicValidator(PetrographicDescription parent) {
  // parent is never read, so a null description is accepted.
  return new VoidMicroscopicValidator();
 }

 @Override
 public MicroscopicValidator getMicroscopicValidator(Integer idRockClass) {
  // The rock class id has no effect on the validator returned.
  return new VoidMicroscopicValidator();
 }

 @Override
 public MacroscopicValidator getMacroscopicValidator(PetrographicDescription parent) {
  return new VoidMacroscopicValidator();
 }

 @Override
 public PetrophysicsValidator getPetrophysicsValidator() {
  return new VoidPetrophysicsValidator();
 }

 @Override
 public IdentificationValidator getIdentificationValidator() {
  return new VoidIdentificationValidator();
 }
}
