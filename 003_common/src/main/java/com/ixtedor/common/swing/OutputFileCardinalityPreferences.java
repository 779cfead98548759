/*
 * Holds the single-versus-multiple output file choice as one boolean in java.util.prefs user
 * preferences, behind one lazily created shared instance. A flag held in memory can switch off
 * reading of the stored value, so callers see false; writes still reach the store.
 */
package com.ixtedor.common.swing;

import java.util.prefs.Preferences;

/**
 * Export preferences.
 * 
 */
public class OutputFileCardinalityPreferences {
    public static final String OUTPUT_CARDINALITY_IS_SINGLE = "OUTPUT_CARDINALITY_IS_SINGLE"; // NOI18N
    public static final boolean DEFAULT_VALUE = false;

    /**
     * Stored in the user node of the package of ImageDimensionPreferences under
     * OUTPUT_CARDINALITY_IS_SINGLE.
     */
    private Preferences prefs = Preferences.userNodeForPackage(ImageDimensionPreferences.class);
    private static OutputFileCardinalityPreferences instance = null;
    private boolean isUsingPreferences = true;

    private OutputFileCardinalityPreferences() {
    }

    /**
     * Returns false when preferences are switched off, or when no value has been stored yet.
     */
    public boolean getUsesSingleOutputFile() {
        if (this.isUsingPreferences)
            return prefs.getBoolean(OutputFileCardinalityPreferences.OUTPUT_CARDINALITY_IS_SINGLE,
                    false);
        else
            return false;
    }

    /**
     * Writes whether or not preferences are switched on.
     */
    public void setUsesSingleOutputFile(boolean usesSingle) {
        prefs.putBoolean(OutputFileCardinalityPreferences.OUTPUT_CARDINALITY_IS_SINGLE, usesSingle);
    }

    public void restoreDefault() {
        prefs.putBoolean(OutputFileCardinalityPreferences.OUTPUT_CARDINALITY_IS_SINGLE, false);
    }

    /**
     * Created on first call and returned to every later caller, so all panels edit the same flag
     * and store.
     */
    public static OutputFileCardinalityPreferences getInstance() {
        if (instance == null)
            instance = new OutputFileCardinalityPreferences();

        return instance;
    }

    public void setUsingPreferences(boolean usingPreferences) {
        this.isUsingPreferences = usingPreferences;
    }
}
