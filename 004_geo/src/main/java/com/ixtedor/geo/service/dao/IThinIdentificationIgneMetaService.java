/*
 * Extends the thin identification contract and adds no methods of its own.
 */
package com.ixtedor.geo.service.dao;

public interface IThinIdentificationIgneMetaService
		extends IThinIdentificationService
{

}
