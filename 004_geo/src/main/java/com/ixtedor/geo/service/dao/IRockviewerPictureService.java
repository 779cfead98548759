package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.Picture;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Publica serviços relativos a foto do rockviewer.
 */
public interface IRockviewerPictureService
{
	/**
	 * Inclui uma nova foto do rockviewer no banco de dados.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @param photoFile
	 *            Identificador do arquivo.
	 * @param imageSetId
	 *            Id do conjunto de imagens.
	 * @param editor
	 *            EditorType
	 * @return Foto do rockviewer.
	 * @throws GenericException
	 *             the generic exception
	 */
	Picture addPhoto(UUID sessionId, IxtedorFile photoFile, Double imageSetId, int editor) throws GenericException;

	/**
	 * Inclui uma nova foto do rockviewer no banco de dados.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @param photoFile
	 *            Identificador do arquivo.
	 * @param imageSetId
	 *            Identificador do conjunto de imagens.
	 * @param editor
	 *            EditorType
	 * @param ddZoomLevels
	 *            Níveis de zoom.
	 * @param ddTileSize
	 *            Tamanho do tile.
	 * @return Foto do rockviewer.
	 */
	Picture addPhoto(UUID sessionId, IxtedorFile photoFile, Double imageSetId, int editor, Double ddZoomLevels, Double ddTileSize)
			throws GenericException;

	/**
	 * Inclui uma nova foto do rockviewer no banco de dados.
	 * 
	 * @param mToken
	 *            Identificador da sessão.
	 * @param SourceJpegFilename
	 *            Nome do arquivo de origem.
	 * @param nPartitionID
	 *            Identificador da partição.
	 * @param photoDescription
	 *            Descrição.
	 * @param photoNotes
	 *            Conteúdo de nota texto.
	 * @param nEditor
	 *            EditorType
	 * @param ddZoomLevels
	 *            Níveis de zoom.
	 * @param ddTileSize
	 *            Tamanho do tile.
	 * @return Foto do rockviewer.
	 */
	Picture addPhoto(
			UUID mToken,
			String SourceJpegFilename,
			Double nPartitionID,
			String photoDescription,
			String photoNotes,
			int nEditor,
			Double ddZoomLevels,
			Double ddTileSize) throws GenericException;

	/**
	 * Save the new picture or update if exists
	 * 
	 * @param sessionId
	 * @param PictureToSave
	 * @param editor
	 *            EditorType
	 * @return Operação bem Sucedida E/OU Registro atualizado.
	 * @throws GenericException
	 */
	Picture save(UUID sessionId, Picture PictureToSave, int editor) throws GenericException;

	/**
	 * Atualiza um rockviewer.
	 * 
	 * @param sessionId
	 *            Identificador da sessão.
	 * @param photoId
	 *            Identificador da foto.
	 * @param newShapes
	 *            Lista de formas.
	 * @param newAnnotations
	 *            Lista de anotações.
	 * @throws GenericException
	 *             the generic exception
	 */
	void updateEditorPhoto(
			UUID sessionId,
			Double photoId,
			Collection<Shape> newShapes,
			Collection<Annotation> newAnnotations) throws GenericException;

	/**
	 * Remove uma foto do rockviewer a partir de um id.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photoId
	 *            Id da foto.
	 * @param editor
	 *            EditorType
	 * @return Código da operação bem sucedida ou registro deletado.
	 * @throws GenericException
	 *             the generic exception
	 */
	boolean removePhotoById(UUID sessionId, Double photoId, int editor) throws GenericException;

	/**
	 * Remove uma foto do rockviewer a partir de uma descrição.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param description
	 *            Descrição.
	 * @param editor
	 *            EditorType
	 * @return Código da operação bem sucedida ou registro deletado.
	 * @throws GenericException
	 *             the generic exception
	 */
	boolean removePhotoByDescription(UUID sessionId, String description, int editor) throws GenericException;

	/**
	 * Flags a photo by id and returns a boolean. Unlike removePhotoById, it takes no editor type.
	 */
	boolean markToRemove(UUID sessionId, Double nPhotoID) throws GenericException;

	/**
	 * Carrega uma foto do Rockviewer a partir de um id.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photoId
	 *            Id da foto.
	 * @param editor
	 *            EditorType
	 * @return Foto do rockviewer.
	 * @throws GenericException
	 *             the generic exception
	 */
	Picture loadPhotoById(UUID sessionId, Double photoId, int editor) throws GenericException;

	/**
	 * Carrega uma foto do Rockviewer a partir de uma descrição.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param description
	 *            Descrição.
	 * @param editor
	 *            EditorType
	 * @return Foto do rockviewer.
	 * @throws GenericException
	 *             the generic exception
	 */
	Picture loadPhotoByDescription(UUID sessionId, String description, int editor, DataUser user) throws GenericException;

	/**
	 * Obtém a lista de formas realçadas de uma foto do rockviewer.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photo
	 *            Foto.
	 * @return Lista de formas.
	 * @throws GenericException
	 *             the generic exception
	 */
	List<Shape> getPhotoShapes(UUID sessionId, Picture photo) throws GenericException;

	/**
	 * Obtém a lista de anotações gerais de uma foto do rockviewer.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photo
	 *            Foto.
	 * @return Lista de anotações.
	 * @throws GenericException
	 *             the generic exception
	 */
	List<Annotation> getPhotoGeneralAnnotation(UUID sessionId, Picture photo) throws GenericException;

	/**
	 * Retorna a imagem de uma foto do rockviewer obtida por id.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param imageId
	 *            Id da imagem.
	 * @param editor
	 *            EditorType
	 * @return Imagem correspondente.
	 * @throws GenericException
	 *             the generic exception
	 */
	ImageIconIxtedor getPhotoImage(UUID sessionId, Double imageId, int editor) throws GenericException;

	/**
	 * Retorna a imagem thumbnail de uma foto do rockviewer obtida por id.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param imageId
	 *            Id da imagem.
	 * @param editor
	 *            EditorType
	 * @return Thumbnail correspondente.
	 * @throws GenericException
	 *             the generic exception
	 */
	ImageIconIxtedor getPhotoThumbnail(UUID sessionId, Double imageId, int editor) throws GenericException;

	/**
	 * Salva as formas realçadas associadas à foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photoId
	 *            Id da foto.
	 * @param newShapes
	 *            Lista nova de formas.
	 * @return Lista de formas Salva.
	 * @throws GenericException
	 *             the generic exception
	 */
	Collection<Shape> savePhotoShapes(UUID sessionId, Double photoId, Collection<Shape> newShapes)
			throws GenericException;

	/**
	 * Atualiza a lista de anotações gerais de uma foto do rockviewer.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photoId
	 *            Id da foto.
	 * @param newAnnotations
	 *            Lista de anotações.
	 * @return Lista de anotações final.
	 * @throws GenericException
	 *             the generic exception
	 */
	Collection<Annotation> savePhotoGeneralAnnotation(UUID sessionId, Double photoId, Collection<Annotation> newAnnotations)
			throws GenericException;

	/**
	 * Obtem lista de fotos pela tag Editor Type.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param nMode
	 *            EditorType
	 * @param mIsPublished
	 * @return Lista de fotos.
	 * @throws GenericException
	 *             the generic exception
	 */
	List<Picture> loadPhotos(UUID sessionId, int nMode, boolean mIsPublished) throws GenericException;
	/**
	 * nMode is the EditorType value, as in loadPhotos. The result is limited to the given
	 * DataUser, and mShowAllPhotos is passed through with it.
	 */
	List<Picture> loadPhotosFromUser(UUID sessionId, int nMode, boolean mShowAllPhotos, DataUser user) throws GenericException;
	/**
	 * Same parameter order as loadPhotosFromUser, except that the boolean here is mOwner rather
	 * than mShowAllPhotos. The two flags are not interchangeable.
	 */
	List<Picture> loadNotPublishedPhotosFromUser(UUID sessionId, int nMode, boolean mOwner, DataUser user) throws GenericException;
	
	/**
	 * Returns an IIdentifiedPicture rather than a boolean, the same type that updatePicture in
	 * IPictureService returns. isRockviewer is passed per call and is not taken from an editor
	 * type.
	 */
	IIdentifiedPicture publishPhoto(UUID sessionId, IIdentifiedPicture mFoto, boolean isRockviewer) throws GenericException;
	/**
	 * Takes only the photo id, with no editor type and no return value. Failures show up only as
	 * GenericException.
	 */
	void removePhotoFromViewer(UUID sessionId, Double nPhotoID) throws GenericException;
	/**
	 * Unlike save, this returns a Double id instead of a Picture, and it takes no editor type.
	 */
	Double saveOnViewer(UUID sessionId, Picture PictureToSave) throws GenericException;
	/**
	 * Filters photos by a list of Annotation objects and returns whole Picture objects, not ids.
	 */
	List<Picture> getPhotosHavingAnnotations(
			UUID sessionId, 
			List<Annotation> annotations) throws GenericException;
	/**
	 * Ids in this service are Double, so the value returned here matches the photoId parameters of
	 * the other methods.
	 */
	Double getNextPhotoID(UUID sessionId) throws GenericException;
	/**
	 * Returns a Double id, the same type as the annotation set ids used across these services.
	 */
	Double getNextGeneralAnnotationID(UUID sessionId) throws GenericException;
	/**
	 * nMode and mIsPublished mean the same as in loadPhotos. nPictureSetTypeTag further narrows
	 * the result, which is a list of ids rather than Picture objects.
	 */
	List<Double> getDescriptionPhotosID(UUID sessionId, int nMode, boolean mIsPublished, Double nPictureSetTypeTag) throws GenericException;
	/**
	 * nEditorTypeID is a Double here, while other methods take the editor type as an int.
	 * mOriginal is a separate switch that selects which id is returned.
	 */
	Double getRockviewerEditorPictureID(UUID sessionId, boolean mOriginal, Double nPhotoID, Double nEditorTypeID) throws GenericException;
	/**
	 * Takes only the session, so the count is not narrowed by editor type or user.
	 */
	int countPhotosEditor(UUID sessionId) throws GenericException;
	/**
	 * Overload with no image set id and no zoom or tile parameters. The description and notes are
	 * passed directly, and the editor is the int EditorType.
	 */
	Picture addPhoto(
			UUID sessionId, 
			IxtedorFile photoFile, 
			String photoDescription, 
			String photoNotes,
			int EditorType)throws GenericException;
	
	/**
	 * Stores two GUIDs as strings for one photo. Both are passed in together on every call.
	 */
	void updateViewerReference(
			UUID sessionId, 
			Double nPhotoID, 
			String originGUID, 
			String ddGUID) throws GenericException;
	/**
	 * The array length is not fixed by the signature, so check it before indexing.
	 */
	String[] getViewerFileBaseGUIDs(UUID sessionId, Double nPhotoID) throws GenericException;
}
