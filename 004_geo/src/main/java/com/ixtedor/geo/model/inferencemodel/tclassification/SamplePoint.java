package com.ixtedor.geo.model.inferencemodel.tclassification;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Point for plotting. The inherited location holds cartesian coordinates and scrPoint holds a
 * y-flipped copy for the screen. Invalid points are never prepared, so their color and scrPoint
 * stay null and the screen getters throw NullPointerException.
 */
public class SamplePoint
    extends Point2D.Float {

  /*Color of the point*/
  private Color pointColor;

  /*the converted screen Point*/
  private Point2D.Float scrPoint;

  /*Trianglesize*/
  public final float TRIANGLESIZE = ITriangle.TRIANGLE_SIZE;

  /*Classification result*/
  private String strResult;

  private boolean bValid = true;

  private String strDescr = null;

  private IClassificationPoint cpPoint = null;

  /**
   * Validity and result come from clsPt. Only valid points get a location, color and screen point.
   * A null result leaves strResult null, and getValue must return a String.
   */
  public SamplePoint(int pintRValue, IClassificationPoint clsPt) {
    super();
    this.bValid = clsPt.isValid();
    this.cpPoint = clsPt;
    if (this.bValid) {
      this.preparePoint(pintRValue, cpPoint.getCartesianPoint().getX(), cpPoint.getCartesianPoint().getY());
    }
    if (clsPt.getResult() != null) {
      this.strResult = clsPt.getResult().getValue();
    }
  }

  public SamplePoint(int pintRValue, float pdblWeighedA, float pdblWeighedB, float pdblWeighedC) {
    super();
    init(pintRValue, pdblWeighedA, pdblWeighedB, pdblWeighedC);
  }

  /**
   * init Method for a new Point
   *
   * @param pintRValue the R Value is a color code
   * @param pdblWeighedA the weighed A value
   * @param pdblWeighedB the weighed B value
   * @param pdblWeighedC the weighed C value
   */
  private void init(int pintRValue, float pdblWeighedA, float pdblWeighedB, float pdblWeighedC) {
    // Placed as a classification point places its cartesian point: B at (0,0), C at (100,0), A at
    // the apex, which is TRIANGLESIZE high.
    this.preparePoint(pintRValue, 100f - pdblWeighedB - pdblWeighedA / 2, pdblWeighedA * TRIANGLESIZE / 100f);
  }

  /**
   * If a new Point is a clean point set the color and the coordinates
   *
   * @param pintRValue the color
   * @param pdblOrPointX the original X coordinate
   * @param pdblOrPointY the original Y coordinate
   */
  public void preparePoint(int pintRValue, double pdblOrPointX, double pdblOrPointY) {
    super.setLocation(pdblOrPointX, pdblOrPointY);

    // The int is read as packed 0xRRGGBB, and the top byte is ignored, so the color is always
    // opaque. Example: 0xFF0000 gives red.
    this.pointColor = new Color(pintRValue);

    // Must come after setLocation because the screen point is derived from the location just set.
    this.createConvertedCoord();
  }

  /**
   * returns the undeformed X Coordinate
   *
   * @return given X Coordinate
   */
  public double getOriginalCoordX() {
    return super.getX();
  }

  /**
   * returns the undeformed Y Coordinate
   *
   * @return undeformed Y Coordinate
   */
  public double getOriginalCoordY() {
    return super.getY();
  }

  /**
   * returns the converted X coordinate
   *
   * @return converted X coordinate
   */
  public double getScreenCoordX() {
    return this.scrPoint.getX();
  }

  /**
   * returns the converted Y coordinate
   *
   * @return converted Y coordinate
   */
  public double getScreenCoordY() {
    return this.scrPoint.getY();
  }

  /**
   * returns the converted point
   *
   * @return converted Point
   */
  public Point2D.Float getScreenPoint2D() {
    return this.scrPoint;
  }

  /**
   * set a String that will be shown when move over this point
   *
   * @param pstrDescr String that will be shown when move over this point
   */
  public void setDescriptionName(String pstrDescr) {
    this.strDescr = pstrDescr;
  }

  /**
   * return the String for view when move over this point
   *
   * @return the String
   */
  public String getDescriptionName() {
    return this.strDescr;
  }

  /**
   * return the Weighed A Value to define the point
   *
   * @return Weighed A Value to define the point
   */
  public java.lang.Float getWeighedA() {
    return this.cpPoint.getIndexA();
  }

  /**
   * return the Weighed B Value to define the point
   *
   * @return Weighed B Value to define the point
   */
  public java.lang.Float getWeighedB() {
    return this.cpPoint.getIndexB();
  }

  /**
   * return the Weighed C Value to define the point
   *
   * @return Weighed C Value to define the point
   */
  public java.lang.Float getWeighedC() {
    return this.cpPoint.getIndexC();
  }

  /**
   * return the Weighed D Value to define the point
   *
   * @return Weighed D Value to define the point
   */
  public java.lang.Float getWeighedD() {
    return this.cpPoint.getIndexD();
  }

  /**
   * returns the classification result as a string
   *
   * @return classification result as a string
   */
  public String getResult() {
    return this.strResult;
  }

  /**
   * returns a clone of the original Point2D
   *
   * @return a clone of the original Point2D
   */
  public Point2D.Float getPoint2D() {
    // Shallow clone: the copy is still a SamplePoint and shares scrPoint, cpPoint and the color
    // with this one.
    return (Point2D.Float) super.clone();
  }

  /**
   * return the color of this Point
   *
   * @return the color of this Point
   */
  public Color getColor() {
    return this.pointColor;
  }

  /**
   * This method calculates the converted coordinates
   */
  private void createConvertedCoord() {
    // Maps (x, y) to (x, TRIANGLESIZE - y), flipping the y axis. Example: (50, 86.60254) becomes
    // (50, 0), and (0, 0) becomes (0, 86.60254).
    AffineTransform at = new AffineTransform(1f, 0f, 0f, -1f, 0f, TRIANGLESIZE);
    // Transforming a clone leaves this point's own location untouched. When scrPoint is null,
    // transform allocates a Point2D.Float for a non-Double source, so the cast holds.
    this.scrPoint = (Point2D.Float) at.transform((Point2D) super.clone(), this.scrPoint);

  }

  /**
   * True if the DrawPoint is a Clean Point
   *
   * @return the Value of Validation
   */
  public boolean isValid() {
    return this.bValid;
  }

}
