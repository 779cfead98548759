package com.ixtedor.geo.model.inferencemodel.tclassification;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * Holds a polygon of a triangle
 *
 */
public interface ITrianglePolygon
    extends Serializable {

  /**
   * Triangle Height (base * sqrt(3) / 2)
   */
  static final float TRIANGLE_SIZE = 86.60254F;

  /**
   * Triangle Base
   */
  static final float TRIANGLE_BASE = 100;

  /**
   * Get the path, this describes the polygon
   *
   * @return the path of this polygon
   */
  GeneralPath getPath();

  /**
   * Set the Path, this describes the polygon
   *
   * @param ppath the path
   */
  void setPath(GeneralPath ppath);

  /**
   * Get the path for screen
   *
   * @return the path for screen
   */
  GeneralPath getPathForScreen();

  /**
   * Get the color of the polygon
   *
   * @return the color
   */
  Color getColor();

  /**
   * Set the color of the Polygon
   *
   * @param pcolor the color
   */
  void setColor(Color pcolor);

  /**
   * Get the name of the polygon
   *
   * @return the name
   */
  OntologyDefinedValueString getName();

  /**
   * Set the Name of the Polygon
   *
   * @param pstrName the name
   */
  void setName(OntologyDefinedValueString pstrName);

  /**
   * Lets one polygon name resolve to different names per ResolvedNameMap.DecisionCriterion. The
   * base ResolvedNameMap answers null for every criterion.
   */
  ResolvedNameMap getResolvedNames();

  void setResolvedNames(ResolvedNameMap map);

}
