/*
 * Holds image export settings (width, height and keep-proportion) in the java.util.prefs user node
 * for this package, with defaults taken from the ExportableImage of the current ExportConfig.
 * getInstance keeps one shared object and, on each later call, rebinds it to the new config and
 * its aspect ratio, so defaults follow the most recent config. While isUsingPreferences is false,
 * the width and height getters ignore stored values and return the image's dimensions; the setters
 * store regardless.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;

import java.util.prefs.Preferences;

public class ImageDimensionPreferences {
	private final static String KEEP_PROPORTION = "KEEP_PROPORTION";

	private final static String IMAGE_WIDTH = "IMAGE_WIDTH";

	private final static String IMAGE_HEIGHT = "IMAGE_HEIGHT";

	private double aspectRatio;

	private Preferences prefs = Preferences.userNodeForPackage(ImageDimensionPreferences.class);

	private static ImageDimensionPreferences instance = null;

	private ExportConfig expConf = null;

	/**
	 * Kept on the shared object and not reset by getInstance, so a false set by one caller holds
	 * for every later caller until set back.
	 */
	private boolean isUsingPreferences = true;

	protected ImageDimensionPreferences(ExportConfig ec) {
		super();
		expConf = ec;

		this.aspectRatio = ec.getSingleTriangleExportableImage()
				.getAspectRatio();
	}

	public boolean isKeepProportion() {
		return prefs.getBoolean(KEEP_PROPORTION, true);
	}

	public void setKeepProportion(boolean kp) {
		prefs.putBoolean(KEEP_PROPORTION, kp);
	}

	/**
	 * The default is recomputed from the current image on each call and truncated to int, e.g. a
	 * width of 640.9 yields 640.
	 */
	public int getImageWidth() {

		int intDefaultWidth = (int) this.expConf
				.getSingleTriangleExportableImage().getDimension().getWidth();

		return (isUsingPreferences ? prefs.getInt(IMAGE_WIDTH, intDefaultWidth) : intDefaultWidth);
	}

	public void setImageWidth(int w) {
		prefs.putInt(IMAGE_WIDTH, w);
	}

	public int getImageHeight() {

		int intDefaultHeight = (int) this.expConf
				.getSingleTriangleExportableImage().getDimension().getHeight();

		return (isUsingPreferences ? prefs.getInt(IMAGE_HEIGHT, intDefaultHeight) : intDefaultHeight);
	}

	public void setImageHeight(int h) {
		prefs.putInt(IMAGE_HEIGHT, h);
	}

	/**
	 * Writes the image's current dimensions as stored values, so later reads return these numbers
	 * even if the image's size changes afterwards.
	 */
	public void restoreDefault() {
		prefs.putBoolean(KEEP_PROPORTION, true);
		prefs.putInt(IMAGE_WIDTH, (int) this.expConf
				.getSingleTriangleExportableImage().getDimension().getWidth());
		prefs.putInt(IMAGE_HEIGHT, (int) this.expConf
				.getSingleTriangleExportableImage().getDimension().getHeight());
	}

	/**
	 * The constructor runs only on the first call; later calls update the existing object in
	 * place, which every holder of the reference sees.
	 */
	public static ImageDimensionPreferences getInstance(ExportConfig ec) {
		if (ImageDimensionPreferences.instance == null) {
			ImageDimensionPreferences.instance = new ImageDimensionPreferences(
					ec);
		} else {
			ImageDimensionPreferences.instance.setExportConfig(ec);
			ImageDimensionPreferences.instance
					.setAspectRatio(ec.getSingleTriangleExportableImage()
							.getAspectRatio());
		}
		return ImageDimensionPreferences.instance;
	}

	public double getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(double aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public void setExportConfig(ExportConfig ec) {
		expConf = ec;
	}

	public void setUsingPreferences(boolean b) {
		this.isUsingPreferences = b;
	}

}
