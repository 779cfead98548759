/*
 * Checks method arguments and call state, throwing IllegalArgumentException or
 * IllegalStateException when a check fails and returning quietly otherwise. getDefault creates an
 * instance on its first call and returns that same instance afterwards; the class keeps no other
 * state.
 */
package com.ixtedor.common.util;

import java.util.Arrays;
import java.util.Collection;

public class ContractHelper {

    private static ContractHelper chAlmostSingleton = null;

    public static ContractHelper getDefault() {
        if (chAlmostSingleton == null) {
            chAlmostSingleton = new ContractHelper();
        }
        return chAlmostSingleton;
    }

    public void assertNotNull(Object arg, String argName) {
        if (arg == null) {
            throw new IllegalArgumentException("The argument " + argName + " cannot be null.");
        }
    }

    public void assertNotNull(Object arg) {
        if (arg == null) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * A null collection skips the check entirely; otherwise every array element must be contained
     * in col, so an empty array always passes.
     */
    public void assertObjectsInCollection(Object[] arg, String argName, Collection col) {
        if (col != null) {
            if (col.containsAll(Arrays.asList(arg))) {
                return;
            }
            throw new IllegalArgumentException("This object does not contais all objects in " + argName);
        }
    }

    public void assertValidState(boolean valid, String methodsign) {
        if (!valid) {
            throw new IllegalStateException("The method " + methodsign + " cannot be called at this time. See documentation for details.");
        }
    }

    /**
     * Both bounds are inclusive: with bounds 1 and 10, an arg of 10 passes and 11 throws.
     */
    public void assertInRange(Comparable arg, String argName, Comparable lbound, Comparable ubound) {
        if (arg.compareTo(lbound) >= 0 && arg.compareTo(ubound) <= 0) {
            return;
        }
        throw new IllegalArgumentException("the argument " + argName + " should in range [" + lbound + ", " + ubound + "].");
    }
}
