/*
 * Adds no members to Picture; PictureProxyImpl implements it.
 */
package com.ixtedor.geo.model.datamodel.proxy;

import com.ixtedor.geo.model.datamodel.Picture;

public interface PictureProxy extends Picture {
}
