package com.ixtedor.common.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 *
 * An I18NProvider shall handle Internationalization of the application
 */
public interface I18NProvider {
    /**
     * The no-argument form returns the provider's own bundle; the Locale form loads one for the
     * given locale.
     */
    ResourceBundle getBundle();
    ResourceBundle getBundle(Locale locale);
}
