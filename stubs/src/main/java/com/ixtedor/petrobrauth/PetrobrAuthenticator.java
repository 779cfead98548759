/*
 * Stand-in for com.ixtedor.petrobrauth.PetrobrAuthenticator, the client of Petrobras' corporate
 * sign-in and authorization service, which cannot be had. It grants nothing: sign-in is refused,
 * no user holds a permission or an operational unit, and no role is known.
 */
package com.ixtedor.petrobrauth;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.security.auth.login.LoginException;

public class PetrobrAuthenticator {

    /**
     * Called by reflection from PetrobrCAUser. Always refuses.
     */
    public static Object authentify(String userName, String password, UUID sessionID) throws LoginException {
        throw new LoginException("The Petrobras sign-in service is not available");
    }

    public static boolean hasPermission(UUID sessionID, String userID, String... permissions) {
        return false;
    }

    public static List<Long> getUserOperationalUnits(UUID sessionID, String userID, String... permissions) {
        return new ArrayList<Long>();
    }

    public static String getRoleName(Integer classID) {
        return null;
    }

    /**
     * Nothing is kept per session.
     */
    public static void destroyInstance(UUID sessionID) {
    }
}
