/*
 * Maps key presses on the composition table to table actions. Delete removes the selected rows,
 * and Ctrl+C and Ctrl+V copy and paste rows through the model. When the shortcut map is
 * transposed, a mapped key counts one point for that key's constituent. The branches are tested in
 * that order and the first match wins, so Ctrl+C copies even if C is also a shortcut.
 */
package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class TableKeyListener extends KeyAdapter {
    private CompositionTable table;
    private MainFrame  controller;
    private CompositionTableModel model;
    private MessageBundleLoader resources;
    private ResourceBundle bundle;

    public TableKeyListener(CompositionTable table, MainFrame controller) {
        this.table = table;
        this.controller = controller;
        model = (CompositionTableModel) table.getModel();
        resources = new MessageBundleLoader();
        this.bundle = resources.getBundle();
    }

    @Override
    public void keyPressed(KeyEvent event){
        // The shortcut is looked up for every key, but only the last branch uses it.
        ShortcutMap keyMap = table.getKeyMap();
        KeyBinding item = keyMap.getShortcutForEvent(event);
        
        if(event.getKeyCode() == KeyEvent.VK_DELETE) {
            table.deleteSelectedRows();
        }
        else if (event.isControlDown() && event.getKeyCode() == KeyEvent.VK_C){
            if (table.getSelectedRow() < 0 ){
                controller.showStatus(bundle.getString("Please_select_a_row_to_be_copied"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Copying goes ahead only when firstGroupIndex finds no group among the selected rows.
            if(model.firstGroupIndex(table.getSelectedRows())== -1){
                model.copyRows(table.getSelectedRows());
            }
            else{
                controller.showStatus(bundle.getString("It_is_not_possible_to_copy_a_group"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
        else if (event.isControlDown() && event.getKeyCode() == KeyEvent.VK_V){
            // Paste needs a selected row. Stage data without the stage in use blocks it, the same
            // rule addConstituent applies.
            if (table.getSelectedRow() < 0 ){
                controller.showStatus(bundle.getString("You_should_copy_a_row_first"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (controller.descriptionPanel.hasStageData() && !controller.descriptionPanel.isStageInUse())
            {
                controller.showStatus(bundle.getString("You_cant_use_this_feature_in_this_sample"), JOptionPane.ERROR_MESSAGE);
                return;
            }
            model.pasteRows();
        }
        else if (keyMap.isTransposed() && item!=null) {
                // The panel limit is checked before incrementing: at 99 of 100 points the key
                // counts, while at 100 the "complete" message is shown instead.
                // incrementConstituent then applies its own checkPointLimit.
                if(controller.descriptionPanel.getPointCount()+1
                        <= controller.descriptionPanel.getSelectedPointValue()){
                    table.incrementConstituent(item.getText());
                }
                else{
                    controller.showStatus(
                        bundle.getString("The_score_of_points_for_this_description_is_complete."),
                        JOptionPane.INFORMATION_MESSAGE);
                }
        }
    }
}
