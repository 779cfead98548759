/*
 * Declares saving, removal and name-based lookup of description templates under a source UUID.
 * Every method can throw GenericException, and removal is keyed by a Double rather than a name.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;

import java.sql.Date;
import java.util.List;
import java.util.UUID;

public interface IPetrographicDescriptionTemplateService
{

    /**
     * Save description template
     *
     * @param source
     * @param descID
     * @param index
     * @param isDefault
     * @param userDate
     * @throws GenericException
     */
    IDObject savePetrographicDescriptionTemplate(UUID source, IDObject descID, Integer index, boolean isDefault, java.sql.Date userDate)
            throws GenericException;

    /**
     * Removal takes a Double idPart, not the template name that isUnique, getTemplateDate and
     * getTemplate use.
     */
    void removePetrographicDescriptionTemplate(UUID source, Double idPart)
            throws GenericException;

    boolean isUnique(UUID source, String name)
            throws GenericException;

    /**
     * Written out as java.util.Date because the import binds plain Date to java.sql.Date, the type
     * the save method takes.
     */
    java.util.Date getTemplateDate(UUID source, String name)
            throws GenericException;

    List<DescriptionTemplate> getAllTemplates(UUID source)
            throws GenericException;

    DescriptionTemplate getTemplate(UUID source, String name)
            throws GenericException;

}
