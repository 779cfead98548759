/*
 * Adapts PetrographicDescriptionTemplateDAO for the PETROBR datamodel by forwarding to an
 * IPetrographicDescriptionTemplateService bound to the session, passing BaseDao's sessionId on
 * each call. Saving flattens a DescriptionTemplate's embedded PetrographicDescription into its id,
 * rock class index, excludable flag and last-edition date, then writes the returned id back into
 * that description. The name-based lookups and the remove call catch GenericException, hand it to
 * ExceptionHandler.process and return null or false, or simply return. Save, by contrast, lets
 * GenericException propagate.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IPetrographicDescriptionTemplateService;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Implementation of {@link PetrographicDescriptionTemplateDAO} for PETROBR datamodel, backed by
 * {@link IPetrographicDescriptionTemplateService}.
 *
 */
public class PetrobrPetrographicDescriptionTemplateServiceDao extends BaseDao implements PetrographicDescriptionTemplateDAO {
    private final IPetrographicDescriptionTemplateService service;

    public PetrobrPetrographicDescriptionTemplateServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
        super(dbAltConn, sessionId);
        this.service = ServiceFactory.getInstance(sessionId).getPetrographicDescriptionTemplateService();
    }

    @Override
    public void savePetrographicDescriptionTemplate(DescriptionTemplate descTemplate) throws GenericException {
        // The excludable flag is read from the template itself; the remaining values come from the
        // description held in its data.
        boolean isExcludable = descTemplate.isExcludable();
        PetrographicDescription petrDescr = (descTemplate != null) ? descTemplate.getData() : null;
        IDObject idDescr = (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) ? petrDescr.getPetrographicDescriptionID() : null;
        // Only the integer index of the rock class is sent, which requires the value to be an
        // OntologyDefinedValueIndex.
        Integer rockClass = (petrDescr != null && petrDescr.getIdentification() != null && petrDescr.getIdentification().getRockClass() != null) ? ((OntologyDefinedValueIndex) petrDescr.getIdentification().getRockClass()).getIndex() : null;
        // Date here is java.sql.Date because of the import. The last-edition time is copied by
        // milliseconds into that SQL type.
        Date lastEditionDate = (petrDescr != null && petrDescr.getIdentification() != null && petrDescr.getIdentification().getLastEditionDate() != null) ? new Date(petrDescr.getIdentification().getLastEditionDate().getTime()) : null;
        
        IDObject result = this.service.savePetrographicDescriptionTemplate(this.sessionId, idDescr, rockClass, isExcludable, lastEditionDate);
        // Stores the id returned by the service on the template's description, so the in-memory
        // template carries its stored id after the save.
        descTemplate.getData().setPetrographicDescriptionID(result);

    }
    
    
    @Override
    public void removePetrographicDescriptionTemplate(DescriptionTemplate descTemplate) throws SQLException, NamingException {
        // Removal is keyed by the numeric code read through getTemplate().getDescription(). If the
        // template, its inner template or that description is absent, null is sent.
        Double idDescrCode = (descTemplate != null && descTemplate.getTemplate() != null && descTemplate.getTemplate().getDescription() != null) ? descTemplate.getTemplate().getDescription().getCode() : null;
        try {
            this.service.removePetrographicDescriptionTemplate(this.sessionId, idDescrCode);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
    
    @Override
    public java.util.Date getTemplateDate(String templateName) throws SQLException, NamingException {
        java.util.Date templateDate = null;
        try {
            templateDate = this.service.getTemplateDate(this.sessionId, templateName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return templateDate;
    }
    
    
    @Override
    public boolean isUnique(String templateName) throws SQLException, NamingException {
        // Starts false, so a failed service call makes the name read as not unique.
        boolean isUnique = false;
        try {
            isUnique = this.service.isUnique(this.sessionId, templateName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        
        return isUnique;
    }
    
    @Override
    public List<DescriptionTemplate> getAllTemplates() throws SQLException, NamingException {
        // Null rather than an empty list when the service raises GenericException.
        List<DescriptionTemplate> listDescTemplate = null;
        try {
            listDescTemplate = this.service.getAllTemplates(this.sessionId);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return listDescTemplate;
    }
    
    
    @Override
    public DescriptionTemplate getTemplate(String templateName) throws SQLException, NamingException {
        // Null when the service raises GenericException, the same as when the service itself
        // returns none.
        DescriptionTemplate descrTemplate = null;
        try {
            descrTemplate = this.service.getTemplate(this.sessionId, templateName);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        return descrTemplate;
    }
    
}
