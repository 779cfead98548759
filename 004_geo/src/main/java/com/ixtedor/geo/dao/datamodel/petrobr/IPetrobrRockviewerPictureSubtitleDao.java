/*
 * Declares how to read and save a photo's subtitles as a Map from Locale to text, keyed by a
 * Double picture ID.
 */
package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.exception.GenericException;

import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

public interface IPetrobrRockviewerPictureSubtitleDao {

	public Map<Locale, String> getPhotoSubtitle(Double pictureID) throws GenericException;

	public void savePhotoSubtitle(Double pictureID, Map<Locale, String> photoSubtitle) throws GenericException, NamingException;
}
