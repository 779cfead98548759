/*
 * Marker subtype of Sample that declares no members of its own.
 */
package com.ixtedor.geo.model.datamodel;

public interface OutcropSample extends Sample {

}
