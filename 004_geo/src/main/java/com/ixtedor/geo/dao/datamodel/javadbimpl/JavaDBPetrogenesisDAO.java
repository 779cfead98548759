package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrogenesisDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * <p>A classe <code>JavaDBPetrogenesisDAO</code> é uma implementação de <code>PetrogenesisDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBPetrogenesisDAO extends DefaultPetrogenesisDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBPetrogenesisDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 * @throws	NamingException, SessionException
	 */
	public JavaDBPetrogenesisDAO(UUID sessionID)
		throws SQLException, NamingException, SessionException
	{
		// A null dbAltConn is the case the Javadoc calls no alternative connection. Setup added to
		// the other constructor also runs here.
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBPetrogenesisDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 * @throws	NamingException, SessionException
	 */
	public JavaDBPetrogenesisDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException, NamingException, SessionException
	{
		// The checked exceptions listed here are the ones the parent constructor declares. This
		// list must grow if the parent's list does.
		super(dbAltConn, sessionID);
	}

}
