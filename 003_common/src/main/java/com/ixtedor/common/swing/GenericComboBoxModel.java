/*
 * Combo box model filled from an array or a typed collection that returns its selection as the
 * element type.
 */
package com.ixtedor.common.swing;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

/**
 * Utilização de um modelo genérico para direcionar um combo.
 */
public class GenericComboBoxModel<T> extends DefaultComboBoxModel {

    public GenericComboBoxModel(Object[] items) {
        super(items);
    }

    public GenericComboBoxModel(Collection<T> items) {
        // A null collection gives an empty model.
        if (items != null) {
            for (T obj : items) {
                addElement(obj);
            }
        }
    }

    @Override
    public T getSelectedItem() {
        return (T) super.getSelectedItem();
    }
}
