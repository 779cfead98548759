/*
 * Merges operational unit access checks and client access license management into one type.
 */
package com.ixtedor.geo.dao.security.petrobr;

import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;

public interface IPetrobrOperationalUnitPermissionDao extends ItfAccessPermission, IClientAccessLicenseManagement {
}
