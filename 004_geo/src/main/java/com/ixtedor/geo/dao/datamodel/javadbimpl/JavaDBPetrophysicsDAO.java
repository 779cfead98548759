package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrophysicsDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <p>A classe <code>JavaDBPetrophysicsDAO</code> é uma implementação de <code>PetrophysicsDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBPetrophysicsDAO extends DefaultPetrophysicsDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBPetrophysicsDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBPetrophysicsDAO(UUID sessionID)
		throws SQLException
	{
		// Chaining to the two-argument constructor keeps one construction path, so setup added
		// there also runs for this one.
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBPetrophysicsDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBPetrophysicsDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException
	{
		// No method is overridden, so every query comes from DefaultPetrophysicsDAO unchanged.
		super(dbAltConn, sessionID);
	}

}
