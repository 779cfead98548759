/*
 * Declares how to load and save a PictureIdentification for a photo. Both methods take an int type
 * and may throw generic or session exceptions.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

public interface IPetrobrRockviewerPictureIdentificationDao {

	PictureIdentification getPhotoIdentification(Double pictureID, int type) throws GenericException, SessionException;
	void savePhotoIdentification(PictureIdentification pictureIdentification, int type) throws GenericException, SessionException;

}
