package pointcounter.ui;

import com.ixtedor.common.security.ItfAuthManager;
import com.ixtedor.common.security.ItfSession;

import java.util.UUID;

import javax.security.auth.login.LoginException;

import pointcounter.config.SystemConfig;

/**
 * Authentication for the workstation: a login builds the session state from the licence
 * descriptor, and is refused unless that session is ready, which includes the evaluation date
 * check.
 */
public class AuthManager implements ItfAuthManager {

    private UUID sessionId;
    /**
     * Null until a login has been accepted.
     */
    private SessionState session = null;

    public AuthManager(UUID sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Builds the session for the user and accepts it only when it is ready. The password is not
     * checked here: the database login has already taken place.
     */
    public void canLogin(String name, String password) throws LoginException {
        SessionUser user = new SessionUser();
        user.setUsername(name);
        SessionState candidate = SessionFactory.createSession(user, new AcceptAllFilter(), new AllowAllAccessCheck(),
                SystemConfig.getInstance(sessionId).getDescriptor(), new DescriptionDao(sessionId));
        if (!candidate.isReady()) {
            session = null;
            throw new LoginException("Session not ready for user " + name);
        }
        session = candidate;
    }

    public boolean testUser(String name, String password) {
        try {
            canLogin(name, password);
            return true;
        } catch (LoginException e) {
            return false;
        }
    }

    public ItfSession getSession() {
        return session;
    }
}
