/*
 * Marker interface combining serialization with property-change listener hosting.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.beans.PropertyChangeListnersHost;

import java.io.Serializable;

public interface GeologicalObject extends PropertyChangeListnersHost, Serializable {

}
