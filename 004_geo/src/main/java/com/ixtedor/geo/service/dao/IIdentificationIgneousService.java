/*
 * Declares no members and reuses IIdentificationService under a separate type name.
 */
package com.ixtedor.geo.service.dao;

public interface IIdentificationIgneousService extends IIdentificationService{
}
