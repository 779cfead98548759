/*
 * Abstract base joining DefaultPropertyChangeListnersHost to the GeologicalObject type, adding no
 * members of its own.
 */
package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.beans.DefaultPropertyChangeListnersHost;
import com.ixtedor.geo.model.datamodel.GeologicalObject;

abstract public class GeologicalObjectImpl extends DefaultPropertyChangeListnersHost implements GeologicalObject {
}
