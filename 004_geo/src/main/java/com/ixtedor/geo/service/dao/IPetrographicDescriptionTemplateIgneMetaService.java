/*
 * Adds no methods and inherits the IPetrographicDescriptionTemplateService contract unchanged.
 */
package com.ixtedor.geo.service.dao;

public interface IPetrographicDescriptionTemplateIgneMetaService extends IPetrographicDescriptionTemplateService
{

}
