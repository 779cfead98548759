package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRockViewerPictureSubtitleDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <p>A classe <code>JavaDBRockViewerPictureSubtitleDAO</code> é uma implementação de <code>RockViewerPictureSubtitleDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBRockViewerPictureSubtitleDAO extends DefaultRockViewerPictureSubtitleDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBRockViewerPictureSubtitleDAO</code>.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBRockViewerPictureSubtitleDAO(UUID sessionID)
		throws SQLException
	{
		// Only a session ID is taken. Unlike the sibling DAOs, this class has no constructor that
		// accepts a DBAlternativeConnection.
		super(sessionID);
	}

}
