package com.ixtedor.common.swing.multilinelistbox;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicListUI;
import javax.swing.text.View;

/**
 * List UI whose rows take the width of the list and grow in height so that the
 * HTML text of each item wraps over several lines.
 */
public class MultilineListFeel extends BasicListUI {

    /**
     * Computes the rows again for the current width of the list and repaints it.
     */
    public void setNewSizeAndPait() {
        updateLayoutStateNeeded = modelChanged;
        if (list != null) {
            list.revalidate();
            list.repaint();
        }
    }

    @Override
    protected void updateLayoutState() {
        super.updateLayoutState();
        int width = list.getWidth();
        Insets listInsets = list.getInsets();
        width -= listInsets.left + listInsets.right;
        if (width <= 0 || list.getFixedCellHeight() != -1) {
            return;
        }
        ListModel model = list.getModel();
        ListCellRenderer renderer = list.getCellRenderer();
        int size = model.getSize();
        cellHeights = new int[size];
        for (int i = 0; i < size; i++) {
            Component c = renderer.getListCellRendererComponent(list, model.getElementAt(i), i, false, false);
            rendererPane.add(c);
            cellHeights[i] = rowHeight(c, width);
        }
        cellWidth = width;
    }

    /**
     * Height of a row of the given width: for an HTML label the text is laid out in
     * the room left beside the icon.
     */
    private static int rowHeight(Component c, int width) {
        int height = c.getPreferredSize().height;
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            View view = (View) label.getClientProperty(BasicHTML.propertyKey);
            if (view != null) {
                Insets insets = label.getInsets();
                Icon icon = label.getIcon();
                int iconWidth = icon == null ? 0 : icon.getIconWidth() + label.getIconTextGap();
                int textWidth = Math.max(1, width - insets.left - insets.right - iconWidth);
                view.setSize(textWidth, 0);
                int textHeight = (int) Math.ceil(view.getPreferredSpan(View.Y_AXIS));
                int iconHeight = icon == null ? 0 : icon.getIconHeight();
                height = Math.max(textHeight, iconHeight) + insets.top + insets.bottom;
            }
        } else if (c instanceof JComponent) {
            c.setSize(width, height);
        }
        return height;
    }
}
