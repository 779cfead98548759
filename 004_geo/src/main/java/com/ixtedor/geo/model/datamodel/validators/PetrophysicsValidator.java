package com.ixtedor.geo.model.datamodel.validators;

import java.io.Serializable;

/**
 * Porosity values are percentages, while permeability values use a separate numeric range in the
 * shown implementation.
 */
public interface PetrophysicsValidator extends Serializable {
 /** 
  * @param percentage to validate.
  * @return <b>TRUE</b> if the percentage is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateHorizontalPorosityPercentage(Float percentage);
 
 /** 
  * @param value the percentage value to validate.
  * @return <b>TRUE</b> if the percentage is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateVerticalPorosityPercentage(Float value);
 
/** 
  * @param horizontalPermeability the horizontal permeability value to validate.
  * @return <b>TRUE</b> if the horizontal permeability is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateHorizontalPermeability(Float horizontalPermeability);
 
 /** 
  * @param verticalPermeability the vertical permeability value to validate.
  * @return <b>TRUE</b> if the vertical permeability is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateVerticalPermeability(Float verticalPermeability);
/** 
  * @param absolutePermeability the transverse absolute permeability value to validate.
  * @return <b>TRUE</b> if the transverse absolute permeability is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateTransverseAbsolutePermeability(Float absolutePermeability);
}
