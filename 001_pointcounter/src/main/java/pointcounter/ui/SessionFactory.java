/*
 * Builds the session state for a user as a LicensePermissions, passing the user, acceptor, filter,
 * element source and data store straight through.
 */
package pointcounter.ui;

import com.ixtedor.common.security.ItfSessionUser;

public class SessionFactory {

    public static SessionState createSession(ItfSessionUser user,
            ValueAcceptor acceptor, SessionUserFilter filter, ListItemSource elements, DescriptionDao dataStore) {
        SessionState myChangeSession = new LicensePermissions(user, acceptor, filter, elements, dataStore);

        return myChangeSession;
    }

}
