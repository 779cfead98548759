package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangle;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITrianglePolygon;

import java.util.Collection;

/**
 * A triangle has the apexes A, B and C, and optionally an apex D.
 * A triangle with the apex D is a double triangle (quadrilateral).
 *
 * @see TrianglePolygonImpl
 */
public class TriangleImpl implements ITriangle {

  static final long   serialVersionUID = 1L;

  /**
   * All names start null; A, B and C are meant to be set, D only for a double triangle.
   */
  private OntologyDefinedValueString apexA = null, apexB = null, apexC = null, apexD = null;
  private Collection<ITrianglePolygon> colPolygons = null;
  /**
   * Totals have no null check and can be cleared at any time, unlike the apex names.
   */
  private OntologyTotalCustom totApexA = null, totApexB = null, totApexC = null, totApexD = null;

  /**
   * Kept apart from apex D. Setting a D name does not make the triangle double, and the engine
   * decides between A and D only from this flag.
   */
  private boolean bDouble = false;

  /**
   * protected empty constructor.
   *
   */
  protected TriangleImpl() {}

  /**
   * returns the polygons of this <code>Triangle</code>, or null if none were set.
   * @return polygons of this <code>Triangle</code>, or null if none were set.
   * @see ITriangle#getPolygons()
   */
  public Collection<ITrianglePolygon> getPolygons() {
    // Returns the collection given to setPolygons itself, so changes made through it change this
    // triangle.
    return this.colPolygons;
  }

  /**
   * returns apex D (optional) name.
   * @return apex D (optional) name
   */
  public OntologyDefinedValueString getApexNameD() {
     return this.apexD;
  }

  /**
   * returns apex C name.
   * @return apex C name
   */
  public OntologyDefinedValueString getApexNameC() {
    return this.apexC;
  }

  /**
   * returns apex B name.
   * @return apex B name.
   */
  public OntologyDefinedValueString getApexNameB() {
      return this.apexB;
  }

 /**
  * returns apex A name.
  * @return apex A name.
  */
  public OntologyDefinedValueString getApexNameA() {
      return this.apexA;
  }
  /**
   * sets triangle's ITrianglePolygon objects
   * @param polygons ITrianglePolygon objects
   * @see ITriangle#setPolygons(Collection)
   */
  public void setPolygons(Collection<ITrianglePolygon> polygons) {
     // Null is rejected, so once polygons are set this getter never returns null again.
     if (polygons==null)
        throw new IllegalArgumentException();
     this.colPolygons = polygons;
  }

   /**
    * sets apex D (optional) name
    * @param aname  apex D (optional) name
    */
  public void setApexNameD(OntologyDefinedValueString aname) {
     // Null is rejected, so a D name, once set, can be replaced but not removed.
     if (aname==null)
         throw new IllegalArgumentException();
     this.apexD = aname;
  }

  /**
   * sets apex C name.
   * @param aname apex C name.
   */
  public void setApexNameC(OntologyDefinedValueString aname) {
      if (aname==null)
           throw new IllegalArgumentException();
      this.apexC = aname;
  }

  /**
   * sets apex B name.
   * @param aname apex B name.
   */
  public void setApexNameB(OntologyDefinedValueString aname) {
     if (aname==null)
         throw new IllegalArgumentException();
     this.apexB = aname;
  }

   /**
    * sets apex A name.
    * @param aname apex A name.
    */
  public void setApexNameA(OntologyDefinedValueString aname) {
      if (aname==null)
           throw new IllegalArgumentException();
      this.apexA = aname;
  }

  /**
   * sets apex A Total representation.
   * @param total
   */
  public void setApexATotal(OntologyTotalCustom total) {
    this.totApexA = total;
  }

  /**
   * sets apex B Total representation.
   * @param total
   */
  public void setApexBTotal(OntologyTotalCustom total) {
    this.totApexB = total;
  }

  /**
   * sets apex C Total representation.
   * @param total
   */
  public void setApexCTotal(OntologyTotalCustom total) {
    this.totApexC = total;
  }

  /**
   * sets apex D Total representation.
   * @param total
   */
  public void setApexDTotal(OntologyTotalCustom total) {
    this.totApexD = total;
  }

  /**
   * returns apex A Total representation
   * @return apex A Total representation
   */
  public OntologyTotalCustom getApexATotal() {
    return this.totApexA;
  }

  /**
   * returns apex B Total representation
   * @return apex B Total representation
   */
  public OntologyTotalCustom getApexBTotal() {
    return this.totApexB;
  }

  /**
   * returns apex C Total representation
   * @return apex C Total representation
   */
  public OntologyTotalCustom getApexCTotal() {
    return this.totApexC;
  }

  /**
   * returns apex D Total representation
   * @return apex D Total representation
   */
  public OntologyTotalCustom getApexDTotal() {
    return this.totApexD;
  }

  /**
   * specify whether this triangle is quadrilateral or not.
   * @param b boolean value.
   */
  public void setDouble(boolean b) {
    // Not checked against apex D; a double triangle can have no D name.
    this.bDouble = b;
  }

  /**
   * checks whether this triangle is quadrilateral or not.
   * @return true if this triangle is quadrilateral, false otherwise.
   */
  public boolean isDouble() {
    return this.bDouble;
  }
}
