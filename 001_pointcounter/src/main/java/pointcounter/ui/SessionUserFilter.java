/*
 * Declares one check that decides whether a given session user is granted access.
 */
package pointcounter.ui;

import com.ixtedor.common.security.ItfSessionUser;

public interface  SessionUserFilter
{

    boolean  checkAccess(ItfSessionUser  sessionUser);

}
