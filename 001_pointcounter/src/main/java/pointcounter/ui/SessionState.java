/*
 * Adds open and ready status queries to the session contract it extends.
 */
package pointcounter.ui;

import com.ixtedor.common.security.ItfSession;

public interface SessionState extends ItfSession {

    boolean isOpen();

    boolean isReady();
}
