/*
 * A grid point that is also a java.awt.Point and carries an integer type code, which starts at -1
 * and is replaced by the constructor.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.DescriptionPoint;

import java.awt.Point;

public class DescriptionPointImpl extends Point implements DescriptionPoint {
    
    static final long serialVersionUID = 1L;
    private int intPointType = -1;
    
    
    public DescriptionPointImpl(int x, int y, int type) {
        super(x, y);
        intPointType = type;
    }
    
    @Override
    public void setPointType(int type) {
        intPointType = type;
    }
    
    @Override
    public int getPointType() {
        return intPointType;
    }

    // Fully qualified: the simple name Double resolves to the inherited Point2D.Double here
    @Override
    public int getIntX() {
        // Truncates toward zero through intValue. For a java.awt.Point the stored coordinate is
        // already whole, so the value is unchanged.
        return java.lang.Double.valueOf(super.getX()).intValue();
    }

    @Override
    public int getIntY() {
        return java.lang.Double.valueOf(super.getY()).intValue();
    }

    @Override
    public Point toPoint() {
        // Returns a new plain Point, so changing it does not move this point.
        return new Point(getIntX(), getIntY());
    }
}
