/*
 * Declares the picture operations a data store provides: saving the pictures of an item
 * description, and loading the full image icon and the thumbnail icon of a Picture within a
 * standard description.
 */
package pointcounter.ui;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.io.IOException;

/**
 * Interface to fetch image data from PictureLoader.     
 */
public interface PictureLoader {
    
	void savePictures(ItemDescription description) throws IOException, GenericException;
	
	void loadPictureImageIcon(StandardDescription doc, Picture image);
	
	void loadThumbnailImageIcon(StandardDescription doc, Picture image);
}
