/*
 * Draws each node of the description tree with a localized tooltip and an icon chosen by the
 * node's depth, while the label is always the node's string. Depth 0 is the root, then basin,
 * field, origin, well or outcrop, thin section and description. The message texts come from the
 * shared GUI provider's bundle.
 */
package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class DescriptionTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Static, so every renderer shares it, and each new renderer reassigns it to whatever bundle
     * the shared provider holds at that moment.
     */
    private static ResourceBundle rsbMsgs = null;    
    /**
     * Icons load from the classpath when the renderer is constructed; thinIcon and descriptionIcon
     * use the same image.
     */
    private ImageIcon basinIcon = new ImageIcon(this.getClass().getResource("/media/imgs/basinIcon16.gif"));
    private ImageIcon fieldIcon = new ImageIcon(this.getClass().getResource("/media/imgs/fieldIcon16.gif"));
    private ImageIcon wellIcon = new ImageIcon(this.getClass().getResource("/media/imgs/wellIcon16.gif"));
    private ImageIcon thinIcon = new ImageIcon(this.getClass().getResource("/media/imgs/thinIcon.gif"));
    private ImageIcon descriptionIcon = new ImageIcon(this.getClass().getResource("/media/imgs/thinIcon.gif"));

    public DescriptionTreeCellRenderer() {
        rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        // Lets the default renderer set colours, selection state and its default icon first; the
        // switch below then overrides icon and tooltip. The root and depths past 6 keep the
        // default icon.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // Casts without checking, so the tree model must hold DefaultMutableTreeNode values.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        int valueLevel = node.getLevel();
        String valueDescription = value.toString();

        switch (valueLevel) {
            case 0:
                this.setToolTipText(rsbMsgs.getString("All_descriptions"));
                break;
            case 1:
                this.setToolTipText(rsbMsgs.getString("Basin") + ": " + valueDescription);
                this.setIcon(basinIcon);
                break;
            case 2:
                this.setToolTipText(rsbMsgs.getString("Field") + ": " + valueDescription);
                this.setIcon(fieldIcon);
                break;
            case 3:
                this.setToolTipText(rsbMsgs.getString("Origin") + ": " + valueDescription);
                this.setIcon(wellIcon);
                break;
            case 4:
                // A depth-4 node's kind is read from its parent: a parent labelled with the
                // localized Wells text makes it a well, anything else an outcrop. Both cases use
                // the well icon.
                DefaultMutableTreeNode origin = (DefaultMutableTreeNode) node.getParent();
                String strOrigin = origin.getUserObject().toString();

                if (strOrigin.equals(rsbMsgs.getString("Wells"))) {
                    this.setToolTipText(rsbMsgs.getString("Well") + ": " + valueDescription);
                    this.setIcon(wellIcon);
                } else {
                    this.setToolTipText(rsbMsgs.getString("Outcrop") + ": " + valueDescription);
                    this.setIcon(wellIcon);
                }
                break;
            case 5:
                this.setToolTipText(rsbMsgs.getString("Thin_Section") + ": " + valueDescription);
                this.setIcon(thinIcon);
                break;
            case 6:
                this.setToolTipText(rsbMsgs.getString("Description") + ": " + valueDescription);
                this.setIcon(descriptionIcon);
                break;
        }

        this.setText(valueDescription);

        return this;
    }
}
