package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidence;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;

import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

/**
 * The method docs give the placement ID as the petrographic description ID, so every method here
 * is keyed by that one Double.
 */
public interface IPetrobrMagmaPlacementDao {
	/**
	 * recupera as variaveis de ambiente da placementMagma a partir de seu id
	 * 
	 * @param id
	 *            - ID da placementMagma
	 * @return Variaveis de ambiente da placementMagma
	 */
	MagmaPlacement getMagmaPlacement(Double id) throws SQLException, NamingException;

	/**
	 * Recupera as evidencias microscopicas a partir do id da placementMagma
	 * 
	 * @param id
	 *            - id da placementMagma
	 * @return conjunto de evidências microscópicas
	 */
	MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(Double id) throws SQLException, NamingException;

	/**
	 * Grava os dados da placementMagma
	 * 
	 * @param id
	 *            id da placementMagma (id da petrographic description)
	 * @param placementMagma
	 *            dados da placementMagma a ser gravado
	 */
	void saveMagmaPlacement(Double id, MagmaPlacement placementMagma) throws SQLException, NamingException;

	/**
	 * Grava as evidências microscópicas da placementMagma
	 * 
	 * @param id
	 *            id do placementMagma (id da petrographic description)
	 * @param me
	 *            lista de evidências microscópicas
	 */
	void saveMicroscopicEvidenceSet(Double id, List<MagmaPlacementMicroscopicEvidence> me)
			throws SQLException, NamingException;

	/**
	 * Grava o conjunto de composições e evidências microscópicas relacionados à
	 * placementMagma
	 * 
	 * @param id
	 *            id da placementMagma
	 * @param compositionItems
	 */
	void saveCompositionEvidenceSet(Double id, List<IgneousMetamorphicCompositionItem> compositionItems)
			throws SQLException, NamingException;

	/**
	 * Takes the composition items as input along with the placement ID. The result list is typed
	 * by the IPetrobrIgneousMetamorphicCompositionItem interface, not the
	 * IgneousMetamorphicCompositionItem class that the save method accepts.
	 */
	List<IPetrobrIgneousMetamorphicCompositionItem> getCompositionEvidenceSet(Double id, List<IgneousMetamorphicCompositionItem> compositionItems)
			throws SQLException, NamingException;
}
