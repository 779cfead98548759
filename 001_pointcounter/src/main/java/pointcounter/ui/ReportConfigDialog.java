/*
 * Shows a modal choice between two radio buttons, preselected from the layout preferences, and
 * writes the choice back only from onOk. The constructor must build the components before it
 * selects the stored layout, and must pack before it centres the dialog. onOk and onCancel each
 * set the accepted flag and then dispose. Because the dialog is modal, the caller's
 * setVisible(true) returns only after dispose, so isAccepted is read after the decision is made.
 */
package pointcounter.ui;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

/**
 * Modal dialog that chooses the data layout of the spreadsheet report: one constituent per line
 * (not transposed) or one constituent per column (transposed). The choice is stored in
 * DataLayoutPreferences only on OK; callers check isAccepted after the dialog closes.
 */
public class ReportConfigDialog extends JDialog {

    /**
     * Field initialisers run after the super constructor call and before the constructor body, so
     * the bundle is ready when initComponents reads the titles and labels.
     */
    private ResourceBundle messages = new MessageBundleLoader().getBundle();
    /**
     * The constructor reads this object to preselect a button, and onOk is the only place that
     * writes to it.
     */
    private DataLayoutPreferences layoutPreferences = DataLayoutPreferences.getInstance();
    /**
     * Starts false, so Cancel, the window close box or any other way out except OK reports the
     * dialog as not accepted.
     */
    private boolean accepted = false;

    private JPanel layoutPanel;
    private JPanel buttonPanel;
    private JRadioButton notTransposedButton;
    private JRadioButton transposedButton;
    /**
     * The group keeps at most one of the two buttons selected, and the constructor then selects
     * exactly one of them.
     */
    private ButtonGroup layoutGroup;
    private JButton okButton;
    private JButton cancelButton;

    public ReportConfigDialog(Frame parent) {
        // The true argument makes the dialog modal, which blocks the caller until the dialog is
        // disposed.
        super(parent, true);
        initComponents();
        // The stored layout is preselected; anything but TRANSPOSED shows as not transposed.
        if (layoutPreferences.getDataLayout() == Transposition.TRANSPOSED) {
            transposedButton.setSelected(true);
        } else {
            notTransposedButton.setSelected(true);
        }
        // This runs after pack in initComponents, so the dialog's final size is known when it is
        // centred on the parent.
        setLocationRelativeTo(parent);
    }

    private void initComponents() {
        layoutPanel = new JPanel();
        buttonPanel = new JPanel();
        notTransposedButton = new JRadioButton();
        transposedButton = new JRadioButton();
        layoutGroup = new ButtonGroup();
        okButton = new JButton();
        cancelButton = new JButton();

        // Closing through the window frame leaves accepted false, the same result as Cancel.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(messages.getString("Data_layout_report"));
        getContentPane().setLayout(new GridBagLayout());

        layoutPanel.setBorder(BorderFactory.createTitledBorder(messages.getString("Data_layout_report")));
        layoutPanel.setLayout(new GridBagLayout());
        notTransposedButton.setText(messages.getString("Not_transposed"));
        transposedButton.setText(messages.getString("Transposed"));
        layoutGroup.add(notTransposedButton);
        layoutGroup.add(transposedButton);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The 30-pixel right inset puts a gap between the two radio buttons in the same row.
        gridBagConstraints.insets = new Insets(3, 10, 3, 30);
        layoutPanel.add(notTransposedButton, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 3, 10);
        layoutPanel.add(transposedButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The fill and the weights let the layout panel take any extra space when the dialog
        // grows, while the button row keeps its packed size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(layoutPanel, gridBagConstraints);

        buttonPanel.setLayout(new GridBagLayout());
        okButton.setText(messages.getString("OK"));
        okButton.setMinimumSize(new java.awt.Dimension(90, 25));
        okButton.setPreferredSize(new java.awt.Dimension(90, 25));
        okButton.addActionListener(new ReportConfigOkListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        buttonPanel.add(okButton, gridBagConstraints);

        cancelButton.setText(messages.getString("Cancel"));
        cancelButton.setMinimumSize(new java.awt.Dimension(90, 25));
        cancelButton.setPreferredSize(new java.awt.Dimension(90, 25));
        cancelButton.addActionListener(new ReportConfigCancelListener(this));
        buttonPanel.add(cancelButton, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        getContentPane().add(buttonPanel, gridBagConstraints);

        // Pressing Enter anywhere in the dialog fires OK, so the current selection is stored.
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * Stores the chosen layout, then closes.
     */
    void onOk(ActionEvent evt) {
        // Only the transposed button is tested, so any other state stores NOT_TRANSPOSED.
        if (transposedButton.isSelected()) {
            layoutPreferences.setDataLayout(Transposition.TRANSPOSED);
        } else {
            layoutPreferences.setDataLayout(Transposition.NOT_TRANSPOSED);
        }
        accepted = true;
        dispose();
    }

    /**
     * Closes without storing anything.
     */
    void onCancel(ActionEvent evt) {
        // The flag is reset explicitly, so a dialog object shown again after an earlier OK reports
        // false if it is then cancelled.
        accepted = false;
        dispose();
    }

    /**
     * True when the dialog was closed with OK.
     */
    public boolean isAccepted() {
        return accepted;
    }
}
