/*
 * Declares how to look up description templates by title, list all templates, check whether a
 * title is unique, save a description as a template and remove a template by Double ID.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

import javax.naming.NamingException;

public interface IPetrobrPetrographicDescriptionTemplateDao {
	DescriptionTemplate getTemplate(String title) 
		throws SQLException, NamingException;
	List<DescriptionTemplate> getAllTemplates()
		throws SQLException, NamingException;
	/**
	 * Returns a java.util.Date, while the save method takes a java.sql.Date, which this file
	 * imports as Date.
	 */
	java.util.Date getTemplateDate(String title)
		throws SQLException, NamingException;
	boolean isUnique(String title)
		throws SQLException, NamingException;
	IDObject savePetrographicDescriptionTemplate(IDObject description, Integer user, 
		boolean vipPerms, Date date) throws GenericException;
	void removePetrographicDescriptionTemplate(Double templateId) 
		throws SQLException, NamingException;
}
