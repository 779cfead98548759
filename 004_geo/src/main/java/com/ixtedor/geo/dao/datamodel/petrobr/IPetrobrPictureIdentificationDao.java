package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.ThinIdentification;

/**
 * The doc below says loading for a tec lead creates a picture identification when none exists yet,
 * so this read can also write.
 */
public interface IPetrobrPictureIdentificationDao {
	/**
	 * This method returns the THIN_IDENTIFICATION assigned to the 
	 * <code>User</code> and <code>PetrographicDescription</code> sent
	 * as parameters.
	 * If the user sent as a parameter is a tec lead and there is no identification
	 * for this picture, creates a new one from the thin identification.
	 * @param pictureID
	 * @param petrographicDescriptionIDObject
	 * @param thinIdentification - The mother-thinIdentification
	 * @param evaluatorID
	 * @param identificationID
	 * @throws GenericException 
	 */
	PictureIdentification getPictureIdentification(Double pictureID,
	     IDObject petrographicDescriptionIDObject,
	     ThinIdentification thinIdentification,
	     DataUser evaluatorID,
	     Double identificationID) throws GenericException;

	/**
	 * Saving takes only the description ID and the identification, with no picture ID, evaluator
	 * or thin identification.
	 */
	void savePictureIdentification(Double descriptionId, 
			PictureIdentification identification) throws GenericException;
}
