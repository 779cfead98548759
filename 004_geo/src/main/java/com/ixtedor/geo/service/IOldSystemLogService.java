/*
 * Declares one logging call that takes a session user, message text and UUID.
 */
package com.ixtedor.geo.service;

import com.ixtedor.common.security.ItfSessionUser;

import java.util.UUID;

public interface IOldSystemLogService {
    void log(ItfSessionUser userClassIdentifier, String message, UUID ca);
}
