/*
 * Extends IPicture with GUID strings and Integer file versions for four files: picture, thumbnail,
 * picture viewer and thumbnail viewer. Each of these values is set and read separately.
 */
package com.ixtedor.geo.model.datamodel;

public interface IIdentifiedPicture extends IPicture {

	void setPictureGUID(String _pictureGUID);

	String getPictureGUID();

	void setPictureFileVersion(Integer _pictureFileVersion);

	Integer getPictureFileVersion();

	void setThumbnailGUID(String _thumbnailGUID);

	String getThumbnailGUID();

	void setThumbnailFileVersion(Integer _thumbnailFileVersion);

	Integer getThumbnailFileVersion();


	/**
	 * The viewer fields mirror the plain picture and thumbnail fields one for one.
	 */
	void setPictureViewerGUID(String _pictureViewerGUID);

	String getPictureViewerGUID();

	void setPictureViewerFileVersion(Integer _pictureViewerFileVersion);

	Integer getPictureViewerFileVersion();

	void setThumbnailViewerGUID(String _thumbnailViewerGUID);

	String getThumbnailViewerGUID();

	void setThumbnailViewerFileVersion(Integer _thumbnailViewerFileVersion);

	Integer getThumbnailViewerFileVersion();

}
