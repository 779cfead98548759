/*
 * Declares a serializable validator that exposes a single integer limit, getMaxUse.
 */
package com.ixtedor.geo.model.datamodel.validators;

import java.io.Serializable;

public interface IdentificationValidator extends Serializable {
 int getMaxUse();
}
