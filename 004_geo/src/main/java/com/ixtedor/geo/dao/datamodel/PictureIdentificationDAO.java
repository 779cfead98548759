/*
 * Declares reading and saving the identification data of one picture. A read is keyed by the
 * description plus the picture's Double id, while a save takes the whole PictureIdentification.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.io.Serializable;

/**
 * Abstraction for geologia identificacion de imagenes  on relational databases.
 * 
 */

public interface PictureIdentificationDAO extends Serializable {
    /**
     * Returns the PictureIdentification data for the givenDescription.
     */
    public PictureIdentification getPictureIdentification( StandardDescription stdDescription , final Double pictureId ) throws GenericException;

    /**
     * Two save overloads: this one takes the description object, the next takes only its Double
     * id, for callers that hold just the id.
     */
    public void savePictureIdentification( StandardDescription stdDescription, PictureIdentification identification )
            throws GenericException;

    public void savePictureIdentification( final Double descriptionId, PictureIdentification identification )
            throws GenericException;
}
