/*
 * Edits a list of counter buttons, each with a name, an optional one-character shortcut and a
 * point count. The buttons are kept as ButtonConfig entries in a TreeSet and shown one per row in
 * a read-only table. The constructor builds the Swing components first; initCustom then swaps in a
 * localized table model and wires the shortcut field's filters. The add, delete, edit and move
 * buttons change the set and then rebuild or append table rows, treating each table row index as a
 * button's order, so orders must stay 0 to n-1 and match the rows. setFields loads the set from
 * parallel lists, and getNames, getKeys and getPoints read it back in iteration order.
 */
package com.ixtedor.counter.gui;

import com.ixtedor.common.swing.JTextFieldHelper;
import com.ixtedor.counter.config.ButtonConfig;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.BadLocationException;

public class PnlAdvancedElementConfig extends javax.swing.JPanel {

    /**
     * Holds the buttons being edited; its iteration order decides the row order in refreshTable
     * and the list order in the getters, and each entry's order field is treated as its table row
     * index.
     */
    private java.util.Set<ButtonConfig> lstButtons = new java.util.TreeSet<ButtonConfig>();
    /**
     * Supplies every label, column header and dialog text; a key missing from the bundle makes
     * getString throw MissingResourceException.
     */
    private java.util.ResourceBundle rsbMsgs = java.util.ResourceBundle.getBundle("com/endeeper/counter/i18n/MessagesBundle"); // NOI18N
    /**
     * Null until initCustom runs; refreshTable and addButton need it set.
     */
    private DefaultTableModel tblModel = null;

    /**
     * Creates the panel and its components.
     */
    public PnlAdvancedElementConfig() {
        // initComponents must run first, because initCustom uses tfldShortcut and tblButtons,
        // which are created there.
        initComponents();
        initCustom();
    }

    /**
     * Adds the shortcut field's upper-casing document and key filter, and replaces the generated
     * table model with one whose headers come from rsbMsgs.
     */
    public void initCustom() {
        // Setting a new document drops any text already in the field; every inserted string, typed
        // or pasted, is upper-cased, which is the form compared against stored shortcuts.
        tfldShortcut.setDocument(new javax.swing.text.PlainDocument() {

            @Override
            public void insertString(int offset, String string, javax.swing.text.AttributeSet attributeSet) throws BadLocationException {
                super.insertString(offset, string.toUpperCase(), attributeSet);
            }
        });

        // keyPressed runs before keyTyped for the same keystroke, so it decides through status
        // whether the typed character may reach the field.
        tfldShortcut.addKeyListener(new KeyAdapter() {

            // Result of the last keyPressed check; true until the first key press.
            private boolean status = true;
            private java.util.List<String> localKeys = null;

            @Override
            public void keyTyped(KeyEvent e) {
                JTextFieldHelper.checkQuotingLimit(e, null, 1);
                //reject keys that aren't 1-9 or A-Z, or that are already used as a shortcut
                if (!status) {
                    // Consuming the typed event keeps the character out of the field.
                    e.consume();
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
                JTextFieldHelper.checkClipboardValid(e, null, PnlAdvancedElementConfig.this.getToolkit(), 1);
                int code = e.getKeyCode();
                // Only digit keys 1 to 9 and letter keys A to Z pass; 0 and every other key set
                // status to false.
                if ((code >= KeyEvent.VK_1 && code <= KeyEvent.VK_9) || (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z)) {
                    // Rebuilt on each accepted press so it reflects shortcuts added, deleted or
                    // loaded since the previous press; buttons with an empty shortcut are left
                    // out.
                    localKeys = new java.util.ArrayList<String>();
                    Iterator<ButtonConfig> itButtons = lstButtons.iterator();
                    while (itButtons.hasNext()) {
                        ButtonConfig bc = itButtons.next();
                        if (!bc.getShortcut().equalsIgnoreCase("")) {
                            localKeys.add(bc.getShortcut());
                        }
                    }
                    // Rejects the key if its key text is already used; e.g. with one button using
                    // A, pressing a sets status to false and keyTyped then consumes the a.
                    status = !localKeys.contains(KeyEvent.getKeyText(code));
                } else {
                    status = false;
                }
            }
        });

        // The first column has an empty header and holds the Button #n label that refreshTable and
        // addButton write.
        Object[] columnNames = new Object[]{"", com.ixtedor.counter.gui.PnlAdvancedElementConfig.this.rsbMsgs.getString("Button_name"), com.ixtedor.counter.gui.PnlAdvancedElementConfig.this.rsbMsgs.getString("Shortcut")};
        // Replaces the model built in initComponents, whose headers are fixed English strings; it
        // starts with zero rows.
        tblModel = new DefaultTableModel(columnNames, 0) {

            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false; //Disallow the editing of any cell
            }
        };

        tblButtons.setModel(tblModel);
    }

    /**
     * Rebuilds every row from lstButtons in iteration order, labelling each with its order plus
     * one, e.g. order 0 gives Button #1. Clearing the rows also clears the table's selection, so
     * callers that want to keep a selection must set it again afterwards.
     */
    private void refreshTable() {
        // Removing from the last row down means each removal leaves the indices still to be
        // removed unchanged.
        for (int currentPos = tblModel.getRowCount() - 1; currentPos >= 0; currentPos--) {
            tblModel.removeRow(currentPos);
        }
        Iterator<ButtonConfig> itButtons = lstButtons.iterator();
        while (itButtons.hasNext()) {
            ButtonConfig bc = itButtons.next();
            Object[] objContent = new Object[]{rsbMsgs.getString("Button") + " #" + (bc.getOrder() + 1), bc.getName(), bc.getShortcut()};
            tblModel.addRow(objContent);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlAddItem = new javax.swing.JPanel();
        lblButtonName = new javax.swing.JLabel();
        tfldButtonName = new com.ixtedor.common.swing.JTextFieldIxtedor();
        lblButtonShortcut = new javax.swing.JLabel();
        tfldShortcut = new com.ixtedor.common.swing.JTextFieldIxtedor();
        btnAdd = new javax.swing.JButton();
        pnlTableOptions = new javax.swing.JPanel();
        btnDelete = new javax.swing.JButton();
        btnEdit = new javax.swing.JButton();
        btnMoveUp = new javax.swing.JButton();
        btnMoveDown = new javax.swing.JButton();
        pnlTable = new javax.swing.JPanel();
        scpButtons = new javax.swing.JScrollPane();
        tblButtons = new javax.swing.JTable();

        // Stacks three sub-panels at grid rows 0, 1 and 2: the add form, the table action buttons
        // and the table; only the table grows vertically.
        setLayout(new java.awt.GridBagLayout());

        pnlAddItem.setLayout(new java.awt.GridBagLayout());

        lblButtonName.setText(rsbMsgs.getString("Button_name"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlAddItem.add(lblButtonName, gridBagConstraints);

        tfldButtonName.setText("");
        tfldButtonName.setMinimumSize(new java.awt.Dimension(200, 19));
        tfldButtonName.setPreferredSize(new java.awt.Dimension(200, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        pnlAddItem.add(tfldButtonName, gridBagConstraints);

        lblButtonShortcut.setText(rsbMsgs.getString("Shortcut"));
        lblButtonShortcut.setMinimumSize(new java.awt.Dimension(61, 14));
        lblButtonShortcut.setPreferredSize(new java.awt.Dimension(61, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 15, 5, 5);
        pnlAddItem.add(lblButtonShortcut, gridBagConstraints);

        tfldShortcut.setText("");
        tfldShortcut.setMinimumSize(new java.awt.Dimension(40, 19));
        tfldShortcut.setPreferredSize(new java.awt.Dimension(40, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        pnlAddItem.add(tfldShortcut, gridBagConstraints);

        btnAdd.setText(rsbMsgs.getString("Add"));
        btnAdd.setMaximumSize(new java.awt.Dimension(100, 26));
        btnAdd.setMinimumSize(new java.awt.Dimension(100, 26));
        btnAdd.setPreferredSize(new java.awt.Dimension(100, 26));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 5);
        pnlAddItem.add(btnAdd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(pnlAddItem, gridBagConstraints);

        pnlTableOptions.setLayout(new java.awt.GridBagLayout());

        // The icon is read from the classpath; getResource returns null for a missing image, and
        // ImageIcon then throws.
        btnDelete.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Delete16.gif"))); // NOI18N
        btnDelete.setPreferredSize(new java.awt.Dimension(50, 26));
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlTableOptions.add(btnDelete, gridBagConstraints);

        btnEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/general/Edit16.gif"))); // NOI18N
        btnEdit.setPreferredSize(new java.awt.Dimension(50, 26));
        btnEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEditActionPerformed(evt);
            }
        });
        pnlTableOptions.add(btnEdit, new java.awt.GridBagConstraints());

        btnMoveUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/navigation/Up16.gif"))); // NOI18N
        btnMoveUp.setPreferredSize(new java.awt.Dimension(50, 26));
        btnMoveUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMoveUpActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlTableOptions.add(btnMoveUp, gridBagConstraints);

        btnMoveDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/toolbarButtonGraphics/navigation/Down16.gif"))); // NOI18N
        btnMoveDown.setPreferredSize(new java.awt.Dimension(50, 26));
        btnMoveDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMoveDownActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        pnlTableOptions.add(btnMoveDown, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(pnlTableOptions, gridBagConstraints);

        pnlTable.setLayout(new java.awt.GridBagLayout());

        // Placeholder model; initCustom replaces it with tblModel.
        tblButtons.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "", "Button name", "Shortcut"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        scpButtons.setViewportView(tblButtons);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTable.add(scpButtons, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlTable, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Passes the raw field text; validation happens inside addButton.
     */
    private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
        addButton(tfldButtonName.getText(), tfldShortcut.getText());
    }//GEN-LAST:event_btnAddActionPerformed

    private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnDeleteActionPerformed
        deleteSelectedRow();
    }//GEN-LAST:event_btnDeleteActionPerformed

    /**
     * Deletes every selected button after a confirmation, then closes the gaps in the order
     * numbering so orders stay 0 to n-1.
     */
    private void deleteSelectedRow() {
        int[] selectedRows = tblButtons.getSelectedRows();
        //there must be something selected
        if (selectedRows.length > 0) {
            // Nothing changes unless the user answers Yes; closing the dialog counts as no.
            if (JOptionPane
                    .showConfirmDialog(this, rsbMsgs.getString("Confirm_delete_row"), rsbMsgs.getString("Confirmation"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == javax.swing.JOptionPane.YES_OPTION) {
                // JTable returns selected rows in ascending order, so walking them from the end
                // removes later buttons first, and each removal only renumbers buttons after it,
                // leaving earlier selected indices valid. E.g. with rows 1 and 3 of five selected,
                // order 3 goes and 4 becomes 3; then order 1 goes, and 2 and 3 become 1 and 2.
                for (int i = selectedRows.length - 1; i >= 0; i--) {
                    int index = selectedRows[i];
                    Iterator<ButtonConfig> itBC = lstButtons.iterator();
                    ButtonConfig bcToRemove = null;
                    int pos = 0;
                    while (itBC.hasNext()) {
                        ButtonConfig bc = itBC.next();
                        // pos ends as the matched button's order; it is only used when bcToRemove
                        // is set.
                        pos = bc.getOrder();
                        if (pos == index) {
                            bcToRemove = bc;
                            break;
                        }
                    }
                    if (bcToRemove != null) {
                        lstButtons.remove(bcToRemove);
                        //shift the following buttons up
                        for (ButtonConfig bc : lstButtons) {
                            if (bc.getOrder() > pos) {
                                bc.setOrder(bc.getOrder() - 1);
                            }
                        }
                    }
                }
                // Rows are rebuilt once after all removals, which also clears the selection.
                refreshTable();
            }
        }
    }

    private void btnMoveUpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnMoveUpActionPerformed
        moveUpSelectedRow();
    }//GEN-LAST:event_btnMoveUpActionPerformed

    /**
     * Moves each selected button one row up by swapping orders with its upper neighbour, then
     * reselects the moved rows.
     */
    private void moveUpSelectedRow() {
        int[] selectedRows = tblButtons.getSelectedRows();
        java.util.List<Integer> newSelection = new ArrayList<Integer>();
        if (selectedRows.length > 0) {
            for (int i = 0; i < selectedRows.length; i++) {
                int index = selectedRows[i];
                // Row 0 cannot move, and a row whose target slot is already held by an entry in
                // newSelection stays put, so a block touching the top keeps its place. E.g.
                // selected rows 2 and 3 become 1 and 2, while selected rows 0 and 1 stay 0 and 1.
                if (index > 0 && !newSelection.contains(index - 1)) {
                    Iterator<ButtonConfig> itBC = lstButtons.iterator();
                    ButtonConfig upperButton = null;
                    ButtonConfig currentButton = null;
                    // The upper neighbour is the element just before the match in iteration order.
                    while (itBC.hasNext()) {
                        currentButton = itBC.next();
                        if (currentButton.getOrder() == index) {
                            // Both buttons are taken out before their orders change and put back
                            // afterwards, so the set places them by the new values; the loop
                            // breaks right away, so the iterator is not used after the set
                            // changes.
                            lstButtons.remove(currentButton);
                            lstButtons.remove(upperButton);
                            currentButton.setOrder(index - 1);
                            upperButton.setOrder(index);
                            lstButtons.add(upperButton);
                            lstButtons.add(currentButton);
                            break;
                        }
                        upperButton = currentButton;
                    }
                    // Records where this row will be after the refresh.
                    newSelection.add(index - 1);
                } else {
                    newSelection.add(index);
                }
            }
            // refreshTable drops the selection, so the new positions are selected again
            // afterwards.
            refreshTable();
            for (Integer i : newSelection) {
                tblButtons.getSelectionModel().addSelectionInterval(i, i);
            }
        }
    }

    private void btnMoveDownActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnMoveDownActionPerformed
        moveDownSelectedRow();
    }//GEN-LAST:event_btnMoveDownActionPerformed

    /**
     * Mirrors moveUpSelectedRow, but walks the selection from the bottom, so a lower row moves
     * before the row above it checks whether its target slot is taken.
     */
    private void moveDownSelectedRow() {
        int[] selectedRows = tblButtons.getSelectedRows();
        java.util.List<Integer> newSelection = new ArrayList<Integer>();
        if (selectedRows.length > 0) {
            for (int i = selectedRows.length - 1; i >= 0; i--) {
                int index = selectedRows[i];
                // The last row cannot move; e.g. with four buttons and rows 1 and 2 selected, 2
                // moves to 3 first, then 1 moves to 2.
                if (index < lstButtons.size() - 1 && !newSelection.contains(index + 1)) {
                    Iterator<ButtonConfig> itBC = lstButtons.iterator();
                    ButtonConfig currentButton = null;
                    while (itBC.hasNext()) {
                        currentButton = itBC.next();
                        if (currentButton.getOrder() == index) {
                            // The element after the match in iteration order is treated as the row
                            // below.
                            ButtonConfig nextButton = itBC.next();
                            lstButtons.remove(currentButton);
                            if (nextButton != null) {
                                lstButtons.remove(nextButton);
                                nextButton.setOrder(index);
                                lstButtons.add(nextButton);
                            }
                            currentButton.setOrder(index + 1);
                            lstButtons.add(currentButton);
                            break;
                        }
                    }
                    newSelection.add(index + 1);
                } else {
                    newSelection.add(index);
                }
            }
            refreshTable();
            for (Integer i : newSelection) {
                tblButtons.getSelectionModel().addSelectionInterval(i, i);
            }
        }
    }

    private void btnEditActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEditActionPerformed
        editSelectedRow();
    }//GEN-LAST:event_btnEditActionPerformed

    /**
     * Renames one selected button; with more than one selected it shows a warning, and with none
     * it does nothing.
     */
    private void editSelectedRow() {
        if (tblButtons.getSelectedRows().length > 0) {
            if (tblButtons.getSelectedRows().length > 1) {
                JOptionPane.showMessageDialog(this, rsbMsgs.getString("Edit_Multiple_Rows_Not_Allowed"), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Prefills the input dialog with the name shown in column 1.
            String buttonName = tblButtons.getValueAt(tblButtons.getSelectedRow(), 1).toString();
            String newValue = JOptionPane
                    .showInputDialog(this, rsbMsgs.getString("New_button_name"), buttonName);

            // A cancelled dialog returns null and a blank name is ignored; either way the button
            // is left unchanged.
            if (newValue != null && newValue.trim().length() > 0) {
                updateButtonName(newValue, tblButtons.getSelectedRow());
            }
        }
    }

    /**
     * Finds the button whose order equals the given row, renames it and rebuilds the table, then
     * selects the same row again because the rebuild cleared the selection; if no button matches,
     * nothing happens.
     */
    private void updateButtonName(String newValue, int order) {
        Iterator<ButtonConfig> it = lstButtons.iterator();
        while (it.hasNext()) {
            ButtonConfig bc = it.next();
            if (bc.getOrder() == order) {
                bc.setName(newValue);
                refreshTable();
                tblButtons.getSelectionModel().setSelectionInterval(order, order);
                break;
            }
        }
    }

    /**
     * Appends a button at the end. Its order is the current set size, which equals the next row
     * index only while orders are 0 to n-1. The row is added directly rather than through
     * refreshTable, using the same label format, and a new button starts with 0 points. Both
     * fields are cleared only when the button is added.
     */
    private void addButton(String buttonName, String shortcut) {
        if (validateAddingButton()) {
            int currentPosition = lstButtons.size();
            // E.g. with three buttons the new one gets order 3 and the label Button #4.
            Object[] objContent = new Object[]{rsbMsgs.getString("Button") + " #" + (currentPosition + 1), buttonName, shortcut};
            lstButtons.add(new ButtonConfig(currentPosition, buttonName, shortcut, 0));
            tblModel.addRow(objContent);

            tfldButtonName.setText("");
            tfldShortcut.setText("");
        }
    }

    /**
     * Checks tfldButtonName itself rather than an argument; a name of only spaces counts as empty
     * and shows a warning.
     */
    public boolean validateAddingButton() {
        if (tfldButtonName.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(this, rsbMsgs.getString("Adding_Button_Name_Empty"), rsbMsgs.getString("Warning"), JOptionPane.WARNING_MESSAGE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds one ButtonConfig per name, with order i, the key text for the stored key code and the
     * point count of the matching current button; keys and currentButtons must be at least as long
     * as names. It adds to lstButtons without clearing it first, then rebuilds the table.
     */
    public void setFields(java.util.List<String> names, java.util.List<String> keys, java.util.List<JCounterButton> currentButtons) {
        for (int i = 0; i < names.size(); i++) {
            String key = "";
            // A null or empty key gives no shortcut; otherwise the string must parse as an int key
            // code, or parseInt throws NumberFormatException.
            if (keys.get(i) != null && !keys.get(i).equalsIgnoreCase("")) {
                key = KeyEvent.getKeyText(Integer.parseInt(keys.get(i)));
            }
            ButtonConfig bc = new ButtonConfig(i, names.get(i), key, currentButtons.get(i).getPointsNumber());
            lstButtons.add(bc);
        }
        refreshTable();
    }

    /**
     * Lists names in the set's iteration order, the same order getKeys and getPoints use, so their
     * indices line up.
     */
    public java.util.List<String> getNames() {
        java.util.List<String> result = new java.util.ArrayList<String>();
        Iterator<ButtonConfig> it = lstButtons.iterator();
        while (it.hasNext()) {
            ButtonConfig bc = it.next();
            result.add(bc.getName());
        }
        return result;
    }

    /**
     * Returns the shortcut text as stored, such as the key text set by setFields or the text typed
     * into the field, not the numeric key code setFields accepts; a button without a shortcut
     * gives an empty string.
     */
    public java.util.List<String> getKeys() {
        java.util.List<String> result = new java.util.ArrayList<String>();
        Iterator<ButtonConfig> it = lstButtons.iterator();
        while (it.hasNext()) {
            ButtonConfig bc = it.next();
            result.add(bc.getShortcut());
        }
        return result;
    }

    /**
     * Point counts come from the current buttons passed to setFields; buttons added in this panel
     * report 0.
     */
    public java.util.List<Integer> getPoints() {
        java.util.List<Integer> result = new java.util.ArrayList<Integer>();
        Iterator<ButtonConfig> it = lstButtons.iterator();
        while (it.hasNext()) {
            ButtonConfig bc = it.next();
            result.add(bc.getNrPoints());
        }
        return result;
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnDelete;
    private javax.swing.JButton btnEdit;
    private javax.swing.JButton btnMoveDown;
    private javax.swing.JButton btnMoveUp;
    private javax.swing.JLabel lblButtonName;
    private javax.swing.JLabel lblButtonShortcut;
    private javax.swing.JPanel pnlAddItem;
    private javax.swing.JPanel pnlTable;
    private javax.swing.JPanel pnlTableOptions;
    private javax.swing.JScrollPane scpButtons;
    /**
     * Row indices of this table serve as the ButtonConfig orders throughout.
     */
    private javax.swing.JTable tblButtons;
    private com.ixtedor.common.swing.JTextFieldIxtedor tfldButtonName;
    private com.ixtedor.common.swing.JTextFieldIxtedor tfldShortcut;
    // End of variables declaration//GEN-END:variables
}
