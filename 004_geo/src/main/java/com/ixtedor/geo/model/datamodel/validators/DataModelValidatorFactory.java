package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;

/**
 * Each getter returns the validator for one part of a description, so callers pick rules by rock
 * class without knowing concrete types.
 */
public interface DataModelValidatorFactory {
 /** Load the <code>MicroscopicValidator</code> implementation based on 
  * the petrographic description.
  * @param parent to determinate the specific <code>MicroscopicValidator</code> 
  * implementation to load
  * @return the respective <code>MicroscopicValidator</code>
  */
 MicroscopicValidator getMicroscopicValidator(PetrographicDescription parent);

 /** Load the <code>MicroscopicValidator</code> implementation based on 
  * the rock class id.
  * @param idRockClass to determinate the specific <code>MicroscopicValidator</code> 
  * implementation to load
  * @return the respective <code>MicroscopicValidator</code>
  */
 MicroscopicValidator getMicroscopicValidator(Integer idRockClass);

 /** Load the <code>MacroscopicValidator</code> implementation based on 
  * the petrographic description.
  * @param parent to determinate the specific <code>MacroscopicValidator</code> 
  * implementation to load
  * @return the respective <code>MacroscopicValidator</code>
  */
 MacroscopicValidator getMacroscopicValidator(PetrographicDescription parent);

 /** Load the <code>PetrophysicsValidator</code> implementation.
  * @return the respective <code>PetrophysicsValidator</code>
  */
 PetrophysicsValidator getPetrophysicsValidator();
 
 /** Load the <code>IdentificationValidator</code> implementation.
  * @return the default <code>IdentificationValidator</code>
  */
 IdentificationValidator getIdentificationValidator();
}
