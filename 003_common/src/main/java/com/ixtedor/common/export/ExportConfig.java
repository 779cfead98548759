/*
 * Defines a mutable set of export settings: output format, destination, image placement and
 * percentage size, a single and a double triangle image, and two boolean flags. Each property has
 * a paired getter and setter, and ExportConfigImpl supplies the defaults.
 */
package com.ixtedor.common.export;

import com.ixtedor.common.image.ExportableImage;

public interface ExportConfig {

	/**
	 * The output formats an export can be written as.
	 */
	public enum EnumFileExtension{		
		PDF,
		HTML,		
		RTF,
		XML,		
		JASPER, DOCX;

		;		
	}
	
	int getImagePercentSize();
	void setImagePercentSize(int percentSize);
	
	ExportableImage getSingleTriangleExportableImage();
	void setSingleTriangleExportableImage(ExportableImage expImage);
	
	ExportableImage getDoubleTriangleExportableImage();
	void setDoubleTriangleExportableImage(ExportableImage expImage);
	
	EnumExportDestination getExportDestination();
	void setExportDestination(EnumExportDestination destination);
	
	EnumImagesPositioning getImagesPositioning();
	void setImagesPositioning(EnumImagesPositioning positioning);
	
	EnumFileExtension getFileExtension();
	void setFileExtension(EnumFileExtension ext);
	
	void setKeepProportion(boolean b);
	boolean isKeepProportion();
	
	void setAllowedChangeExportDestination(boolean b);
	boolean isAllowedChangeExportDestination();
	
}
