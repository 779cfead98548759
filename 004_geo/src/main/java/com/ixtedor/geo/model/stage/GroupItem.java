/*
 * Marker subtype of TableItem that declares no methods of its own.
 */
package com.ixtedor.geo.model.stage;

import com.ixtedor.geo.model.datamodel.TableItem;

public interface GroupItem extends TableItem
{
}
