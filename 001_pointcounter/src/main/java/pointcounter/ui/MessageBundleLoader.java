/*
 * Loads the message ResourceBundle once, in the constructor, for the current session's default
 * language; getBundle returns that same instance on every call.
 */
package pointcounter.ui;

import com.ixtedor.common.security.SessionManagement;

import java.util.ResourceBundle;

import pointcounter.config.SystemConfig;

public class MessageBundleLoader {
    private ResourceBundle bundle = null;

    public MessageBundleLoader() {
        bundle = ResourceBundle.getBundle("pointcounter/utils/Messages/MessagesBundle",
                SystemConfig.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).getDefaultLanguage());
    }

    public ResourceBundle getBundle() {
    return bundle;
    }
}
