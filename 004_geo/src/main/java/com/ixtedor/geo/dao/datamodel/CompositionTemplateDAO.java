package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Composition;

import java.sql.SQLException;

import javax.naming.NamingException;

/** Define o contrato para DAO de template com properties de composition. */
public interface CompositionTemplateDAO {

    /**
     * Failures are reported as GenericException or SessionException, not as the SQL and naming
     * exceptions thrown by the loader below.
     */
    public void saveCompositionTemplate(Composition composition) throws GenericException, SessionException;

    /**
     * Recupera um template de composition.
     * @param id
     * @return o template de composition
     */
    public Composition getCompositionTemplate(Double id) throws SQLException, NamingException;
}
