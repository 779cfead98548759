/*
 * Keeps per-session locale preferences and formats dates and column names according to them. Each
 * session UUID maps to one LocaleManager in a static concurrent map. The first getInstance or
 * createInstance call for an ID fixes that session's settings, and destroyInstance drops the entry
 * when the session ends. The constructor derives the second locale from the default, and the
 * formatting and language-query methods read that pair.
 */
package com.ixtedor.common.i18n;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * LocaleManager class used for customization of Locales of each System User, one instance per session.
 * This class stores user preference on Locale and takes care of localization-related stuff.
 *
 * The System has a Default Locale and, unless it is a single language system, a second Locale
 * (EN_US or PT_BR, whichever is not the default).
 *
 */
public class LocaleManager implements Serializable{

    public static final Locale ENUS = new Locale("en", "US");
    public static final Locale PTBR = new Locale("pt", "BR");

    /**
     * Shared by all sessions and emptied only through destroyInstance; a null session ID throws,
     * since ConcurrentHashMap rejects null keys.
     */
    private static Map<UUID, LocaleManager> mapInstance = new ConcurrentHashMap<UUID, LocaleManager>();

    private Locale defaultLocale;
    private Locale secondLocale;
    private boolean isSingleLanguage;

    private Locale[] availableLanguages = null;

    /**
     * The second locale is derived once here: null when single-language, pt_BR when the default
     * equals en_US, otherwise en_US, so defaults of pt_BR and fr_FR both get en_US. With
     * singleLanguage false the default must be non-null, as equals is called on it.
     */
    private LocaleManager(Locale defaultLanguage, boolean singleLanguage, Locale[] availableLanguages){
        super();
        setDefaultLocale(defaultLanguage);
        isSingleLanguage = singleLanguage;
        if (isSingleLanguage){
            secondLocale = null;
        }
        else if (defaultLocale.equals(ENUS)){
            secondLocale = PTBR;
        }
        else{
            secondLocale = ENUS;
        }
        this.availableLanguages = availableLanguages;
    }

    /**
     * Replaces only the default; secondLocale keeps the value derived in the constructor.
     */
    public void setDefaultLocale(Locale locale){
        defaultLocale = locale;
    }

    /**
     * Falls back to a single-language manager built from the JVM default locale and stores it, so
     * a later createInstance for the same ID returns it unchanged.
     */
    public static LocaleManager getInstance(java.util.UUID sessionID){
        LocaleManager instance = mapInstance.get(sessionID);
        if (instance == null){
            instance = new LocaleManager(Locale.getDefault(), true, new Locale[]{Locale.getDefault()});
            mapInstance.put(sessionID, instance);
        }
        return instance;
    }

    /**
     * The arguments take effect only if no manager exists yet for the ID; otherwise the stored one
     * is returned and they are ignored.
     */
    public static LocaleManager createInstance(java.util.UUID sessionID, Locale defaultLanguage, boolean singleLanguage, Locale[] availableLanguages){
        LocaleManager instance = mapInstance.get(sessionID);
        if (instance == null){
            instance = new LocaleManager(defaultLanguage, singleLanguage, availableLanguages);
            mapInstance.put(sessionID, instance);
        }
        return instance;
    }

    /**
     *
     * To be called whenever a Session is destroyed
     * @param sessionID
     */
    public static void destroyInstance(java.util.UUID sessionID){
        mapInstance.remove(sessionID);
    }

    public boolean isSingleLanguage(){
        return this.isSingleLanguage;
    }

    /**
     * Accepts any locale when no default is set; otherwise needs an exact match on the default or
     * second locale, e.g. default en_US with second pt_BR accepts pt_BR but not en_GB.
     */
    public boolean isSupportedLocale(Locale locale){
        boolean bResult = true;
        if (this.defaultLocale != null){
            bResult = this.defaultLocale.equals(locale);
        }
        if (!bResult){
            if (this.secondLocale != null){
                bResult = this.secondLocale.equals(locale);
            }
        }
        return bResult;
    }

    /**
     * Uppercases language and country but leaves the name's case, e.g. "code" with pt_BR gives
     * "code_PTBR".
     */
    public String localizeColumnName(String columnName, Locale locale){
        return columnName + "_" + locale.getLanguage().toUpperCase() + locale.getCountry().toUpperCase();
    }

    public Locale getDefaultLocale(){
        return defaultLocale;
    }

    public Locale getSecondLocale(){
        return secondLocale;
    }

    /**
     * Returns the non-English member of the pair or null: default en_US with second pt_BR gives
     * pt_BR, a multi-language pt_BR default gives pt_BR, and a single-language pt_BR default gives
     * null.
     */
    public Locale getNotEnglishLanguage() {

        Locale loc = null;

        //English default
        if (defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {

            //not English second
            if (secondLocale != null && !secondLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                loc = secondLocale;
            }

        }
        else { // not English Default
            if (!isSingleLanguage()) {
                loc = defaultLocale;
            }
        }

        return loc;
    }

    public boolean isDefaultLanguageEnglish(){
        boolean b = false;

        b = getDefaultLocale().getLanguage().equals(Locale.ENGLISH.getLanguage());

        return b;
    }

    public boolean isEnglish(Locale loc){
        boolean b = false;

        b = loc.getLanguage().equals(Locale.ENGLISH.getLanguage());

        return b;
    }

    /**
     * Compares language and country case-insensitively and ignores variants; a null on either side
     * yields false.
     */
    public boolean isSameLocale(Locale loc1, Locale loc2){
        boolean b = false;

        if (loc1 != null & loc2 != null){
            if (loc1.getLanguage().equalsIgnoreCase(loc2.getLanguage())){
                b = loc1.getCountry().equalsIgnoreCase(loc2.getCountry());
            }
        }

        return b;
    }

    /**
     * Any Portuguese default, whatever its country, selects the day-first pattern; every other
     * language gets year-first. A new formatter is built on each call, so no SimpleDateFormat
     * state is shared between threads.
     */
    public String toLocalDateFormat(java.util.Date date) {
        SimpleDateFormat dateFormat = null;
        if (date != null) {
            if (getDefaultLocale().getLanguage().equals(PTBR.getLanguage())){
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            }
            else{
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            }
            return dateFormat.format(date);
        }
        return null;
    }

    public static String toYYYY_MM_DD(java.util.Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (date != null) {
            return dateFormat.format(date);
        }
        return null;
    }

    /**
     * Uses the same pattern choice as toLocalDateFormat, so that method's output parses back;
     * returns null for null input or when parsing fails.
     */
    public java.util.Date dateFromLocalFormat(String date){
        SimpleDateFormat dateFormat = null;

        if (date != null){
            if (getDefaultLocale().getLanguage().equals(PTBR.getLanguage())){
                dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            }
            else{
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            }
            try {
                return dateFormat.parse(date);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uppercases the whole result using the session default, e.g. "code" with en_US gives
     * "CODE_ENUS"; null stays null.
     */
    public String localizeColumnName(String name){
        String strName = name;
        if (strName != null) {
            strName= name + "_" + getDefaultLocale().getLanguage() + getDefaultLocale().getCountry();
            strName = strName.toUpperCase();
        }
        return strName;
    }

    /**
     * Same suffix form as the column names, e.g. pt_BR gives "PTBR".
     */
    public String toInternalFormat(Locale locale){
        if (locale == null)
            return null;
        return (locale.getLanguage() + locale.getCountry()).toUpperCase();
    }

    /**
     * Returns the array passed in at creation, not a copy.
     */
    public Locale[] getAvailableLanguages(){
        return availableLanguages;
    }

}
