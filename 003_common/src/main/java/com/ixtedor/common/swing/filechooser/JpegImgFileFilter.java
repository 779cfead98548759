package com.ixtedor.common.swing.filechooser;

import java.util.ResourceBundle;

/**
 * Classe pour ne permettre que l'affichage des fichiers image jpeg et jpg.
 */
public class JpegImgFileFilter extends GenericFileFilter {
	private ResourceBundle rsbMsgs;

	public JpegImgFileFilter() {
		super();
		this.rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
		// jpg is added first, so it is the default extension appended on save.
		super.addExtension("jpg");
		super.addExtension("jpeg");
		super.setDescription(this.rsbMsgs.getString("IntMsgFilechooser_JpegImglFileExtension"));
	}

	/**
	 * Matches the default extension.
	 */
	public String toString() {
		return "jpg";
	}
}
