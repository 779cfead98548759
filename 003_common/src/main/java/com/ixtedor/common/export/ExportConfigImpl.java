/*
 * Holds export settings and implements ExportConfig. The constructor sets the defaults: 100
 * percent image size, directory destination, PDF output, one triangle image for each slot, and
 * both flags true. Setters store what they are given without checks, so any reference property can
 * be set to null. Images positioning is the exception. It starts as null and is filled in lazily
 * on first read.
 */
package com.ixtedor.common.export;

import com.ixtedor.common.image.ExportableImage;
import com.ixtedor.common.image.TriangleExportableImage;

public class ExportConfigImpl implements ExportConfig{

	/**
	 * No range is enforced, so values such as 0 or 250 are stored unchanged.
	 */
	private int imagePercentSize;

	private EnumExportDestination expDestination = null;
	private EnumImagesPositioning imagesPos = null;

	private ExportableImage singleTriangleExportableImage;
	private ExportableImage doubleTriangleExportableImage;

	private EnumFileExtension ext; 
	/**
	 * Both flags default to true here; the constructor leaves them alone.
	 */
	private boolean bolKeepProportion = true;
	private boolean bolAllowedChangeExportDestination = true;
	
	public ExportConfigImpl() {
		super();
		this.imagePercentSize = 100;
		this.expDestination = EnumExportDestination.DESTINATION_DIRECTORY;
		// The two slots differ only in the boolean passed to TriangleExportableImage: false for
		// the single image, true for the double one.
		this.singleTriangleExportableImage = new TriangleExportableImage(false);
		this.doubleTriangleExportableImage = new TriangleExportableImage(true);
		this.ext = EnumFileExtension.PDF;
	}

	public int getImagePercentSize() {
		return imagePercentSize;
	}

	public void setImagePercentSize(int percentSize) {
		imagePercentSize = percentSize;
	}

	public ExportableImage getSingleTriangleExportableImage() {
		return singleTriangleExportableImage;
	}

	public void setSingleTriangleExportableImage(
			ExportableImage expImage) {
		singleTriangleExportableImage = expImage;
	}

	public ExportableImage getDoubleTriangleExportableImage() {
		return doubleTriangleExportableImage;
	}

	public void setDoubleTriangleExportableImage(
			ExportableImage expImage) {
		doubleTriangleExportableImage = expImage;
	}

	/**
	 * Returns DESTINATION_DIRECTORY until a setter changes it; it returns null if null was set.
	 */
	public EnumExportDestination getExportDestination() {
		return expDestination;
	}

	public void setExportDestination(EnumExportDestination destination) {
		this.expDestination = destination;		
	}

	public EnumImagesPositioning getImagesPositioning() {
		// A null field, whether never set or set to null, is replaced by BOTTOM and kept, so this
		// getter never returns null.
		if (imagesPos == null){
			// put bottom if nothing
			imagesPos = EnumImagesPositioning.BOTTOM;	
		}
		return imagesPos;
	}

	public void setImagesPositioning(EnumImagesPositioning positioning) {
		imagesPos = positioning;
	}
	
	public EnumFileExtension getFileExtension() {
		return ext;
	}
	public void setFileExtension(EnumFileExtension ext) {
		this.ext = ext;
	}

	/* (non-Javadoc)
	 * @see com.ixtedor.common.export.ExportConfig#setKeepProportion(boolean)
	 */
	public void setKeepProportion(boolean b) {
		this.bolKeepProportion = b;
	}
	
	/* (non-Javadoc)
	 * @see com.ixtedor.common.export.ExportConfig#isKeepProportion()
	 */
	public boolean isKeepProportion() {
		return this.bolKeepProportion;
	}

	/* (non-Javadoc)
	 * @see com.ixtedor.common.export.ExportConfig#setAllowedChangeExportDestination(boolean)
	 */
	public void setAllowedChangeExportDestination(boolean b) {
		this.bolAllowedChangeExportDestination = b;
	}
	
	/* (non-Javadoc)
	 * @see com.ixtedor.common.export.ExportConfig#isAllowedChangeExportDestination()
	 */
	public boolean isAllowedChangeExportDestination() {
		return this.bolAllowedChangeExportDestination;
	}

}
