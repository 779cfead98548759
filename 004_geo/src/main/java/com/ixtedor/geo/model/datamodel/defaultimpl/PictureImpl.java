package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.geo.component.ShapeComponentFactory;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The picture implementation.
 */
public class PictureImpl extends PictureBaseImpl implements Picture {

    /** The serial version UID. */
    static final long serialVersionUID = 3438052796605319172L;
    /** The icon section of picture. */
    private transient ImageIconIxtedor iconPicture = null;
    /** The icon section of thumbnail picture. */
    private transient ImageIconIxtedor iconThumbnail = null;

    /**
     * Creates a new instance of a picture.
     *
     * @param parent The parent.
     * @param pictureID The picture ID.
     * @param suffix The picture file suffix.
     * @param description The picture description.
     * @param pictureIcon
     * @param thumbnailIcon
     */
    public PictureImpl(PictureSet parent, Double pictureID, String suffix, String description, ImageIconIxtedor pictureIcon, ImageIconIxtedor thumbnailIcon) {
        // The super constructor checks the ID, suffix and description before the icons are checked
        // here.
        super(parent, pictureID, suffix, description);

        // Both icons are required here. The other constructor leaves them null, so rendering or
        // export throws NullPointerException until setPictureImageIcon is called.
        if (pictureIcon == null) {
            throw new IllegalArgumentException();
        }
        this.iconPicture = pictureIcon;

        if (thumbnailIcon == null) {
            throw new IllegalArgumentException();
        }
        this.iconThumbnail = thumbnailIcon;
        // Repeats the initialization from the super constructor. Nothing was stored in between, so
        // this only replaces empty containers.
        initCustom();
    }

    /**
     * Construtor alternativo sem o pai e sem os ícones.
     *
     * @param pictureID
     * @param suffix
     * @param description
     */
    public PictureImpl(Double pictureID, String suffix, String description) {
        super(pictureID, suffix, description);
    }

    /**
     * Returns the picture image icon.
     * 
     * @return The image icon.
     */
    @Override
    public ImageIconIxtedor getPictureImageIcon() {
        return iconPicture;
    }

    @Override
    public void setPictureImageIcon(ImageIconIxtedor newImageIcon) {
        iconPicture = newImageIcon;
    }

    /**
     * Returns the thumbnail image icon.
     * 
     * @return The image icon.
     */
    @Override
    public ImageIconIxtedor getThumbnailImageIcon() {
        return iconThumbnail;
    }

    @Override
    public void setThumbnailImageIcon(ImageIconIxtedor newThumbnailImageIcon) {
        iconThumbnail = newThumbnailImageIcon;
    }

    @Override
    public void exportAsFile(File f) throws GenericException {
        // The suffix is appended to the given path and is also the ImageIO format name. For
        // example, /tmp/pic with suffix png becomes /tmp/pic.png, written as PNG.
        File outFile = new File(f.getAbsoluteFile() + "." + strSuffix);
        try {
            ImageIO.write(getBufferedImage(false), strSuffix, outFile);
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void exportAsFile(File f, int percentSize) throws GenericException {
        File outFile = new File(f.getAbsoluteFile() + "." + strSuffix);
        try {
            ImageIO.write(getBufferedImage(false, percentSize), strSuffix, outFile);
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Export the picture as file with the shapes.
     * 
     * @param outFile The output file.
     * @throws GenericException If any error occurs.
     */
    @Override
    public void exportAnnotatedAsFile(File outFile) throws GenericException {
        BufferedImage bi = this.getBufferedImage(true);
        // The suffix is always appended, so a name that already ends in it doubles up: a.png
        // becomes a.png.png.
        outFile = new File(outFile.getAbsoluteFile() + "." + strSuffix);
        try {
            ImageIO.write(bi, strSuffix, outFile);
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Export the picture as file with the shapes.
     * 
     * @param outFile The output file.
     * @throws GenericException If any error occurs.
     */
    @Override
    public void exportAnnotatedAsFile(File outFile, int percentSize) throws GenericException {
        BufferedImage bi = this.getBufferedImage(true, percentSize);
        outFile = new File(outFile.getAbsoluteFile() + "." + strSuffix);
        try {
            ImageIO.write(bi, strSuffix, outFile);
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public BufferedImage getBufferedImage(boolean annotated) {
        // 100 percent keeps the original pixel size.
        return this.getBufferedImage(annotated, 100);
    }

    /**
     * Draws onto a TYPE_INT_RGB image, which has no alpha, so transparent parts of the source come
     * out black.
     */
    private BufferedImage getBufferedImage(boolean annotated, int percentSize) {
        // get image
        Image image = iconPicture.getImage();

        // Sizes are truncated: 50 percent of 801 by 600 gives 400 by 300. A negative percentSize,
        // or one that makes either side 0, makes the BufferedImage constructor throw
        // IllegalArgumentException.
        int w = (int) (image.getWidth(null) * (percentSize / 100f));
        int h = (int) (image.getHeight(null) * (percentSize / 100f));

        // create a BufferedImage with the scaled image dimension
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);

        // create a Graphics from bi
        Graphics2D g2d = bi.createGraphics();
        // Favors quality over speed for the picture and the shape outlines drawn below.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        // Scaling the graphics instead of the image lets the picture and the shapes be drawn in
        // original pixel coordinates and shrink together.
        g2d.scale(percentSize / 100.0, percentSize / 100.0);

        // draw the picture
        g2d.drawImage(image, 0, 0, null);

        // draw the shapes if necessary (annotated option is TRUE)
        if (annotated && (colShapes != null)) {
            // The double cast compiles whatever type the factory returns. A result that is not an
            // AWT Component throws ClassCastException.
            for (Shape shape : colShapes) {
                ((Component) (Object) ShapeComponentFactory.createComponent(shape)).paint(g2d);
            }
        }

        // free graphic resource
        g2d.dispose();

        return bi;
    }

    @Override
    public void destroy() {
        // After this the picture cannot render or export. The cleared parent is the picture set
        // field; the standard description from setParent is kept.
        this.parent = null;
        this.dblPictureID = null;
        this.strSuffix = null;
        this.strDescription = null;
        this.strNotes = null;
        this.colShapes = null;
        destroyIcons();
    }

    @Override
    public void destroyIcons() {
        // The null checks let this run more than once, for example when destroy was called
        // explicitly and finalize calls it again.
        if (iconPicture != null) {
            iconPicture.destroy();
            iconPicture = null;
        }
        if (iconThumbnail != null) {
            iconThumbnail.destroy();
            iconThumbnail = null;
        }
    }

    /**
     * Runs when the collector reclaims the object, releasing the icons if destroy was not called
     * before.
     */
    @Override
    public void finalize() {
        destroy();
    }

    @Override
    public String getImageBase64String() {
        // Encoded in the suffix format at full size, without shapes.
        return ImageHelper.getBase64(getBufferedImage(false), strSuffix);
    }

    @Override
    public String getAnnotatedmageBase64String() {
        return ImageHelper.getBase64(getBufferedImage(true), strSuffix);
    }

    @Override
    public String getImageBase64String(int percentSize) {
        return ImageHelper.getBase64(getBufferedImage(false, percentSize), strSuffix);
    }

    @Override
    public String getAnnotatedmageBase64String(int percentSize) {
        return ImageHelper.getBase64(getBufferedImage(true, percentSize), strSuffix);
    }

    @Override
    public void set(Picture picture) throws GenericException, SessionException {
        // The current icons are replaced, not destroyed, and afterwards this picture and the
        // source hold the same icon objects.
        super.set(picture);
        this.setPictureImageIcon(picture.getPictureImageIcon());
        this.setThumbnailImageIcon(picture.getThumbnailImageIcon());
    }

}
