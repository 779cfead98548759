/*
 * Handles template persistence for this data-model variant and takes all of its storage behaviour
 * from OraclePetrographicDescriptionTemplateDAO. The one-argument constructor passes a null
 * alternative connection to the two-argument one. The save and remove overrides call the parent
 * with the same arguments, so templates are written and deleted exactly as the parent does it.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.datamodel.oracleimpl.OraclePetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrPetrographicDescriptionTemplateDao;

import java.sql.Date;
import java.sql.SQLException;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrPetrographicDescriptionTemplateDao extends
		OraclePetrographicDescriptionTemplateDAO implements
		IPetrobrPetrographicDescriptionTemplateDao {

	public PetrobrPetrographicDescriptionTemplateDao(UUID sessionId) {
		this(null, sessionId);
	}

	public PetrobrPetrographicDescriptionTemplateDao(DBAlternativeConnection dbAltConn,
			UUID sessionId) {
		super(dbAltConn, sessionId);
	}

	@Override
	public IDObject savePetrographicDescriptionTemplate(IDObject idDescr,
			Integer rockClass,
			boolean isExcludable, Date lastEditionDate) throws GenericException {
		// The rock class, excludable flag and last-edition date are forwarded as given, and the
		// parent's returned id is returned unchanged.
		return super.savePetrographicDescriptionTemplate(idDescr, rockClass,
				isExcludable, lastEditionDate);
	}

	@Override
	public void removePetrographicDescriptionTemplate(Double idDescrCode)
			throws SQLException, NamingException {
		super.removePetrographicDescriptionTemplate(idDescrCode);
	}

}
