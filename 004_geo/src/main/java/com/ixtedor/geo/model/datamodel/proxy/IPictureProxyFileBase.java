/*
 * Marks a picture proxy that also exposes the file-base identifier and version accessors.
 */
package com.ixtedor.geo.model.datamodel.proxy;

import com.ixtedor.geo.model.datamodel.IPictureFileBase;

public interface IPictureProxyFileBase extends IPictureFileBase {
}
