package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultCompositionTemplateDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * 
 * Implementação da interface para acesso a dados da Composição Template no banco de dados
 * JavaDB.
 * 
 */
public class JavaDBCompositionTemplateDAO extends DefaultCompositionTemplateDAO {

    /**
     * Construtor com parâmetro para configuração da conexão para obtê-la no 
     * momento da execução
     *     
     * @param sessionID ID da sessão 
     * @throws SQLException Em caso de processamento incorreto
     * @throws NamingException Em caso de problema para obter a conexão
     * @throws SessionException Em caso de problema com a sessão
     * @see defaultimpl.DefaultCompositionTemplateDAO#DefaultCompositionTemplateDAO(UUID)
     */  
    public JavaDBCompositionTemplateDAO(UUID sessionID)
          throws SQLException, NamingException, SessionException {
    
       // A null connection makes the parent request a connection for this session whenever one is
       // needed.
       this(null, sessionID);
       
    }

    /**
     * Construtor com parâmetro para conexão previamente estabelecida
     * <p>A conexão ativa está encapsulada em <i>alternativeConnection<i></p>
     * 
     * @param alternativeConnection Encapsulamento da conexão ativa
     * @param sessionID ID da sessão 
     * @throws SQLException Em caso de problema para gerar o id
     * @throws NamingException Em caso de problema para obter a conexão
     * @throws SessionException Em caso de problema com a sessão
     * @see defaultimpl.DefaultCompositionTemplateDAO#DefaultCompositionTemplateDAO(DBAlternativeConnection, UUID)
     */
    public JavaDBCompositionTemplateDAO(DBAlternativeConnection alternativeConnection, UUID sessionID)
          throws SQLException, NamingException, SessionException {
    
       // A non-null alternativeConnection is passed to the parent and reused instead of opening a
       // new connection.
       super(alternativeConnection, sessionID);
       
    }
    
    // REGION Métodos Protected
    /**
     * Método que permite obter o próximo ID do campo informado
     * para determinado template
     * 
     * @param idTemplate ID do template
     * @param table Nome da tabela no banco de dados 
     * @param idField Nome do campo no banco de dados 
     * @return Integer
     * @throws SQLException Em caso de erro de seleção de dados
     * @throws NamingException Em caso de problema para obter a conexão
     * @see defaultimpl.DefaultCompositionTemplateDAO#getNextID(double, String, String)
     */   
    @Override
    protected Integer getNextID(double idTemplate,
                                String table,
                                String idField)
        throws SQLException, NamingException {  
        
        // The next id is one past the largest idField among the rows of table with the given
        // ID_TEMPLATE. Table and idField go into the SQL text unchanged, and only idTemplate is a
        // bound parameter.
        Connection connData        = null;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String strQuery            = null;	
        Integer id                 = null;
        
        try  {    
            // Obtém a conexão
            connData = ConnectionHelper.requestDataConnection(dbAltConn, 
                                                              sessionID);       

            // Query
            strQuery = "SELECT MAX(" + idField + ") + 1 " +
                       "FROM " +  table + " " +
                       "WHERE ID_TEMPLATE = ?";
            // Because table and column names are in the text, each pair of names gives its own
            // statement.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idTemplate);
            
            // Execução do Select
            rs = pstmt.executeQuery();
                    
            // Testa se há registro
            if (rs.next()) {
                // With no matching rows MAX yields SQL NULL, which getInt returns as 0. For
                // example, a maximum of 7 gives 8, and an empty template gives 0 here.
                id = rs.getInt(1);
            }

            // Inicia no 1
            if (id == null) {
               // The aggregate always produces a row, so null only covers an empty result set.
               // Null and 0 both start the sequence at 1.
               id = 1;
            } else if (id == 0) {
               id = 1;
            } 
        
        } finally {
            
            // Libera recursos na memória
            if(rs != null) {
                // The result set is closed before its statement, in reverse order of opening, even
                // if the query failed.
                rs.close();
            }
            if(pstmt != null) {
                pstmt.close();
            }
            // The connection is returned through the helper under the same session id used to
            // request it.
            ConnectionHelper.requestClose(connData, 
                                          sessionID);
        }     
        
        // Retorna o próximo ID
        return id;       
     }
    // REGION END Métodos Protected
}
