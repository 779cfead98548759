package com.ixtedor.geo.controller.data;

import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.PictureSet;

/**
 * Utility functionalities for picture set
 * Manages all metadata for a set of pictures. <br>
 * Use PictureController for add/remove pictures
 *
 */
@Deprecated
public interface IControllerPictureSet 
{
	PictureSet getPictureSet( PetrographicDescription desc );
	/**
	 * Copies from src to dst. Unlike the other controllers' transferTemplate, it declares no
	 * checked exceptions.
	 */
	void transferTemplate(PetrographicDescription src, PetrographicDescription dst);
}
