/*
 * Holds the largest side, step size, point total and a list of description points for a geometry.
 * Only the accessors for these three values, getPointDescription, addPoint and clone do work;
 * every other interface method, including all listener and parent methods, throws
 * UnsupportedOperationException. No property change is ever fired, because adding listeners
 * throws.
 */
package com.ixtedor.counter.model;

import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.DescriptionPoint;
import com.ixtedor.geo.model.datamodel.part.Parent;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementación de {@link CompositionalPoints} para datos espaciales.
 *
 */
public class CompositionalPointsImpl implements CompositionalPoints {

    /**
     * Lado mayor de la geometria.
     */
    private String largestSide;
    /**
     * Distancia aproximada entre puntos descritos.
     */
    private Float stepSize;
    /**
     * Total de puntos descritos del elemento seleccionado.
     */
    private Integer totalPoints;
    /**
     * Puntos descritos.
     */
    private List<DescriptionPoint> lstPointDescription;

    /**
     * Starts with an empty point list and a total of zero; largestSide and stepSize stay null
     * until they are set.
     */
    public CompositionalPointsImpl() {
        this.lstPointDescription = new ArrayList<DescriptionPoint>();

        // Kept separately from the list: addPoint never changes it, so it matches the list size
        // only if callers keep the two in step through setTotalPoints.
        totalPoints = 0;
    }

    public String getLargestSide() {
        return largestSide;
    }

    public Integer getTotalPoints() {
        return totalPoints;
    }

    /**
     * Throws on every call, as do the other methods that rely on expected points, first-point
     * coordinates or removing and reading back points.
     */
    public Integer getExpectedPoints() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Integer getFirstPointX() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Integer getFirstPointY() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Float getStepSize() {
        return stepSize;
    }

    public String getPointDescriptionX() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getPointDescriptionY() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setPointDescription(String strPointX, String strPointY) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns the internal list itself, not a copy, so callers that add to or remove from it
     * change this object's points.
     */
    public List<DescriptionPoint> getPointDescription() {
        return this.lstPointDescription;
    }

    public void addPoint(DescriptionPoint stgPoint) {
        // Null points are rejected, so every element of the list is non-null when it is added
        // through this method.
        if (stgPoint == null) {
            throw new IllegalArgumentException();
        }

        this.lstPointDescription.add(stgPoint);
    }

    public void removePoint() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public DescriptionPoint getLastPoint() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public DescriptionPoint getDescribedPoint() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setFirstPoint(Integer firstPointDescriptionX, Integer firstPointDescriptionY) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setLargestSide(String largestSide) {
        this.largestSide = largestSide;
    }

    /**
     * Takes any value, including null or a number that differs from the list size; no check is
     * made against lstPointDescription.
     */
    public void setTotalPoints(Integer totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setExpectedPoints(Integer expectedPoints) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setStepSize(Float stepSize) {
        this.stepSize = stepSize;
    }

    public void updateSavedPoints() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void reloadSavedPoints() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void clearPoints() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public PropertyChangeListener[] getPropertyChangeListeners() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Parent getParent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setParent(Parent parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Copies the three scalar values into a new instance, but not the points: the clone starts
     * with an empty list. For example, an object with three points and totalPoints 3 clones to one
     * with totalPoints 3 and no points.
     */
    @Override
    public Object clone() {
        CompositionalPointsImpl compos = new CompositionalPointsImpl();

        // Goes through the setters, so the String, Float and Integer references are shared with
        // the clone rather than copied.
        compos.setLargestSide(this.largestSide);
        compos.setStepSize(this.stepSize);
        compos.setTotalPoints(this.totalPoints);

        return compos;
    }
}
