package com.ixtedor.common.image;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 *
 * An ImageIconIxtedor extends a ImageIcon to be used in the context of the Ixtedor System
 */
public class ImageIconIxtedor extends ImageIcon implements IIxtedorImage{

    public ImageIconIxtedor(byte[] array)
    {
        super(array);
    }

    public ImageIconIxtedor(String strImageFile)
    {
        super(strImageFile);
    }

    public ImageIconIxtedor(Image image)
    {
        super(image);
    }

    /**
     * Removes the image from ImageIcon's shared MediaTracker. Call destroy() once the icon is no
     * longer used.
     */
    private void removeImage()
    {
        tracker.removeImage(getImage());
    }

    public void destroy(){
        removeImage();
    }


}
