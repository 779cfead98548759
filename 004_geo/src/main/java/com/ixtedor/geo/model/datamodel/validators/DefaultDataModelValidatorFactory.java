/*
 * Builds validators for a petrographic description. It picks the igneous/metamorphic variants when
 * the rock class index is 1 or 2, and the general ones otherwise. The session UUID given at
 * construction goes to every microscopic validator it creates, while macroscopic, petrophysics and
 * identification validators are built without it. Each getter returns a new instance per call, so
 * callers never share a validator object.
 */
package com.ixtedor.geo.model.datamodel.validators;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.validators.igneousmetamorphic.MacroscopicIgneousMetamorphicValidatorImpl;
import com.ixtedor.geo.model.datamodel.validators.igneousmetamorphic.MicroscopicIgneousMetamorphicValidatorImpl;

import java.util.UUID;

public class DefaultDataModelValidatorFactory implements DataModelValidatorFactory {

 /**
  * Fixed at construction and passed unchanged to each microscopic validator.
  */
 private UUID sessionID;

 public DefaultDataModelValidatorFactory(UUID sessionID) {
  this.sessionID = sessionID;
 }

 /** Get an instance of <code>DefaultDataModelValidatorFactory</code>.<br/>
   * Note: The validator will be instantiated with <code>MicroscopicValidatorImpl</code> 
   * and <code>MacroscopicValidatorImpl</code> as default respectively. 
   * @param sessionID the UUID of the session object.
  * @return an instance of <code>DefaultDataModelValidatorFactory</code>.
  */
 public static DefaultDataModelValidatorFactory newInstance(UUID sessionID) {
  return new DefaultDataModelValidatorFactory(sessionID);
 }

 // Rock class indexes 1 and 2 use the igneous/metamorphic validators
 @Override
 public MicroscopicValidator getMicroscopicValidator(PetrographicDescription parent) {
  // parent is read without a null check and the rock class is cast to OntologyDefinedValueIndex,
  // so both must hold. For example, index 2 yields an igneous/metamorphic validator built with 2,
  // while index 3 or a missing identification yields MicroscopicValidatorImpl.
  if (parent.getIdentification() != null && parent.getIdentification().getRockClass() != null &&
     (((OntologyDefinedValueIndex) parent.getIdentification().getRockClass()).getIndex().equals(1) ||
     ((OntologyDefinedValueIndex) parent.getIdentification().getRockClass()).getIndex().equals(2))) {
   return new MicroscopicIgneousMetamorphicValidatorImpl(((OntologyDefinedValueIndex) parent.getIdentification().getRockClass()).getIndex(), sessionID);
  } else {
   return new MicroscopicValidatorImpl(sessionID);
  }
 }

 @Override
 public MicroscopicValidator getMicroscopicValidator(Integer idRockClass) {
  // A null id falls through to the general validator, as does any id other than 1 or 2.
  if (idRockClass != null && (idRockClass.equals(1) ||
          idRockClass.equals(2))) {
   return new MicroscopicIgneousMetamorphicValidatorImpl(idRockClass, sessionID);
  } else {
   return new MicroscopicValidatorImpl(sessionID);
  }

 }

 @Override
 public MacroscopicValidator getMacroscopicValidator(PetrographicDescription parent) {
  // Same rock class rule as the microscopic lookup, but the chosen validator receives neither the
  // index nor the session.
  if (parent.getIdentification() != null && parent.getIdentification().getRockClass() != null
      && (((OntologyDefinedValueIndex) parent.getIdentification().getRockClass()).getIndex().equals(1) ||
      ((OntologyDefinedValueIndex) parent.getIdentification().getRockClass()).getIndex().equals(2))) {
   return new MacroscopicIgneousMetamorphicValidatorImpl();
  } else {
   return new MacroscopicValidatorImpl();
  }
 }

 @Override
 public PetrophysicsValidator getPetrophysicsValidator() {
  return new VoidPetrophysicsValidator();
 }

 @Override
 public IdentificationValidator getIdentificationValidator() {
  return new IdentificationValidatorImpl();
 }
}
