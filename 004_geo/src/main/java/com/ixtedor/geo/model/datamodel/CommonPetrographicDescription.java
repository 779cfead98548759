/*
 * A StandardDescription that also holds a settable ThinPointTable.
 */
package com.ixtedor.geo.model.datamodel;

public interface CommonPetrographicDescription extends StandardDescription{

    ThinPointTable getThinPointTable();

    void setThinPointTable(ThinPointTable thinPointTable);
}
