package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
import com.ixtedor.geo.model.datamodel.IPetrobrIxtedorImage;
import com.ixtedor.geo.model.datamodel.Picture;

import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Publica serviços relativos a Foto.
 */
public interface IPictureService
{
	/**
	 * Adiciona uma foto em um conjunto existente de fotos.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param pictureSetId
	 *            Id de um conjunto de fotos.
	 * @param pictureFile
	 *            Arquivo contendo a foto.
	 * @param pictureBeginMeters
	 *            Profundidade (descrição) em que foi obtida a foto)
	 * @param pictureScale
	 *            Escala da foto.
	 * @param pictureVisibility
	 *            Indica se a foto deve ser vinculada após salvar.
	 * @param pictureType
	 *            Tipo da foto.
	 * @return Referência a foto adicionada.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Picture addPicture(UUID sessionId,
			Double pictureSetId,
			IxtedorFile pictureFile,
			Double pictureBeginMeters,
			Integer pictureScale,
			String pictureVisibility,
			String pictureType) throws GenericException;

	/**
	 * Adiciona uma foto em um conjunto existente de fotos.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param pictureSetId
	 *            Id do conjunto de fotos referenciados.
	 * @param pictureFileGUID
	 *            Nome do arquivo com a foto.
	 * @param pictureBeginMeters
	 *            Profundidade (descrição) em que a foto foi obtida.
	 * 
	 * @return Referência a foto adicionada.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Picture addPicture(UUID sessionId,
			Double pictureSetId,
			String pictureFileGUID,
			String pictureBeginMeters,
			String pictureEndMeters,
			String pictureShape,
			Integer pictureCategory) throws GenericException;

	/**
	 * Adiciona foto lâmina polida.
	 * 
	 * @param sessionId
	 *            Token da sessão.
	 * @param thinPictureGUID
	 *            Id da foto lâmina polida.
	 * @param thinPictureFile
	 *            Arquivo contendo a foto lamina polida.
	 * @return Operação bem Sucedida E/OU Registro criado.
	 * @throws GenericException
	 */
	boolean addThinPicture(UUID sessionId, Double thinPictureGUID, IxtedorFile thinPictureFile) throws GenericException;

	/**
	 * Obtém as anotações gerais relativas à foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto de anotação.
	 * @param photoId
	 *            Id da foto.
	 * @return Conjunto de anotações.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	List<Annotation> getPictureGeneralAnnotation(UUID sessionId, Double annotationId, Double photoId)
			throws GenericException;

	/**
	 * Obtém os propósitos de uma foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photoId
	 *            Id da foto.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @return Propósitos associadas a foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Collection<OntologyDefinedValueString> getPicturePurposes(UUID sessionId, Double photoId, Double annotationId)
			throws GenericException;

	/**
	 * Obtém as formas de uma foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param photoId
	 *            Id da foto.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @return Colection formas associadas a foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Collection<Shape> getPictureShapes(UUID sessionId, Double photoId, Double annotationId) throws GenericException;

	/**
	 * Obtém uma foto conforme o seu ID.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @return Foto obtida.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Picture getPictureByID(UUID sessionId, Double annotationId, Double pictureId) throws GenericException;

	/**
	 * Remove uma foto de um conjunto de foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param pictureSetId
	 *            Id do conjunto de fotos que se deseja remover a foto.
	 * @param pictureGUID
	 *            Id da foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void removePicture(UUID sessionId, Double pictureSetId, Double pictureGUID) throws GenericException;

	/**
	 * Remove foto lâmina polida pelo ID da tabela de relacionamentos.
	 * 
	 * @param sessionId
	 *            Token da sessão.
	 * @param id_tprel
	 *            Identificador relacionamento de foto polida.
	 * @return Operação bem Sucedida E/OU Registro deletado.
	 * @throws GenericException
	 *             the generic exception
	 */
	boolean removeThinPicture(UUID sessionId, Double id_tprel) throws GenericException;

	/**
	 * Atualiza uma descrição específica de uma foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param pictureSetId
	 *            Id do conjunto de fotos.
	 * @param pictureId
	 *            Id da foto.
	 * @param newDescription
	 *            Nova descrição associada a foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void updatePictureDescription(UUID sessionId, Double pictureSetId, Double pictureId, String newDescription)
			throws GenericException;

	/**
	 * Atualiza o texto de notas associado a foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param pictureSetId
	 *            Id do conjunto de fotos.
	 * @param pictureId
	 *            Id da foto.
	 * @param newNotes
	 *            Novo texto de nota a ser associado a foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void updatePictureNotes(UUID sessionId, Double pictureSetId, Double pictureId, String newNotes)
			throws GenericException;

	/**
	 * Atualiza as formas associadas a foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param pictureSetId
	 *            Id do conjunto de fotos.
	 * @param pictureId
	 *            Id da foto.
	 * @param newShapes
	 *            Novas formas associadas a foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void updatePictureShapes(UUID sessionId, Double pictureSetId, Double pictureId, Collection<Shape> newShapes)
			throws GenericException;

	/**
	 * Atualiza as anotações gerais associadas à foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @param pictureId
	 *            Id da foto.
	 * @param newAnnotations
	 *            Novo conjunto de anotações.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void updatePictureGeneralAnnotation(
			UUID sessionId,
			Double annotationId,
			Double pictureId,
			Collection<Annotation> newAnnotations) throws GenericException;

	/**
	 * Atualiza a lista de thumbnails.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @param pictureId
	 *            Id da foto.
	 * @param newImage
	 *            Thumbnail a ser associado à lista existente.
	 * @return Thumbnail associado.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	ImageIconIxtedor updateThumbnail(UUID sessionId, Double annotationId, Double pictureId, BufferedImage newImage)
			throws GenericException;

	/**
	 * Método para aquisição de ID de novas fotos.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param pictureSetId
	 *            Id do conjunto de fotos.
	 * @return Id da nova foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	Double newPictureID(UUID sessionId, Double pictureSetId) throws GenericException;

	/**
	 * Atualiza uma foto específica
	 * 
	 * @param source
	 *            A Foto
	 * @return Operação bem Sucedida E/OU Registro atualizado.
	 * @throws SessionException
	 *             the session exception
	 * @throws GenericException
	 *             the generic exception
	 */
	IIdentifiedPicture updatePicture(UUID sessionId, Double pictureSetId, IIdentifiedPicture source) throws GenericException, SessionException;

	/**
	 * Copia as fotos de um grupo para outro.
	 * 
	 * @param sessionId
	 *            Token da sessão.
	 * @param groupId
	 *            Id do grupo de fotos.
	 * @param origin
	 *            Id do grupo de origem.
	 * @throws GenericException
	 */
	void copyPictures(UUID sessionId, Double groupId, Double origin) throws GenericException;

	/**
	 * Método para resgate de anotações fotográficas.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto da anotação.
	 * @param pictureId
	 *            Id da foto.
	 * @return Anotação arquivada.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	String getPictureNotes(UUID sessionId, Double annotationId, Double pictureId) throws GenericException;

	/**
	 * Obtém as fotos de um grupo.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @return Fotos do grupo.
	 * @throws GenericException
	 *             the generic exception
	 */
	List<IIdentifiedPicture> getPictures(UUID sessionId, Double nGroupId, Integer mode) throws GenericException;

	/**
	 * Método para consulta por foto polida via ID da tabela de relacionamentos.
	 * 
	 * @param sessionId
	 *            Token da sessão.
	 * @param id_tprel
	 *            Identificador relacionamento de foto polida.
	 * @return IPetrobrIxtedorImage thinImage Foto polida.
	 * @throws GenericException
	 *             the generic exception
	 */
	IPetrobrIxtedorImage getThinPicture(UUID sessionId, Double id_tprel) throws GenericException;

	/**
	 * Atualiza as formas anotadas associadas a foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotatedPictureId
	 *            Id do conjunto de fotos.
	 * @param pictureId
	 *            Id da foto.
	 * @param newShapes
	 *            Novas formas associadas a foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void updatePictureAnnotatedShapes(
			UUID sessionId,
			Double annotatedPictureId,
			Double pictureId,
			Collection<Shape> newShapes) throws GenericException;

	/**
	 * Atualiza os propósitos associados a foto.
	 * 
	 * @param sessionId
	 *            Id da sessão.
	 * @param annotationId
	 *            Id do conjunto de anotações.
	 * @param pictureId
	 *            Id da foto.
	 * @param newPurposes
	 *            Novos propósitos associados a foto.
	 * @throws GenericException
	 *             Erro genérico.
	 */
	void updatePicturePurposes(
			UUID sessionId,
			Double annotationId,
			Double pictureId,
			Collection<OntologyDefinedValueString> newPurposes) throws GenericException;
}
