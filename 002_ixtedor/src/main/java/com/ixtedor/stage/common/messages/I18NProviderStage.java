package com.ixtedor.stage.common.messages;

import com.ixtedor.common.i18n.I18NProvider;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.counter.config.SystemConfig;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.UUID;

/**
 * Singleton class to load the bundle and locales.
 */
public class I18NProviderStage implements I18NProvider {

    /** Locale manager. */
    private final LocaleManager locManager;
    /** Resource bundle. */
    private ResourceBundle bundle = null;
    /** Singleton reference. */
    private static I18NProvider instance = null;

    /**
     * Constructor.
     */
    private I18NProviderStage() {
        // The locale comes from the configuration of the client session current at first use;
        // later callers get that same cached instance and locale.
        UUID sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
        locManager = SystemConfig.getInstance(sessionID).getLocaleManager();
        bundle = ResourceBundle.getBundle("com/ixtedor/stage/common/messages/MessageBundle", locManager.getDefaultLocale()); //NOI18N
    }

    /**
     * Return the I18N singleton reference.
     * @return the singleton reference
     */
    public static I18NProvider getInstance() {
        // Created lazily on first call and kept for the life of the class.
        if (instance == null) {
            instance = new I18NProviderStage();
        }
        return instance;
    }

    /**
     * Get the resource bundle.
     * @return the resource bundle
     */
    @Override
    public ResourceBundle getBundle() {
        return bundle;
    }

    /**
     * Loads the bundle for the given locale on every call, bypassing the cached default-locale
     * bundle.
     */
    @Override
    public ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle("com/ixtedor/stage/common/messages/MessageBundle", locale); //NOI18N
    }
}
