/*
 * Registers itself with AuthManagerFactoryImpl as the factory for the given user. It then hands
 * out a single AuthManager, held in a static field that every provider shares.
 */
package pointcounter.ui;

import com.ixtedor.common.security.AuthManagerFactory;
import com.ixtedor.common.security.ItfAuthManager;
import com.ixtedor.common.security.impl.AuthManagerFactoryImpl;

import java.util.UUID;

public class AuthManagerProvider implements AuthManagerFactory {

    private static ItfAuthManager authManager = null;

    public AuthManagerProvider(UUID userID) {
        AuthManagerFactoryImpl.createInstance(userID, this);
    }

    /**
     * Only the first call's templateID builds the manager; later calls return that same instance
     * whatever ID they pass.
     */
    public ItfAuthManager newAuthManager(UUID templateID) {
        if (authManager == null) {
            authManager = new AuthManager(templateID);
        }
        return authManager;
    }
}
