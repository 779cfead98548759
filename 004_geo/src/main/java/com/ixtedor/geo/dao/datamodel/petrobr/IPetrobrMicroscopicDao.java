/*
 * Declares how to load a Microscopic record by petrographic description ID and how to save one
 * under that ID. The two load overloads differ only by a Locale argument.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Microscopic;

import java.sql.SQLException;
import java.util.Locale;

import javax.naming.NamingException;

public interface IPetrobrMicroscopicDao {
	Microscopic getMicroscopic(Double idPetrographicDescription, Integer mask)
		throws SQLException, NamingException, SessionException;
	Microscopic getMicroscopic(Double idPetrographicDescription, Locale lang, Integer mask)
		throws SQLException, NamingException, SessionException;
	/**
	 * Takes the record before the ID, the reverse of the argument order in saveAdditionalAnalysis.
	 */
	void saveMicroscopic(Microscopic microscopic, Double idPetrographicDescription)
		throws SQLException, NamingException;
}
