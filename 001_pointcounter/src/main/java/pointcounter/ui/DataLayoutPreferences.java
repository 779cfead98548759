package pointcounter.ui;

import java.util.prefs.Preferences;

/**
 * Singleton class that manages payload layout configuration.
 */
public class DataLayoutPreferences {

    /**
     * A per-user node keyed by this class's package, so the layout persists between runs for each
     * OS user.
     */
    private Preferences preferences = Preferences.userNodeForPackage(DataLayoutPreferences.class);
    private static DataLayoutPreferences instance = null;

    private DataLayoutPreferences() {
    }

    /**
     * Gets currently stored payload layout
     * @return stored table layout
     */
    public Transposition getDataLayout() {
        // A missing key, or a stored value that matches no Transposition, falls back to
        // NOT_TRANSPOSED.
        int loadedValue =
                preferences.getInt("DATA_LAYOUT", Transposition.NOT_TRANSPOSED.getValue());
        for (Transposition idx : Transposition.values()) {
            if (idx.getValue() == loadedValue) {
                return idx;
            }
        }
        return Transposition.NOT_TRANSPOSED;
    }

    /**
     * Sets current payload layout. This should represent the data currently found in the grid.
     * @param type new data layout identfier
     */
    public void setDataLayout(Transposition type) {
        preferences.putInt("DATA_LAYOUT", type.getValue());
    }

    /**
     * Singleton pattern's method to access this class's instance.
     * @return global/single reference to this class
     */
    public static DataLayoutPreferences getInstance() {
        // The single instance is created on the first call.
        if (instance == null) {
            instance = new DataLayoutPreferences();
        }
        return instance;
    }
}
