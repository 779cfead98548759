/*
 * Static checks on ontology interval values: whether an interval is unset or zero, and which of
 * several named intervals contains a number most tightly. The selection walks a sorted map of
 * named intervals and keeps the key of the narrowest match.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.util.SortedMap;

/**
 * Class used as a helper to interface operations related to the Interval Object dealing with value
 * properties types: <<_value_>>, <<_FullTextValue_>>, <<Intervalar_Value>> 
 */
public class IntervalHelper {

    /**
     * Private constructor in order to avoid instance creation.
     */
    private IntervalHelper() {
    }

    /**
     * True for a null interval, or for one whose high and low values are both null.
     */
    public static boolean isValueEmpty(OntologyIntervalarValue<OntologyDefinedValueString> o) {
        boolean b = true;
        if (o != null) {
            b &= o.getHighValue() == null;
            b &= o.getLowValue() == null;
        }
        return b;
    }

    /**
     * Null bounds are skipped, so a null interval, null bounds or zero bounds all count as empty.
     * For example, low 0 with high null gives true, and low 0 with high 5 gives false.
     */
    public static <T extends Number> boolean isEmpty(OntologyIntervalarValue<T> o) {
    	boolean b = true;
        if (o != null) {
            T value = o.getHighValue();
            if (value != null) {
                b &= value.doubleValue() == 0;
            }
            value = o.getLowValue();
            if (value != null) {
                b &= value.doubleValue() == 0;
            }
        }
        return b;
    }

    /**
     * Returns null for a null value or when no interval matches. For example, value 5 with
     * A=(0,10] and B=(4,6] yields B, since width 2 beats width 10. Value 0 matches neither,
     * because low bounds are exclusive.
     */
    public static <T extends Number> OntologyDefinedValueString selectMostRestrictiveInterval(T value,
            SortedMap<OntologyDefinedValueString, OntologyIntervalarValue<T>> map) {
        if (value == null) {
            return null;
        }
        float fltValue = value.floatValue();
        OntologyDefinedValueString odvValue = null;
        float lowerInterval = Float.MAX_VALUE;
        // picks the narrowest interval (low, high] containing the value
        if (map != null) {
            for (OntologyDefinedValueString key : map.keySet()) {
                OntologyIntervalarValue<T> interval = map.get(key);
                float bValue = interval.getLowValue().floatValue();
                float eValue = interval.getHighValue().floatValue();
                if (fltValue > bValue && fltValue <= eValue) {
                    // Only a strictly narrower interval replaces the current one, so on equal
                    // widths the key that comes earlier in the map's sort order is kept.
                    if (eValue - bValue < lowerInterval) {
                        lowerInterval = eValue - bValue;
                        odvValue = key;
                    }
                }
            }
        }
        return odvValue;
    }

}
