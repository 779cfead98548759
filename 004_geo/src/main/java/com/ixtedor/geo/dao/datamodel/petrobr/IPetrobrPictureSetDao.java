/*
 * Declares how to fetch a PictureSet by Double ID and how to add a Picture to a set. Only the add
 * may also throw SessionException.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;

public interface IPetrobrPictureSetDao {

	public PictureSet getPictureSet(Double picSetId) throws GenericException;

	public void addPicture(Picture pic, Double picSetId) throws GenericException, SessionException;
}
