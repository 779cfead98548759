/*
 * Builds the security DAOs for one session: each static method constructs a new instance bound to
 * the given session ID, so nothing is cached or shared between calls. The user DAO and the
 * operational unit permission DAO pick their implementation from the session's execution
 * environment. That environment is read again from SystemConfigImpl on every call. The remaining
 * factories return the same class whatever the environment.
 */
package com.ixtedor.geo.dao.security.petrobr;

import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrCAOperationalUnitPermissionDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrCAUserDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrManageOperationalUnitDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrManageUserDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrOperationalUnitPermissionDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrSystemValidationDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrUserClassDao;
import com.ixtedor.geo.dao.security.petrobr.impl.PetrobrUserDao;

import java.util.UUID;

public class PetrobrSecurityDAOFactory {

    public static IPetrobrUserClassDao newUserClassDao(UUID sessionId) {
        IPetrobrUserClassDao userClassDao = new PetrobrUserClassDao(sessionId);
        return userClassDao;
    }

    /**
     * Only IXTEDOR_DEVELOPMENT gets the plain permission DAO; every other environment gets the
     * client access license variant.
     */
    public static IPetrobrOperationalUnitPermissionDao newOperationalUnitPermissionDao(UUID sessionId) {
        IPetrobrOperationalUnitPermissionDao operationalUnitPermissionDao;
        if (isIxtedorDevelopmentEnvironment(sessionId)) {
            operationalUnitPermissionDao = new PetrobrOperationalUnitPermissionDao(sessionId);
        } else {
            operationalUnitPermissionDao = new PetrobrCAOperationalUnitPermissionDao(sessionId);
        }
        return operationalUnitPermissionDao;
    }

    public static IPetrobrUserDao newUserDao(UUID sessionId) {
        IPetrobrUserDao userDao;
        // Same switch as the permission factory: PetrobrUserDao in IXTEDOR_DEVELOPMENT, otherwise
        // PetrobrCAUserDao, whose authentication goes through PetrobrCAUser.
        if (isIxtedorDevelopmentEnvironment(sessionId)) {
            userDao = new PetrobrUserDao(sessionId);
        } else {
            userDao = new PetrobrCAUserDao(sessionId);
        }
        return userDao;
    }

    /**
     * Enum constants compare exactly with ==, so any other environment value, including null,
     * takes the client access license branch.
     */
    private static boolean isIxtedorDevelopmentEnvironment(UUID sessionId) {
        return SystemConfigImpl.getInstance(sessionId).getExecutionEnvironment()
                == EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT;
    }

    /**
     * The management and validation DAOs below have no client access license variant and are built
     * the same way in every environment.
     */
    public static IPetrobrManageUserDao newManageUserDao(UUID sessionId) {
        IPetrobrManageUserDao manageUserDao = new PetrobrManageUserDao(sessionId);
        return manageUserDao;
    }

    public static IPetrobrSystemValidationDao newSystemValidationDao(UUID sessionId) {
        IPetrobrSystemValidationDao systemValidationDao = new PetrobrSystemValidationDao(sessionId);
        return systemValidationDao;
    }

    public static IPetrobrManageOperationalUnitDao newManageOperationalUnitDao(UUID sessionId) {
        IPetrobrManageOperationalUnitDao manageOperationalUnitDao = new PetrobrManageOperationalUnitDao(sessionId);
        return manageOperationalUnitDao;
    }
}
