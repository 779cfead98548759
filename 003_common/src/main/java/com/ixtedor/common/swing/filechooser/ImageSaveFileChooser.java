/*
 * Save dialog whose accessory is an image-size panel built from the given export settings with its
 * preferences use turned off. On approval, only the keep-proportion choice is written to the
 * shared image preferences, and the caller then reads the chosen size from the panel.
 */
package com.ixtedor.common.swing.filechooser;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.swing.ImageDimensionConfig;
import com.ixtedor.common.swing.ImageDimensionPreferences;

import java.awt.Dimension;

/**
 * permet de choisir les dimensions de l'image au moment de sauvegarder l'image
 * sur fichier 
 */
public class ImageSaveFileChooser extends InteligentFileChooser
{
    private ExportConfig ec = null;

    private ImageDimensionConfig idc = null;

    public ImageSaveFileChooser(ExportConfig ec)
    {
        this.ec = ec;
        idc = new ImageDimensionConfig(ec);
        
        idc.setUsingPreferences(false);
        super.setAccessory(idc);
    }    

    public void approveSelection()
    {
        // The cast assumes the accessory is still the panel set in the constructor.
        ImageDimensionConfig idcImageDim = (ImageDimensionConfig)super.getAccessory();
        ImageDimensionPreferences imgDimPref = ImageDimensionPreferences.getInstance(ec);
        // save selection of keep proportion
        imgDimPref.setKeepProportion(idcImageDim.getKeepProportion());
        
        super.approveSelection();
    }

    /**
     * Builds a new Dimension from the panel's value, so the caller gets its own object.
     */
    public Dimension getImageDimension(double proportion)
    {
        ImageDimensionConfig idcImageDim = (ImageDimensionConfig)super.getAccessory();
        
        return new Dimension(idcImageDim.getDimension());
    }
}
