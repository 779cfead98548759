package com.ixtedor.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Contains some generic functions for lists
 */
public class ListHelper {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ListHelper() {
    }

    /**
     * Turns a <Code>Collection</Code> to a List
     * @param collection
     * @return
     */
    public static <T> List<T> getList(Collection<T> collection) {
        // A null collection yields null, not an empty list. The result is a new list, so later
        // changes to the source do not reach it.
        LinkedList<T> list = null;
        if (collection != null) {
            list = new LinkedList<T>();
            for (T obj : collection) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * Turns an array into a List
     * @param array
     * @return
     */
    public static <T> List<T> getList(T array[]) {
        List<T> list = null;
        if (array != null) {
            // Sized to the array length up front so the list never has to grow.
            list = new ArrayList<T>(array.length);
            for (int i = 0; i < array.length; i++) {
                list.add(array[i]);
            }
        }
        return list;
    }

    /**
     * Turns a list into an array of double objects.
     * <Code>getList()</Code > reverse method.
     * @param list
     * @return
     */
    public static double[] getDoubleArray(List<Double> list) {
        double[] array = null;
        if (list != null) {
            // Every element must be non-null, since each one is unboxed with doubleValue.
            array = new double[list.size()];
            for (int i = 0; i < list.size(); i++) {
                array[i] = list.get(i).doubleValue();
            }
        }

        return array;
    }

    public static DefaultListModel getModel(List arData) {
        DefaultListModel dfModel = new DefaultListModel();
        if (arData != null) {
            for (int i = 0; i < arData.size(); i++) {
                dfModel.addElement(arData.get(i));
            }
        }
        return dfModel;
    }

    /**
     * Creates a list model object based on the object array
     * @param obj is the array of Objects that will
     * be inserted into the list model
     * @return The list model object based on the objects array
     */
    public static DefaultListModel getModel(Object[] obj) {
        DefaultListModel dfModel = new DefaultListModel();
        if (obj != null) {
            for (int i = 0; i < obj.length; i++) {
                dfModel.addElement(obj[i]);
            }
        }
        return dfModel;
    }

    /**
     * Casts the list content to HashMap and add into the list model
     * the value associated with the hash map key.
     * @param strHashKey The hash map key used to retrieve the values
     * stored in the hash map that is being stored in the list
     * @param arContent The list of hash maps whose values should be moved
     * to the result list
     * @return The list model being loaded
     */
    public static DefaultListModel getModel(String strHashKey, List arContent) {
        DefaultListModel listModel = new DefaultListModel();
        HashMap hashAux;
        String strText;
        if (arContent != null) {
            for (int i = 0; i < arContent.size(); i++) {
                // Every element must be a HashMap or the cast throws. Maps without the key, or
                // with a null value for it, are skipped, so the model can be shorter than the
                // list.
                hashAux = (HashMap) arContent.get(i);
                if (hashAux.get(strHashKey) != null) {
                    strText = hashAux.get(strHashKey).toString();
                    listModel.addElement(strText);
                }
            }
        }
        return listModel;
    }

    /**
     * Retrieves the list of indexes for the content related with a given List. It only search for the first incidence of each content
     * @param lstModel The list model
     * @param arValues The list containing the values that will have to be selected
     * @return The array containing the indexes of the objects contained in the arValues array.
     */
    public static int[] locateIndexes(ListModel lstModel, List arValues) {
        // Found indexes are packed at the front and unfound values leave -1 at the end. For model
        // [b, a] and values [a, x, b] the result is [1, 0, -1].
        int arListValuesSize = arValues.size();
        int[] arIntIndex = new int[arListValuesSize];

        for (int i = 0; i < arListValuesSize; i++) {
            arIntIndex[i] = -1;
        }
        int arIntIndexCount = 0;

        // The model must be a DefaultListModel or the cast throws ClassCastException.
        DefaultListModel listModelAux = (DefaultListModel) lstModel;
        boolean bFound;
        int intListSize = listModelAux.getSize();
        for (int i = 0; i < arListValuesSize; i++) {
            bFound = false;
            // The inner loop stops at the first match, so a value that appears twice in the model
            // resolves to its lowest index.
            for (int j = 0; (!bFound & j != intListSize); j++) {
                // Matching is by toString, ignoring case, so "A" finds "a". A null element on
                // either side throws.
                if (listModelAux.get(j).toString().equalsIgnoreCase(arValues.get(i).toString())) {
                    arIntIndex[arIntIndexCount] = j;
                    arIntIndexCount++;
                    bFound = true;
                }
            }
        }

        return arIntIndex;
    }

    /**
     * Retrieves the list of indexes for the content related with a given Array. It only search for the first incidence of each content
     *
     * @ToDo Put this method more naturally: Arg1 : Array, Arg2 ListModel
     * @param lstModel The list model
     * @param arValues The array containing the values that will have to be selected
     * @return The array containing the indexes of the objects contained in the arValues array.
     */
    public static int[] locateIndexes(ListModel lstModel, Object arValues[]) {
        // Same packing as the List version: for model [b, a] and values {a, x, b} the result is
        // [1, 0, -1].
        int arListValuesSize = arValues.length;
        int arIntIndex[] = new int[arListValuesSize];

        for (int i = 0; i < arListValuesSize; i++) {
            arIntIndex[i] = -1;
        }

        int arIntIndexCount = 0;

        DefaultListModel listModelAux = (DefaultListModel) lstModel;
        boolean bFound;
        int intListSize = listModelAux.getSize();

        for (int i = 0; i < arListValuesSize; i++) {
            bFound = false;
            for (int j = 0; (!bFound & j != intListSize); j++) {
                if (listModelAux.get(j).toString().equalsIgnoreCase(arValues[i].toString())) {
                    arIntIndex[arIntIndexCount] = j;
                    arIntIndexCount++;
                    bFound = true;
                }
            }
        }

        return arIntIndex;
    }

    /**
     * Retrieves the values of a given list model and returns for use in other list model
     * @param lstModel The List model with the values
     * @return An array of Objects where all the data associated with the List model are stored.
     */
    public static Object[] getElements(ListModel lstModel) {
        Object arResult[] = null;

        if (lstModel != null) {
            arResult = new Object[lstModel.getSize()];
            for (int i = 0; i < lstModel.getSize(); i++) {
                arResult[i] = lstModel.getElementAt(i);
            }
        }

        return arResult;
    }

    /**
     * Verifies if all the possible elements of the list model are selected
     * @param list a JList
     * @return true if all the elements are selected or false if not.
     */
    public static boolean isAllSelected(JList list) {
        boolean bResult = false;
        int[] intIndexes = list.getSelectedIndices();
        int intSelLength = 0;
        int intLstLength = 0;
        Object objModel;

        if (intIndexes.length != 0) {
            intSelLength = intIndexes.length;
        }

        objModel = list.getModel();
        if (objModel != null) {
            intLstLength = ((ListModel) objModel).getSize();
        }

        // An empty model with nothing selected counts as all selected and returns true.
        if (intLstLength == intSelLength) {
            bResult = true;
        }

        return bResult;
    }

    /**
     * Selects the indexes of a JList based on the values stored in the JList
     * @param list The JList
     * @param arValues The List that contains the values that will have to be selected
     * @return The array containing the indexes of the objects contained in the arValues array.
     */
    public static int[] locateValuesIndexes(JList list, List arValues) {
        int[] arIntIndex = null;

        // A null list or null values yields null, not an array.
        if (arValues != null & list != null) {
            int arListValuesSize = arValues.size();
            arIntIndex = new int[arListValuesSize];

            for (int i = 0; i < arListValuesSize; i++) {
                arIntIndex[i] = -1;
            }

            int arIntIndexCount = 0;
            DefaultListModel listModelAux;
            boolean bFound;

            // With no model, the array keeps -1 in every slot.
            if (list.getModel() != null) {
                listModelAux = (DefaultListModel) list.getModel();
                int intListSize = listModelAux.getSize();
                for (int i = 0; i < arListValuesSize; i++) {
                    bFound = false;
                    for (int j = 0; (!bFound & j != intListSize); j++) {
                        if (listModelAux.get(j).toString().equalsIgnoreCase(arValues.get(i).toString())) {
                            arIntIndex[arIntIndexCount] = j;
                            arIntIndexCount++;
                            bFound = true;
                        }
                    }
                }
            }
        }

        return arIntIndex;
    }
}
