package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultCompositionDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * 
 * Implementação da interface para acesso a dados da Composição no banco de dados
 * JavaDB.
 * 
 */
public class JavaDBCompositionDAO extends DefaultCompositionDAO {

    /**
     * Construtor com parâmetro para configuração da conexão para obtê-la no 
     * momento da execução
     *     
     * @param sessionID ID da sessão 
     * @throws SQLException Em caso de processamento incorreto
     * @throws NamingException Em caso de problema para obter a conexão
     * @throws SessionException Em caso de problema com a sessão
     * @see defaultimpl.DefaultCompositionDAO#DefaultCompositionDAO(UUID)
     */  
    public JavaDBCompositionDAO(UUID sessionID)
          throws SQLException, NamingException, SessionException {
    
       // A null connection makes the parent request a connection for this session each time one is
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
     * @see defaultimpl.DefaultCompositionDAO#DefaultCompositionDAO(DBAlternativeConnection, UUID)
     */
    public JavaDBCompositionDAO(DBAlternativeConnection alternativeConnection, UUID sessionID)
          throws SQLException, NamingException, SessionException {
    
       // A non-null alternativeConnection is handed to the parent and reused, so no new connection
       // is opened.
       super(alternativeConnection, sessionID);
       
    }
    
    // REGION Métodos Protected
    /**
     * Método que permite obter o próximo ID do campo informado
     * para determinada descrição
     * 
     * @param idDescr ID da descrição
     * @param table Nome da tabela no banco de dados 
     * @param idField Nome do campo no banco de dados 
     * @return Integer
     * @throws SQLException Em caso de erro de seleção de dados
     * @throws NamingException Em caso de problema para obter a conexão
     * @see defaultimpl.DefaultCompositionDAO#getNextID(double, String, String)
     */   
    @Override
    protected Integer getNextID(double idDescr,
                                String table,
                                String idField)
        throws SQLException, NamingException {  
        
        // The next id is one past the largest idField among the rows of table that have the given
        // ID_DESCR. Table and idField are written into the SQL text as given, and only idDescr is
        // bound as a parameter.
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
                       "WHERE ID_DESCR = ?";
            // The table and column names are part of the statement text, so each distinct pair
            // yields a different prepared statement.
            pstmt = connData.prepareStatement(strQuery);
            pstmt.setDouble(1, idDescr);
            
            // Execução do Select
            rs = pstmt.executeQuery();
                    
            // Testa se há registro
            if (rs.next()) {
                // MAX over no matching rows is SQL NULL, and getInt reads NULL as 0. For example,
                // existing ids 1 to 4 give 5, while no rows give 0 here.
                id = rs.getInt(1);
            }

            // Inicia no 1
            if (id == null) {
               // An aggregate query always returns one row, so id stays null only if the result
               // set is empty. Both null and 0 make numbering start at 1.
               id = 1;
            } else if (id == 0) {
               id = 1;
            } 
        
        } finally {
            
            // Libera recursos na memória
            if(rs != null) {
                // Resources are closed in reverse order of opening. The finally block runs even
                // when the query throws.
                rs.close();
            }
            if(pstmt != null) {
                pstmt.close();
            }
            // The connection is released through the helper with the same session id it was
            // requested with.
            ConnectionHelper.requestClose(connData, 
                                          sessionID);
        }     
        
        // Retorna o próximo ID
        return id;       
     }
    // REGION END Métodos Protected 
}
