package com.ixtedor.gui.image.annotationeditor;

import java.util.prefs.Preferences;

/**
 * Per-user settings of the annotation editor, stored under this package's preferences node. The
 * single instance is created on the first getInstance call.
 */
public class ImageAnnotationEditorPreferences {

	public static final String SHOW_DELETE_QUESTION = "SHOW_DELETE_QUESTION";

	private Preferences prefs;

	private static ImageAnnotationEditorPreferences instance = null;

	private ImageAnnotationEditorPreferences() {
		super();
		prefs = Preferences.userNodeForPackage(ImageAnnotationEditorPreferences.class);
	}

	/**
	 * Whether a deletion is confirmed first. The default is true, so the question is asked until
	 * the user turns it off.
	 */
	public boolean showDeleteQuestion() {
		return prefs.getBoolean(ImageAnnotationEditorPreferences.SHOW_DELETE_QUESTION, true);
	}

	public void setShowDeleteQuestion(boolean showDeleteQuestion) {
		prefs.putBoolean(ImageAnnotationEditorPreferences.SHOW_DELETE_QUESTION, showDeleteQuestion);
	}

	public static ImageAnnotationEditorPreferences getInstance() {
		if (instance == null) {
			instance = new ImageAnnotationEditorPreferences();
		}
		return instance;
	}

}
