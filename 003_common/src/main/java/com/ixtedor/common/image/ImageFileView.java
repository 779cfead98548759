/*
 * Supplies a Swing file chooser with type descriptions and icons for JPEG, GIF, TIFF and PNG
 * files, chosen by the extension that Utils.getExtension returns. Both lookups use the same
 * extension branches, so a new format must be added to each.
 */
package com.ixtedor.common.image;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/**
 * A simple utility class that provides a description for images
 */
public class ImageFileView extends FileView {

    /**
     * Icons are loaded from classpath resources when the view is constructed and shared by every
     * getIcon call.
     */
    private ImageIcon jpgIcon = new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/jpgIcon.gif"));
    private ImageIcon gifIcon = new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/gifIcon.gif"));
    private ImageIcon tiffIcon = new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/tiffIcon.gif"));
    private ImageIcon pngIcon = new ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/pngIcon.gif"));

    /**
     * Returning null here and in the next two methods leaves name, description and traversability
     * to the look and feel's default view.
     */
    @Override
    public String getName(File f) {
        return null;
    }

    @Override
    public String getDescription(File f) {
        return null;
    }

    @Override
    public Boolean isTraversable(File f) {
        return null;
    }

    @Override
    public String getTypeDescription(File f) {
        // Matching is exact against lowercase spellings, so "jpeg" and "jpg" share a label; a null
        // or unlisted extension yields null, and the chooser then falls back to its default.
        String extension = Utils.getExtension(f);
        String type = null;

        if (extension != null) {
            if (extension.equals("jpeg") || extension.equals("jpg")) {
                type = "JPEG Image";
            } else if (extension.equals("gif")) {
                type = "GIF Image";
            } else if (extension.equals("tiff") || extension.equals("tif")) {
                type = "TIFF Image";
            } else if (extension.equals("png")){
                type = "PNG Image";
            }
        }
        return type;
    }

    @Override
    public Icon getIcon(File f) {
        String extension = Utils.getExtension(f);
        Icon icon = null;

        if (extension != null) {
            if (extension.equals("jpeg") || extension.equals("jpg")) {
                icon = jpgIcon;
            } else if (extension.equals("gif")) {
                icon = gifIcon;
            } else if (extension.equals("tiff")
                    || extension.equals("tif")) {
                icon = tiffIcon;
            } else if (extension.equals("png")) {
                icon = pngIcon;
            }
        }
        return icon;
    }
}
