package com.ixtedor.common.swing.filechooser;

/**
 * Classe pour ne permettre que l'affichage des fichiers image png.
 */


public class PngImgFileFilter extends GenericFileFilter {

	public PngImgFileFilter() {
		super();
		// The only extension, so png is also the default appended on save.
		super.addExtension("png");
		super.setDescription("Portable Network Graphics");
	}

	public String toString() {
		return "png";
	}
}
