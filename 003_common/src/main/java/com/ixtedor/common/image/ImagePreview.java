package com.ixtedor.common.image;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * File chooser accessory showing a thumbnail of the selected image.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener {

    private static final int THUMB_SIZE = 90;

    private ImageIcon thumbnail = null;
    private File file = null;
    /** Whether the selected file was already read. */
    private boolean loaded = false;

    public ImagePreview(JFileChooser fc) {
        setPreferredSize(new Dimension(THUMB_SIZE + 10, 50));
        fc.addPropertyChangeListener(this);
    }

    /**
     * Reads the selected file and scales it to fit the preview. A file that is not a
     * readable image shows nothing.
     */
    private void loadImage() {
        thumbnail = null;
        loaded = true;
        if (file == null || !file.isFile()) {
            return;
        }
        try {
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            if (width > THUMB_SIZE || height > THUMB_SIZE) {
                double scale = Math.min((double) THUMB_SIZE / width, (double) THUMB_SIZE / height);
                width = Math.max(1, (int) (width * scale));
                height = Math.max(1, (int) (height * scale));
                thumbnail = new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
            } else {
                thumbnail = new ImageIcon(image);
            }
        } catch (IOException ex) {
            thumbnail = null;
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        boolean update = false;
        String prop = e.getPropertyName();

        if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
            // A new folder: nothing is selected yet.
            file = null;
            update = true;
        } else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
            file = (File) e.getNewValue();
            update = true;
        }

        if (update) {
            thumbnail = null;
            loaded = false;
            if (isShowing()) {
                loadImage();
                repaint();
            }
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!loaded) {
            loadImage();
        }
        if (thumbnail != null) {
            // Centred in the component.
            int x = Math.max(0, getWidth() / 2 - thumbnail.getIconWidth() / 2);
            int y = Math.max(0, getHeight() / 2 - thumbnail.getIconHeight() / 2);
            thumbnail.paintIcon(this, g, x, y);
        }
    }
}
