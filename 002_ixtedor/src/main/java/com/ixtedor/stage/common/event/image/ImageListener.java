package com.ixtedor.stage.common.event.image;

import com.ixtedor.geo.model.datamodel.Picture;

import java.util.EventListener;

/**
 * Interface defining actions to be taken when an image event occurs.
 * 
 */
public interface ImageListener extends EventListener {

    /**
     * Action to be taken when an image is added to repository.
     * 
     * @param picture the image to be added
     */
    public void addPicture(Picture picture);
	
    /**
     * Action to be taken when an image is removed from repository.
     * 
     * @param picture the image to be removed
     */
    public void removePicture(Picture picture);
}
