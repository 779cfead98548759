package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;

import java.io.Serializable;
import java.util.Collection;

/**
 * A Triangle holds all the polygons and the apex names of a triangle
 *
 */
public interface ITriangle
    extends Serializable {

  /**
   * Declared limit of 100 for a triangle name's length, unrelated to TRIANGLE_BASE despite the
   * equal value. TRIANGLE_SIZE is 100 * sqrt(3) / 2 = 86.60254, and ITrianglePolygon declares the
   * same two values, so both places must change together.
   */
  int MAX_TRIANGLE_NAME_LENGTH = 100;

  /**
   * Triangle Base
   */
  static final float TRIANGLE_BASE = 100;

  /**
   * Triangle Height (base * sqrt(3) / 2)
   */
  static final float TRIANGLE_SIZE = 86.60254F;

  /**
   * Get all polygons of this triangle
   */
  Collection<ITrianglePolygon> getPolygons();

  /**
   * The name of the top apex of this triangle
   * @return the name of the top apex
   */
  OntologyDefinedValueString getApexNameA();

  /**
   * The name of the bottom left apex of this triangle
   *
   * @return the name of the bottom left apex
   */
  OntologyDefinedValueString getApexNameB();

  /**
   * The name of the bottom right apex of this triangle
   *
   * @return the name of the bottom right apex
   */
  OntologyDefinedValueString getApexNameC();

  /**
   * The name of the top apex of this triangle
   *
   * @return the name of the top apex
   */
  OntologyDefinedValueString getApexNameD();

  /**
   * Set all polygons of this triangle
   *
   * @param  ppolygons the polygons
   */
  void setPolygons(Collection<ITrianglePolygon> ppolygons);

  /**
   * Set the name of the top apex of this triangle
   *
   * @param apexAName the name of the top apex
   */
  void setApexNameA(OntologyDefinedValueString apexAName);

  /**
   * Set the name of bottom left apex of this triangle
   *
   * @param apexBName the name of the bottom left apex
   */
  void setApexNameB(OntologyDefinedValueString apexBName);

  /**
   * Set the name of bottom right apex of this triangle
   *
   * @param apexCName the name of the bottom right apex
   */
  void setApexNameC(OntologyDefinedValueString apexCName);

  /**
   * Set the name of top apex of this triangle
   *
   * @param apexDName the name of the top apex
   */
  void setApexNameD(OntologyDefinedValueString apexDName);

  /**
   * Each apex total pairs with the apex name of the same letter: A top, B bottom left, C bottom
   * right, D the other top apex.
   */
  void setApexATotal(OntologyTotalCustom apexATotal);

  void setApexBTotal(OntologyTotalCustom apexBTotal);

  void setApexCTotal(OntologyTotalCustom apexCTotal);

  /**
   * The getters below return what these setters store, one total per apex letter.
   */
  void setApexDTotal(OntologyTotalCustom apexDTotal);

  /**
   * Get the total of the top apex of this triangle
   *
   * @return the total of the top apex
   */
  OntologyTotalCustom getApexATotal();

  /**
   * Get the total of the bottom left apex of this triangle
   *
   * @return the total of the bottom left apex
   */
  OntologyTotalCustom getApexBTotal();

  /**
   * Get the total of the bottom right apex of this triangle
   *
   * @return the total of the bottom right apex
   */
  OntologyTotalCustom getApexCTotal();

  /**
   * Get the total of the top apex of this triangle
   *
   * @return the total of the top apex
   */
  OntologyTotalCustom getApexDTotal();

  /**
   * Set if a Double Triangle is rendered
   * @param b Double Triangle is rendered
   */
  void setDouble(boolean b);

  /**
   * True if a Double Triangle is rendered
   * @return true if a Double Triangle is rendered
   */
  boolean isDouble();

}
