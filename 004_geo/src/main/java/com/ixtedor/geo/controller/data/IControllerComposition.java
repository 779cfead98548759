package com.ixtedor.geo.controller.data;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;

import java.util.List;

/**
 * Composition persistence. saveComposition has a plain form and a form that also takes the edited
 * list of CompositionItem objects, which may include group items.
 */
public interface IControllerComposition {

    /**
     * Loads the Composition instance from database.
     * @param petrographicDescription Description whose Composition is loaded.
     * @return Composition instance or throw the DAO exception
     * @exception GenericException
     */
    public Composition loadComposition(PetrographicDescription petrographicDescription)
        throws GenericException, SessionException;

    /**
     * Saves the Composition.
     */
    public void saveComposition(Composition compos)
        throws GenericException, SessionException;

    /**
     * Save the Composition from the list of CompositionItem.
     */
    public void saveComposition(Composition compos, List<CompositionItem> listModel)
        throws GenericException, SessionException;

    /**
     * Transfer the template (patterns) of source to target description
     * @param templateSource
     * @param templateTarget
     */
    public PetrographicDescription transferTemplate(PetrographicDescription templateSource,
        PetrographicDescription templateTarget) throws GenericException, SessionException;

    /**
     * Every operation here can also throw SessionException besides GenericException.
     */
    public void clearCompositionalMap(Composition composition)
        throws GenericException, SessionException;

    /**
     * Checks if the Composition exists in database.
     * @param idObject Object which primary key will be used in search.
     * @return True if exists or false otherwise.
     * @exception GenericException
     */
    public boolean existsComposition(IDObject idObject)
        throws GenericException, SessionException;
}
