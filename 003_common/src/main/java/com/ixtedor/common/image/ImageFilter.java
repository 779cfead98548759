package com.ixtedor.common.image;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing folders and the image files (JPEG, GIF, TIFF, PNG)
 * that ImageFileView describes.
 */
public class ImageFilter extends FileFilter {

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String extension = Utils.getExtension(f);
        return extension != null && Utils.isImageExtension(extension);
    }

    @Override
    public String getDescription() {
        return "Images (*.jpg, *.jpeg, *.gif, *.tif, *.tiff, *.png)";
    }
}
