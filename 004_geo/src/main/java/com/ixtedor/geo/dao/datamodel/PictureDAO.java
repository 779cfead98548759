/*
 * Declares the persistence contract for pictures that belong to a StandardDescription. Pictures
 * are added from a file or from raw data, read back by id or by type, and edited piece by piece:
 * description, notes, shapes, annotations, purposes and thumbnail. Almost every method takes the
 * owning document together with the Picture, so a picture is always addressed inside its
 * description. The thin picture has its own add, get and remove methods, keyed only by the
 * document. Add, load and purpose methods throw GenericException, while the notes, shape and
 * annotation reads and updates throw SQLException and NamingException directly.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;

/**
 * Abstraction for retrieving pictures on relational databases.
 */

public interface PictureDAO extends Serializable {
    /**
     * Special GUI ids for pictures
     */
    public static final Integer IDENTIFICATION_GUI_ID = -1;
    /**
     * The three Integer constants are distinct values: -1, 0 and THIN_PICTURE_ID's 1. Because they
     * are boxed, callers compare them with equals rather than ==.
     */
    public static final Integer STAGE_GUI_ID = 0;

    /**
     * Constant for thin picture type
     */
    public static final Integer THIN_PICTURE_ID = 1;

    /**
     * Takes the picture from a file on disk and returns the stored Picture. The next overload also
     * lets the caller supply the String id.
     */
    public Picture addPicture( StandardDescription document, File source, Integer pictureType ) throws GenericException;

    public Picture addPicture( StandardDescription document, File source,
                               Integer pictureType, final String id ) throws GenericException;

    /**
     * Builds the picture from a rawData string rather than a File, so the title, description and
     * mimeType have to be given explicitly.
     */
    public Picture addPicture( StandardDescription document, String rawData, String title,
                               String description, String mimeType, Integer pictureType ) throws GenericException;

    /**
     * Returns a boolean rather than a Picture. The thin picture is reached afterwards through
     * getThinPicture and removeThinPicture, which both take only the document.
     */
    public boolean addThinPicture( StandardDescription document, File source ) throws GenericException, SessionException;

    public Picture updatePicture( StandardDescription document, Picture picture ) throws GenericException, SessionException;

    /**
     * Works on Double description ids rather than StandardDescription objects, so a caller that
     * holds only the ids can copy pictures from one description to another.
     */
    public void copyPictures( Double sourceDescription, Double targetDescription ) throws GenericException;

    public Picture getPictureByID( StandardDescription document, Double pictureID )
            throws GenericException, SQLException, NamingException, SessionException;

    /**
     * Same lookup as the overload above, but keyed by the description's Double id instead of the
     * document object.
     */
    public Picture getPictureByID( Double stdDescriptionID, Double pictureID )
            throws GenericException, SQLException, NamingException, SessionException;

    public String getPictureNotes( StandardDescription document, Picture picture )
            throws SQLException, NamingException;

    public Collection<Shape> getPictureShapes( StandardDescription document, Picture picture )
            throws SQLException, NamingException;

    /**
     * Declares the broad Exception, so callers must catch or rethrow Exception itself. The Locale
     * overload below adds a language for localized values.
     */
    public List<Picture> getPictures( StandardDescription document, Integer pictureType ) throws Exception;

    public List<Picture> getPictures( StandardDescription document, Integer pictureType, Locale locale )
            throws Exception;

    /**
     * The caller picks T through the assignment target. The signature only requires that T extends
     * IIxtedorImage.
     */
    public <T extends IIxtedorImage> T getThinPicture( StandardDescription document )
            throws GenericException;

    /**
     * Both image loaders return void, so a caller that needs the loaded icon reads it from the
     * objects it passed in.
     */
    public void loadPictureImageIcon( StandardDescription document, Picture picture )
            throws GenericException;

    public void loadThumbnailImageIcon( StandardDescription document, Picture picture )
            throws GenericException;

    public void removePicture( StandardDescription document, Picture picture ) throws GenericException;

    public boolean removeThinPicture( StandardDescription document ) throws GenericException;

    public void updatePictureDescription( StandardDescription document, Picture picture, String description )
            throws SQLException, NamingException;

    public void updatePictureNotes( StandardDescription document, Picture picture, String notes )
            throws SQLException, NamingException;

    public void updatePictureShapes( StandardDescription document, Picture picture, Collection<Shape> shapes )
            throws SQLException, NamingException;

    public void updatePictureAnnotatedShapes( StandardDescription document, Picture picture, Collection<Shape> shapes )
            throws SQLException, NamingException;

    public void updatePictureGeneralAnnotation( StandardDescription document, Picture picture, Collection<Annotation> annotations )
            throws SQLException, NamingException;

    public void updateThumbnail( StandardDescription document, Picture picture, BufferedImage thumbnail )
            throws GenericException, SessionException;

    /**
     * Purposes are a collection of ontology-defined strings, written here and read back with
     * getPicturePurposes.
     */
    public void updatePicturePurposes( StandardDescription document, Picture picture, Collection<OntologyDefinedValueString> purposes )
            throws GenericException;

    public Collection<OntologyDefinedValueString> getPicturePurposes( StandardDescription document, Picture picture )
            throws GenericException;

    public List<Annotation> getPictureGeneralAnnotation( StandardDescription stdDescription, Picture picture ) throws GenericException;
}
