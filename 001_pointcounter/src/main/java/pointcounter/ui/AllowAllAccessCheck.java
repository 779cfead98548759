/*
 * Session-user filter that grants access to any user, null included, by returning true.
 */
package pointcounter.ui;

import com.ixtedor.common.security.ItfSessionUser;

public class AllowAllAccessCheck implements SessionUserFilter {
    @Override
    public boolean checkAccess(ItfSessionUser user) {
        return true;
    }
}
