/*
 * Cloneable position given by three nullable Floats, Tvd, DispEw and DispNs, with equals and
 * hashCode redeclared and clone narrowed to ThinPosition.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

public interface ThinPosition extends GeologicalObject, Part, Cloneable {

    public Float getTvd();

    public Float getDispEw();

    public Float getDispNs();

    public void setTvd(Float tvd);

    public void setDispEw(Float dispEw);

    public void setDispNs(Float dispNs);

    public boolean equals(Object obj);

    public int hashCode();

    public ThinPosition clone();

}
