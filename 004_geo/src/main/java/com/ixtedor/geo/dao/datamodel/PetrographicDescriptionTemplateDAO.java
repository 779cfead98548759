package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;

import java.util.Date;
import java.util.List;

/**
 * DAO for DescriptionTemplate records. Saving reports failures as GenericException, while removal
 * and the queries throw SQL and naming exceptions. Templates are looked up by name in
 * getTemplateDate, isUnique and getTemplate, so isUnique lets a caller check a name before saving
 * a new template.
 */
public interface PetrographicDescriptionTemplateDAO {

    /**
     * Save a PetrographicDescriptionTemplate into the database
     * @param descTemplate
     */
    public void savePetrographicDescriptionTemplate(DescriptionTemplate descTemplate) throws GenericException;

    /**
     * Remove a PetrographicDescriptionTemplate from the database
     * @param descTemplate
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public void removePetrographicDescriptionTemplate(DescriptionTemplate descTemplate) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Returns the Template date.
     * @param entityName Template name.
     * @return template date.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Date getTemplateDate(String entityName) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Check if a given template name is unique in persistence context of PetrographicDescriptionTemplate.
     * @param entityName The template name to be verified.
     * @return true or false.
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public boolean isUnique(String entityName) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Returns a List of all PetrographicDescriptionTemplates available.
     * @return PetrographicDescriptionTemplate List
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public List<DescriptionTemplate> getAllTemplates() throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Returns a template object conform the specified name.
     * @param templateName template name.
     * @return PetrographicDescriptionTemplate
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public DescriptionTemplate getTemplate(String templateName) throws java.sql.SQLException, javax.naming.NamingException;
}
