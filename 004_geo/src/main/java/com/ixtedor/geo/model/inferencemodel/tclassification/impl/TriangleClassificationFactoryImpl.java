/*
 * Creates the triangle classification objects: rules, methods, triangles, polygons, resolved name
 * maps, engines and classification points. Each instance holds one alternative connection, fixed
 * at construction and possibly null. The engine and every classification point it creates receive
 * that same connection, and the engine builds a fresh factory from it on each classify call. The
 * rules, methods, triangles, polygons and name maps take no connection. The static getters return
 * a new instance on each call rather than a shared one.
 */
package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationRules;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassification;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITrianglePolygon;
import com.ixtedor.geo.model.inferencemodel.tclassification.ResolvedNameMap;
import com.ixtedor.geo.model.inferencemodel.tclassification.TriangleClassificationFactory;

import java.util.List;
import java.util.UUID;

/**
 * Factory creating the triangle classification objects, all bound to the same alternative connection.
 *
 * @see TriangleClassificationFactory
 */
public class TriangleClassificationFactoryImpl extends TriangleClassificationFactory {

    protected DBAlternativeConnection dbAltConn=null;
    
    /**
     * Leaves the alternative connection null.
     */
    public TriangleClassificationFactoryImpl() {
       this(null);
    }
    
    public TriangleClassificationFactoryImpl(DBAlternativeConnection dbAltConn) {
        super();
        this.dbAltConn = dbAltConn;
    }
    
  public IClassificationRules newClassificationRules(List regular, List exception) {
    return new ClassificationRules(regular, exception);
  }

  public ITriangleClassificationMethod newClassificationMethod(EnumClassificationMethodType type, OntologyDefinedValueString method, DataUser user) {
    return new ClassificationMethodImpl(type, method, user);
  }
  
  /**
   * Same as the overload below with a null connection.
   */
  public static TriangleClassificationFactory getTriangleClassificationFactory() {
    return getTriangleClassificationFactory(null);
  }

  /**
   * Each call builds a new factory, so two calls with the same connection still give two separate
   * instances.
   */
  public static TriangleClassificationFactory getTriangleClassificationFactory(DBAlternativeConnection dbAltConn) {
    return new TriangleClassificationFactoryImpl(dbAltConn);
  }

  public ITrianglePolygon newTrianglePolygon() {
    return new TrianglePolygonImpl();
  }

  public ResolvedNameMap newResolvedNameMap() {
    return new ResolvedNamesMapImpl();
  }

  public ITriangle newTriangle() {
    return new TriangleImpl();
  }


  /**
   * The engine keeps this factory's connection and the given session ID, and uses both to get its
   * DAO on each classify call.
   */
  public ITriangleClassification newTriangleClassification(UUID sessionID) {
      return new TriangleClassificationEngineImpl(this.dbAltConn,sessionID);
  }
  
  /**
   * The engine uses this overload after scoring, and null apex indexes, such as a dropped D, are
   * passed on as they are.
   */
  public IClassificationPoint newClassificationPoint(PetrographicDescription parent,
                                                      ITriangleClassificationMethod cmethod, 
                                                      Float indexA, Float indexB,
                                                      Float indexC, Float indexD, 
                                                      String observation) {
       return new ClassificationPointImpl(parent,cmethod,indexA,indexB,indexC, indexD, observation, this.dbAltConn);   
  }

  /**
   * Same as the overload above, but also takes the classification result as an ontology value.
   */
  public IClassificationPoint newClassificationPoint(PetrographicDescription parent,
                                                      ITriangleClassificationMethod cmethod, 
                                                      Float indexA, Float indexB, Float indexC, Float indexD, 
                                                      OntologyDefinedValueString result, 
                                                      String observation) {
      return new ClassificationPointImpl(parent,cmethod,indexA,indexB,indexC, indexD, result, observation, this.dbAltConn);
  }
  
  /**
   * Passes null as the parent description, and the engine shown here sets a parent on previously
   * stored points through setParent.
   */
  public IClassificationPoint newClassificationPoint(ITriangleClassificationMethod cmethod ,
                                                     Float indexA, Float indexB, 
                                                     Float indexC, Float indexD, 
                                                     OntologyDefinedValueString result,
                                                     String observation) {
      return new ClassificationPointImpl(null, cmethod, indexA, indexB, indexC, indexD, result, observation, this.dbAltConn);
  }

}
