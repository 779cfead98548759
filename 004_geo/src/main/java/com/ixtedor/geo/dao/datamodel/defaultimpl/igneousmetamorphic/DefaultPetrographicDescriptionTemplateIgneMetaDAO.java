/*
 * Sets up a petrographic-description template DAO with inherited intRockClass 8. The one-argument
 * constructor delegates with a null alternative connection.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.geo.dao.datamodel.defaultimpl.DefaultPetrographicDescriptionTemplateDAO;

import java.util.UUID;

public abstract class DefaultPetrographicDescriptionTemplateIgneMetaDAO extends DefaultPetrographicDescriptionTemplateDAO
{
	public DefaultPetrographicDescriptionTemplateIgneMetaDAO(UUID sessionID)
	{
		this(null, sessionID);
	}
	
	public DefaultPetrographicDescriptionTemplateIgneMetaDAO(
			DBAlternativeConnection dbAltConn, UUID sessionID)
	{
		super(dbAltConn, sessionID);
		// Assigned after super returns, so it replaces any value the superclass constructor set.
		intRockClass = 8;
		
	}
}
