/*
 * A java.awt.Point that carries an integer point type, with helpers that return its integer
 * coordinates and a plain Point copy.
 */
package com.ixtedor.geo.model.stage.defaultimpl;

import com.ixtedor.geo.model.datamodel.DescriptionPoint;

/**
 * Equality and hashing come from Point and compare x and y only, so the point type plays no part.
 */
public class DescriptionPointImpl extends java.awt.Point implements DescriptionPoint
{

   static final long serialVersionUID = 1L;
   
   private int intPointType=-1;

   public DescriptionPointImpl(int x, int y, int type) {
      super(x, y);
      this.intPointType=type;
   }

   public void setPointType(int type) {
      this.intPointType=type;
   }

   public int getPointType() {
      return this.intPointType;
   }
   @Override
   public int getIntX() {
      return java.lang.Double.valueOf(super.getX()).intValue();
   }
   @Override
   public int getIntY() {
      return java.lang.Double.valueOf(super.getY()).intValue();
   }
   /**
    * Returns a new Point, so changing it leaves this object untouched.
    */
   @Override
   public java.awt.Point toPoint() {
      return new java.awt.Point(this.getIntX(), this.getIntY());
   }

}
