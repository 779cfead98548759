/*
 * Adds no methods and inherits the IMicroscopicService contract unchanged.
 */
package com.ixtedor.geo.service.dao;

public interface IMicroscopicIgneousService extends IMicroscopicService
{

}
