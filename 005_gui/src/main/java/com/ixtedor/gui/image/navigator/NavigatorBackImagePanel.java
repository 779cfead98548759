/*
 * Transparent panel that draws a picture, or a default picture when none is set, scaled by a zoom
 * taken from its height. Each setSize recomputes the zoom as the new height over the height given
 * at construction, so paint scales the image in step with the panel. NavigatorPanel forwards its
 * size and location here so the image follows it.
 */
package com.ixtedor.gui.image.navigator;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

public class NavigatorBackImagePanel extends JPanel {
    private Dimension dimOriginal = null;
    private double imgZoom = 100;
    private Image imgPicture;
    private Image imgDefault;

    /**
     * originalSize associated to a zoom value of 100%
     */
    public NavigatorBackImagePanel(Dimension originalSize) {
        initComponents();
        setOpaque(false);
        //Save the original panel size
        dimOriginal = originalSize;
        setPicture(null);
    }

    public void setSize(Dimension d) {
        super.setSize(d);
        //Calculate new image zoom value => it is based on the panel height
        try {
            // Integer division: an original height of 300 and a new height of 450 give 150. A zero
            // original height throws ArithmeticException, which is caught below by making d the
            // new base.
            imgZoom = ((100 * d.height) / dimOriginal.height);
        } catch (ArithmeticException e) {
            //Sometimes we have no size information
            imgZoom = 100;
            //Maybe size had been redressed.
            dimOriginal = d;
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        //Scale the image the accorded zoom
        Graphics2D g2d = (Graphics2D) g;
        // The zoom is cast to an int before scaling, so a value of 100 draws the image at its
        // natural pixel size.
        AffineTransform transform = getScaleTransform((int) imgZoom);
        g2d.transform(transform);

        if (imgPicture != null) {
            g2d.drawImage(imgPicture, 0, 0, null);
        }
        else if (imgDefault != null) {
            g2d.drawImage(imgDefault, 0, 0, null);
        }
    }

    private AffineTransform getScaleTransform(int zoomValue) {
        AffineTransform affTransfScale = new AffineTransform();
        affTransfScale.scale(zoomValue / 100d, zoomValue / 100d);
        return affTransfScale;
    }

    /**
     * Returns true only for a non-null icon; null clears the picture, so paint falls back to the
     * default one.
     */
    public boolean setPicture(ImageIcon icon) {
        boolean pictureLoaded = true;
        if (icon == null) {
            imgPicture = null;
            return false;
        }
        else {
            imgPicture = icon.getImage();
            return pictureLoaded;
        }
    }

    public void setDefaultPicture(ImageIcon image) {
        imgDefault = image.getImage();
    }

    public Image getDefaultPicture() {
        return imgDefault;
    }

    private void initComponents() {
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(0, 300, Short.MAX_VALUE));
    }

}
