package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.model.datamodel.Thin;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * <p>A classe <code>JavaDBPetrographicDescriptionDAO</code> é uma implementação de <code>PetrographicDescriptionDAO</code> para o banco de dados Java DB.</p>
 */
public class JavaDBPetrographicDescriptionDAO extends DefaultPetrographicDescriptionDAO {

	/**
	 * <p>Cria um objeto <code>JavaDBPetrographicDescriptionDAO</code> sem uma conexão alternativa.</p>
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 * @throws	SessionException
	 */
	public JavaDBPetrographicDescriptionDAO(UUID sessionID)
		throws SQLException, SessionException
	{
		this(null, sessionID);
	}

	/**
	 * <p>Cria um objeto <code>JavaDBPetrographicDescriptionDAO</code>.</p>
	 * @param	dbAltConn	Um <code>DBAlternativeConnection</code> contendo a conexão com o banco de dados para esta classe.
	 * @param	sessionID	Um <code>UUID</code> contendo o valor do identificador da sessão em uso.
	 * @throws	SQLException	Se ocorrer um erro durante a execução da ação solicitada.
	 * @throws	SessionException
	 */
	public JavaDBPetrographicDescriptionDAO(DBAlternativeConnection dbAltConn, UUID sessionID)
		throws SQLException, SessionException
	{
		super(dbAltConn, sessionID);
	}

	/**
	 * Returns a fixed zero. savePetrographicDescription in this class never calls it: its insert
	 * omits ID_DESCR and reads the stored value back by name.
	 */
	@Override
	protected Double getNextID()
		throws SQLException
	{
		return Double.valueOf(0);
	}

	
	@Override
	public IDObject savePetrographicDescription(IDObject idDescr, Integer idRockClass, Thin thin, Date firstEditionDate)
		throws SQLException, NamingException
	{
		// A description that already has a code is returned as is. Nothing is inserted and no user
		// relation is saved.
		if (idDescr != null && idDescr.getCode() != null)
		{
			return idDescr;
		}

		Connection connData = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try
		{
			connData = ConnectionHelper.requestDataConnection(this.dbAltConn, this.sessionID);

			// getSystemDate must return a java.sql.Date instance, or this cast throws
			// ClassCastException.
			java.sql.Date sysDate = (java.sql.Date)this.sysDAO.getSystemDate();

			String strQuery = "INSERT INTO THIN_PETROG_DESCR (NM_DESCR, DT_BEGIN_DESCR, DT_END_DESCR, ID_ROCK_CLASS) VALUES (?, ?, ?, ?)";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setString(1, idDescr.getName());
			// Begin and end dates both get the same system date when the description is created.
			pstmt.setDate(2, sysDate);
			pstmt.setDate(3, sysDate);
			// idRockClass must be non-null. Its int value is bound through setDouble.
			pstmt.setDouble(4, idRockClass.intValue());
			pstmt.executeUpdate();
			pstmt.close();

			// recupera o identificador gerado pelo nome da descrição
			strQuery = "SELECT ID_DESCR FROM THIN_PETROG_DESCR WHERE NM_DESCR = ?";
			pstmt = connData.prepareStatement(strQuery);
			pstmt.setString(1, idDescr.getName());
			rs = pstmt.executeQuery();
			// Only the first row with this name is read. If no row matches, the code is left
			// unset.
			if (rs.next())
			{
				idDescr.setCode(Double.valueOf(rs.getDouble("ID_DESCR")));
			}
		}
		finally
		{
            // Resources are closed in reverse order of opening: result set, statement, then the
            // connection through ConnectionHelper.
            if (rs != null) { rs.close(); }
			if (pstmt != null) { pstmt.close(); }
			ConnectionHelper.requestClose(connData, this.sessionID);
		}

		// vincula o usuário
		SecurityAdminDAOFactory.getDAOFactory(this.dbAltConn, this.sessionID).getManageUserDescriptionDAO(this.sessionID).saveRelation(this.usrCurrent, idDescr);
		
		// This point is reached only if the insert and the lookup did not throw. The user relation
		// above is saved through a separate DAO from SecurityAdminDAOFactory.
		return idDescr;
	}

}
