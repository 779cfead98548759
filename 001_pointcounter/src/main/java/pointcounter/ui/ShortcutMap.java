package pointcounter.ui;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

public class ShortcutMap {
    private KeyboardShortcutStore store = new KeyboardShortcutStore();
    private ResourceBundle messages;
    private MessageBundleLoader resourceLoader;
    /**
     * Stored as an int, where 0 means transposed, as isTransposed reads it. The constructor
     * overwrites both initial values from the store.
     */
    private int transposed = Transposition.NOT_TRANSPOSED.getValue();  //0:true;1:false
    private int defaultMode = 1;
    /**
     * This maps upper-case characters to their KeyBinding objects.
     */
    private HashMap shortcuts;

    public ShortcutMap() {
        resourceLoader = new MessageBundleLoader();
        messages = resourceLoader.getBundle();
        transposed = store.getFirstSetting();
        defaultMode = store.getSecondSetting();
        shortcuts = store.loadShortcuts();
    }

    public void clearShortcuts() {
        shortcuts.clear();
    }

    public void addShortcut(Character key, String shortcut) {
        KeyBinding binding = new KeyBinding(key, shortcut);
        // The key is stored as given, but lookups upper-case their input, so only upper-case keys
        // are ever found. An existing binding for the key is replaced.
        shortcuts.put(key, binding);
    }

    /**
     * This returns the current shortcut for a specified KeyEvent.
     */
    public KeyBinding getShortcutForEvent(KeyEvent event) {
        // Only the character counts; modifier keys are ignored.
        char key = Character.toUpperCase(event.getKeyChar());
        Character k = new Character(key);
        return (KeyBinding) shortcuts.get(k);
    }

    /**
     * This returns the current shortcut for a specified character.
     */
    public KeyBinding getShortcutForChar(char key) {
        Character k = new Character(Character.toUpperCase(key));
        return (KeyBinding) shortcuts.get(k);
    }

    /**
     * This sets whether the output shortcuts will be transposed.
     */
    public void setTransposed(boolean enableTranspose) {
        transposed = enableTranspose ? 0 : 1;
    }

    /**
     * This indicates whether the output shortcuts will be transposed.
     */
    public boolean isTransposed() {
        return transposed == 0;
    }

    /**
     * This method saves the current shortcuts through the shortcut store.
     */
    public void save() {
        store.saveShortcuts(shortcuts, transposed, defaultMode);
    }

    /**
     * This returns all of the current shortcuts sorted by character
     * in ascending order.
     */
    public KeyBinding[] getSortedShortcuts() {
        // An empty map gives an empty array, and quickSort(0, -1) does nothing.
        KeyBinding[] array = new KeyBinding[shortcuts.size()];

        Iterator iterator = shortcuts.values().iterator();
        int k = 0;
        while (iterator.hasNext()) {
            array[k] = (KeyBinding) iterator.next();
            k++;
        }
        quickSort(0, array.length - 1, array);
        return array;
    }

    /**
     * This sorts a list of KeyBinding objects by their key characters
     * using the Quick Sort algorithm.
     */
    private void quickSort(int low, int high, KeyBinding[] array) {
        if (low < high) {
            int pi = partition(low, high, array);
            quickSort(low, pi - 1, array);
            quickSort(pi + 1, high, array);
        }
    }

    /**
     * This performs the Quick Sort partitioning on a list of KeyBinding
     * objects.
     */
    private int partition(int low, int high, KeyBinding[] array) {
        // The pivot is the last element. Since j runs up to high, the pivot ends at i. Keys C,A,B
        // with pivot B become A,B,C, and 1 is returned.
        int i = low - 1;
        KeyBinding pivot = array[high];
        for (int j = low; j <= high; j++) {
            if (array[j].getKey().charValue() <= pivot.getKey().charValue()) {
                i++;
                swap(array, j, i);
            }
        }
        return i;
    }

    private void swap(Object[] a, int i, int j) {
        Object t = a[i];
        a[i] = a[j];
        a[j] = t;
    }
}
