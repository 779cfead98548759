package com.ixtedor.common.stage.config;

/**
 * Class that stores stage configuration.
 */
public class StageConfiguration{

    /**
     * Size of the largest side.
     */
    private static int largestSide = 400000;

    public static int getLargestSide() {
        return largestSide;
    }

    /**
     * Static, so the value is shared by every caller; no range check.
     */
    public static void setLargestSide(int value) {
        largestSide = value;
    }


}
