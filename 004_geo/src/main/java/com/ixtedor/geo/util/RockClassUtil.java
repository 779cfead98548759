package com.ixtedor.geo.util;

import java.util.ArrayList;
import java.util.List;

public class RockClassUtil {

    /**
     * Returns an array with the compatible rock classes given the rock class.
     * This method considers a subset of the possible rock classes.
     * @param rockClass
     * @return
     */
    public static Integer[] getCompatibleRockClass(Integer rockClass) {
        // Every handled class lists itself and 9, and 9 lists every handled class. rockClass must
        // not be null.
        List<Integer> lstResult = new ArrayList<>();

        //Selecting the indexes compatible with the rock class
        if (rockClass.equals(3)) {
            lstResult.add(3);
            lstResult.add(9);

        } else if (rockClass.equals(1)) {
            lstResult.add(1);
            lstResult.add(8);
            lstResult.add(9);

        } else if (rockClass.equals(2)) {
            lstResult.add(2);
            lstResult.add(8);
            lstResult.add(9);

        } else if (rockClass.equals(8)) {
            lstResult.add(1);
            lstResult.add(2);
            lstResult.add(8);
            lstResult.add(9);

        } else if (rockClass.equals(10)) {
            lstResult.add(10);
            lstResult.add(9);

        } else if (rockClass.equals(9)) {
            lstResult.add(1);
            lstResult.add(2);
            lstResult.add(3);
            lstResult.add(8);
            lstResult.add(10);
            lstResult.add(9);
        }

        //Default compatible classes when the rock class is not handled above
        if (lstResult.size() <= 0) {
            // Any other value, including negatives, falls back to this list. For example, 5 yields
            // {1, 2, 3, 8, 9}.
            lstResult.add(1);
            lstResult.add(2);
            lstResult.add(3);
            lstResult.add(8);
            lstResult.add(9);
        }

        //Converting the list to array
        Integer[] result = new Integer[lstResult.size()];
        // The array keeps the insertion order above, so 10 yields {10, 9}, not a sorted array.
        int pos = 0;
        for (Integer i : lstResult) {
            result[pos] = i;
            pos++;
        }
        return result;
    }
}
