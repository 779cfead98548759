/*
 * Adds a String file ID, settable and readable, to the base image interface.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.image.IIxtedorImage;

public interface IPetrobrIxtedorImage extends IIxtedorImage {

	 void setFileID(String _fileID);

	 String getFileID();

}
