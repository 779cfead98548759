package com.ixtedor.geo.dao.datamodel.javadbimpl;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultAdditionalAnalysisDAO;

import java.sql.SQLException;
import java.util.UUID;

/**
 * 
 * Implementação do objeto de acesso a dados para a análise adicional
 * para o banco de dados JavaDB.
 * 
 */
public class JavaDBAdditionalAnalysisDAO extends DefaultAdditionalAnalysisDAO {

    /**
     * Construtor com parâmetro para configuração da conexão para obtê-la no 
     * momento da execução
     *     
     * @param sessionID ID da sessão
     * @throws SQLException Em caso de erro de seleção de dados
     * @see defaultimpl.DefaultAdditionalAnalysisDAO#DefaultAdditionalAnalysisDAO(UUID)
     */  
    public JavaDBAdditionalAnalysisDAO(UUID sessionID)
          throws SQLException {
    
       // Passing a null connection makes the parent get a connection for this session when it is
       // needed, rather than holding one from construction.
       this(null, sessionID);
       
    }

    /**
     * Construtor com parâmetro para conexão previamente estabelecida
     * <p>A conexão ativa está encapsulada em <i>alternativeConnection<i></p>
     * 
     * @param alternativeConnection Encapsulamento da conexão ativa
     * @param sessionID ID da sessão 
     * @throws SQLException Em caso de erro de conexão
     * @see defaultimpl.DefaultAdditionalAnalysisDAO#DefaultAdditionalAnalysisDAO(DBAlternativeConnection, UUID)
     */
    public JavaDBAdditionalAnalysisDAO(DBAlternativeConnection alternativeConnection, UUID sessionID)
          throws SQLException {
    
       // The alternative connection may be null, and that is the case the one-argument constructor
       // relies on.
       super(alternativeConnection, sessionID);
       
    }
    
}
