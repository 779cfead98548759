/*
 * Groups adjacent result rows, each a HashMap, that share the same value for one or several keys.
 * getGroups returns the groups as lists of row indexes. formatResult takes one such list with the
 * same data list and builds an ObjectInformation whose ID comes from the group's first row and
 * whose info joins the grouped field values with " / ". Only adjacent rows are merged, so rows
 * must be ordered by the grouping keys for each key value to form a single group.
 */
package com.ixtedor.geo.controller.query;

import com.ixtedor.common.ontology.model.ObjectInformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultivalueUtil {

    /**
     * Example: key values A, A, B, A give [[0, 1], [2], [3]], because the last A is not adjacent
     * to the first run. A null list gives null and an empty list gives an empty list.
     */
    public static List<List<Integer>> getGroups(List arInfo, String key) {
        List<List<Integer>> arGroups = null;
        if (arInfo != null) {
            arGroups = new ArrayList<List<Integer>>();
            int i = 0;
            while (i < arInfo.size()) {
                HashMap hsTemp = (HashMap) arInfo.get(i);
                // Every row must hold the key; a missing key makes get return null and toString
                // throw NullPointerException.
                String strLook = hsTemp.get(key).toString();
                List<Integer> arGroup = new ArrayList<Integer>();
                arGroup.add(new Integer(i));
                int j = i + 1;
                boolean equal = true;
                while (j < arInfo.size() & equal) {
                    HashMap hsLook = (HashMap) arInfo.get(j);
                    String strOther = hsLook.get(key).toString();
                    if (strOther.equals(strLook)) {
                        arGroup.add(new Integer(j));
                        j++;
                    } else {
                        equal = false;
                    }
                }
                arGroups.add(arGroup);
                // Jumping to j, the first row that did not match, puts every index in exactly one
                // group.
                i = j;
            }
        }
        return arGroups;
    }

    /**
     * Uses the same run grouping as the single-key form, but rows match only when all listed key
     * values are equal.
     */
    public static List<List<Integer>> getGroups(List arInfo, List<String> keys) {
        List<List<Integer>> arGroups = null;
        if (arInfo != null) {
            arGroups = new ArrayList<List<Integer>>();
            int i = 0;
            while (i < arInfo.size()) {
                HashMap hsTemp = (HashMap) arInfo.get(i);
                String[] arrLook = new String[keys.size()];
                for (int k = 0; k < arrLook.length; k++) {
                    arrLook[k] = hsTemp.get(keys.get(k)).toString();
                }
                List<Integer> arGroup = new ArrayList<Integer>();
                arGroup.add(new Integer(i));
                int j = i + 1;
                boolean equal = true;
                while (j < arInfo.size() & equal) {
                    HashMap hsLook = (HashMap) arInfo.get(j);
                    String[] arrOther = new String[keys.size()];
                    for (int k = 0; k < arrLook.length; k++) {
                        arrOther[k] = hsLook.get(keys.get(k)).toString();
                    }
                    if (areKeysEqual(arrLook, arrOther)) {
                        arGroup.add(new Integer(j));
                        j++;
                    } else {
                        equal = false;
                    }
                }
                arGroups.add(arGroup);
                i = j;
            }
        }
        return arGroups;
    }

    /**
     * Arrays of different lengths never match; otherwise the first differing element ends the
     * check.
     */
    private static boolean areKeysEqual(String[] keysA, String[] keysB) {
        boolean result = false;
        if (keysA.length == keysB.length) {
            for (int i = 0; i < keysA.length; i++) {
                if (!keysA[i].equals(keysB[i])) {
                    return false;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Returns null when the data list or the group list is null, or when the group is empty.
     */
    public static ObjectInformation formatResult(String keyIndex, List<String> keysToGroup, List group, List data) {
        ObjectInformation obj = null;
        if (data != null & group != null) {
            String strID = null;
            StringBuffer stkValue = new StringBuffer("");
            if (group.size() > 0) {
                // The ID is read from the group's first index only; the keyIndex values of the
                // other rows are never read.
                HashMap hsID = (HashMap) data.get(((Integer) group.get(0)).intValue());
                strID = hsID.get(keyIndex).toString();
                obj = new ObjectInformation(strID);
                for (int i = 0; i < group.size(); i++) {
                    HashMap hsData = (HashMap) data.get(((Integer) group.get(i)).intValue());
                    for (int j = 0; j < keysToGroup.size(); j++) {
                        Object objAux = hsData.get(keysToGroup.get(j));
                        if (objAux != null) {
                            stkValue.append(objAux.toString() + " / ");
                        } else {
                            // A null value still adds a separator, so each field keeps its
                            // position in the info string.
                            stkValue.append(" / ");
                        }
                    }
                }
                // Removes only the final slash, and trim then drops the spaces around it. Example:
                // fields a, b over rows {a=x, b=y} and {a=z, b=null} give "x / y / z /  / ", which
                // becomes "x / y / z /". An empty keysToGroup leaves no slash, and
                // deleteCharAt(-1) throws StringIndexOutOfBoundsException.
                stkValue.deleteCharAt(stkValue.lastIndexOf("/"));
                obj.setInfo(stkValue.toString().trim());
            }
        }
        return obj;
    }

    public static ObjectInformation formatResult(List<String> keyIndex, List<String> keysToGroup,
                                                 List group, List data) {
        ObjectInformation obj = null;
        if (data != null & group != null) {
            String strID = null;
            StringBuffer stkValue = new StringBuffer("");
            if (group.size() > 0) {
                HashMap hsID = (HashMap) data.get(((Integer) group.get(0)).intValue());
                // Builds the ID from several key fields of the first row through getMultiFieldKey,
                // passing the raw HashMap as the Map argument.
                strID = getMultiFieldKey(keyIndex, hsID);
                obj = new ObjectInformation(strID);
                for (int i = 0; i < group.size(); i++) {
                    HashMap hsData = (HashMap) data.get(((Integer) group.get(i)).intValue());
                    for (int j = 0; j < keysToGroup.size(); j++) {
                        Object objAux = hsData.get(keysToGroup.get(j));
                        if (objAux != null) {
                            stkValue.append(objAux.toString() + " / ");
                        } else {
                            stkValue.append(" / ");
                        }
                    }
                }
                // Same trailing-slash removal as the single-key form, with the same failure when
                // keysToGroup is empty.
                stkValue.deleteCharAt(stkValue.lastIndexOf("/"));
                obj.setInfo(stkValue.toString().trim());
            }
        }
        return obj;
    }

    /**
     * Return a multifield key, built from the values of the given fields
     * joined with " / ".
     *
     * @param lstKeys field names.
     * @param dataRow data structure to search in.
     * @return Multifield key string.
     */
    public static String getMultiFieldKey(List<String> lstKeys, Map<String, String> dataRow) {
        StringBuffer strMultiKey = new StringBuffer("");
        for (String key : lstKeys) {
            // A missing key appends the text "null", since string concatenation converts a null
            // value.
            strMultiKey.append(dataRow.get(key) + " / ");
        }
        // Example: keys a, b with values 1 and 2 give "1 / 2 / ", which becomes "1 / 2". An empty
        // key list leaves no slash and throws StringIndexOutOfBoundsException.
        strMultiKey.deleteCharAt(strMultiKey.lastIndexOf("/"));
        return strMultiKey.toString().trim();
    }
}
