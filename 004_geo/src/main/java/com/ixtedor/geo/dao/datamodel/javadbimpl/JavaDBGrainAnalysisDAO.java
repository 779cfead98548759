package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultGrainAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <p>A classe <code>JavaDBGrainAnalysisDAO</code> é uma implementação de <code>GrainAnalysisDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBGrainAnalysisDAO extends DefaultGrainAnalysisDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBGrainAnalysisDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBGrainAnalysisDAO(UUID sessionID)
		throws SQLException
	{
		// Chaining to the two-argument constructor keeps one construction path, so any setup added
		// there also runs when no alternative connection is given.
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBGrainAnalysisDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBGrainAnalysisDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException
	{
		// No method is overridden, so every query comes from DefaultGrainAnalysisDAO unchanged.
		super(dbAltConn, sessionID);
	}

}
