/*
 * Sample subtype that declares no members; Well collects instances of it.
 */
package com.ixtedor.geo.model.datamodel;

public interface WellSample extends Sample {
    
}
