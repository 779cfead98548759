/*
 * Extends the total service contract and declares no further methods.
 */
package com.ixtedor.geo.service.dao;

public interface ITotalIgneMetaService
		extends ITotalService
{
}
