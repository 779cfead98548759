/*
 * Keeps a cursor over a list of picture file identifications that a subclass fills through
 * loadDocumentList, so a viewer can step forward and back one picture at a time. The index starts
 * at zero and moves only while a neighbour exists, so for a non-empty list it stays within 0 to
 * size minus one.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.filebase.ws.model.impl.FileIdentification;
import com.ixtedor.geo.controller.data.IMacroPictureController;

import java.util.List;
import java.util.UUID;

public abstract class MacroPictureControllerImpl implements IMacroPictureController {

	protected List<FileIdentification> lstDocuments;

	protected int intCurrentIndex = 0;

	protected final UUID sessionID;


	public MacroPictureControllerImpl(UUID sessionID) {
		this.sessionID = sessionID;
	}

	@Override
	public int getSize() {
		if (lstDocuments != null)
			return lstDocuments.size();
		return 0;
	}


	@Override
	public int getCurrentIndex() {
		return intCurrentIndex;
	}

	@Override
	public boolean hasNextPhoto() {

		// With two pictures, index 0 gives 0 < 1 and returns true, while index 1 gives 1 < 1 and
		// returns false; a null or empty list makes the bound -1, so the result is false.
		if (getCurrentIndex() < (getSize() - 1))
			return true;

		return false;
	}

	@Override
	public boolean hasPreviousPhoto() {

		if (getCurrentIndex() > 0)
			return true;

		return false;
	}

	@Override
	public void nextPhoto() {

		if (hasNextPhoto())
			intCurrentIndex++;

	}

	@Override
	public FileIdentification getCurrentPictureGUID() {

		// Unlike getSize, this reads the list directly, so callers check getSize first.
		return lstDocuments.get(intCurrentIndex);

	}

	@Override
	public void previousPhoto() {

		if (hasPreviousPhoto()) {
			intCurrentIndex--;
		}
	}

	protected abstract void loadDocumentList() throws GenericException;
}
