/*
 * Descriptive metadata kept with a picture: the thin ID it came from, a depth with a unit,
 * location fields from basin and field up to country, an observation, a boolean flag, and the
 * author and mediator users. It is Cloneable and Serializable, and clone is narrowed to return
 * PictureIdentification, so copies need no cast.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.model.datamodel.DataUser;

import java.io.Serializable;

/**
 *
 * Content object of a Picture.
 *
 */
public interface PictureIdentification extends Cloneable, Serializable {

    /**
     * The parent ID is a nullable Double, matching the Double IDs PictureSet uses for pictures.
     */
    public Double getParentId();

    public void setParentId(Double parentId);

    public void setOrigin(String unit);

    public String getOrigin();

    public void setThinID(IDObject originKey);

    public IDObject getThinID();

    public void setDepth(Float depth);

    public Float getDepth();

    public void setUnit(String unit);

    public String getUnit();

    public void setBasin(String basin);

    public String getBasin();

    public void setField(String field);

    public String getField();

    public void setCountry(String country);

    public String getCountry();

    public void setState(String state);

    public String getState();

    public void setPlace(String place);

    public String getPlace();

    public void setObservation(String observation);

    public String getObservation();

    public void setPetrobrasThinSection(boolean petrobrasThinSection);

    public boolean isPetrobrasThinSection();

    public void setAuthor(DataUser author);

    public DataUser getAuthor();

    public void setMediator(DataUser mediator);

    public DataUser getMediator();

    /**
     * equals and hashCode are redeclared together, so an implementation must override both
     * consistently if identifications are compared or kept in hashed collections.
     */
    @Override
    public boolean equals(Object obj);

    @Override
    public int hashCode();

    public PictureIdentification clone();
}
