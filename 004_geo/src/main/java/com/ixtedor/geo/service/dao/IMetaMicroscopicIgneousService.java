/*
 * Adds no methods and inherits the whole IMetaMicroscopicService contract unchanged.
 */
package com.ixtedor.geo.service.dao;

public interface IMetaMicroscopicIgneousService extends IMetaMicroscopicService 
{
}
