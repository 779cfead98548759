package com.ixtedor.common.swing;

import com.ixtedor.common.ontology.metamodel.OntologySingleValue;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer for lists and combos of ontology values: shows the value of each item
 * and a blank line for the null item (the "no value" choice).
 */
public class ValueListCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        Object shown = value;
        if (value instanceof OntologySingleValue) {
            shown = ((OntologySingleValue) value).getValue();
        }
        if (shown == null || shown.toString().length() == 0) {
            // A space keeps the row as high as the others.
            shown = " ";
        }
        return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
    }
}
