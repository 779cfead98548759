/*
 * Describes a picture that is both a geological object and a part. It holds an identifier and
 * suffix, free-text description and notes, drawn shapes and general annotations, an
 * identification, per-locale subtitles, purposes, and removed and published flags. Several getters
 * declare GenericException or SessionException, so callers must handle a failure when those values
 * are fetched, while the matching setters declare none.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface IPicture extends GeologicalObject, Part {

    public Double getPictureID();

    public String getSuffix();

    public String getDescription();

    public void setDescription(String description);

    public String getNotes();

    public void setNotes(String notes);

    public Collection<Shape> getShapes() throws GenericException, SessionException;

    public void setShapes(Collection<Shape> shapes);

    public List<Annotation> getGeneralAnnotation() throws GenericException, SessionException;

    public void setGeneralAnnotation(List<Annotation> generalAnnotation);

    public PictureIdentification getIdentification() throws GenericException, SessionException;

    public void setIdentification(PictureIdentification identification);

    public void setPictureID(Double pictureID);

    public void setSuffix(String suffix);

    /**
     * Returns the subtitle for one locale. getSubtitles gives the whole map keyed by locale and
     * declares only GenericException, and setSubtitle replaces a single locale's entry.
     */
    public String getSubtitle(Locale locale) throws GenericException, SessionException;

    public Map<Locale, String> getSubtitles() throws GenericException;

    public void setSubtitle(Locale locale, String subtitle);

    public void setRemoved(boolean removed);

    public boolean isRemoved();

    public void setPublished(boolean published);

    public boolean isPublished();

    /**
     * Unlike the other fetching getters, this one declares only SessionException.
     */
    public Collection<OntologyDefinedValueString> getPurposes() throws SessionException;

    public void setPurposes(Collection<OntologyDefinedValueString> purposes);

    public void setLazyLoadingAvailable(boolean lazyLoadingAvailable);

    /**
     * Takes its state from a Picture and can fail with the same two checked exceptions as the
     * fetching getters.
     */
    public void set(Picture source) throws GenericException, SessionException;
}
