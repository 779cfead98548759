/*
 * Stores and queries igneous-metamorphic description templates through a session-scoped service.
 * Saving reduces the template's description to its ID object, rock class index, excludable flag
 * and last edition date. It then writes the ID returned by the service back into that description,
 * so a template that had no ID gains one. Removal uses the template's own description code
 * instead. The lookup methods report a GenericException through ExceptionHandler and then return
 * null or false.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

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
import com.ixtedor.geo.service.dao.IPetrographicDescriptionTemplateIgneMetaService;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPetrographicDescriptionTemplateIgneMetaServiceDao extends BaseDao implements PetrographicDescriptionTemplateDAO {

	private final IPetrographicDescriptionTemplateIgneMetaService service;

	public PetrobrPetrographicDescriptionTemplateIgneMetaServiceDao(DBAlternativeConnection dbAltConn, UUID sessionId) {
		super(dbAltConn, sessionId);
		service = ServiceFactory.getInstance(sessionId).getPetrographicDescriptionTemplateIgneMetaService();
	}

	@Override
	public void savePetrographicDescriptionTemplate(DescriptionTemplate descTemplate) throws GenericException {
		// The template must be non-null here, because its flag is read directly from it.
		boolean isExcludable = descTemplate.isExcludable();

		PetrographicDescription petrDescr = null;
		if (descTemplate != null) {
			petrDescr = descTemplate.getData();
		}

		IDObject idDescr = null;
		if (petrDescr != null && petrDescr.getPetrographicDescriptionID() != null) {
			idDescr = petrDescr.getPetrographicDescriptionID();
		}

		Integer rockClass = null;
		// The rock class stays null unless the description, its identification and the rock class
		// are all present; otherwise the ontology index is sent.
		if (petrDescr != null && petrDescr.getIdentification() != null && petrDescr.getIdentification().getRockClass() != null) {
			rockClass = ((OntologyDefinedValueIndex) petrDescr.getIdentification().getRockClass()).getIndex();
		}

		Date lastEditionDate = null;
		if (petrDescr != null && petrDescr.getIdentification() != null && petrDescr.getIdentification().getLastEditionDate() != null) {
			// Rebuilt as a java.sql.Date from the epoch milliseconds of the stored date; it stays
			// null when no date is set.
			lastEditionDate = new Date(petrDescr.getIdentification().getLastEditionDate().getTime());
		}

		// A GenericException from the save is declared and propagates, unlike in the other methods
		// of this class.
		IDObject result = service.savePetrographicDescriptionTemplate(sessionId, idDescr, rockClass, isExcludable, lastEditionDate);
		// The description takes the ID returned by the service, so callers see the stored ID after
		// the save; this needs getData() to be non-null.
		descTemplate.getData().setPetrographicDescriptionID(result);
	}

	@Override
	public void removePetrographicDescriptionTemplate(DescriptionTemplate descTemplate) throws SQLException, NamingException {
		Double idDescrCode = null;
		// Removal identifies the template by the description code under getTemplate(), not by the
		// ID in getData(); any missing link sends a null code.
		if (descTemplate != null && descTemplate.getTemplate() != null && descTemplate.getTemplate().getDescription() != null) {
			idDescrCode = descTemplate.getTemplate().getDescription().getCode();
		}
		try {
			service.removePetrographicDescriptionTemplate(sessionId, idDescrCode);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
	}

	@Override
	public java.util.Date getTemplateDate(String templateName) throws SQLException, NamingException {
		try {
			return service.getTemplateDate(sessionId, templateName);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		// null here means the service call failed and was already reported.
		return null;
	}

	@Override
	public boolean isUnique(String templateName) throws SQLException, NamingException {
		try {
			return service.isUnique(sessionId, templateName);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		// A failed check yields false, so callers will treat the name as already taken.
		return false;
	}

	@Override
	public List<DescriptionTemplate> getAllTemplates() throws SQLException, NamingException {
		try {
			return service.getAllTemplates(sessionId);
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		// A service failure gives null rather than an empty list.
		return null;
	}

	@Override
	public DescriptionTemplate getTemplate(String templateName) throws SQLException, NamingException {
		try {
			return service.getTemplate(sessionId, templateName);
	
		} catch (GenericException ex) {
			ExceptionHandler.process(ex, null);
		}
		// null covers both a reported service failure and whatever null the service itself may
		// return.
		return null;
	}

}
