package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IPetrobrIxtedorImage;
import com.ixtedor.geo.model.datamodel.Picture;

import java.awt.image.BufferedImage;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.naming.NamingException;

/**
 * Most methods here identify a picture by the pair of description ID and picture ID. newPictureID
 * supplies the next picture ID for a given description.
 */
public interface IPetrobrPictureDao {
	  /**
	   * @param thinId
	   * @throws GenericException
	   */
	  IPetrobrIxtedorImage getThinPicture(Double thinId) throws GenericException;
	/**
	 * recupera a imgem do registro na tabela <code>PETRO_PICTURE</code>, a partir de
	 * uma dada descriptionID
	 * @param petrographicDescriptionId
	 * @param pictureID
	 * @throws SQLException
	 * @throws NamingException
	 * @throws GenericException
	 * @throws SessionException
	 */
	Picture getPictureByID(Double petrographicDescriptionId, Double pictureID) 
		throws  GenericException, SQLException, NamingException, SessionException;
	
	/**
	 * This overload builds a picture from a file name, texts, a path and a version number. The
	 * next one takes an IxtedorFile plus a picture ID and type chosen by the caller, and it can
	 * also throw SessionException.
	 */
	Picture addPicture(Double descriptionID, String pictureFileName, 
			String pictureDescription, String pictureNotes, String path, Integer ver) 
		throws GenericException;
	Picture addPicture(Double descriptionId, IxtedorFile file, 
		Double pictureId, Integer pictureType, String path, String description)
		throws GenericException, SessionException;
	
	String getPictureNotes(Double descriptionID, Double pictureID) 
		throws SQLException, NamingException;
	
	/**
	 * Recupera a lista de purposes (Description, Analysis and Cursor) de cada picture
	 * @param descriptionId
	 * @param pictureId
	 * @return a lista de purposes da picture
	 * @throws SQLException
	 * @throws NamingException
	 */
	Collection<OntologyDefinedValueString> getPicturePurposes(Double descriptionId, Double pictureId)
		throws SQLException, NamingException, GenericException, SessionException;
	
	void updatePictureNotes(Double descriptionID, Double pictureID, String pictureNotes)
		throws SQLException, NamingException;

	/**
	 * Salva a lista de purposes (Description, Analysis and Cursor) uma picture.
	 * As listas que vêm como parâmetro representam os purposes que devem estar no banco.
	 * Isso significa que os Purposes do método para criar Annotations não deve ser usado. Somente os que vêm como parâmetro.
	 * @param purposes
	 */
	void updatePicturePurposes(Double descriptionId, Double pictureId,Collection<OntologyDefinedValueString> purposes) 
		throws GenericException, SQLException, NamingException, SessionException;

	/**
	 * Updates just the photo description in the database.
	 * @param descriptionID
	 * @param pictureID
	 * @param pictureDescription
	 * @throws SQLException
	 * @throws NamingException
	 */
	void updatePictureDescription(Double descriptionID, Double pictureID, String pictureDescription)
		throws SQLException, NamingException;
	
	/**
	 * Declares plain Exception, which forces callers to handle every checked exception, not only
	 * the NamingException listed beside it.
	 */
	List<Picture> getPictures(Double descriptionId, Integer ver) 
		throws Exception, NamingException;

	/**
	 * Remove the entry from the PETRO_PICTURE table and its annotated
	 * shapes and texts.
	 * Also, does NOT remove the symbols that represents shapes.
	 * @param descriptionId
	 * @param pictureId
	 * @throws GenericException
	 */
	void removePicture(Double descriptionId, Double pictureId)
		throws GenericException;

	/**
	 * Thin pictures are keyed by thin ID alone, apart from description pictures, and both adding
	 * and removing them report success as a boolean.
	 */
	boolean removeThinPicture(Double thinId) throws GenericException;

	/**
	 * Saves the shapes of the picture. If the shape already
	 * exists, and the number of shapes is the same, just update
	 * the fields.
	 * The symbols associated with those shapes aren't saved here.
	 * @param descriptionId
	 * @param pictureId
	 * @param shapes
	 * @throws SQLException
	 * @throws NamingException
	 */
	void updatePictureShapes(Double descriptionId, Double pictureId, Collection<Shape> shapes)
		throws SQLException, NamingException;
	
	/**
	 * Saves the annotated shapes of the picture.
	 * @param descriptionId
	 * @param pictureId
	 * @param shapes
	 * @throws SQLException
	 * @throws NamingException
	 */
	void updatePictureAnnotatedShapes(Double descriptionId, Double pictureId, Collection<Shape> shapes)
		throws SQLException, NamingException;
	
	/**
	 * Saves the annotations for this picture.
	 * @param descriptionId
	 * @param pictureId
	 * @param generalAnnotation
	 * @throws SQLException
	 * @throws NamingException
	 */
	void updatePictureGeneralAnnotation(Double descriptionId, Double pictureId, Collection<Annotation> generalAnnotation)
		throws SQLException, NamingException;
	
	/**
	 * Updates the thumbnail from the @pictureId in the @descriptionId.
	 * This method will rewrite the thumbnail in the full picture path,
	 * returning the scaled image.
	 * If the parameter @image is null, create the thumbnail from the
	 * full picture path. 
	 * @param descriptionId
	 * @param pictureId
	 * @param image
	 * @return the scaled image
	 * @throws GenericException
	 * @throws SessionException
	 */
	ImageIconIxtedor updateThumbnail(Double descriptionId, Double pictureId, BufferedImage image)
		throws GenericException, SessionException;
	
	/**
	 * Reads shapes by the same description and picture ID pair that updatePictureShapes takes.
	 */
	Collection<Shape> getPictureShapes(Double descriptionId, Double pictureId)
		throws SQLException, NamingException;

	/**
	 * Returns the next available picture ID
	 */
	Double newPictureID(Double descriptionID) 
		throws SQLException, NamingException;
	
	/**
	 * Copies the picture from one description to another.
	 * @param fromId
	 * @param toId
	 */
	void copyPictures(Double fromId, Double toId)
		throws GenericException;
	
	/**
	 * Unlike the other methods here, this one declares no checked exception. Failures can only
	 * show up in the boolean result or as unchecked exceptions.
	 */
	public boolean addThinPicture(Double thinId, IxtedorFile pictureFile);

	/**
	 * Get the Picture's Annotations. 
	 * @param descriptionId
	 * @param pictureId
	 * @throws GenericException
	 */
	List<Annotation> getPictureGeneralAnnotation(Double descriptionId, Double pictureId) 
		throws GenericException;
	
	/**
	 * Takes the full picture, not the separate notes, purposes, shapes or annotations that the
	 * other update methods accept, and returns a Picture.
	 */
	public Picture updatePicture(Double descriptionId, Picture fullPicture) throws GenericException, SessionException;

	
}
