/*
 * Declares a session-scoped contract for setting the installation's validity flag and for reading
 * that flag back.
 */
package com.ixtedor.geo.service.dao;

import com.ixtedor.common.exception.GenericException;

import java.util.UUID;

public interface ISystemValidationService
{
	boolean setInstallationValid(UUID sessionId, boolean isValid) throws GenericException;

	boolean isInstallationValid(UUID sessionId) throws GenericException;
}
