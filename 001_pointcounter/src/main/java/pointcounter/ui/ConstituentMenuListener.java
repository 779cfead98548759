/*
 * Adds a composition row when the user picks an ontology item from a constituent popup menu. A
 * menu item without a value adds an empty constituent; otherwise the value's text becomes the new
 * row's name.
 */
package pointcounter.ui;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.swing.DinamicMenu;
import com.ixtedor.common.swing.OntologyMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class ConstituentMenuListener implements ActionListener {

    final CompositionTable table;
    final DescriptionMenuFactory menuBuilder;

    ConstituentMenuListener(DescriptionMenuFactory menuBuilder, CompositionTable table) {
        this.menuBuilder = menuBuilder;
        this.table = table;
    }

    /**
     * Events from other sources are ignored. The parent cast assumes the item sits in a
     * JPopupMenu, and value.getValue() must hold a String. addConstituent may still refuse the row
     * when stage data blocks it.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof OntologyMenuItem) {
            OntologyMenuItem menuItem = (OntologyMenuItem) event.getSource();
            JPopupMenu menu = ((JPopupMenu) menuItem.getParent());

            String item = "";
            try {
                DinamicMenu invoker = ((DinamicMenu) menu.getInvoker());
                String invokerText = invoker.getText();
            } catch (Exception e) {
            }


            String action = event.getActionCommand();
            OntologyDefinedValueString value = menuItem.getItem();
            if (value == null) {
                table.addEmptyConstituent();
            } else {
                table.addConstituent((String) value.getValue());
            }
        }
    }
}
