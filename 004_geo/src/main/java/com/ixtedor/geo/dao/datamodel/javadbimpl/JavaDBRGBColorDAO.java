package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultRGBColorDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <p>A classe <code>JavaDBRGBColorDAO</code> é uma implementação de <code>RGBColorDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBRGBColorDAO extends DefaultRGBColorDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBRGBColorDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBRGBColorDAO(UUID sessionID)
		throws SQLException
	{
		// Chaining to the two-argument constructor keeps one construction path, so setup added
		// there also runs for this one.
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBRGBColorDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBRGBColorDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException
	{
		// No method is overridden, so every query comes from DefaultRGBColorDAO unchanged.
		super(dbAltConn, sessionID);
	}

}
