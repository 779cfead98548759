package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPictureDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <p>A classe <code>JavaDBPictureDAO</code> é uma implementação de <code>PictureDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBPictureDAO extends DefaultPictureDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBPictureDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBPictureDAO(UUID sessionID)
		throws SQLException
	{
		// Chaining to the two-argument constructor keeps one construction path, so setup added
		// there also runs for this one.
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBPictureDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBPictureDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException
	{
		super(dbAltConn, sessionID);
	}

	 /**
	  * General annotation IDs come from id_annota in PHOTO_GENERAL_ANNOTA.
	  * JavaDBRockviewerPictureDAO reads ATLAS_PHOTO_GENERAL_ANNOTA instead, so the two draw on
	  * different tables.
	  */
	 @Override
	 protected Double getNextGeneralAnnotationID()
		 throws SQLException
	{
		return JavaDBHelper.getNextIdentityValue("PHOTO_GENERAL_ANNOTA", "id_annota", this.dbAltConn);
	}

}
