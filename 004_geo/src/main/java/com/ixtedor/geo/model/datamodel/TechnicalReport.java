/*
 * Cloneable report with a string number and text content. equals and hashCode are redeclared, and
 * clone returns TechnicalReport, so copies can be compared without casts.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

/**
 *
 * Entity object/bean of a TechnicalReport.
 * 
 */
public interface TechnicalReport extends GeologicalObject, Part, Cloneable {

    public String getNumber();

    public void setNumber(String number);

    public String getContent();

    public void setContent(String content);

    public boolean equals(Object obj);

    public int hashCode();

    public TechnicalReport clone();
}
