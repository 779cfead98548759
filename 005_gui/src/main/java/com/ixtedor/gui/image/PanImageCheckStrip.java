/*
 * Shows pictures as checkable panels in one horizontally scrolling grid and reports which ones the
 * user checked. Each constructor reads the client's current session, then runs initComponents,
 * which creates the grid, before initCustom configures it, so that order must hold.
 * PicturePanelCellRenderer draws each panel with a tooltip, and a single click goes to the
 * TableAction, which by default toggles the panel's check state. getCheckedPictures reads those
 * states back.
 */
package com.ixtedor.gui.image;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;
import com.ixtedor.common.util.ToolTipHelper;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.util.PictureUtil;
import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel that shows images.
 */
public class PanImageCheckStrip extends JPanel {

    private ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();

    private TableAction tableAction = null;

    private ItfSession ssnLive;

    private UUID sessionID;

    private PanImageGrid panImageGrid;

    public PanImageCheckStrip() {
        // The session UUID is kept because the renderer passes it when it resolves file names.
        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        ssnLive = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
        initComponents();
        initCustom();
    }

    public PanImageCheckStrip(TableAction action) {
        sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        ssnLive = DefaultAuthManagerImpl.getInstance(sessionID).getSession();
        initComponents();
        // Set before initCustom so the supplied action replaces the default one.
        tableAction = action;
        initCustom();
    }

    public void initCustom() {
        // Sets the table scroll type and how many images shows by page
        panImageGrid.setScrollType(PanImageGrid.HORIZONTAL_SCROLL);
        // With SHOW_ALL_IMAGES the grid shows every item on a single page, so the limit of 40 only
        // matters if the mode becomes SHOW_DEFINED_AMOUNT.
        panImageGrid.setShowMode(PanImageGrid.SHOW_ALL_IMAGES);
        panImageGrid.setMaximalPageImages(40);

        // Sets the image table cell renderer
        panImageGrid.setCellRenderer(new PicturePanelCellRenderer());

        // With the 10 pixels of spacing, each row is 260 pixels tall. The row count is the grid
        // height divided by 260, at least 1, so at height 163 all pictures sit in one row, one
        // column each.
        panImageGrid.setCellHeight(250);
        panImageGrid.setCellWidth(250);

        if (tableAction == null) {
            tableAction = new TableActionImpl();
        }

        // Adds the mouse clicked event
        panImageGrid.addClickedEvent(tableAction);
    }

    /**
     * Sets the content of <code>PanImageCheckStrip</code>.
     * 
     * @param lstContent
     *            Files content.
     */
    public void setContent(List<PanImageCheck> lstContent) {
        // The grid keeps this list and rebuilds its table model from it at the current size.
        panImageGrid.setTableContent(lstContent);
        panImageGrid.refreshTable();
    }

    /**
     * Returns all files added to <code>PanImageCheckStrip</code>.
     * 
     * @return All files added to <code>PanImageCheckStrip</code>.
     */
    public List<PanImageCheck> getContent() {
        // Returns the grid's own list, so changes to it show after the next refresh.
        return panImageGrid.getTableContent();
    }

    /**
     * Returns a list with the checked files.
     * 
     * @return A list with the checked files.
     */
    public List<Picture> getCheckedPictures() {
        // Walks the whole list, not only the visible page. With no content the result is empty.
        List<PanImageCheck> lstPanels = panImageGrid.getTableContent();
        List<Picture> lstResult = new ArrayList<Picture>();

        for (PanImageCheck panCheck : lstPanels) {
            if (panCheck.isChecked()) {
                lstResult.add(panCheck.getPicture());
            }
        }

        return lstResult;
    }

    private void initComponents() {

        panImageGrid = new PanImageGrid();

        // The grid fills the panel, preferring 563 by 163 pixels and growing without limit.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 563, Short.MAX_VALUE).add(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(panImageGrid, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 563, Short.MAX_VALUE)));

        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 163, Short.MAX_VALUE).add(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(panImageGrid, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)));
    }

    /**
     * Renders each <code>PanImageCheck</code> cell as the panel itself, with a
     * tooltip showing its file name and purposes.
     */
    class PicturePanelCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The label from the default renderer is used only to size the tooltip.
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            JPanel result = null;

            if (value instanceof PanImageCheck) {
                result = (JPanel) value;

                Picture picture = ((PanImageCheck) value).getPicture();
                String toolTip = "<b>" + rsbMsgs.getString("File_") + ":</b> " + PictureUtil.getFileName(picture, sessionID);

                try {
                    // If the purposes cannot be read, the error is processed and the tooltip keeps
                    // only the file name.
                    toolTip += "<br><b>" + rsbMsgs.getString("Photo_purpose") + ":</b> " + PictureUtil.getPurposes(picture);
                } catch (SessionException ex) {
                    ExceptionHandler.process(ex, null, ex.getMessage());
                }

                // The prefix makes Swing render the bold tags as HTML.
                if (toolTip.toLowerCase().indexOf("<html>") == -1) {
                    toolTip = "<html>" + toolTip;
                }

                // Set tip text
                result.setToolTipText(ToolTipHelper.fitToolTip(toolTip, label));
            } else {
                // Cells without a picture, such as the empty filler strings in unused cells,
                // render as a blank panel.
                result = new JPanel();
            }

            return result;
        }
    }

    public class TableActionImpl implements TableAction {
        /**
         * Toggles the check state of a clicked panel, when its actions are
         * allowed.
         */
        public void onClick(Object obj) {
            // Clicks on filler cells, or on panels whose actions are not allowed, are ignored.
            if ((obj instanceof PanImageCheck) && ((PanImageCheck) obj).isActionsAllowed()) {
                ((PanImageCheck) obj).setChecked(!((PanImageCheck) obj).isChecked());
                // The cell still holds the same object, so a repaint is needed to show the new
                // check state.
                repaint();
            }
        }
    }
}
