/*
 * Models one thin point: a non-negative ID, a location Point, and an optional picture and
 * observation. toString turns the location into a scaled, rounded coordinate pair followed by
 * markers for attached data. equals and hashCode cover all four fields.
 */
package com.ixtedor.geo.model.stage.defaultimpl;

import com.ixtedor.common.stage.config.StageConfiguration;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.ThinPoint;

import java.math.BigDecimal;

public class ThinPointImpl implements ThinPoint
{

  static final long serialVersionUID = 1L;
  private int pointID;
  private java.awt.Point pointLocation = null;
  private Picture picture = null;
  private String observation = null;

  /**
   * Throws IllegalArgumentException when ptID is negative or pt is null; pt is stored as given,
   * not copied.
   */
  public ThinPointImpl(int ptID, java.awt.Point pt) {
    if(ptID < 0) {
      throw new IllegalArgumentException();
    }
    this.pointID = ptID;
    if(pt == null) {
      throw new IllegalArgumentException();
    }
    this.pointLocation = pt;
  }

  public void setPointID(int p) {
    this.pointID = p;
  }

  public int getPointID() {
    return this.pointID;
  }

  public void setObservation(String obs) {
    this.observation = obs;
  }

  public String getObservation() {
    return this.observation;
  }

  public void setPointLocation(java.awt.Point p) {
    this.pointLocation = p;
  }

  /**
   * Point.getX widens the int x to double, so intValue gives back x unchanged.
   */
  public int getPointLocationX() {
    return java.lang.Double.valueOf(this.pointLocation.getX()).intValue();
  }

  public int getPointLocationY() {
    return java.lang.Double.valueOf(this.pointLocation.getY()).intValue();
  }

  public java.awt.Point getPointLocation() {
    return this.pointLocation;
  }

  public void setPicture(Picture p) {
    this.picture = p;
  }

  public Picture getPicture() {
    return this.picture;
  }

  public boolean hasPicture() {
    return !(this.picture == null);
  }

  /**
   * Builds the copy through the constructor, so the ID check runs again; the clone shares the same
   * location Point and picture, so moving the Point moves both.
   */
  public Object clone() {
    ThinPointImpl tpClone = new ThinPointImpl(this.pointID, this.pointLocation);
    tpClone.setObservation(this.getObservation());
    tpClone.setPicture(this.getPicture());
    return tpClone;
  }

  public String toString() {
    // Mirrors x against StageConfiguration.getLargestSide() and divides by 10000.0, while y is
    // only divided; for example, with a largest side of 20000 and x of 5000, dblX is 1.5.
    double dblX = (StageConfiguration.getLargestSide() - this.getPointLocationX()) / 10000.0;

    // Rounds to four decimals with ties going to the even digit, and y uses the same step; for
    // example, a y of 12345 gives 1.2345.
    BigDecimal bigDecAux = new BigDecimal(dblX);
    bigDecAux = bigDecAux.setScale(4, BigDecimal.ROUND_HALF_EVEN);
    dblX = bigDecAux.doubleValue();

    double dblY = this.getPointLocationY() / 10000.0;
    bigDecAux = new BigDecimal(dblY);
    bigDecAux = bigDecAux.setScale(4, BigDecimal.ROUND_HALF_EVEN);
    dblY = bigDecAux.doubleValue();

    String strResult = "(" + dblX + " , " + dblY + ")";
    // Appends "O " for a non-blank observation and "I " for a picture, keeping the trailing space,
    // so a result can read "(1.5 , 1.2345) O I ".
    String strAssignedData = "";
    if(this.getObservation() != null && this.getObservation().trim().length() > 0) {
      strAssignedData += "O ";
    }
    if(this.getPicture() != null) {
      strAssignedData += "I ";
    }

    if(strAssignedData.trim().length() > 0) {
      strResult += " " + strAssignedData;
    }
    return strResult;
  }

  /**
   * Hashes the same four fields that equals compares, so equal points hash alike.
   */
  @Override
  public int hashCode() {
    int hash = 3;
    hash = 83 * hash + this.pointID;
    hash = 83 * hash + (this.pointLocation != null ? this.pointLocation.hashCode() : 0);
    hash = 83 * hash + (this.picture != null ? this.picture.hashCode() : 0);
    hash = 83 * hash + (this.observation != null ? this.observation.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals(Object obj) {
    if(obj == null) {
      return false;
    }
    if(getClass() != obj.getClass()) {
      return false;
    }
    final ThinPointImpl o = (ThinPointImpl) obj;
    boolean isEqual = true;

    isEqual &= (this.pointID == o.pointID);
    isEqual &= (this.pointLocation != null ? this.pointLocation.equals(o.pointLocation) : o.pointLocation == null);
    isEqual &= (this.picture != null ? this.picture.equals(o.picture) : o.picture == null);
    isEqual &= (this.observation != null ? this.observation.equals(o.observation) : o.observation == null);

    return isEqual;
  }
}
