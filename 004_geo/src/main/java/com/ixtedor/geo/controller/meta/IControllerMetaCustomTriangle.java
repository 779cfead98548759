/*
 * Declares storage and lookup of user-defined triangle classification methods: saving under a new
 * name, removal, in-use and existence checks, and name listings, either across all users or
 * filtered for or against one DataUser.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.util.List;

/**
 * Controller for custom Triangles
 * @see ControllerMetaCustomTriangleImpl
 *
 */
public interface IControllerMetaCustomTriangle {

     /**
      * Returns a boxed Integer, so implementations can return null.
      */
     Integer saveTriangle(ITriangleClassificationMethod method, OntologyDefinedValueString newName) throws GenericException;

     /**
      * Both removeTriangle and isTriangleInUse take the same name type, so the check can be made
      * before removal.
      */
     boolean removeTriangle(OntologyDefinedValueString triangleNameToRemove) throws GenericException;

     boolean isTriangleInUse(OntologyDefinedValueString triangleNameToRemove) throws GenericException;

     /**
      * Unlike existsMethod in the classification interface, this check takes a DataUser as well as
      * the name.
      */
     boolean existsMethod(String name, DataUser user) throws GenericException;

     boolean isPreDefinedMethod(String name) throws GenericException;

     List<OntologyDefinedValueString> getCustomTriangles() throws GenericException;

     /**
      * The only method in this interface that also declares SessionException.
      */
     List<OntologyDefinedValueString> getCustomTriangles(DataUser user) throws GenericException, SessionException;

     List<OntologyDefinedValueString> getCustomTrianglesNotFromUser(DataUser user) throws GenericException;


}
