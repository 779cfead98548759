/*
 * Renders list items whose text is a color code, an underscore, then the caption. The part before
 * the first underscore is decoded with Color.decode and painted into one reused 16 by 16 image
 * with a black outline, which becomes the icon. The rest becomes the label text after an <html>
 * prefix. Background, foreground and border follow the list's selection and focus state.
 */
package com.ixtedor.common.swing.multilinelistbox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Description : Function : ImageIcon list for the IntCaption List Component
 */
public class IntCaptionItem extends JLabel implements ListCellRenderer {

    private Color imgColor;
    private Graphics2D graph;
    private BufferedImage img;
    private ImageIcon imgIcon;
    private Dimension biggest;
    /**
     * Shared by all instances and created by the first constructor call.
     */
    protected static Border noFocusBorder;

    public IntCaptionItem() {
        if (noFocusBorder == null)
            noFocusBorder = new EmptyBorder(1, 1, 1, 1);
        setOpaque(true);
        setBorder(noFocusBorder);
        img = new BufferedImage(16, 16, BufferedImage.TYPE_3BYTE_BGR);
        graph = (Graphics2D) img.getGraphics();
        biggest = new Dimension(0, 0);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        StringBuffer text = new StringBuffer("<html>");
        StringBuffer strValue = new StringBuffer(value.toString());
        // For "#FF0000_Alarm" the color is "#FF0000" and the text is "<html>Alarm<html>"; a value
        // with no underscore makes substring throw StringIndexOutOfBoundsException.
        String color = strValue.substring(0, strValue.indexOf("_"));
        text.append(strValue.substring((strValue.indexOf("_") + 1), strValue.length()));
        text.append("<html>");
        // Color.decode throws NumberFormatException if the prefix is not a number it can parse.
        imgColor = Color.decode(color);
        graph.setBackground(imgColor);
        graph.clearRect(0, 0, img.getWidth(), img.getHeight());
        graph.setColor(Color.black);
        // Width and height minus one keep the right and bottom edges of the outline inside the
        // image.
        graph.drawRect(0, 0, img.getWidth() - 1, img.getHeight() - 1);
        imgIcon = new ImageIcon(img);
        setIcon(imgIcon);
        setText(text.toString());
        setComponentOrientation(list.getComponentOrientation());
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);
        return this;
    }
}
