/*
 * Adds no methods and inherits the IMetaPicturePurposeService contract unchanged.
 */
package com.ixtedor.geo.service.dao;

public interface IMetaPicturePurposeIgneMetaService extends IMetaPicturePurposeService
{

}
