/*
 * Gives a drawing diameter for a point from a step size: a static table holds fixed diameters for
 * known step sizes, and any other size is scaled from the zoom factor of 1000. Also holds string
 * keys naming point kinds.
 */
package com.ixtedor.stage.gui;

import java.util.HashMap;
import java.util.Map;

public class GraphicalPointsConfiguration {

    private static Integer intZoomFactor = 1000;
    public static String THIN_POINT = "ThinPoint";
    public static String LAST_POINT = "LastPoint";
    public static String FIRST_POINT = "FirstPoint";
    public static String CURRENT_POSITION = "CurrentPosition";
    private static Map<Double, Integer> mapConvert;

    static {
        mapConvert = new HashMap<Double, Integer>();

        //smaller
        mapConvert.put(0.005, 25);
        mapConvert.put(0.01, 50);
        mapConvert.put(0.02, 100);
        mapConvert.put(0.04, 200);
        mapConvert.put(0.1, 500);
        mapConvert.put(0.2, 1000);
        mapConvert.put(0.4, 2000);
        mapConvert.put(0.5, 3000);

        //bigger
        mapConvert.put(0.8, intZoomFactor*4);
        mapConvert.put(1D, intZoomFactor * 5);
        mapConvert.put(2D, intZoomFactor * 5);
        mapConvert.put(4D, intZoomFactor * 5);
        mapConvert.put(8D, intZoomFactor * 5);
        mapConvert.put(16D, intZoomFactor * 5);
    }

    public static Integer getPointDiameter(Double stepSize) {
        // Lookup uses Double equality, so only exact keys hit; for example 0.3 misses and falls
        // through to the formula.
        Integer result = mapConvert.get(stepSize);
        if (result == null) {
            // Steps of 1 or more are capped at 1000 * 5 = 5000.
            if (stepSize >= 1) {
                result = intZoomFactor * 5;
            } else {
                // Smaller steps scale linearly and truncate: 0.3 gives (int) (5000 * 0.3) = 1500.
                result = (int) (intZoomFactor * 5 * stepSize);
            }
        }
        return result;
    }

    public static Integer getZoomFactor() {
        return intZoomFactor;
    }
}
