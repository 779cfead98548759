/*
 * Reads and writes a PictureIdentification under a source UUID. Reading takes a Double ID, a
 * picture IDObject, a ThinIdentification, a DataUser and a Double thinID. Saving takes only the
 * thinID and the record.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

import java.util.UUID;

public interface IPictureIdentificationService
{

    PictureIdentification getPictureIdentification(UUID source, Double ID, IDObject picID, ThinIdentification thinIdentification, DataUser user, Double thinID)
            throws GenericException;

    void savePictureIdentification(UUID source, Double thinID, PictureIdentification picIdentification)
            throws GenericException;
    
}
