package com.ixtedor.common.swing;

import java.util.HashMap;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Class that helps to create the ComboBox Model for registers.
 */

public class ComboBoxHelper {

    /**
     * Static helpers only; no instances.
     */
    private ComboBoxHelper() {
    }

    /**
     *
     * @param arData List whose elements are added to the model.
     * @return
     * Array like a DefaultComboboxModel.
     */
    public static ComboBoxModel getModel(List arData) {

        // A null list gives an empty model; elements keep list order and duplicates are kept.
        DefaultComboBoxModel dfModel = new DefaultComboBoxModel();

        if (arData != null) {

            for (int i = 0; i < arData.size(); i++) {

                dfModel.addElement(arData.get(i));

            }

        }

        return dfModel;
    }

    /**
     *
     * @param strHashKey String that identifies the default key to map in the hashmap.
     * @param arContent Content that will be mapped in model.
     * @return
     * Model with a list.
     */
    public static ComboBoxModel getModel(String strHashKey, List arContent) {

        DefaultComboBoxModel dfModel = new DefaultComboBoxModel();

        if (arContent != null) {

            for (int i = 0; i < arContent.size(); i++) {

                // Every element must be a HashMap, or this throws ClassCastException.
                HashMap hashAux = (HashMap) arContent.get(i);

                // Maps whose key is absent or holds null are skipped; other values are added as
                // their toString text.
                if (hashAux.get(strHashKey) != null) {

                    String strText = hashAux.get(strHashKey).toString();

                    dfModel.addElement(strText);

                }

            }

        }

        return dfModel;
    }

    /**
     * Get model from a vector of objects
     * @param obj
     * @return
     */

    public static ComboBoxModel getModel(Object[] obj) {

        DefaultComboBoxModel dfModel = new DefaultComboBoxModel();


        // A null array gives an empty model; elements keep array order.
        if (obj != null) {

            for (int i = 0; i < obj.length; i++) {

                dfModel.addElement(obj[i]);

            }

        }

        return dfModel;
    }
}
