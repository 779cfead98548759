package com.ixtedor.geo.model.datamodel.validators;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Each validate method takes an importance and returns false rather than throwing. The matching
 * getMax method gives the upper bound a caller can offer, for example in a picker.
 */
public interface MacroscopicValidator extends Serializable {
 /** 
  * @param importance the importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateStringColor(Integer importance);
 
 /** 
  * @param importance the importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateGrainSize(Integer importance);
 
 /** 
  * @param importance the importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateCrystalSize(Integer importance);
 
 /** 
  * @param importance the importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateFragmentSize(Integer importance);

 /** 
  * @param importance the importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateScale(Integer importance);

 /** 
  * @param importance the importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateStructure(Integer importance);

 /** Validate an importance for color macroscopic attribute.
  * @param importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateColor(Integer importance);
 
 /** Validate an importance for texture macroscopic attribute.
  * @param importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validateTexture(Integer importance);
 
 /** Validate an importance for crystal shape macroscopic attribute.
  * @param importance to validate.
  * @return <b>TRUE</b> if the importance is valid,
  * otherwise <b>FALSE</b>.
  */
 boolean validate3DCrystalShape(Integer importance);

 /**
  * Orders grain-size entries by their importance value, lowest first.
  */
 Comparator getGrainSizeSorter();
 
 /**
  * Upper bounds pair with the validate methods above; the lower bound is 1 in the shown
  * implementation.
  */
 int getMaxScaleImportance();
 int getMaxStructureImportance();
 int getMaxGrainSizeImportance(); 
 int getMaxCrystalSizeImportance();
 int getMaxFragmentSizeImportance();
 int getMaxColorImportance();
 int getMaxTextureImportance();
 int getMax3DCrystalShapeImportance();
}
