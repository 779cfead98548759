package com.ixtedor.common.image;

import com.ixtedor.common.security.Base64;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * <code>ImageHelper</code> is an utility class to handle primitive operations involving images
 *
 */
public class ImageHelper {

    /** C'tor private */
    private ImageHelper() {
        super();
    }

    /**
     *
     * Persists an image read from a Base64 encoded image to the local hard disk.
     *
     * Should the file were temporary (see saveTmpImage() public all) one shall assure that
     * the exit of the application will delete the image
     *
     * @param base64Source the Base64 encoded image
     * @param file the file name
     * @return true if the operation was succeedded
     */
    public static boolean saveImage(String base64Source, String file) {
        return saveImage(base64Source, file, false);
    }


    /**
     *
     * Persists an image read from a Base64 encoded image that shall be stored temporarily
     * on the local hard disk
     *
     * @param base64Source the Base64 encoded image
     * @param file the file name
     * @return true if the operation was succeedded
     */
    public static boolean saveTmpImage(String base64Source, String file) {
        return saveImage(base64Source, file, true);
    }

    /**
     * The output format is the text after the last dot of the path. Example: "out/a.png" writes
     * PNG. With no dot, the whole path is used as the format name. Returns false when an
     * IOException occurs.
     */
    private static boolean saveImage(String base64Source, String file, boolean createAsTemporary) {
        boolean b = false;
        try {
            Base64 b64 = new Base64();
            byte[] arData = b64.decode(base64Source);
            BufferedImage bufImage = ImageIO.read(new ByteArrayInputStream(arData));
            String strSuffix = file.substring(file.lastIndexOf(".") + 1, file.length());
            File fImage = new File(file);
            if (createAsTemporary) {
                // Registered before writing, so the file is removed when the JVM exits.
                fImage.deleteOnExit();
            }
            b = ImageIO.write(bufImage, strSuffix, fImage);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return b;
    }


    /**
     *
     * Obtains a byte array read from a Base64 encoded image
     *
     * @param base64Source the Base64 encoded image
     * @return a byte array of the bytes that form the image
     */
    public static byte[] getBytesFromBase64(String base64Source) {
        Base64 b64 = new Base64();
        byte[] arData = b64.decode(base64Source);
        return arData;
    }


    /**
     * Obtains a String read from a BufferedImage at Base64 format
     *
     * @param image A BufferedImage that shall be converted into Base64 String
     * @param imageType The file format to write as Base64 image, i.e. PNG, JPG, etc
     * @return The Base64 String. If any error occurred the String returned is empty
     */
    public static String getBase64(BufferedImage image, String imageType) {
        // An empty string, not null, is what callers get on failure.
        String strResult = "";
        Base64 b64 = new Base64();
        ByteArrayOutputStream baOutput = new ByteArrayOutputStream();

        try {
            ImageIO.write(image, imageType, baOutput);
            byte[] arOut = baOutput.toByteArray();
            strResult = b64.encodeToString(arOut, false);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return strResult;
    }


    /**
     * Creates a thumbnail
     *
     * @param infile, a File for the input image
     * @param outfile, a File for the output
     * @param thumbWidth, thumbnail's width
     * @param thumbHeight, thumbnail's height
     * @param quality, ignored.
     */
    public static void makeThumb(File infile, File outfile, int thumbWidth,
            int thumbHeight, float quality) throws IOException, InterruptedException {
        // - load the original image
        Image image = Toolkit.getDefaultToolkit().getImage(infile.getCanonicalPath());
        // Toolkit loads images asynchronously. Waiting on the tracker makes getWidth and getHeight
        // report real sizes instead of -1.
        MediaTracker mediaTracker = new MediaTracker(new Container());
        mediaTracker.addImage(image, 0);
        mediaTracker.waitForID(0);
        // The thumb dimensions must be positive; a zero height makes this ratio infinite.
        double thumbRatio = (double) thumbWidth / (double) thumbHeight; // assumes positive definite
        int imageWidth = image.getWidth(null);
        int imageHeight = image.getHeight(null);
        // Images that already fit are never upscaled, but they are still re-encoded as JPEG.
        if (imageWidth <= thumbWidth && imageHeight <= thumbHeight) {
            BufferedImage thumbImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics2D = thumbImage.createGraphics();
            graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics2D.drawImage(image, 0, 0, imageWidth, imageHeight, null);
            ImageIO.write(thumbImage, "jpg", outfile);
            mediaTracker.removeImage(image);
            mediaTracker = null;
            image = null;
            return;
        }
        double imageRatio = (double) imageWidth / (double) imageHeight;
        // Fits the image inside the box and keeps its ratio. Example: 800x600 into 200x200 gives
        // ratio 1.33 > 1, so height = 200 / 1.333 = 150, for a 200x150 thumb.
        if (thumbRatio < imageRatio) {
            thumbHeight = (int) (thumbWidth / imageRatio);
        } else {
            thumbWidth = (int) (thumbHeight * imageRatio);
        }
        // - draw original image to thumbnail image object and
        // - scale it to the new size on-the-fly
        BufferedImage thumbImage = new BufferedImage(thumbWidth, thumbHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics2D = thumbImage.createGraphics();
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics2D.drawImage(image, 0, 0, thumbWidth, thumbHeight, null);
        // - save thumbnail image to outFilename
        ImageIO.write(thumbImage, "jpg", outfile);

        mediaTracker.removeImage(image);
        image = null;
        mediaTracker = null;

    }

    /**
     * Gets a {@link ImageIconIxtedor} from a InputStream
     *
     * @param inputStream
     * @return
     * @throws java.io.IOException
     */
    public static ImageIconIxtedor getImageIcon(InputStream inputStream) throws IOException {
        // Returns null when the stream is null.
        byte[] buffer = getImageBuffer(inputStream);
        if (buffer != null) {
            return new ImageIconIxtedor(buffer);
        } else {
            return null;
        }
    }

    /**
     * Gets a byte[] buffer from a InputStream
     *
     * @param inputStream
     * @return The byte[] object if read. Null otherside.
     * @throws java.io.IOException
     */
    public static byte[] getImageBuffer(InputStream inputStream) throws IOException {
        // Reads to end of stream and then closes it, so the caller's stream is consumed. A null
        // stream returns null; an empty stream returns an empty array.
        if (inputStream != null) {
            byte[] returnData = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream(32768);
            byte[] binData = new byte[32768];
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(binData, 0, binData.length)) != -1) {
                baos.write(binData, 0, bytesRead);
            }

            returnData = baos.toByteArray();

            baos = null;
            binData = null;

            inputStream.close();

            if (returnData != null) {
                return returnData;
            }
        }
        return null;
    }

    /**
     * Compute the percent to apply of a given dimen into another to fit the area
     *
     * @param picDim the image Dimension
     * @param areaDim the available areaDim
     * @return the percent value to be applied as Zoom Scale
     */
    public static int getPercSizeFitArea(Dimension picDim, Dimension areaDim) {
        // The width factor is applied first, then the already-scaled height is checked. The result
        // never exceeds 100. Example: 1000x500 into 500x100 gives width 0.5, height 250 then 0.4,
        // so 20.
        int percSize = 100;
        int intPictWidth = picDim.width;
        int intPictHeight = picDim.height;
        int intAreaHeight = areaDim.height;
        int intAreaWidth = areaDim.width;
        double percApplyOverWidth = 1;
        double percApplyOverHeight = 1;
        if (intPictWidth > intAreaWidth) {
            percApplyOverWidth = (double) intAreaWidth / intPictWidth;
        }
        intPictHeight = (int) (intPictHeight * percApplyOverWidth);
        if (intPictHeight > intAreaHeight) {
            percApplyOverHeight = (double) intAreaHeight / intPictHeight;
        }
        percSize = (int) ((percApplyOverHeight * percApplyOverWidth) * 100);
        return percSize;
    }

    /**
     *
     * Converts an Image to a BufferedImage
     *
     * @param imageIcon The original Image to be converted
     * @return the BufferedImage
     */
    public static BufferedImage getBufferedImage(ImageIconIxtedor imageIcon){
        // The image must already be loaded, because the BufferedImage constructor rejects the
        // width and height of -1 that an unloaded image reports. The RGB buffer has no alpha
        // channel, so transparent areas come out black.
        Image image = imageIcon.getImage();
        // Create an image buffer in which to paint on
        // determine the width and height
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        // create image buffer where we can paint
        BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // paint the image to the buffer
        Graphics2D g2d = bi.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.drawImage(image, 0, 0, null);
        g2d.dispose();
        return bi;
    }



}
