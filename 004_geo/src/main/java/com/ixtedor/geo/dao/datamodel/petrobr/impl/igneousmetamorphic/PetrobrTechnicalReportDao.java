package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultTechnicalReportDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrTechnicalReportDao;
import com.ixtedor.geo.model.datamodel.TechnicalReport;

import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * DAO para Technical Report (relatorio tecnico)
 */
public class PetrobrTechnicalReportDao extends
		DefaultTechnicalReportDAO implements IPetrobrTechnicalReportDao {

	/**
	 * Construtor
	 * @param sessionId ID da sessao atual
	 */
	public PetrobrTechnicalReportDao(UUID sessionId) throws SQLException, NamingException, SessionException {
		super(sessionId);		
	}
	
	
	/**
     * Devolve o Technical Report vinculado a descricao de ID recebido.
     * Sem ID, devolve um Technical Report novo.
     * @param idDescr ID da descricao
     */
    @Override
    public TechnicalReport getTechnicalReport(Double idDescr)
    	throws GenericException {
    	TechnicalReport technicalReport;
    	
    	// A null ID returns a new report from dmFactory without reading the database.
    	if (idDescr == null) {
    		technicalReport = dmFactory.newTechnicalReport();
    	} else {
    		
    		// essa chamada pode lancar excecao
    		technicalReport = super.getTechnicalReport(idDescr);
    	}
    	
    	return technicalReport;
	}

    /**
     * Salva o Technical Report vinculado a descricao de ID recebido
     * @param idDescr ID da descricao
     */
    @Override
    public void saveTechnicalReport(Double idDescr, TechnicalReport technicalReport)
    	throws GenericException {
		// Saving is delegated unchanged to the default igneous/metamorphic DAO; idDescr is not
		// checked for null here.
		super.saveTechnicalReport(idDescr, technicalReport);
	}
}
