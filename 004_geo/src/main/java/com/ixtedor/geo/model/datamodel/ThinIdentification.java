/*
 * Identification data for a thin: location strings from country and state down to basin, field and
 * place, plus unit, core number, box, sample type and plug. Depth is given as a Float top and
 * base, and a side core is referenced by a Long ID.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

/**
 *
 * Content object/bean of a ThinIdentification.
 *
 */
public interface ThinIdentification extends GeologicalObject, Part {

    public String getUnit();

    public String getBasin();

    public String getField();

    public String getOrigin();

    /**
     * Top and base give an interval, not a single depth, and both are nullable Floats.
     */
    public Float getTop();

    public Float getBase();

    public String getPlace();

    public String getState();

    public String getCountry();

    public String getCoreNumber();

    public String getBox();

    public String getSampleType();

    public String getPlug();

    public Long getSideCoreID();

    public void setUnit(String unit);

    public void setBasin(String basin);

    public void setField(String field);

    public void setOrigin(String origin);

    public void setTop(Float top);

    public void setBase(Float base);

    public void setPlace(String place);

    public void setState(String state);

    public void setCountry(String country);

    public void setCoreNumber(String coreNumber);

    public void setBox(String box);

    public void setSampleType(String sampleType);

    public void setPlug(String plug);

    public void setSideCoreID(Long sideCoreID);

    /**
     * Lithology and field description are plain free-text strings, not ontology-defined values.
     */
    public void setLithology(String string);

    public String getLithology();

    public void setFieldDescription(String fieldDescription);

    public String getFieldDescription();
}
