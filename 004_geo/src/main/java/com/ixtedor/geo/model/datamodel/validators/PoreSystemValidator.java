package com.ixtedor.geo.model.datamodel.validators;

/**
 * Unlike the other validator interfaces, this one does not extend Serializable.
 */
public interface PoreSystemValidator {
 /** Validate a importance for Scale.
  * @param importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateScale(Integer importance);
 /** Validate a importance for Structure.
  * @param importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateStructure(Integer importance);
 /** Validate a importance for Modal GrainSize.
  * @param importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateGrainSize(Integer importance);
}
