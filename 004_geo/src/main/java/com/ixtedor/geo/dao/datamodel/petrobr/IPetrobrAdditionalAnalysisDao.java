/*
 * Declares how to store and fetch one AdditionalAnalysis keyed by a Double description ID. Both
 * operations declare SQL, JNDI naming and session exceptions.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.AdditionalAnalysis;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface IPetrobrAdditionalAnalysisDao {
	void saveAdditionalAnalysis(Double idDescription, AdditionalAnalysis aa) 
		throws SQLException, NamingException, SessionException;
	AdditionalAnalysis getAdditionalAnalysis(Double idDescription) 
		throws SQLException, NamingException, SessionException;
}
