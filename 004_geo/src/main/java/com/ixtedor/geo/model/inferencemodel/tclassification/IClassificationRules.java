package com.ixtedor.geo.model.inferencemodel.tclassification;

import java.io.Serializable;
import java.util.List;

/**
 * Splits rules into regular and exception lists. TYPE_REGULAR (1) and TYPE_EXCEPTION (0) tell the
 * two kinds apart.
 */
public interface IClassificationRules
    extends Serializable {
    /**
     * Flag if rule is regular
     */
    int TYPE_REGULAR = 1;

    /**
     * Flag if rule is an exception
     */
    int TYPE_EXCEPTION = 0;

    /**
     * Get the regular rules.
     *
     * @return The regular rules
     */
    List getRegularRules();

    /**
     * Get the exception rules.
     *
     * @return The exception rules
     */
    List getExceptionRules();
}
