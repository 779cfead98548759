/*
 * Declares how petrographic picture sets are stored. A set is fetched through its
 * PetrographicDescription, and pictures are added to a set by the set's Double id.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;

import java.io.Serializable;

/**
 * Abstraction for petrographic pictures on relational databases.
 */

public interface PictureSetDAO extends Serializable {

    /**
     * Links a picture to an existing set by its id, so the set has to exist before this is called.
     */
    void addPicture( Picture picture, Double pictureSetId ) throws GenericException, SessionException;

    PictureSet getPictureSet( PetrographicDescription petrographicDescription ) throws GenericException;
}
