package pointcounter.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Transfers keyboard bindings to and from persistent storage
 */
public class KeyboardShortcutStore {

    /**
     * Database storage
     */
    private DatabaseAccess database = DatabaseConnector.getCurrentAccess();

    /**
     * Reads store and converts data, then returns a map of bindings.
     * @return a hash map of keys and their bindings
     */
    public HashMap loadShortcuts() {
        // Shortcuts and settings share one table. Setting keys start with '$', so LIKE '$%' keeps
        // them out of the bindings.
        DatabaseAccess driver = database;
        String commandString =
                "SELECT * FROM keyboardshortcuts WHERE shortcutkey NOT LIKE '$%'";
        HashMap<Character, KeyBinding> tableNames = new HashMap<>();
        // The rows are then read back through getTableNames as maps keyed by lower-case column
        // name.
        driver.executeUpdate(commandString);
        ArrayList tableContents = driver.getTableNames();
        if (tableContents != null) {
            for (int i = 0; i < tableContents.size(); i++) {
                HashMap row = (HashMap) tableContents.get(i);
                // Only the first character of the stored key is used. An empty key throws. A later
                // row with the same character replaces an earlier one. A null result yields an
                // empty map.
                Character shortcutkey = new Character(((String) row.get("shortcutkey")).charAt(0));
                String shortcutname = (String) row.get("shortcutname");
                KeyBinding binding = new KeyBinding(shortcutkey, shortcutname);
                tableNames.put(binding.getKey(), binding);
            }
        }
        return tableNames;
    }

    /**
     * Reads an integer setting stored under the given key
     * @param setting the key of the value stored
     * @return the stored value, or -1 if nothing was read
     */
    private int readIntSetting(String setting) {
        // Returns -1 when no result list comes back. A stored value that is not numeric throws
        // NumberFormatException.
        DatabaseAccess driver = database;
        String commandString = "SELECT SHORTCUTNAME FROM keyboardshortcuts "
                + "WHERE shortcutkey = '" + setting + "'";
        driver.executeUpdate(commandString);
        ArrayList tableContents = driver.getTableNames();
        HashMapListReader properties = new HashMapListReader();
        if (tableContents == null) {
            return -1;
        } else {
            return Integer.parseInt(
                    properties.getStringValue(tableContents, "shortcutname"));
        }
    }

    /**
     * Gets the first stored setting
     * @return the stored value, 0 by default
     */
    public int getFirstSetting() {
        int returnValue = readIntSetting("$1");
        // A stored -1 looks the same as a missing row, so it also becomes 0.
        if (returnValue == -1) {
            returnValue = 0;
        }
        return returnValue;
    }

    /**
     * Gets the second stored setting
     * @return the stored value, 1 by default
     */
    public int getSecondSetting() {
        int returnValue = readIntSetting("$2");
        // A stored -1 looks the same as a missing row, so it also becomes 1.
        if (returnValue == -1) {
            returnValue = 1;
        }
        return returnValue;
    }

    /**
     * Replaces the stored keyboard shortcuts and the two settings with the given ones.
     * The settings are stored under the keys "$1" and "$2".
     * @param currentBindings current shortcuts
     * @param firstSetting first parameter
     * @param secondSetting second parameter
     */
    public void saveShortcuts(HashMap currentBindings, int firstSetting, int secondSetting) {
        DatabaseAccess driver = database;
        // This is a full replace. The settings rows are deleted too, so they are written again
        // below.
        String commandString = "DELETE FROM keyboardshortcuts";
        driver.executeCount(commandString);
        // A binding whose key is '$' is saved but never loaded, because loadShortcuts skips keys
        // starting with '$'.
        for (Object aux : currentBindings.values()) {
            KeyBinding bindingAux = (KeyBinding) aux;
            // single quotes are doubled so they stay inside the SQL literals
            commandString = "INSERT INTO keyboardshortcuts(shortcutkey, shortcutname) "
                    + "VALUES ('" + String.valueOf(bindingAux.getKey().charValue()).replace("'", "''") + "', '"
                    + String.valueOf(bindingAux.getText()).replace("'", "''") + "')";
            driver.executeCount(commandString);
        }
        //Insert first setting
        commandString = "INSERT INTO keyboardshortcuts(shortcutkey, shortcutname) "
                + "VALUES ('$1', '" + firstSetting + "')";
        driver.executeCount(commandString);
        //Insert second setting
        commandString = "INSERT INTO keyboardshortcuts(shortcutkey, shortcutname) "
                + "VALUES ('$2', '" + secondSetting + "')";
        driver.executeCount(commandString);
    }
}
