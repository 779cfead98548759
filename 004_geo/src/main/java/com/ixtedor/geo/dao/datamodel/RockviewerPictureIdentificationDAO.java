/*
 * Declares reading and saving a photo's identification. Both calls take the int origin, so the
 * same picture id is scoped to one origin.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.PictureIdentification;

import java.io.Serializable;

/**
 * Abstraction of identification methods in the RockViewer's file repository
 * 
 */

public interface RockviewerPictureIdentificationDAO extends Serializable {
	
	public PictureIdentification getPhotoIdentification( Double pictureId, int origin ) throws GenericException, SessionException;
	
	/**
	 * Saves the whole PictureIdentification object and can fail with SessionException as well as
	 * GenericException.
	 */
	public void savePhotoIdentification( PictureIdentification pictureIdentification, int origin ) throws GenericException, SessionException;

}
