package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DBHelper;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.dao.datamodel.PictureIdentificationDAO;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Classe que implementa DAO para Photographic Thin Section Identification.
 */
public class DefaultPictureIdentificationDAO implements PictureIdentificationDAO {

	/** A ModelFactory deste sistema de Data Model */
	protected final DataModelFactory dmFactory;
	/** O SessionID desta operação utilizado em threads */
	private UUID sessionID;
	/** A eventual conexão alternativa usada pelas threads */
	private DBAlternativeConnection dbAltConn;

	/**
	 * Construtor para operações com a aplicação rodando numa thread
	 * @param sessionID O SessionID desta sessão Web (thread)
	 */
	public DefaultPictureIdentificationDAO(UUID sessionID) {
		this(null, sessionID);

	} // DefaultPictureIdentificationDAO

	/**
	 * Construtor para operações com a aplicação rodando numa thread
	 * @param dbAltConn A eventual conexão alternativa utilizada pelas threads
	 * @param sessionID O SessionID desta sessão Web (thread)
	 */
	public DefaultPictureIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
		this.dbAltConn = dbAltConn;
		this.sessionID = sessionID;
		// The factory is resolved once per session here, and every identification this DAO builds
		// comes from it.
		this.dmFactory = DataModelFactory.getModelFactory(sessionID);

	} // DefaultPictureIdentificationDAO

	/**
	 * Método que retorna a Photographic Thin Section Identification de um StandardDescription para um Photo
	 * @param stdDescr O StandardDescription de onde devem ser obtidos dados para a criação da Photographic Thin Section
	 * @param photoId O Code do Photo para o qual deve ser obtida a PictureIdentification
	 * @return A Photographic Thin Section Identification para o Photo especificado
	 * @throws GenericException Em caso de erro ao obter ou popular a Photographic Thin Section Identification
	 */
	@Override
	public PictureIdentification getPictureIdentification(StandardDescription stdDescr, Double photoId) throws GenericException {
		// Obtém o ID da PetrographicDescription
		Double idDescr = ((stdDescr.getID() != null) ? stdDescr.getID().getCode() : null);

		// A PetrographicDescription
		PetrographicDescription pgdDescr = (PetrographicDescription) stdDescr;
		// O Thin a partir do Parent da PetrographicDescription
		Thin thin = (Thin) pgdDescr.getParent();
		// A ThinIdentification
		ThinIdentification thinIdentification = thin.getThinIdentification();
		// O ID do Thin
		IDObject thindId = thin.getThinID();
		// O Typer
		DataUser typer = pgdDescr.getIdentification().getTyper();

		// stdDescr must be a PetrographicDescription whose parent is a Thin, or the casts above
		// throw ClassCastException; a description without an ID yields a null idDescr.
		return getPictureIdentification(idDescr, thindId, thinIdentification, typer, photoId);

	} // getPictureIdentification

	/**
	 * Método que retorna a Photographic Thin Section Identification de um StandardDescription para um Photo
	 * @param idDescr O Code da PetrographicDescription
	 * @param thinId O ID do Thin para o qual deve ser obtida a PictureIdentification
	 * @param thinIdentification A ThinIdentification
	 * @param typer O Typer responsável pela montagem da PictureIdentification (pode ser <i>null</i>)
	 * @param photoId O Code do Photo para o qual deve ser obtida a PictureIdentification
	 * @return A Photographic Thin Section Identification para o Photo especificado
	 * @throws GenericException Em caso de erro ao obter ou popular a Photographic Thin Section Identification
	 */
	protected PictureIdentification getPictureIdentification(Double idDescr, IDObject thinId, ThinIdentification thinIdentification, DataUser typer, Double photoId) throws GenericException {

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// photoId and idDescr are unboxed by setDouble, so both must be non-null here; a null
		// throws NullPointerException, which escapes without being wrapped in GenericException.
		try {
			// Conexão com o Banco de Dados
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// A PictureIdentification
			PictureIdentification photoIdent = null;

			// A Query a ser montada
			final String strQuery = "SELECT TX_NOTE FROM PHOTO_DESCRIPTION WHERE ID_PHOTO = ? AND ID_DESCR = ?";
			// O PreparedStatement
			pstmt = connData.prepareStatement(strQuery);
			// O ID da PictureIdentification
			pstmt.setDouble(1, photoId);
			// O ID da PetrographicDescription
			pstmt.setDouble(2, idDescr);
			// A consulta
			rs = pstmt.executeQuery();
			// As observações da PictureIdentification
			String obs = "";
			// Se houve retorno
			if (rs.next()) {
				// Obtém as observações
				obs = rs.getString("TX_NOTE");
			} // if (rs.next())

			// Obtém a PictureIdentification
			photoIdent = dmFactory.newPictureIdentification(sessionID, photoId);
			// The location fields are copied one by one from the ThinIdentification, while the
			// thin ID comes from the Thin itself.
			photoIdent.setOrigin(thinIdentification.getOrigin());
			photoIdent.setThinID(thinId);
			// The depth is copied from the ThinIdentification base value.
			photoIdent.setDepth(thinIdentification.getBase());
			photoIdent.setUnit(thinIdentification.getUnit());
			photoIdent.setBasin(thinIdentification.getBasin());
			photoIdent.setField(thinIdentification.getField());
			photoIdent.setCountry(thinIdentification.getCountry());
			photoIdent.setState(thinIdentification.getState());
			photoIdent.setPlace(thinIdentification.getPlace());
			// Observações
			photoIdent.setObservation(obs);
			// Esta não é uma Petrobras Thin Section Identification
			photoIdent.setPetrobrasThinSection(false);
			// O Typer como autor; também como mediador quando o Client configurado não é 0
			photoIdent.setAuthor(typer);
			// The mediator is set only for a nonzero configured Client; since typer may be null,
			// the mediator can be null too.
			if (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR) {
				photoIdent.setMediator(photoIdent.getAuthor());
			} // if (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR)

			// When no PHOTO_DESCRIPTION row matches, the observation stays the empty string rather
			// than null, and the identification is still built and returned.
			return photoIdent;

		} catch (SQLException ex) {
			// SQL and naming failures are both rethrown as GenericException, keeping the original
			// message and cause.
			throw new GenericException(ex.getMessage(), ex);

		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);

		} finally {
			try {
				// The result set is closed before the statement that produced it.
				if (rs != null) rs.close();
				if (pstmt != null) pstmt.close();

			} catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			} finally {
				// Libera a Connection obtida
				ConnectionHelper.requestClose(connData, sessionID);
			}
		}

	} // getPictureIdentification

	/**
	 * Método que salva a Photographic Thin Section Identification de um StandardDescription para um Photo
	 * @param stdDescr O StandardDescription de onde devem ser salvos dados sobre Photographic Thin Section
	 * @param photoIdent A eventual Photographic Thin Section Identification para o Photo
	 * @throws GenericException Em caso de erro ao salvar os dados da Photographic Thin Section
	 */
	@Override
	public void savePictureIdentification(StandardDescription stdDescr, PictureIdentification photoIdent) throws GenericException {

		// Obtém o ID da PetrographicDescription
		Double idDescr = ((stdDescr.getID() != null) ? stdDescr.getID().getCode() : null);

		// A description without an ID passes a null idDescr, which goes to DBHelper.setDouble
		// rather than PreparedStatement.setDouble.
		savePictureIdentification(idDescr, photoIdent);

	} // savePictureIdentification

	/**
	 * Método que salva a Photographic Thin Section Identification de um StandardDescription para um Photo
	 * @param idDescr O Code da PetrographicDescription
	 * @param photoIdent A eventual Photographic Thin Section Identification para o Photo
	 * @throws GenericException Em caso de erro ao salvar os dados da Photographic Thin Section
	 */
	@Override
	public void savePictureIdentification(Double idDescr, PictureIdentification photoIdent) throws GenericException {

		// The save only updates an existing PHOTO_DESCRIPTION row; when none matches, zero rows
		// change, no row is inserted, and the update count is not checked.
		Connection connData = null;
		PreparedStatement pstmt = null;

		// A null photoIdent returns before any connection is requested, but the finally block
		// still runs with connData and pstmt both null.
		try {
			// Se não há PictureIdentification para gravar
			if (photoIdent == null) return;

			// Conexão com o Banco de Dados
			connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

			// A Query a ser montada
			final String strQuery = "UPDATE PHOTO_DESCRIPTION SET TX_NOTE = ? WHERE ID_PHOTO = ? AND ID_DESCR = ?";
			// O PreparedStatement
			pstmt = connData.prepareStatement(strQuery);
			// As observações da PictureIdentification
			DBHelper.setString(pstmt, 1, photoIdent.getObservation());
			// O ID da PictureIdentification
			DBHelper.setDouble(pstmt, 2, photoIdent.getParentId());
			// O ID da PetrographicDescription
			DBHelper.setDouble(pstmt, 3, idDescr);
			// Executa a query
			pstmt.executeUpdate();

		} catch (SQLException ex) {
			throw new GenericException(ex.getMessage(), ex);

		} catch (NamingException ex) {
			throw new GenericException(ex.getMessage(), ex);

		} finally {
			try {
				if (pstmt != null) pstmt.close();

			} catch (SQLException ex) {
				throw new GenericException(ex.getMessage(), ex);
			} finally {
				// Libera a Connection obtida
				ConnectionHelper.requestClose(connData, sessionID);
			}
		}
	} // savePictureIdentification

} // DefaultPictureIdentificationDAO
