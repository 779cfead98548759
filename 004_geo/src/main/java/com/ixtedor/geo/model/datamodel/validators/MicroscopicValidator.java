/*
 * Declares the checks a microscopic description uses. These are importance checks on Integer
 * values, numeric checks that test a Float against the interval belonging to an ontology term, and
 * getters for the largest importance allowed per attribute. It extends Serializable, so
 * implementations can be serialized along with the objects that hold them.
 */
package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;

/** The MicroscopicValidator declarations.
 * 
 * The properties used in a general microscopic description.
 */
public interface MicroscopicValidator extends Serializable {

 //Modal Mineralogy
 boolean validatePackingIndex(OntologyDefinedValueString packingTerm, Integer importance);

 /**
  * The term selects the interval that the numeric value is tested against.
  */
 boolean validateSortingNumeric(OntologyDefinedValueString sortingTerm, Float numericvalue);

 //Global Structures
 boolean validateScale(Integer importance);

 boolean validateStructure(Integer importance);

 //Mixture
 boolean validateModalGrainSize(Integer importance);

 boolean validateNumericModalGrainSize(Integer importance);

 boolean validateRoundnessModifier(Integer importance);

 /**
  * Overloads the Integer form above: this one checks a numeric value for a term instead of an
  * importance.
  */
 boolean validateNumericModalGrainSize(OntologyDefinedValueString term, Float numericvalue);

 boolean validateNumericGrainSize(OntologyDefinedValueString term, Float numericvalue);

 /**
  * Tells whether a sorting term accepts a numeric value at all.
  */
 boolean isSortingNumericSupported(OntologyDefinedValueString sortingTerm);
 
 //Igneous and Metamorphic
 boolean validateTexture(Integer importance);

 boolean validate3DCrystalShape(Integer importance);

 int getMaxScaleImportance();
 int getMaxStructureImportance();
 int getMaxModalGrainSizeImportance();
 int getMaxRoundnessModifierImportance();
 int getMaxModalCrystalSizeImportance();
 int getMaxModalFragmentSizeImportance();
 int getMaxTextureImportance();
 int getMax3DCrystalShapeImportance();

 boolean validateModalCrystalSize(Integer importance);
 boolean validateModalFragmentSize(Integer importance);
 boolean validateNumericCrystalSize(OntologyDefinedValueString term, Float numericvalue);
 boolean validateNumericFragmentSize(OntologyDefinedValueString term, Float numericvalue);
 boolean validateNumericModalCrystalSize(Integer importance);
 boolean validateNumericModalFragmentSize(Integer importance);
}
