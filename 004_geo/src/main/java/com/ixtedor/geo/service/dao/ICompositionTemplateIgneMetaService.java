/*
 * Adds no methods and only carries ICompositionTemplateService under its own type name.
 */
package com.ixtedor.geo.service.dao;

public interface ICompositionTemplateIgneMetaService extends ICompositionTemplateService{
}
