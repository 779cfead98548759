package com.ixtedor.counter.gui;

import java.util.prefs.Preferences;

/**
 * Single shared access point to the data layout stored in the user preferences node for this
 * package. Stored values persist between runs.
 */
public class ExportPreferences
{
    // Constant to data layout preference

    public static final String DATA_LAYOUT = "DATA_LAYOUT";
    private Preferences prefs = Preferences.userNodeForPackage(ExportPreferences.class);
    private static ExportPreferences instance = null;

    private ExportPreferences()
    {
    }

    /**
     * Gets the data layout preference.
     *
     * @return The data layout.
     */
    public EnumDataLayout getDataLayout()
    {
        // A missing key reads as the NOT_TRANSPOSED id.
        int dataLayout = prefs.getInt(DATA_LAYOUT, EnumDataLayout.NOT_TRANSPOSED.getId());

        for (EnumDataLayout en : EnumDataLayout.values())
        {
            if (en.getId() == dataLayout)
            {
                return en;
            }
        }

        // A stored id that matches no layout also falls back to NOT_TRANSPOSED.
        return EnumDataLayout.NOT_TRANSPOSED;
    }

    /**
     * Sets the data layout preference.
     *
     * @param dataLayout The data layout.
     */
    public void setDataLayout(EnumDataLayout dataLayout)
    {
        // A null layout fails here with a NullPointerException.
        prefs.putInt(DATA_LAYOUT, dataLayout.getId());
    }

    /**
     * Restore default.
     */
    public void restoreDefault()
    {
        prefs.putInt(DATA_LAYOUT, EnumDataLayout.NOT_TRANSPOSED.getId());
    }

    /**
     * Gets instance of export preferences
     *
     * @return ExportPreferences
     */
    public static ExportPreferences getInstance()
    {
        // Created on first call, and the same instance is returned afterwards.
        if (instance == null)
        {
            instance = new ExportPreferences();
        }

        return instance;
    }
}
