/*
 * A small preferences dialog that shows and edits one setting, the one-click flag held by the
 * shared UserPreferences instance. The constructor builds the controls, binds Escape to a cancel
 * action, places the dialog over its parent and then copies the stored flag into the check box.
 * confirm writes the check box back into the preferences and closes the dialog. cancel, the Escape
 * key and the window's close box all close the dialog without writing anything, so an edit is
 * discarded unless confirm runs.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class PreferencesDialog extends javax.swing.JDialog {
    private MessageBundleLoader loader = new MessageBundleLoader();
    private ResourceBundle messages = loader.getBundle();
    /**
     * Fetched once when the dialog is created; loadPreferences and savePreferences read and write
     * this same object.
     */
    private UserPreferences preferences = UserPreferences.getInstance();
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton okButton;
    private javax.swing.JCheckBox oneClickCheckBox;
    private javax.swing.JPanel checkBoxPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel mainPanel;

    /** Creates new form PreferencesDialog.
     */
    public PreferencesDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        // Must run before loadPreferences, which reads oneClickCheckBox, a field that stays null
        // until initComponents creates it.
        initComponents();

        // bind the escape key for this dialog
        PreferencesCancelAction action = new PreferencesCancelAction(this);
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        // This condition lets Escape fire while focus is on any control inside the dialog, such as
        // the check box or a button; the "escape" key ties this input map entry to the action map
        // entry below, so both strings must match.
        InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(stroke, "escape");
        ActionMap actionMap = getRootPane().getActionMap();
        actionMap.put("escape", action);

        // initComponents has already packed the dialog, so its size is known when it is placed
        // over the parent.
        this.setLocationRelativeTo(parent);
        loadPreferences();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        mainPanel = new javax.swing.JPanel();
        checkBoxPanel = new javax.swing.JPanel();
        oneClickCheckBox = new javax.swing.JCheckBox();
        buttonPanel = new javax.swing.JPanel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        // Closing from the window frame only disposes the dialog, like cancel, so nothing is
        // saved.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(messages.getString("Preferences"));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        mainPanel.setLayout(new java.awt.GridBagLayout());

        oneClickCheckBox.setText(messages.getString("Composition_one_click_increment"));
        oneClickCheckBox.setActionCommand(messages.getString("Composition_one_click_increment"));
        oneClickCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        oneClickCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));

        org.jdesktop.layout.GroupLayout checkBoxPanelLayout = new org.jdesktop.layout.GroupLayout(checkBoxPanel);
        checkBoxPanel.setLayout(checkBoxPanelLayout);
        checkBoxPanelLayout.setHorizontalGroup(
            checkBoxPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(checkBoxPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(oneClickCheckBox)
                .addContainerGap(141, Short.MAX_VALUE))
        );
        checkBoxPanelLayout.setVerticalGroup(
            checkBoxPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(checkBoxPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(oneClickCheckBox)
                .addContainerGap(32, Short.MAX_VALUE))
        );
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Weights of 1.0 give the check box panel all extra space when the dialog grows, while the
        // button row keeps its height.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        mainPanel.add(checkBoxPanel, gridBagConstraints);

        buttonPanel.setLayout(new java.awt.GridBagLayout());

        okButton.setText(messages.getString("OK"));
        okButton.setMinimumSize(new java.awt.Dimension(90, 25));
        okButton.setPreferredSize(new java.awt.Dimension(90, 25));
        okButton.addActionListener(new PreferencesOkListener(this));

        gridBagConstraints = new java.awt.GridBagConstraints();
        // The 5-pixel right inset separates OK from Cancel.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        buttonPanel.add(okButton, gridBagConstraints);

        cancelButton.setText(messages.getString("Cancel"));
        cancelButton.setMinimumSize(new java.awt.Dimension(90, 25));
        cancelButton.setPreferredSize(new java.awt.Dimension(90, 25));
        cancelButton.addActionListener(new PreferencesCancelListener(this));

        buttonPanel.add(cancelButton, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The button row fills the width, and its own GridBagLayout keeps the two buttons together
        // at the centre; the bottom inset leaves 5 pixels under them.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        mainPanel.add(buttonPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(mainPanel, gridBagConstraints);

        pack();
    }

    /**
     * Disposes the dialog without calling savePreferences, so the stored flag stays as it was.
     */
    final void cancel(ActionEvent evt) {
        this.dispose();
    }

    final void confirm(ActionEvent evt) {
        // Saving comes before dispose so the check box value is written while the dialog still
        // exists.
        savePreferences();
        this.dispose();
    }

    private void loadPreferences() {
        // fill controls from the stored preferences
        oneClickCheckBox.setSelected(preferences.isOneClick());
    }

    private void savePreferences() {
        // store the settings
        preferences.setOneClick(oneClickCheckBox.isSelected());
    }

}
