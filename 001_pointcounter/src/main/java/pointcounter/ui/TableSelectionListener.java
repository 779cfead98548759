/*
 * Turns a finished row selection in a CompositionTable into a list of elements for the table's
 * document, replacing each ComponentGroup with its children. When the controller's description
 * panel has its stage in use, the selected row indices are also passed to that panel.
 */
package pointcounter.ui;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {

    final CompositionTable table;

    TableSelectionListener(CompositionTable table) {
        this.table = table;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Skips the events fired while the selection is still changing, so only the final
        // selection is handled.
        if (e.getValueIsAdjusting()) {
            return;
        }
        if (!((ListSelectionModel) e.getSource()).isSelectionEmpty()) {
            // Returns when there is no lead column or no selected row, so setData is never reached
            // with a row of -1.
            if (table.getTableHeader().getColumnModel().getSelectionModel().getLeadSelectionIndex() < 0 ||
                    table.getSelectedRow() < 0) {
                return;
            }
            
            Vector v = new Vector();
            int[] rows = table.getSelectedRows();
            for (int i = 0; i < rows.length; i++) {
                // with a group, we simply add all of its children
                ConstituentElement object = table.model.getRow(rows[i]);
                // Groups are opened one level only; a child that is itself a group is added
                // unchanged.
                if (object instanceof ComponentGroup) {
                    ComponentGroup group = (ComponentGroup)object;
                    ArrayList children = group.getChildren();
                    for (int j = 0; j < children.size(); j++) {
                        v.add(children.get(j));
                    }
                } else {
                    v.add(object);
                }
            }
            
            if(table.controller.descriptionPanel.isStageInUse()){
              table.controller.descriptionPanel.printSelectedPoints(table.getSelectedRows());
            }
            
            table.document.setData(v, table.getSelectedRow(), table.getSelectedColumn());
        }
    }
}
