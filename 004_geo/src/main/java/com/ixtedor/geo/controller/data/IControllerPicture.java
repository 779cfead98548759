/*
 * Declares the picture operations for a StandardDescription, grouped by the block comments inside.
 * They cover adding, copying, loading and removing pictures; updating text, shapes, annotations
 * and thumbnails and reading shapes and annotations back; generating per-Locale subtitles;
 * identification and purpose lookups; and sending pictures to the Rockviewer editor and managing
 * them there. Most methods take the owning StandardDescription together with the Picture they work
 * on. Because the interface extends Serializable, implementations are Serializable types, so any
 * field they hold must itself be serializable for a controller to be written out.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * General purpose picture controller<br> <br>
 *
 * This controller separates accordingly to the following strucutre:
 * <ul>
 *      <li> Picture io</li>
 *      <li> Picture metadata</li>
 *      <li> Picture annotations</li>
 *      <li> Picture shapes</li>
 *      <li> Picture subtitle generators</li>
 *      <li> Core pictures</li>
 * </ul>
 */
public interface IControllerPicture extends Serializable
{
    /*
     * Picture IO functionality
     */
    Picture addPicture( StandardDescription description, File file, Integer index ) throws GenericException, SessionException;
    Picture addPicture( StandardDescription description, File file, Picture picture ) throws GenericException, SessionException;
    Picture addPicture( StandardDescription description, File pictureFile, Integer index, String identification ) throws GenericException, SessionException;;
    /**
     * Unlike the other addPicture overloads, this one takes no File: the picture is given by a
     * hash together with name, alternate name and locale strings, plus an index.
     */
    Picture addPicture( StandardDescription description, String hash, String name, String alternateName, String locale, Integer index ) throws GenericException, SessionException;
    /**
     * Works on raw Double IDs rather than description objects, with the old ID first and the new
     * ID second.
     */
    void copyPictures( Double oldId, Double newId ) throws GenericException, SessionException;
    void loadPictureImageIcon( StandardDescription description, Picture picture ) throws GenericException, SessionException;
    List<Picture> getPictures( StandardDescription description, Integer index ) throws GenericException, SessionException;
    void loadThumbnailImageIcon( StandardDescription description, Picture picture ) throws GenericException, SessionException;
    void removePicture( StandardDescription description, Picture picture ) throws GenericException, SessionException;
    
    /**
     * The three deprecated methods handle a single picture per description, with no index or
     * Picture argument, unlike the indexed addPicture and getPictures.
     */
    @Deprecated
    boolean addThinPicture( StandardDescription description, File file )throws GenericException, SessionException;
    
    @Deprecated
    <T extends IIxtedorImage> T getThinPicture( StandardDescription description ) throws GenericException, SessionException;
    
    @Deprecated
    boolean removeThinPicture( StandardDescription description ) throws GenericException, SessionException;
    
    /*
     * Picture metadata setter
     */
    void updatePictureDescription( StandardDescription description, Picture picture, String text ) throws GenericException, SessionException;
    void updatePictureNotes( StandardDescription description, Picture picture, String notes ) throws GenericException, SessionException;
    
    void updatePictureShapes( StandardDescription description, Picture picture, Collection<Shape> shapes ) throws GenericException, SessionException;
    /**
     * The fully qualified type here is the same Shape that is imported and used on the line above,
     * so both update methods take the same element type.
     */
    void updatePictureAnnotatedShapes( StandardDescription description, Picture picture, Collection<com.ixtedor.common.image.gui.shapes.Shape> shapes ) throws GenericException, SessionException;
    void updatePictureGeneralAnnotation( StandardDescription description, Picture picture, Collection<Annotation> annotations ) throws GenericException, SessionException;
    /**
     * The new thumbnail is passed as an already rendered BufferedImage.
     */
    void updateThumbnail( StandardDescription description, Picture picture, BufferedImage thumbnail ) throws GenericException, SessionException;;
    
    /*
     * Photo Annotations getters
     */
    Collection<Shape> getPictureShapes( StandardDescription description, Picture picture) throws GenericException, SessionException;
    List<Annotation> getPictureGeneralAnnotation( StandardDescription description, Picture picture) throws GenericException, SessionException;
    
    /*
     * Photo subtitles getter
     */
    Map<Locale, String> generatePictureIdentificationSubtitle( Picture picture ) throws GenericException, SessionException;
    Map<Locale, String> generatePictureObservationSubtitle( Picture picture ) throws GenericException, SessionException;
    
    /*
     * Photo identification functions
     */
    PictureIdentification getPictureIdentification( StandardDescription description, Picture picture ) throws GenericException, SessionException;
    /**
     * Takes no description or picture, so its result is not tied to one picture, unlike
     * getPicturePurposes below.
     */
    Collection<OntologyDefinedValueString> getPhotoPurposesGUI() throws GenericException, SessionException;;
    
    /*
     * Rockviwer editor functions
     */    
    void moveToRockviewerEditor( StandardDescription description, Picture picture, IxtedorFile file, String lang, String alternateLang ) throws GenericException, SessionException;
    /**
     * Picture IDs come back as Doubles, the same type copyPictures uses for description IDs.
     */
    List<Double> getSubmittedPicturesID( StandardDescription description ) throws GenericException, SessionException;
	void updatePictureOnRockviewerEditor( StandardDescription description, Picture picture ) throws GenericException, SessionException;
	Collection<OntologyDefinedValueString> getPicturePurposes( StandardDescription description, Picture picture ) throws GenericException, SessionException;
	/**
	 * Reports its outcome as a boolean, whereas removePicture above returns nothing.
	 */
	boolean removePictureOnRockviewerEditor( StandardDescription description, Picture picture ) throws GenericException, SessionException;
	void updatePicturePurposes( StandardDescription description, Picture picture, Collection<OntologyDefinedValueString> purposes ) throws GenericException, SessionException;
	int countPhotosEditor() throws GenericException, SessionException;
	Picture loadPhotoByIdOnRockviewerEditor( StandardDescription description, Picture picture ) throws GenericException, SessionException;
	
	/**
	 * Purposes are looked up here by an int ID, while picture IDs elsewhere in this interface are
	 * Doubles.
	 */
	OntologyDefinedValueString getPicturePurposeByID( int id ) throws GenericException, SessionException;
}
