package com.ixtedor.geo.model.inferencemodel.tclassification.impl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITrianglePolygon;
import com.ixtedor.geo.model.inferencemodel.tclassification.ResolvedNameMap;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

/**
 * A named and colored polygon of a classification triangle. Its path is kept both as given and
 * vertically inverted for drawing on screen.
 *
 * @see TriangleImpl
 */
public class TrianglePolygonImpl implements ITrianglePolygon {

  static final long           serialVersionUID = 1L;
  /**
   * Both paths stay null until setPath, which is the only place the screen path is derived.
   */
  private GeneralPath         gpPolygonPath=null,gpPolygonPathScreen=null;
  private OntologyDefinedValueString  odvPolygonName=null;
  private Color               cPolygonColor=null;
  private ResolvedNameMap   mapResolvedNames=null; // these are the names available after resolving parameters and modifiers


  /**
   * Returns the path of the concerning <code>Polygon</code>.
   * @return   the path of the <code>Polygon</code>.
   */
  public  GeneralPath  getPath() {
    // Returns the stored path itself; changing it later does not update the screen path.
    return this.gpPolygonPath;
  }

  /**
   * Returns a copy of the inverted path for the concerning <code>Polygon</code>.
   * @return  the inverted path of the <code>Polygon</code>.
   */
  public  GeneralPath  getPathForScreen() {
      // setPath must have been called first, or the field is null and the clone call fails. The
      // copy lets callers transform it freely.
      return (GeneralPath)this.gpPolygonPathScreen.clone();
  }

  /**
   * Returns the name of the <code>Polygon</code>.
   * @return  the name of the <code>Polygon</code>.
   */
  public OntologyDefinedValueString getName() {
    return odvPolygonName;
  }

  /**
   * Returns the <code>Color</code> of the <code>Polygon</code> fill region.
   * @return  the <code>Color</code> of the <code>Polygon</code>.
   */
  public Color  getColor() {
    return cPolygonColor;
  }

  /**
   * Sets the name of this Polygon path.
   * @param name  the name of this <code>Polygon</code>.
   */
  public void   setName(OntologyDefinedValueString name) {
     // Name and color accept null.
     this.odvPolygonName=name;
  }

  /**
   * Sets the area of this <code>Polygon</code> to be created.
   * @param path  the area of this <code>Polygon</code>.
   */
  public void   setPath(GeneralPath path) {
    if (path==null)
        throw new IllegalArgumentException();
    
    // the screen path is vertically inverted
    this.gpPolygonPath=path;
    // The screen path reflects the path as it is at this call.
    this.gpPolygonPathScreen = createInvertedPath(this.gpPolygonPath);
  }
  
  /**
   * Sets the <code>Color</code> of the <code>Polygon</code>.
   * @param c  the <code>Color</code> of the <code>Polygon</code>.
   */
  public void   setColor(Color c) {
    this.cPolygonColor=c;
  }

 /**
  * This Method creates a vertical inverted GeneralPath path.
  * @param originalPath path is given as GeneralPath and it is assumed, that polygon points are created to fit in an equilateral triangle 100 wide (about 86.6 high).
  * @return GeneralPath vertical inverted path.
  */
 private GeneralPath createInvertedPath(GeneralPath originalPath) {
   // Maps y to 86.60254 - y with x unchanged, flipping the triangle height. (50, 86.6) becomes
   // (50, 0) and (0, 0) becomes (0, 86.6).
   AffineTransform at = new AffineTransform( 1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 86.60254f );
   // Transforming a clone leaves the caller's path untouched.
   GeneralPath prvPolTrans = (GeneralPath)originalPath.clone();
   prvPolTrans.transform(at);
   return prvPolTrans;
 }

 /**
  * This method returns the collection of resolved names represented by this polygon in triangle.
  * @return <code>ResolvedNameMap</code> Map containing actual name for each apex of the triangle.
  */
  public ResolvedNameMap getResolvedNames() {
      return this.mapResolvedNames; // these are the names available after resolving parameters and modifiers
  }

  /**
   * This method defines resolved name of each apex of the triangle.
   * @param mapResolvedNames Map containing actual name for each apex of the triangle.
   */
  public void setResolvedNames(ResolvedNameMap mapResolvedNames) {
      this.mapResolvedNames = mapResolvedNames;
  }

}
