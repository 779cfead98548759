/*
 * Declares lookups of classification methods: maps from an OntologyDefinedValueString key to lists
 * of method names, plus conversions between a method name, its numeric ID, its
 * EnumClassificationMethodType and its triangle definition. Every method declares GenericException
 * and SessionException.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.util.List;
import java.util.Map;

/**
 * Controller for Classification
 * @see ControllerMetaClassificationImpl
 *
 */
public interface IControllerMetaClassification {

     /**
      * Takes a boxed Integer language, as does the metamorphic variant below, while
      * getMultiClassificationMethods takes no language argument.
      */
     Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getSingleClassificationMethods(Integer language) throws GenericException, SessionException;
     Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getMetamorphicFakeClassificationMethod(Integer language) throws GenericException, SessionException;
     Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getMultiClassificationMethods() throws GenericException, SessionException;
     EnumClassificationMethodType getMethodType(OntologyDefinedValueString methodname) throws GenericException, SessionException;
     ITriangleClassificationMethod getTriangleClassificationMethodByName(OntologyDefinedValueString name) throws GenericException, SessionException;
     OntologyDefinedValueString getMethodNameByID(int id) throws GenericException, SessionException;
     /**
      * The only lookup here that takes a plain String; the other name-based lookups take
      * OntologyDefinedValueString.
      */
     boolean existsMethod(String name) throws GenericException, SessionException;


}
