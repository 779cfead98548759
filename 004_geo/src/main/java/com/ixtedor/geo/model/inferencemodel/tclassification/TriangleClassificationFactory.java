/*
 * Abstract factory for the triangle classification objects: rules, methods, triangles, polygons,
 * resolved name maps, classifiers and classification points. Callers get one shared instance
 * through the static getters. On the first call, the getters ask TriangleClassificationFactoryImpl
 * for the instance and keep it in a static field. Every later call returns that same instance,
 * whatever connection it passes. Code that needs any of these objects goes through this instance
 * rather than constructing implementations itself.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.impl.TriangleClassificationFactoryImpl;

import java.util.List;
import java.util.UUID;

public abstract class TriangleClassificationFactory {

  /**
   * Set by the first getter call and never reset, so it decides which connection the factory was
   * built with.
   */
  private static TriangleClassificationFactory mmfSingletonFactory = null;

  /**
   * Protected, so instances only come from subclasses, such as the one handed back by the
   * implementation's getter.
   */
  protected TriangleClassificationFactory() {
  }

  /**
   * Takes the regular rules as the first list and the exception rules as the second. Both lists
   * are raw, so their element type is not checked here.
   */
  public abstract IClassificationRules newClassificationRules(List plstRegularRules
                                                                                                                             , List plstExceptionRules);

  public abstract ITriangleClassificationMethod newClassificationMethod(EnumClassificationMethodType pempType,
                                                                        OntologyDefinedValueString posfMethodName,
                                                                        DataUser pDataUser);

  public abstract ITriangle newTriangle();

  public abstract ITrianglePolygon newTrianglePolygon();

  public abstract ResolvedNameMap newResolvedNameMap();

  public abstract ITriangleClassification newTriangleClassification(UUID pUUID);

  /**
   * Method for Point creation when we know the result
   */
  public abstract IClassificationPoint newClassificationPoint(PetrographicDescription pesfDescription,
                                                              ITriangleClassificationMethod pcusTCM,
                                                              Float pflWeightedA, Float pflWeightedB,
                                                              Float pflWeightedC,
                                                              Float pflWeightedD,
                                                              OntologyDefinedValueString pstrResult,
                                                              String pstrObservation);

  /**
   * Method for Point creation without a description
   */
  public abstract IClassificationPoint newClassificationPoint(ITriangleClassificationMethod pcusTCM,
                                                              Float pflWeightedA,
                                                              Float pflWeightedB,
                                                              Float pflWeightedC,
                                                              Float pflWeightedD,
                                                              OntologyDefinedValueString pstrResult,
                                                              String pstrObservation);

  /**
   * Method for Point creation without Result
   */
  public abstract IClassificationPoint newClassificationPoint(PetrographicDescription paphDescription, ITriangleClassificationMethod pcusTCM, Float pflWeightedA, Float pflWeightedB,
                                              Float pflWeightedC, Float pflWeightedD, String pstrObservation);

  /**
   * Same as passing a null connection. Once the singleton exists, this call and the one-argument
   * call return the same object.
   */
  public static TriangleClassificationFactory getTriangleClassificationFactory() {
    return TriangleClassificationFactory.getTriangleClassificationFactory(null);
  }

  /**
   * Only the first call of either overload passes its connection on to the implementation. For
   * example, a plain call followed by a call with connection X still returns the factory built
   * with a null connection.
   */
  public static TriangleClassificationFactory getTriangleClassificationFactory(DBAlternativeConnection pDBAltConn) {
    if (mmfSingletonFactory == null) {
      mmfSingletonFactory = TriangleClassificationFactoryImpl.getTriangleClassificationFactory(pDBAltConn);
    }
    return mmfSingletonFactory;
  }
}
