/*
 * Implements ImageListener with empty add and remove picture callbacks, so subclasses override
 * only what they need.
 */
package com.ixtedor.stage.common.event.image;

import com.ixtedor.geo.model.datamodel.Picture;

public class ImageAdapter implements ImageListener {
    
        /** {@inheritDoc} */
        @Override
	public void addPicture(Picture picture) { }
    
        /** {@inheritDoc} */
        @Override
	public void removePicture(Picture picture) { }
	
}
