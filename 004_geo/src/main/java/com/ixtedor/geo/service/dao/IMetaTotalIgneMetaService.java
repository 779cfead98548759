/*
 * Adds no methods and inherits the IMetaTotalService contract unchanged.
 */
package com.ixtedor.geo.service.dao;

public interface IMetaTotalIgneMetaService extends IMetaTotalService
{

}
