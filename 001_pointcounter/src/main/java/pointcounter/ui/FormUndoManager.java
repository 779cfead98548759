/*
 * Records and replays the values of Swing form components for undo and redo. A screen is first
 * registered with its data components; capture reads their current values into a pending entry,
 * and a later recordChange pushes that entry onto the undo history only if the values have since
 * changed, clearing the redo history. undo and redo pop the newest entry, push the components'
 * present values onto the opposite list, then write the stored values back. capture must run
 * before recordChange, and both need the screen to be registered.
 */
package pointcounter.ui;

import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Form undo helper class
 */
public class FormUndoManager {
    /**
     * Index 0 holds the newest entry in both lists; undo and redo always take from and add at the
     * front.
     */
    private Vector undoList;
    private Vector redoList;
    /**
     * Maps each registered screen to the array of components whose values are tracked, in a fixed
     * order that every values array follows.
     */
    private HashMap snapshots;
    /**
     * Set by capture and read by recordChange; it is null until capture runs for the first time.
     */
    UndoEntry currentEdit;
    private MessageBundleLoader messages;
    private ResourceBundle bundle;
    /**
     * constructor of the form undo manager
     */
    public FormUndoManager() {
        undoList = new Vector();
        redoList = new Vector();
        snapshots = new HashMap();
        messages = new MessageBundleLoader();
        bundle = messages.getBundle();
    }

    /**
     * each screen has list of components to be undone
     * @param screen is the reference to the form that we want to undo
     */
    public void capture(Object screen) {

        // An unregistered screen yields null here, and readValues then fails on the null array.
        Object[] snapshot = (Object[])snapshots.get(screen);
        Object[] results = readValues(snapshot);

        currentEdit = new UndoEntry(screen, snapshot, results);
    }

    /**
     * Compares values by position and recurses into the arrays read from lists. A null only
     * matches a null. Arrays of different length never match.
     */
    private boolean sameValues(Object[] newVector, Object[] oldVector) {

        boolean same = newVector.length == oldVector.length;

        // The loop stops at the first mismatch, since same stays false from then on.
        for (int i = 0; i < newVector.length && same; i++) {
            if (newVector[i] instanceof Object[]) {
                same = sameValues((Object[])newVector[i], (Object[])oldVector[i]);
            } else if (newVector[i] == null) {
                if (newVector[i] != oldVector[i]) {
                    same = false;
                }
            } else if (!newVector[i].equals(oldVector[i])) {
                same = false;
            }
        }
        return same;
    }

    /**
     * Record the changes done to the components registered
     * @param screen the reference to the form
     */

    public void recordChange(Object screen) {

        Object[] oldVector = readValues((Object[])snapshots.get(screen));
        if (!sameValues(currentEdit.getResults(), oldVector)) {
            currentEdit.invalidate();
            // The entry holds the values read at capture time, so undoing restores the form to how
            // it was before the change.
            undoList.add(0, currentEdit);
            // With the cap of 500, adding a 501st entry drops the oldest, at the end of the list.
            if (undoList.size() > maxHistory) {
                undoList.remove(undoList.lastElement());
            }
            // A new change makes any redone future invalid, so the redo history is discarded.
            redoList.clear();
        }
    }


    private Object[] readValues(Object[] elements) {

        Object[] results = new Object[elements.length];

        for (int i = 0; i < elements.length; i++) {
            Object component = elements[i];
            // JFormattedTextField is tested before JTextField because it is a subclass; its text
            // is cut at the first space, so "12 pts" is stored as "12".
            if (component instanceof javax.swing.JFormattedTextField) {
                results[i] = ((JTextComponent)component).getText();
                if (((String)results[i]).indexOf(' ') != -1) {
                    results[i] = ((String)results[i]).substring(0, ((String)results[i]).indexOf(' '));
                }
            } else if (component instanceof JTextField || component instanceof JTextArea) {
                results[i] = ((JTextComponent)component).getText();
            } else if (component instanceof JComboBox) {
                results[i] = ((JComboBox)component).getSelectedItem();
                // When the selected item is the same object as the bundle's "Edit" string, item 0
                // is recorded in its place.
                if(results[i] == bundle.getString("Edit")) {
                    results[i] = ((JComboBox)component).getItemAt(0);
                }
                
            } else if (component instanceof JList) {
                ListModel model = ((JList)component).getModel();

                // The list's elements are copied into a new array, so later changes to the model
                // do not alter the recorded values.
                Object[] rs = new Object[model.getSize()];
                for (int j = 0; j < model.getSize(); j++) {
                    rs[j] = model.getElementAt(j);
                }
                results[i] = rs;

            } else if (component instanceof JCheckBox) {
                results[i] = new Boolean(((JCheckBox)component).isSelected());
            } else {
                System.out.println("No such component in the interface!");
                // An unsupported component is recorded as null, which applyEdit then leaves
                // untouched.
                results[i] = null;
            }
        }
        return results;
    }

//init the redo/undo function
//call register for each screen with its data components
    public void register(Object screen, Object[] components) {
        snapshots.put(screen, components);
        listenFocus(screen);
        listenKeys(screen);
    }

    /**
     * focus listener. centralized listener for all screen forms
     * @param component the component that is polled by the listeners
     */
    public void listenFocus(Object component) {
        ((JComponent)component).addFocusListener(new EditorFocusAdapter(this));
    }

    /**
     * Key listener. Polls the key events for all screen forms
     * @param component the component that is polled by the listeners
     */
    public void listenKeys(Object component) {
        ((JComponent)component).addKeyListener(new UndoRedoKeyAdapter(this));
    }

    final void undo(Object target) {
        try {

            if (target instanceof JComboBox) {
                ((JComboBox)target).hidePopup();
            }

            // On an empty list, removing index 0 throws ArrayIndexOutOfBoundsException, which is
            // turned into CannotUndoException below.
            UndoEntry undoEdit = (UndoEntry)undoList.remove(0);
            Object[] arguments = undoEdit.getArguments();

            Object[] results = readValues(arguments);
            // The values are read before applyEdit overwrites them, so the redo entry can restore
            // the state being undone.
            UndoEntry redoEdit = new UndoEntry(undoEdit.getTarget(), arguments, results);

            redoEdit.invalidate();
            redoList.add(0, redoEdit);

            applyEdit(undoEdit);

        } catch (ArrayIndexOutOfBoundsException e) {

            throw new javax.swing.undo.CannotUndoException();
        }
    }

    final void redo(Object target) {
        try {

            if (target instanceof JComboBox) {
                ((JComboBox)target).hidePopup();
            }

            UndoEntry redoEdit = (UndoEntry)redoList.remove(0);
            Object[] arguments = redoEdit.getArguments();

            Object[] results = readValues(arguments);
            UndoEntry undoEdit = new UndoEntry(redoEdit.getTarget(), arguments, results);

            undoEdit.invalidate();
            // Unlike recordChange, this path does not apply the maxHistory cap.
            undoList.add(0, undoEdit);

            applyEdit(redoEdit);

        } catch (ArrayIndexOutOfBoundsException e) {

            throw new javax.swing.undo.CannotRedoException();
        }
    }

    private void applyEdit(UndoEntry edit) {

        Object[] components = edit.getArguments();
        Object[] vector = edit.getResults();

        // Values are matched to components by position, so both arrays must come from the same
        // registered component array.
        for (int i = 0; i < components.length; i++) {
            Object comp = components[i];
            Object obj = vector[i];

            if (comp instanceof JTextField || comp instanceof JTextArea || comp instanceof JFormattedTextField) {
                ((JTextComponent)comp).setText((String)obj);
            } else if (comp instanceof JComboBox) {
                setComboText((JComboBox)comp, (String)obj);
            } else if (comp instanceof JList) {
                ((JList)comp).setListData((Object[])obj);
            } else if (comp instanceof JCheckBox) {
                ((JCheckBox)comp).setSelected(((Boolean)obj).booleanValue());
            }
        }

        ((JComponent)components[components.length - 1]).requestFocus();
    }

    private void setComboText(JComboBox combo, String value) {
        DefaultComboBoxModel model = (DefaultComboBoxModel)combo.getModel();
        // A non-editable JComboBox ignores setSelectedItem for a value that is not in its model,
        // so editing is switched on briefly to allow the value to be shown.
        if (model.getIndexOf(value) == -1) {

            combo.setEditable(true);
            combo.setSelectedItem(value);
            combo.setEditable(false);

        } else {
            combo.setSelectedItem(value);
        }
    }

    /**
     * Upper bound on undo entries kept by recordChange.
     */
    private int maxHistory = 500;
}
