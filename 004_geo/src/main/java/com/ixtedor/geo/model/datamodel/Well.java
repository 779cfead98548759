/*
 * Origin that collects WellSample objects, which are added one at a time.
 */
package com.ixtedor.geo.model.datamodel;

import java.util.Collection;

public interface Well extends Origin {

    public void addSample(WellSample sample);

    public Collection<WellSample> getSamples();
    
}
