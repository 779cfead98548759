/*
 * Declares reading and saving a picture's subtitles, one String per Locale. @Deprecated makes the
 * compiler warn every caller.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.model.datamodel.Picture;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

/**
 * Represents the information for the subtitle of a GEO picture
 * 
 */

@Deprecated
public interface PictureSubtitleDAO extends Serializable {
	
	public Map<Locale, String> getPictureSubtitle( Picture picture ) throws GenericException;
	
	/**
	 * Saves by picture id and throws only SQLException, while the read side throws
	 * GenericException, so callers handle a different exception on each side.
	 */
	public void savePictureSubtitle( Double pictureId, Map<Locale, String> subtitles ) throws SQLException;

}
