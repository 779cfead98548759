package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultIdentificationDAO;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * <p>A classe <code>JavaDBIdentificationDAO</code> é uma implementação de <code>IdentificationDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBIdentificationDAO extends DefaultIdentificationDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBIdentificationDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 * @throws	NamingException, SessionException
	 */
	public JavaDBIdentificationDAO(UUID sessionID)
		throws SQLException, NamingException, SessionException
	{
		// A null dbAltConn is the case the Javadoc calls no alternative connection. Setup added to
		// the other constructor also runs here.
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBIdentificationDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 * @throws	NamingException, SessionException
	 */
	public JavaDBIdentificationDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException, NamingException, SessionException
	{
		// The checked exceptions listed here are the ones the parent constructor declares. This
		// list must grow if the parent's list does.
		super(dbAltConn, sessionID);
	}

}
