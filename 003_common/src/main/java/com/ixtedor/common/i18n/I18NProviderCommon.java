package com.ixtedor.common.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 *
 * An I18NProviderCommon is just a simple class that handles basic I18N of the application, stored as a Singleton
 * as only one Bundle shall be allowed to be used in the application
 */
public class I18NProviderCommon implements I18NProvider {

    public static final Locale ENUS = new Locale("en", "US");
    public static final Locale PTBR = new Locale("pt", "BR");

    private ResourceBundle bundle = null;
    private static I18NProvider instance = null;

    private I18NProviderCommon() {
        super();
        bundle = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle", Locale.getDefault());
    }

    private I18NProviderCommon(Locale locale) {
        super();
        bundle = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle", locale);
    }

    /**
     * Replaces any existing shared instance, so later getInstance() calls return the bundle for
     * this locale.
     */
    public static I18NProvider createInstance(Locale locale) {
        instance = new I18NProviderCommon(locale);
        return instance;
    }

    /**
     * Creates the shared instance with the JVM default locale only when no instance exists yet,
     * e.g. createInstance() was never called.
     */
    public static I18NProvider getInstance() {
        if (instance == null) {
            instance = new I18NProviderCommon();
        }
        return instance;
    }


    public ResourceBundle getBundle(){
        return bundle;
    }

    /**
     * Loads a bundle for the given locale on every call and leaves the shared bundle unchanged.
     */
    public ResourceBundle getBundle(Locale locale){
        return ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle", locale);
    }

}
