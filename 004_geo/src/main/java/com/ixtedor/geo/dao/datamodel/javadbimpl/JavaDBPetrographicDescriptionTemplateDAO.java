package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionTemplateDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * <p>A classe <code>JavaDBPetrographicDescriptionTemplateDAO</code> é uma implementação de <code>PetrographicDescriptionTemplateDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBPetrographicDescriptionTemplateDAO extends DefaultPetrographicDescriptionTemplateDAO implements PetrographicDescriptionTemplateDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBPetrographicDescriptionTemplateDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBPetrographicDescriptionTemplateDAO(UUID sessionID)
		throws SQLException
	{
		// Chaining to the two-argument constructor keeps one construction path, so setup added
		// there also runs for this one.
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBPetrographicDescriptionTemplateDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 */
	public JavaDBPetrographicDescriptionTemplateDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException
	{
		super(dbAltConn, sessionID);
	}

	/**
	 * Template IDs come from ID_TEMPLATE in THIN_PETROG_DESCR_TEMPLATE through JavaDBHelper. The
	 * description DAO differs: its getNextID returns zero.
	 */
	@Override
	protected Double getNextID()
		throws SQLException 
	{
		return JavaDBHelper.getNextIdentityValue("THIN_PETROG_DESCR_TEMPLATE", "ID_TEMPLATE", this.dbAltConn);
	}
}
