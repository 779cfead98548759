/*
 * Declares the per-session getters for the security DAOs: class verifier, access permission,
 * client access licence, authenticated user and system validation.
 * SecurityDAOFactory.getDAOFactory returns an implementation chosen by database type.
 */
package com.ixtedor.geo.dao.security;

import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfClassVerifier;

import java.util.UUID;

/**
 * The <util>SecurityDAO</util> Abstract factory to get the specific Security
 * implementations interfaces.
 *
 */
public interface SecurityDAO {

    public ItfClassVerifier getClassVerifierDAO(UUID sessionId);

    public ItfAccessPermission getAccessPermissionDAO(UUID sessionId);
    
    public IClientAccessLicenseManagement getClientAccessLicenseDAO(UUID sessionId);
    
    public ItfUserDAO getAuthUserDAO(UUID sessionId);
    
    public ItfSystemValidationDAO getSystemValidationDAO(UUID sessionId);
    
}
