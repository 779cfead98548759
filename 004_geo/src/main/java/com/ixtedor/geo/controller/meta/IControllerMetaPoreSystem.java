package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;

/**
 * Pore system vocabularies. Each GUI list below has a matching ByID lookup. Unlike
 * IControllerMetaMicroscopic, this interface does not extend Serializable.
 */
public interface IControllerMetaPoreSystem {

    /**
     * The signatures of getOrientationGUI, getSortingGUI, getOrientationByID and getSortingByID
     * match those in IControllerMetaMicroscopic. A class implementing both interfaces therefore
     * has a single method serving both.
     */
    public Collection<OntologyDefinedValueString> getOrientationGUI()
            throws SessionException, GenericException;

    public Collection<OntologyDefinedValueString> getThroatGUI()
            throws SessionException, GenericException;

    public Collection<OntologyDefinedValueString> getSortingGUI()
            throws SessionException, GenericException;

    public Collection<OntologyDefinedValueString> getDistributionGUI()
            throws SessionException, GenericException;

    public Collection<OntologyDefinedValueString> getCoordinationGUI()
            throws SessionException, GenericException;

    public Collection<OntologyDefinedValueString> getPoreGUI()
            throws SessionException, GenericException;

    /**
     * Returns the Orientation type which id is passed like parameter.
     *
     * @param id Orientation id.
     * @return Orientation type.
     */
    public OntologyDefinedValueString getOrientationByID(int id)
            throws GenericException, SessionException;

    /**
     * Returns the Throat type which id is passed like parameter.
     *
     * @param id Throat id.
     * @return Throat type.
     */
    public OntologyDefinedValueString getThroatByID(int id)
            throws GenericException, SessionException;

    /**
     * Returns the Sorting type which id is passed like parameter.
     *
     * @param id Sorting id.
     * @return Sorting type.
     */
    public OntologyDefinedValueString getSortingByID(int id)
            throws GenericException, SessionException;

    /**
     * Returns the Distribution type which id is passed like parameter.
     *
     * @param id Distribution id.
     * @return Distribution type.
     */
    public OntologyDefinedValueString getDistributionByID(int id)
            throws GenericException, SessionException;

    /**
     * Returns the Coordination type which id is passed like parameter.
     *
     * @param id Coordination id.
     * @return Coordination type.
     */
    public OntologyDefinedValueString getCoordinationByID(int id)
            throws GenericException, SessionException;

    /**
     * Returns the Pore type which id is passed like parameter.
     *
     * @param id Pore id.
     * @return Pore type.
     */
    public OntologyDefinedValueString getPoreByID(int id)
            throws GenericException, SessionException;
}
