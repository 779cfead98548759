/*
 * Adds no methods and inherits the IPetrographicDescriptionService contract unchanged.
 */
package com.ixtedor.geo.service.dao;

public interface IPetrographicDescriptionIgneMetaService extends IPetrographicDescriptionService
{

}
