package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.defaultimpl.CommonModelFactoryImpl;

import java.util.UUID;

/**
 * A single shared instance serves every caller, unlike DataModelFactory, which keeps one per
 * session.
 */
public abstract class CommonDataModelFactory {

    /**
     * Set on the first getModelFactory call; nothing in this class resets it.
     */
    private static CommonDataModelFactory dataModelFactory = null;

    /**
     * pointType takes one of the DescriptionPoint type constants 0, 1 or 2.
     */
    public abstract DescriptionPoint newDescriptionPoint(int _x, int _y, int pointType);

    public abstract DataUser newDataUser(double i, String pass);

    public abstract DataUser newDataUser(String n, String pass);


    /**
     * retorna um novo objeto imagem integrado com o alternative connection
    * @param parent descricao associada
    * @param name nome da imagem
    * @param alternativeConnection_p conexao alternativa de banco (para caso de comunicacao fora do servidor ie por amq)
    * @param session token do usuario
    * @return imagem
    */
    public abstract Picture newPicture(StandardDescription parent, Double pictureId, String name, String workspace, DBAlternativeConnection alternativeConnection_p, UUID session) throws GenericException, SessionException;
    

	/**
    * retorna um novo objeto imagem a partir do banco
    * @param parent descricao associada
    * @param name nome da imagem
    * @param session token do usuario
    * @return imagem
    */
    public abstract Picture newPicture(StandardDescription parent, Double pictureId, String name, String workspace, UUID session) throws GenericException, SessionException;

    /**
     * retorna um novo objeto imagem a partir do banco
     * @param pictureId picture associada
     * @param name nome da imagem
     * @param session token do usuario
     * @return imagem
     */
    public abstract Picture newPicture(Double pictureId, String name, String workspace, UUID session) throws GenericException, SessionException;
    
    /**
     * Obtains the implementation lazily from CommonModelFactoryImpl; after the first call the same
     * object is always returned.
     */
    public static CommonDataModelFactory getModelFactory() {
        if (dataModelFactory == null) {
           dataModelFactory= CommonModelFactoryImpl.getModelFactoryImpl();
        }
        return dataModelFactory;
    }
}
