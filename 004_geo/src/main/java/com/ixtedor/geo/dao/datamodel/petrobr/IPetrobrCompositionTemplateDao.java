/*
 * Declares how to read and write a Composition template keyed by a Double ID. The read declares
 * SQL and naming failures, while the write reports only GenericException or SessionException.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Composition;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface IPetrobrCompositionTemplateDao {
	Composition getCompositionTemplate(Double compositionID) 
		throws SQLException, NamingException;
	void saveCompositionTemplate(Double compositionID, Composition composition) 
		throws GenericException, SessionException;
}
