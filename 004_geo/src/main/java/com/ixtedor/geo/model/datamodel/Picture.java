/*
 * Image contract over IPicture that hands out a picture as a BufferedImage, as full-size and
 * thumbnail icons, as an exported file or as a Base64 string, and most of these come in plain and
 * annotated forms. Icon, export and Base64 methods declare GenericException and SessionException,
 * so callers must handle failure whenever they fetch image data. destroy and destroyIcons are
 * declared separately, so the icons can be dropped on their own.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageIconIxtedor;

import java.awt.image.BufferedImage;
import java.io.File;

public interface Picture extends IPicture {

    /**
     * The boolean chooses between the annotated and the plain image.
     */
    public BufferedImage getBufferedImage(boolean annotated);

    public ImageIconIxtedor getPictureImageIcon() throws GenericException,
            SessionException;

    public void setPictureImageIcon(ImageIconIxtedor thumbnail);

    public ImageIconIxtedor getThumbnailImageIcon() throws GenericException,
            SessionException;

    public void setThumbnailImageIcon(ImageIconIxtedor thumbnail);

    public void exportAsFile(File file) throws GenericException,
            SessionException;

    /**
     * Overloads taking picWidth export at that width, and the others take no width at all.
     */
    public void exportAsFile(File file, int picWidth) throws GenericException,
            SessionException;

    public void exportAnnotatedAsFile(File file) throws GenericException,
            SessionException;

    public void exportAnnotatedAsFile(File file, int picWidth)
            throws GenericException, SessionException;

    public void destroy();

    public void destroyIcons();

    public String getImageBase64String() throws GenericException,
            SessionException;

    public String getAnnotatedmageBase64String() throws GenericException,
            SessionException;

    /**
     * Base64 output follows the same pattern: with or without a picWidth, plain or annotated.
     */
    public String getImageBase64String(int picWidth) throws GenericException,
            SessionException;

    public String getAnnotatedmageBase64String(int picWidth)
            throws GenericException, SessionException;
}
