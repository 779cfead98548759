package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.ItfSessionUser;

import java.util.Collection;

/**
 * Controller for DescriptionIdentification
 * @see ControllerMetaIdentificationImpl
 *
 */
public interface IControllerMetaIdentification {

     /**
     * @return a Collection of OntologyDefinedValueString with all types of uses
     */
    Collection<OntologyDefinedValueString> getUses();

    /**
     * @return a Collection of OntologyDefinedValueString with all rock classes
     */
    Collection<OntologyDefinedValueString> getRockClasses();

    /**
     * @return a Collection of OntologyDefinedValueString with all types of uses
     */
    Collection<OntologyDefinedValueString> getUsesGUI();

    /**
     * Returns all names, but no usernames
     * @return a Collection with DataUser Objects named "PetrographerName"
     */
     Collection<DataUser> getPetrographerNames();

    /**
     * returns all names, that have an import key
     * @return a Collection with DataUser Objects
     */
     Collection<DataUser> getPetrographerNamesGUI();

     /**
     * Returns the names of all performed petrographers, but no usernames
     * @return a Collection with DataUser Objects named "TyperName"
     */
    Collection<DataUser> getTyperNamesGUI();

    /**
     * @param usr the current Session User
     * @return the corresponding DataUser Object to the User
     */
    DataUser getTyperDataUser(ItfSessionUser usr);

    /**
     * @return a Collection with IDObject Objects with all support laboratories, no user labs
     */
    Collection<IDObject> getLaboratoryNamesGUI();

    /**
     * @param usr the current Session User
     * @return the laboratory of the user as a IDObject Object
     */
    IDObject getLaboratoryFromUser(ItfSessionUser usr);

    /**
     *
     * @param id the ID of the classRock
     * @return a OntologyDefinedValueString Object with the ID "id"
     * @throws GenericException, an unexpected breakdown in the system
     */
    OntologyDefinedValueString getRockClassByID(final int id) throws GenericException;

    /**
     * @return a Collection of DataUser Objects
     * @throws GenericException, an unexpected breakdown in the system
     */
    Collection<DataUser> getTyperNames() throws GenericException;

    /**
     * @param id the ID of the use
     * @return a OntologyDefinedValueString Object as the use
     * @throws GenericException, an unexpected breakdown in the system
     */
    OntologyDefinedValueString getUseByID(int id) throws GenericException;

    /**
     *
     * @param dblLaboratory the ID of the laboratory
     * @return a IDObject with details of the laboratory
     * @throws GenericException, an unexpected breakdown in the system
     */
    IDObject getLaboratoryByID(Double dblLaboratory) throws GenericException;
}
