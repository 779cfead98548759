/*
 * Contract for a child that can read and replace its owning Parent.
 */
package com.ixtedor.geo.model.datamodel.part;

public interface Part {
    public Parent getParent();
    public void setParent(Parent p);
}
