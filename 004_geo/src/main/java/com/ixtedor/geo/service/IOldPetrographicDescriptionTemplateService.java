/*
 * Declares storage and lookup of description templates, which the other methods address by name:
 * save, remove, uniqueness check, date lookup, and fetching one or all templates. Two further
 * methods work on Composition objects: one fetches a template composition by a Double ID, and one
 * moves data from a source composition to a target. Each method takes an operational-unit ID, a
 * DBAlternativeConnection and a session UUID.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface IOldPetrographicDescriptionTemplateService {
    void saveTemplate(DescriptionTemplate template, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    void removeTemplate(DescriptionTemplate template, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    boolean isUnique(String name, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    Date getTemplateDate(String name, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    List<DescriptionTemplate> getAllTemplates(Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    DescriptionTemplate getTemplate(String name, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Here the template is keyed by a Double ID, not by the name that the other lookups use.
     */
    Composition getCompositionTemplate(Double templateID, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;

    /**
     * Takes both source and target compositions and also returns a Composition, so the caller
     * should keep the returned object.
     */
    Composition transferComposition(Composition source, Composition target, Integer operationalUnitID, DBAlternativeConnection altConn, UUID sessionID) throws GenericException, PropertyFileMissingException, SessionException;
}
