/*
 * Holds the point-counting state of one composition: a working list of grid points and a saved
 * copy of that list, plus the grid settings that go with them. Points come in either from two
 * parallel comma-separated coordinate strings or one at a time through addPoint, and removePoint
 * undoes the latest one. updateSavedPoints copies the working list into the saved list, and
 * reloadSavedPoints copies it back, so edits can be rolled back. The parent link runs both ways:
 * setting the parent also registers this object with that composition.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.geo.model.datamodel.CommonDataModelFactory;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.util.ArrayList;
import java.util.List;

public class CompositionalPointsImpl extends GeologicalObjectImpl
        implements CompositionalPoints, Cloneable {
    private String largestSide;
    private Float stepSize;
    private Integer totalPoints;
    private Integer expectedPoints;
    private Composition compParent;
    private Integer firstPointX;
    private Integer firstPointY;
    /**
     * Working list that addPoint and removePoint change; its order is the order in which the
     * points were added.
     */
    private List<DescriptionPoint> lstPointDescription;
    /**
     * Snapshot of the working list, rebuilt from fresh point objects so that later edits to the
     * working list leave it unchanged.
     */
    private List<DescriptionPoint> lstSavedPoint;
    static final long serialVersionUID = 1L;
    
    /**
     * setParent runs first and registers this object with the composition, so building a new
     * instance replaces the point set the composition held; a null parent throws
     * IllegalArgumentException.
     */
    public CompositionalPointsImpl(Composition parent) {
        setParent(parent);
        lstPointDescription = new ArrayList<DescriptionPoint>();
        lstSavedPoint = new ArrayList<DescriptionPoint>();
    }
    
    @Override
    public DescriptionPoint getLastPoint() {
        // Throws IndexOutOfBoundsException when no points have been added.
        return lstPointDescription.get(lstPointDescription.size() - 1);
    }
    
    @Override
    public DescriptionPoint getDescribedPoint() {
        // Returns the second-to-last point, which needs at least two points: with points A, B and
        // C it returns B, and with fewer than two it throws IndexOutOfBoundsException.
        return lstPointDescription.get(lstPointDescription.size() - 2);
    }
    
    @Override
    public Parent getParent() {
        return compParent;
    }
    
    @Override
    public Integer getFirstPointX() {
        return firstPointX;
    }
    
    @Override
    public Integer getFirstPointY() {
        return firstPointY;
    }
    
    @Override
    public void setFirstPoint(Integer firstPointDescriptionX,
            Integer firstPointDescriptionY) {
        this.firstPointX = firstPointDescriptionX;
        this.firstPointY = firstPointDescriptionY;
    }
    
    @Override
    public String getLargestSide() {
        return largestSide;
    }
    
    @Override
    public void setLargestSide(String largestSide) {
        this.largestSide = largestSide;
    }
    
    @Override
    public Float getStepSize() {
        return stepSize;
    }
    
    @Override
    public void setStepSize(Float stepSize) {
        this.stepSize = stepSize;
    }
    
    @Override
    public Integer getTotalPoints() {
        return totalPoints;
    }
    
    @Override
    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }
    
    @Override
    public Integer getExpectedPoints() {
        return expectedPoints;
    }
    
    @Override
    public void setExpectedPoints(Integer expectedPoints) {
        this.expectedPoints = expectedPoints;
    }
    
    @Override
    public String getPointDescriptionX() {
        // Builds a comma-terminated list of x values in list order, so x values 3 and 5 give
        // "3,5,". An empty list gives null, not an empty string.
        if (lstPointDescription.size() > 0) {
            String strPointsX = "";
            
            for (DescriptionPoint stgPoint : lstPointDescription) {
                strPointsX += (String.valueOf(stgPoint.getIntX()) + ",");
            }
            
            return strPointsX;
        } else {
            return null;
        }
    }
    
    @Override
    public String getPointDescriptionY() {
        // Walks the same list in the same order as the X string, so the two strings pair up index
        // by index.
        if (lstPointDescription.size() > 0) {
            String strPointsY = "";
            
            for (DescriptionPoint stgPoint : lstPointDescription) {
                strPointsY += (String.valueOf(stgPoint.getIntY()) + ",");
            }
            
            return strPointsY;
        } else {
            return null;
        }
    }
    
    @Override
    public void setPointDescription(String strPointX, String strPointY) {
        // Appends to the existing points and does not clear them first. For example, "3,5," and
        // "7,9," split into two entries each, because split drops the trailing empty string, and
        // add (3,7) and (5,9) with type 1 to both lists. A null or empty argument leaves the lists
        // unchanged. Unequal counts throw before anything is added. A non-numeric entry throws
        // NumberFormatException from Integer.valueOf, possibly after earlier pairs were already
        // added.
        if (strPointX != null && strPointY != null && (!"".equalsIgnoreCase(strPointX)
                && !"".equalsIgnoreCase(strPointY))) {
            
            String[] strPointsX = strPointX.split(",");
            String[] strPointsY = strPointY.split(",");
            
            if (strPointsX.length != strPointsY.length) {
                throw new IllegalArgumentException();
            } else {
                for (int i = 0; i < strPointsX.length; i++) {
                    lstPointDescription.add(CommonDataModelFactory.getModelFactory()
                            .newDescriptionPoint(Integer.valueOf(strPointsX[i]),
                            Integer.valueOf(strPointsY[i]), 1));
                    
                    // A second, separate object goes into the saved list, so moving a working
                    // point later does not move the saved one.
                    lstSavedPoint.add(CommonDataModelFactory.getModelFactory()
                            .newDescriptionPoint(Integer.valueOf(strPointsX[i]),
                            Integer.valueOf(strPointsY[i]), 1));
                }
            }
        }
    }
    
    @Override
    public List<DescriptionPoint> getPointDescription() {
        // Returns the live working list, so changes made through it change this object directly.
        return lstPointDescription;
    }
    
    @Override
    public void setParent(Parent parent) {
        if (parent != null) {
            // A parent that is not a Composition throws ClassCastException here. The
            // back-reference is set on every call.
            this.compParent = (Composition) parent;
            this.compParent.setCompositionalPoints(this);
        } else {
            throw new IllegalArgumentException();
        }
    }
    
    @Override
    public void addPoint(DescriptionPoint stgPoint) {
        if (stgPoint == null) {
            throw new IllegalArgumentException();
        } else {
            lstPointDescription.add(stgPoint);
        }
    }
    
    @Override
    public void removePoint() {
        // Removes the most recently added point and throws IndexOutOfBoundsException when the list
        // is empty.
        lstPointDescription.remove(lstPointDescription.size() - 1);
    }
     
    @Override
    public void updateSavedPoints() {
        // Rebuilds the snapshot from new point objects with the same coordinates and types, so the
        // two lists never share point instances.
        lstSavedPoint.clear();
        
        for (DescriptionPoint d : lstPointDescription) {
            lstSavedPoint.add(CommonDataModelFactory.getModelFactory()
                    .newDescriptionPoint(d.getIntX(), d.getIntY(), d.getPointType()));
        }
    }
    
    @Override
    public void reloadSavedPoints() {
        // Replaces the working points with copies of the snapshot, so a later edit does not change
        // the snapshot itself.
        lstPointDescription.clear();
        
        for (DescriptionPoint d : lstSavedPoint) {
            lstPointDescription.add(CommonDataModelFactory.getModelFactory()
                    .newDescriptionPoint(d.getIntX(), d.getIntY(), d.getPointType()));
        }
    }
    
    @Override
    public void clearPoints() {
        // totalPoints becomes 0 rather than null, so the percentage calculation in the composition
        // items, which needs a total above zero, falls back to their stored percentages.
        // expectedPoints is left unchanged.
        largestSide = "";
        stepSize = null;
        totalPoints = 0;
        firstPointX = null;
        firstPointY = null;
        lstPointDescription.clear();
        lstSavedPoint.clear();
    }
    
    @Override
    public Object clone() {
        CompositionalPointsImpl lastComposPoint = this;
        // Building the copy runs setParent, which makes the shared composition point at the copy
        // instead of at this object.
        CompositionalPointsImpl compos = new CompositionalPointsImpl(
                (Composition) getParent());
        compos.setLargestSide(largestSide);
        compos.setStepSize(stepSize);
        compos.setTotalPoints(totalPoints);
        compos.setExpectedPoints(expectedPoints);
        compos.setFirstPoint(getFirstPointX(), getFirstPointY());
        
        for (DescriptionPoint dp : lstPointDescription) {
            compos.addPoint(CommonDataModelFactory.getModelFactory()
                    .newDescriptionPoint(dp.getIntX(), dp.getIntY(), dp.getPointType()));
        }
        
        // Sets the copy's saved list equal to its own copied working list, not to this object's
        // saved list. The line after it re-registers this object, so the composition still refers
        // to the original after cloning.
        compos.updateSavedPoints();
        ((Composition) getParent()).setCompositionalPoints(lastComposPoint);
        
        return compos;
    }
    
    @Override
    @SuppressWarnings("ReturnOfBooleanLiteral")
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof CompositionalPointsImpl)) {
            return false;
        }
        
        CompositionalPointsImpl o = (CompositionalPointsImpl) other;
        boolean isEqual = true;
        // Compares every value field and both point lists element by element. The parent
        // composition is not part of equality.
        isEqual &= (firstPointX != null ? firstPointX.equals(o.firstPointX)
                : o.firstPointX == null);
        isEqual &= (firstPointY != null ? firstPointY.equals(o.firstPointY)
                : o.firstPointY == null);
        isEqual &= (totalPoints != null ? totalPoints.equals(o.totalPoints)
                : o.totalPoints == null);
        isEqual &= (expectedPoints != null ? expectedPoints.equals(o.expectedPoints)
                : o.expectedPoints == null);
        isEqual &= (largestSide != null ? largestSide.equals(o.largestSide)
                : o.largestSide == null);
        isEqual &= (stepSize != null ? stepSize.equals(o.stepSize)
                : o.stepSize == null);
        isEqual &= (lstPointDescription != null ? lstPointDescription.equals(o.lstPointDescription)
                : o.lstPointDescription == null);
        isEqual &= (lstSavedPoint != null ? lstSavedPoint.equals(o.lstSavedPoint)
                : o.lstSavedPoint == null);
        
        return isEqual;
    }
    
    @Override
    public int hashCode() {
        // Uses the same fields as equals, with 0 for a null field, so equal objects hash equally.
        int hash = 7;
        hash = 19 * hash + (this.totalPoints != null ? this.totalPoints.hashCode() : 0);
        hash = 19 * hash + (this.expectedPoints != null ? this.expectedPoints.hashCode() : 0);
        hash = 19 * hash + (this.firstPointX != null ? this.firstPointX.hashCode() : 0);
        hash = 19 * hash + (this.firstPointY != null ? this.firstPointY.hashCode() : 0);
        hash = 19 * hash + (this.largestSide != null ? this.largestSide.hashCode() : 0);
        hash = 19 * hash + (this.stepSize != null ? this.stepSize.hashCode() : 0);
        hash = 19 * hash + (this.lstPointDescription != null ? this.lstPointDescription.hashCode() : 0);
        hash = 19 * hash + (this.lstSavedPoint != null ? this.lstSavedPoint.hashCode() : 0);
        return hash;
    }
}
