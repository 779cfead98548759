/*
 * Declares the operations on custom totals: filling one from a list of query restriction lines,
 * listing them all, or only one user's, or only those not from that user, loading one by
 * description or by a Double ID, and saving or removing one.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.util.List;

public interface IControllerMetaTotal {

    public OntologyTotalCustom fillTotalCustom(OntologyTotalCustom totalCustom, List<ItfQueryRestrictionLine> rstQueryModel)
            throws GenericException;

    /**
     * Only the variants that take a user declare SessionException; the no-argument form declares
     * GenericException alone.
     */
    public List<OntologyTotalCustom> getAllTotalCustom(DataUser authorizedUser)
            throws SessionException, GenericException;

    public List<OntologyTotalCustom> getAllTotalCustom() throws GenericException;

    public List<OntologyTotalCustom> getAllTotalCustomNotFromUser(DataUser authorizedUser)
            throws SessionException, GenericException;

    public OntologyTotalCustom load(String toc_description)
            throws GenericException;

    /**
     * Overloads load by parameter type, so a String argument selects the description lookup and a
     * Double argument selects the ID lookup.
     */
    public OntologyTotalCustom load(Double m_toc_id)
            throws GenericException;

    public void remove(OntologyTotalCustom totalCustom)
            throws GenericException;

    public OntologyTotalCustom save(OntologyTotalCustom totalCustom)
            throws GenericException;
}
