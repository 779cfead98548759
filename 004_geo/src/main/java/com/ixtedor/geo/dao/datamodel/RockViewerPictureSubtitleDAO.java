/*
 * Declares reading and saving the subtitles of a rock picture as a map from Locale to text. A read
 * takes the Picture, while a save takes only its Double id.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Picture;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Represents the information for the subtitle of a rock (blocks) picture.
 * 
 */

public interface RockViewerPictureSubtitleDAO extends Serializable {
	
	public Map<Locale, String> getPhotoSubtitle( Picture picture ) throws GenericException;
	
	/**
	 * Besides GenericException, a save can throw NamingException, which the read does not.
	 */
	public void savePhotoSubtitle( Double pictureId, Map<Locale, String> subtitles ) throws GenericException, NamingException;

}
