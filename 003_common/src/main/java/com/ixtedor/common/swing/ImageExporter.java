/*
 * Exports an ExportableImage to a file picked in a save dialog. export() builds an
 * ImageSaveFileChooser over a fresh ExportConfig wrapping the image, with PNG, JPEG, EMF, SVG and
 * accept-all filters, takes the chosen file and the size the chooser reports for the image's
 * aspect ratio, then renders by format: raster formats into a BufferedImage written by ImageIO,
 * vector formats through the FreeHEP SVG or EMF Graphics2D streams. It returns true only when a
 * file was written.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.export.ExportConfigImpl;
import com.ixtedor.common.image.ExportableImage;
import com.ixtedor.common.swing.filechooser.GenericFileFilter;
import com.ixtedor.common.swing.filechooser.ImageSaveFileChooser;
import com.ixtedor.common.swing.filechooser.JpegImgFileFilter;
import com.ixtedor.common.swing.filechooser.PngImgFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.freehep.graphicsio.emf.EMFGraphics2D;
import org.freehep.graphicsio.svg.SVGGraphics2D;

public class ImageExporter {

	private ResourceBundle rsbMsgs = ResourceBundle
			.getBundle("com/endeeper/common/i18n/MessagesBundle");

	private ExportableImage cmpImageSource;

	private Component cmpParent;

	public ImageExporter(ExportableImage painter, Component parent) {
		this.cmpImageSource = painter;
		this.cmpParent = parent;
	}

	public void setPainter(ExportableImage painter) {
		this.cmpImageSource = painter;
	}

	public boolean export() {

		// The parent's root container must be a Frame: the cast fails otherwise, and its title is
		// used for the dialog and the error message.
		Frame frmParent = (Frame) SwingUtilities.getRoot(cmpParent);
		
		JpegImgFileFilter jpeg = new JpegImgFileFilter();
		PngImgFileFilter png = new PngImgFileFilter();
		GenericFileFilter svg = new GenericFileFilter("svg",
				"Scalable Vector Graphics");
		GenericFileFilter emf = new GenericFileFilter("emf",
				"Enhanced Meta File");

		ExportConfig expConf = new ExportConfigImpl();
		expConf.setSingleTriangleExportableImage(cmpImageSource);

		ImageSaveFileChooser fileChooser = new ImageSaveFileChooser(expConf);
		fileChooser.setDialogTitle(frmParent.getTitle() + " - " + rsbMsgs.getString("Save"));
		// The accept-all filter is removed and added back last, so it follows the format filters
		// in the list.
		fileChooser.removeChoosableFileFilter(fileChooser
				.getAcceptAllFileFilter());
		fileChooser.addChoosableFileFilter(png);
		fileChooser.addChoosableFileFilter(jpeg);

		fileChooser.addChoosableFileFilter(emf);
		fileChooser.addChoosableFileFilter(svg);

		fileChooser.addChoosableFileFilter(fileChooser.getAcceptAllFileFilter());

		fileChooser.setFileFilter(png);

		File file = fileChooser.saveToFileProcedure(frmParent);

		if (file != null) {
			
			Dimension dimImageDimen = fileChooser.getImageDimension(cmpImageSource.getAspectRatio());
			int intWidth = dimImageDimen.width;
			int intHeight = dimImageDimen.height;

			try {

				javax.swing.filechooser.FileFilter ffSelected = fileChooser
						.getFileFilter();

				// Filters are compared by identity, so the selection matches only the exact
				// instances created above.
				if (ffSelected == jpeg || ffSelected == png ) {

					// A zero or negative size makes BufferedImage throw, which the catch below
					// turns into the error dialog; TYPE_3BYTE_BGR has no alpha channel.
					BufferedImage bufImage = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_3BYTE_BGR);
					Graphics2D g2d = (Graphics2D) bufImage.getGraphics();

					// Drawing into a copy keeps any transform or clip the image sets from changing
					// g2d.
					cmpImageSource.draw((Graphics2D) g2d.create(), new Rectangle(dimImageDimen));
			
					// The selected filter's toString() is passed to ImageIO as the format name.
					ImageIO.write(bufImage, ffSelected.toString(), file);

				} else if (ffSelected == svg) {
					SVGGraphics2D g2d = new SVGGraphics2D(file, new Dimension(dimImageDimen));
					SVGGraphics2D.getDefaultProperties().setProperty(SVGGraphics2D.COMPRESS,"false");
					SVGGraphics2D.getDefaultProperties().setProperty(SVGGraphics2D.VERSION,"Version 1.1 (REC-SVG11-20030114)");
					
					try {
						g2d.startExport();
						cmpImageSource.draw((Graphics2D) g2d.create(), new Rectangle(dimImageDimen));
						g2d.endExport();
					} finally {
						// Closing in finally releases the file even when drawing or ending the
						// export throws.
						g2d.closeStream();
					}

				} else if (ffSelected == emf) {
					EMFGraphics2D g2d = new EMFGraphics2D(file, dimImageDimen);
					try {
						g2d.startExport();
						cmpImageSource.draw((Graphics2D) g2d.create(), new Rectangle(dimImageDimen));
						g2d.endExport();
					} finally {
						g2d.closeStream();
					}
				} else {
					// The accept-all filter names no format, so nothing is written and the export fails.
					throw new IllegalArgumentException(file.getName());
				}
			} catch (Exception e) {
				// Any failure in rendering or writing, including the accept-all case, shows the
				// localized error, prints the trace and returns false.
				JOptionPane
						.showMessageDialog(
								frmParent,
								rsbMsgs
										.getString("Picture_cannot_be_saved"),
								frmParent.getTitle(), JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
				return false;
			}

			return true;
		}

		// Reached when the dialog returned no file.
		return false;
	}
}
