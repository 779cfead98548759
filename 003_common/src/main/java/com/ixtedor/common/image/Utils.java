package com.ixtedor.common.image;

import java.io.File;

/**
 * Helpers for image files
 */
public class Utils {

    public static final String JPEG = "jpeg";
    public static final String JPG = "jpg";
    public static final String GIF = "gif";
    public static final String TIFF = "tiff";
    public static final String TIF = "tif";
    public static final String PNG = "png";

    private Utils() {
    }

    /**
     * Returns the extension of the file name in lower case, without the dot, or null
     * when the name has none.
     * @param f
     * @return
     */
    public static String getExtension(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        if (i > 0 && i < name.length() - 1) {
            return name.substring(i + 1).toLowerCase();
        }
        return null;
    }

    /**
     * Tells whether the extension is one of the image types handled.
     */
    static boolean isImageExtension(String extension) {
        return JPEG.equals(extension) || JPG.equals(extension) || GIF.equals(extension)
                || TIFF.equals(extension) || TIF.equals(extension) || PNG.equals(extension);
    }
}
