/*
 * Stores the drawing settings for picture shapes (font name and size, stroke width and RGB colour)
 * in the user Preferences node for this class's package. Access goes through one shared instance,
 * created on the first call to getInstance. Getters fall back to Arial, 12, 2 and 0 when nothing
 * is stored.
 */
package com.ixtedor.gui.image.editor;

import java.util.prefs.Preferences;

public class PictureShapesPreferences {

	public static final String FONT_NAME = "FONT_NAME";

	public static final String FONT_SIZE = "FONT_SIZE";

	public static final String STROKE_WIDTH = "STROKE_WIDTH";

	public static final String COLOR_RGB = "COLOR_RGB";

	private Preferences prefs;

	private static PictureShapesPreferences instance = null;

	private PictureShapesPreferences() {
		super();
		prefs = Preferences.userNodeForPackage(PictureShapesPreferences.class);
	}

	public String getFontName() {
		return prefs.get(PictureShapesPreferences.FONT_NAME, "Arial");
	}

	public int getFontSize() {
		return prefs.getInt(PictureShapesPreferences.FONT_SIZE, 12);
	}

	/**
	 * Stored values of zero or less read back as 1, so a stored -3 yields 1; setStrokeWidth itself
	 * stores any value unchanged.
	 */
	public int getStrokeWidth() {
		int stroke = prefs.getInt(PictureShapesPreferences.STROKE_WIDTH, 2);
		if (stroke <= 0) {
			stroke = 1;
		}
		return stroke;
	}

	public int getColorRGB() {
		return prefs.getInt(PictureShapesPreferences.COLOR_RGB, 0);
	}

	public void setFontName(String fontName) {
		prefs.put(PictureShapesPreferences.FONT_NAME, fontName);
	}

	public void setFontSize(int fontSize) {
		prefs.putInt(PictureShapesPreferences.FONT_SIZE, fontSize);
	}

	public void setStrokeWidth(int strokeWidth) {
		prefs.putInt(PictureShapesPreferences.STROKE_WIDTH, strokeWidth);
	}

	public void setColorRGB(int colorRGB) {
		prefs.putInt(PictureShapesPreferences.COLOR_RGB, colorRGB);
	}

	/**
	 * Created lazily on the first call; later calls return the same object.
	 */
	public static PictureShapesPreferences getInstance() {
		if (instance == null) {
			instance = new PictureShapesPreferences();
		}
		return instance;
	}

}
