package pointcounter.ui;

import com.ixtedor.common.swing.text.FixedSizePlainDocument;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.JTextComponent;

/**
 * Configures the counting keys: up to seven pairs of a key and the constituent it counts. On save
 * the shortcut map is replaced by the pairs whose key and name are both filled, and stored. A test
 * field shows which constituent a pressed key counts.
 */
public class ShortcutConfigDialog extends JDialog {

    /**
     * Number of key/constituent pairs the dialog edits.
     */
    private static final int SHORTCUT_COUNT = 7;
    /**
     * Longest constituent name, the length of ELEMENTNAME.
     */
    private static final int MAX_NAME_LENGTH = 255;

    private ShortcutMap shortcuts;
    private MainFrame mainFrame;
    private ResourceBundle messages = new MessageBundleLoader().getBundle();
    private PasteValidator validator = new PasteValidator();

    private JTextField[] keyFields = new JTextField[SHORTCUT_COUNT];
    private JTextField[] nameFields = new JTextField[SHORTCUT_COUNT];
    private JTextField testField;
    private JLabel statusLabel;
    private JButton saveButton;
    private JButton clearButton;
    private JButton cancelButton;
    private JPanel mainPanel;

    public ShortcutConfigDialog(MainFrame parent, boolean modal, ShortcutMap shortcuts) {
        super(parent, modal);
        this.mainFrame = parent;
        this.shortcuts = shortcuts;
        initComponents();
        loadShortcuts();
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        mainPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel();
        testField = new JTextField(20);
        statusLabel = new JLabel(" ");
        saveButton = new JButton(messages.getString("Save"));
        clearButton = new JButton(messages.getString("Clear"));
        cancelButton = new JButton(messages.getString("Cancel"));

        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle(messages.getString("Keyboard_Shortcuts"));
        addKeyListener(new DialogKeyAdapter(this));
        mainPanel.addKeyListener(new PanelKeyAdapter(this));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(new JLabel(messages.getString("Key")), gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(new JLabel(messages.getString("Constituents")), gridBagConstraints);

        // The name fields each had their own listener class in the form, so they are listed one
        // by one.
        KeyAdapter[] nameListeners = {
            new FirstShortcutFieldKeyAdapter(this), new SecondShortcutFieldKeyAdapter(this),
            new ThirdShortcutFieldKeyAdapter(this), new FourthShortcutFieldKeyAdapter(this),
            new FifthShortcutFieldKeyAdapter(this), new SixthShortcutFieldKeyAdapter(this),
            new SeventhShortcutFieldKeyAdapter(this)};
        for (int i = 0; i < SHORTCUT_COUNT; i++) {
            keyFields[i] = new JTextField(2);
            keyFields[i].setHorizontalAlignment(JTextField.CENTER);
            keyFields[i].addKeyListener(new TextKeyForwarder(this));
            nameFields[i] = new JTextField(25);
            nameFields[i].setDocument(new FixedSizePlainDocument(MAX_NAME_LENGTH));
            nameFields[i].addKeyListener(nameListeners[i]);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i + 1;
            gridBagConstraints.insets = new Insets(2, 2, 2, 2);
            mainPanel.add(keyFields[i], gridBagConstraints);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = i + 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.insets = new Insets(2, 2, 2, 2);
            mainPanel.add(nameFields[i], gridBagConstraints);
        }

        // The test field only shows results, so typing never edits it.
        testField.setEditable(false);
        testField.addKeyListener(new KeyEventForwarder(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = SHORTCUT_COUNT + 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(8, 2, 2, 2);
        mainPanel.add(new JLabel(messages.getString("Test_a_key:")), gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = SHORTCUT_COUNT + 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(8, 2, 2, 2);
        mainPanel.add(testField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = SHORTCUT_COUNT + 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        mainPanel.add(statusLabel, gridBagConstraints);

        saveButton.addActionListener(new SaveShortcutsActionListener(this));
        clearButton.addActionListener(new ClearFieldsActionListener(this));
        cancelButton.addActionListener(new CancelAction(this));
        saveButton.addKeyListener(new ButtonKeyAdapter(this));
        clearButton.addKeyListener(new ButtonKeyAdapter(this));
        cancelButton.addKeyListener(new ButtonKeyAdapter(this));
        buttonPanel.add(saveButton);
        buttonPanel.add(clearButton);
        buttonPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Fills the pairs from the shortcut map in key order; keys past the seventh are not shown.
     */
    private void loadShortcuts() {
        clearFields(null);
        KeyBinding[] sorted = shortcuts.getSortedShortcuts();
        for (int i = 0; i < sorted.length && i < SHORTCUT_COUNT; i++) {
            keyFields[i].setText(String.valueOf(sorted[i].getKey().charValue()));
            nameFields[i].setText(sorted[i].getText());
        }
    }

    /**
     * Reloads the stored pairs each time the dialog is shown, so unsaved edits are dropped.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            loadShortcuts();
            statusLabel.setText(" ");
            testField.setText("");
        }
        super.setVisible(visible);
    }

    /**
     * Empties every key and name field; nothing is stored until Save.
     */
    void clearFields(ActionEvent evt) {
        for (int i = 0; i < SHORTCUT_COUNT; i++) {
            keyFields[i].setText("");
            nameFields[i].setText("");
        }
    }

    /**
     * Replaces the map's shortcuts with the filled pairs, stores them and closes. A later pair
     * with the same key replaces an earlier one.
     */
    void saveShortcuts(ActionEvent evt) {
        shortcuts.clearShortcuts();
        for (int i = 0; i < SHORTCUT_COUNT; i++) {
            String key = keyFields[i].getText();
            String name = nameFields[i].getText().trim();
            if (key.length() > 0 && name.length() > 0) {
                // Upper case, because lookups upper-case the typed character.
                shortcuts.addShortcut(new Character(Character.toUpperCase(key.charAt(0))), name);
            }
        }
        shortcuts.save();
        setVisible(false);
    }

    /**
     * Escape closes without saving and Enter saves, from any part of the dialog.
     */
    void closeOrSave(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            setVisible(false);
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            saveShortcuts(null);
        }
    }

    /**
     * Shows in the test field which constituent the typed key counts, using the pairs as they are
     * on screen.
     */
    void keyTyped(KeyEvent e) {
        char typed = Character.toUpperCase(e.getKeyChar());
        if (Character.isISOControl(typed)) {
            return;
        }
        String counted = "-";
        for (int i = 0; i < SHORTCUT_COUNT; i++) {
            String key = keyFields[i].getText();
            if (key.length() > 0 && Character.toUpperCase(key.charAt(0)) == typed
                    && nameFields[i].getText().trim().length() > 0) {
                counted = nameFields[i].getText().trim();
            }
        }
        testField.setText(typed + " = " + counted);
        e.consume();
    }

    /**
     * Key presses in a key field: Escape and Enter act as elsewhere in the dialog, Backspace and
     * Delete empty the field, and Tab moves on. Every other press is left to keyTyped.
     */
    void keyFieldPressed(KeyEvent e) {
        JTextComponent field = (JTextComponent) e.getSource();
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_ENTER:
                closeOrSave(e);
                e.consume();
                break;
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_DELETE:
                field.setText("");
                e.consume();
                break;
            default:
                // Ctrl+V and the like would put more than one character in the field.
                if (e.isControlDown() || e.isAltDown() || e.isMetaDown()) {
                    e.consume();
                }
        }
    }

    /**
     * A typed letter or digit becomes the field's single key, in upper case; any other character
     * is dropped.
     */
    void processTextKeyStroke(KeyEvent e) {
        JTextComponent field = (JTextComponent) e.getSource();
        char typed = e.getKeyChar();
        if (Character.isLetterOrDigit(typed)) {
            field.setText(String.valueOf(Character.toUpperCase(typed)));
            statusLabel.setText(" ");
        }
        e.consume();
    }

    /**
     * Rejects a paste into a name field when the clipboard holds quotes, tabs or new lines, or
     * would make the name too long.
     */
    void filterPaste(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()) {
            try {
                validator.checkPaste(e, getToolkit(), MAX_NAME_LENGTH);
            } catch (PointCounterException ex) {
                statusLabel.setText(messages.getString("Clipboard_character_forbidden"));
            }
        } else {
            closeOrSave(e);
        }
    }

    /**
     * Rejects quote characters typed into a name field; they would end up in stored names.
     */
    void filterQuote(KeyEvent e) {
        try {
            validator.checkTypedChar(e);
        } catch (PointCounterException ex) {
            statusLabel.setText(messages.getString("Quoting_character_forbidden"));
        }
    }

    /**
     * Bridge for the key adapters of the dialog's parts: key presses.
     */
    static void forwardKeyPress(ShortcutConfigDialog dialog, KeyEvent e) {
        dialog.closeOrSave(e);
    }

    /**
     * Bridge for the key adapters of the dialog's parts: typed keys.
     */
    static void forwardKeyTyped(ShortcutConfigDialog dialog, KeyEvent e) {
        dialog.keyTyped(e);
    }

    /**
     * Closes the dialog without saving.
     */
    private static class CancelAction implements java.awt.event.ActionListener {

        private final ShortcutConfigDialog dialog;

        CancelAction(ShortcutConfigDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            dialog.setVisible(false);
        }
    }
}
