/*
 * Supplies the GUI's message bundle for a locale and keeps one shared provider in a static field.
 * getInstance builds that provider lazily for the JVM default locale. createInstance always
 * replaces it with one for the given locale, so later getInstance calls return the new one.
 * Providers handed out earlier keep their old bundle.
 */
package com.ixtedor.gui.i18n;

import com.ixtedor.common.i18n.I18NProvider;

import java.util.Locale;
import java.util.ResourceBundle;

public class I18NProviderGUI implements I18NProvider {

    public static final Locale ENUS = new Locale("en", "US");

    public static final Locale PTBR = new Locale("pt", "BR");

    private ResourceBundle bundle = null;

    private static I18NProvider instance = null;

    private I18NProviderGUI() {
        this.bundle = ResourceBundle.getBundle("com/endeeper/gui/i18n/MessagesBundle", Locale.getDefault());
    }

    private I18NProviderGUI(Locale locale) {
        this.bundle = ResourceBundle.getBundle("com/endeeper/gui/i18n/MessagesBundle", locale);
    }

    public static I18NProvider createInstance(Locale locale){
        instance = new I18NProviderGUI(locale);
        return instance;
    }

    public static I18NProvider getInstance() {
        if (instance == null) {
            instance = new I18NProviderGUI();
        }
        return I18NProviderGUI.instance;
    }

    public ResourceBundle getBundle() {
        return bundle;
    }

    /**
     * Looks up a bundle for the given locale without changing the shared instance or its stored
     * bundle.
     */
    public ResourceBundle getBundle(Locale locale) {
        return ResourceBundle.getBundle("com/endeeper/gui/i18n/MessagesBundle", locale);
    }
}
