package com.ixtedor.geo.service.dao;

/**
 * Declares nothing of its own; all methods come from IMetaUsesService.
 */
public interface IMetaUsesIgneMetaService extends IMetaUsesService
{

}
