/*
 * Declares photo persistence in groups marked by block comments: adding, saving, loading and
 * removing photos; reading their shapes, annotations and images; saving edits; issuing IDs; and
 * publishing. Many methods take an int type alongside the photo ID. Four addPhoto overloads differ
 * in how the file, description and neighbouring IDs are supplied. Declared exceptions vary per
 * method: countPhotosEditor declares none, while others mix SQL, naming, session and generic
 * exceptions.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrRockviewerPictureDao {

	/*
	 * Picture Load and Save 
	 */
	Picture addPhoto(IxtedorFile pictureFile, Double ds, int type) throws GenericException;
	/**
	 * Adds the Double idFrom and idTo to the three-argument overload above. Both overloads report
	 * only GenericException.
	 */
	Picture addPhoto(IxtedorFile pictureFile, Double ds, int type, Double idFrom, Double idTo) throws GenericException;
	Picture save(Picture picture, int type) throws GenericException, SessionException;
	boolean removePhotoById(Double idPhoto, int type) throws GenericException;
	boolean removePhotoByDescription(String description, int type) throws GenericException;
	/**
	 * Declares SQL and naming exceptions and takes no int type, unlike the two remove methods
	 * above, which report GenericException.
	 */
	boolean markToRemove(Double idPhoto) throws NamingException, SQLException;
	Picture loadPhotoById(Double idPhoto, int type) throws SQLException, NamingException;
	/**
	 * Unlike loadPhotoById, this also takes a DataUser and reports GenericException and
	 * SessionException.
	 */
	Picture loadPhotoByDescription(String description, int type, DataUser userID) throws GenericException, SessionException;
	
	/*
	 * Picture data 
	 */
	List<Shape> getPhotoShapes(Picture picture) throws GenericException;
	List<Annotation> getPhotoGeneralAnnotation(Picture picture) throws GenericException;
	ImageIconIxtedor getPhotoImage(Double idPhoto, int type) throws GenericException;
	ImageIconIxtedor getPhotoThumbnail(Double idPhoto, int type) throws GenericException;
	List<Double> getDescriptionPhotosID(int idUser, boolean identification, Double idDescription) throws SQLException, NamingException;

	/*
	 * Updates
	 */
	Collection<Shape> savePhotoShapes(Double idPhoto, Collection<Shape> shapes) throws SQLException, NamingException, GenericException, SessionException;
	Collection<Annotation> savePhotoGeneralAnnotation(Double idPhoto, Collection<Annotation> annotation) throws SQLException, NamingException, GenericException, SessionException;
	/**
	 * Takes the shapes and general annotations of one picture together. The two save methods above
	 * take them separately and return collections.
	 */
	void updateEditorPhoto(Double pictureID,Collection<Shape> shapes , Collection<Annotation> generalAnnotation) throws GenericException, SessionException;

	/*
	 * IDs
	 */
	Double getRockviewerEditorPictureID(boolean isLocked, Double editorID, Double pictureID) throws SQLException, NamingException;
	Double getNextPhotoID()  throws SQLException, NamingException;
	Double getNextGeneralAnnotationID() throws SQLException, NamingException;

	/*
	 * Publication 
	 */
	List<Picture> loadPhotos(int type, boolean isEditor)  throws SQLException, NamingException;	
	/**
	 * Both user-filtered loads take the user twice: once as an int ID and once as a DataUser.
	 */
	List<Picture> loadPhotosFromUser(int idUser, boolean isEditor, DataUser userID) throws GenericException, SQLException, NamingException, SessionException;
	List<Picture> loadNotPublishedPhotosFromUser(int idUser, boolean isEditor, DataUser userID) throws GenericException, SQLException, NamingException, SessionException;
	void publishPhoto(Picture rockviewerPhoto, boolean isEditor) throws GenericException, SessionException;
	void removePhotoFromViewer(Double idViewer)throws GenericException;
	/**
	 * Returns a Double, unlike publishPhoto, which returns nothing.
	 */
	Double saveOnViewer(Picture rockviewerPhoto)throws GenericException, SessionException;
	
	/*
	 * Queries related 
	 */
	List<Picture> getPhotosHavingAnnotations(List<Annotation> queryAnnotations) throws GenericException;

	/*
	 * Others
	 */
	int countPhotosEditor();
	void updateViewerReference(Double id, String filenamePicture, String guid) throws GenericException; 
	String[] getViewerFileBaseGUIDs(Double pictureId) throws GenericException; 
	/**
	 * Takes the description as a String and the version as a primitive int, where addPicture in
	 * the picture DAO uses an Integer version.
	 */
	Picture addPhoto(IxtedorFile picFile, String description, String absolutePath, int ver) throws GenericException;
	/**
	 * This overload takes a file name instead of an IxtedorFile, along with previous and next IDs
	 * and an int version.
	 */
	public Picture addPhoto(String pictureFileName, Double descriptionID, String pictureDescription, String pictureNotes, int ver, Double previousId, Double nextId) throws GenericException;

}
