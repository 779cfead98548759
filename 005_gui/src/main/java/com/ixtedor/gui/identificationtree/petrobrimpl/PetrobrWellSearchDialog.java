/*
 * Shows a modal dialog where the user types two parts of a well name, runs a search and picks one
 * well from the results. The Search button and Enter in either text field both call performSearch,
 * which fills wellListModel from the controller through getWells and turns the list and OK on or
 * off. OK, a double click and Enter in the list all store OK_OPTION in option and dispose the
 * dialog, which ends the blocking setVisible call of this application-modal window. After that the
 * caller reads getOption first and then getSelectedValue; Cancel and the window's close button
 * leave option at CANCEL_OPTION or CLOSED_OPTION.
 */
package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.JButtonIxtedor;
import com.ixtedor.common.swing.JLabelIxtedor;
import com.ixtedor.common.swing.JTextFieldIxtedor;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerThinIdentification;
import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal picker that searches wells through the thin-identification controller and lists the
 * matches. A Petrobras well name has hyphen-separated parts, e.g. 7-ABC-12-RJS: the first field
 * takes the letters of the second part, the other the number after them, and either may be left
 * empty. The caller reads the choice through getOption and getSelectedValue.
 */
public class PetrobrWellSearchDialog extends JDialog {

    /**
     * Built once in the constructor from the given connection and the session id; every search in
     * this dialog goes through this one controller.
     */
    private final IControllerThinIdentification controlThinIdent;
    /**
     * Starts at CLOSED_OPTION. OK, a double click and Enter in the list write OK_OPTION, Cancel
     * writes CANCEL_OPTION.
     */
    private int option = JOptionPane.CLOSED_OPTION;
    /**
     * Both text fields take this as their maximum length, so neither part can be longer than 20
     * characters.
     */
    private static final int WELL_PART_LENGTH = 20;
    /**
     * The list shows this model. performSearch clears and refills it, so it only ever holds the
     * rows of the latest search.
     */
    private final SearchResultsListModel wellListModel;
    /**
     * Static, so it is loaded once when the class is initialised; it supplies the texts of the
     * labels, buttons and border title.
     */
    private static final ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Field initialisers run after the super call and before the rest of the constructor body, so
     * this id is already set when the controller is fetched and when setComponentsConfigurations
     * reads the title.
     */
    private final UUID sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();

    private JButtonIxtedor btnCancel;
    private JButtonIxtedor btnOk;
    private JButtonIxtedor btnWellSearch;
    private JLabelIxtedor lblWellName;
    private JLabelIxtedor lblWellNumber;
    private JLabelIxtedor lblResults;
    /**
     * An empty label in column 0 of the button panel. With weightx 1 it takes up the spare width,
     * which pushes OK and Cancel to the right edge.
     */
    private JLabel lblUseless2;
    private JList lstWellResult;
    private JPanel pnlButtons;
    private JPanel pnlWellResult;
    private JPanel pnlWellSearch;
    private JPanel pnlWellSearchResult;
    private JPanel pnlPetrobrLoadWellDescriptionDialog;
    private JScrollPane scpWellResult;
    private JTextFieldIxtedor txtWellName;
    private JTextFieldIxtedor txtWellNumber;

    /**
     * Creates new form
     */
    public PetrobrWellSearchDialog(Frame parent, boolean modal, DBAlternativeConnection dbAltConn) {

        // The modal flag has no lasting effect, because initComponents sets the modality type to
        // APPLICATION_MODAL anyway.
        super(parent, modal);
        controlThinIdent = ControllerFactory.getInstance().getControllerThinIdentification(dbAltConn, sessionID);

        // Must exist before initComponents, which sets it as the list's model.
        wellListModel = new SearchResultsListModel();
        initComponents();

        // Runs after initComponents because it configures the components created there.
        setComponentsConfigurations();

        // These sizes run after the 320x292 set in initComponents, so they replace it; pack then
        // lays the dialog out at 340x295.
        setMinimumSize(new Dimension(340, 295));
        setPreferredSize(new Dimension(340, 295));

        this.pack();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        pnlPetrobrLoadWellDescriptionDialog = new JPanel();
        pnlWellSearchResult = new JPanel();
        pnlWellSearch = new JPanel();
        txtWellName = new JTextFieldIxtedor();
        lblWellName = new JLabelIxtedor();
        txtWellNumber = new JTextFieldIxtedor();
        lblWellNumber = new JLabelIxtedor();
        btnWellSearch = new JButtonIxtedor();
        pnlWellResult = new JPanel();
        lblResults = new JLabelIxtedor();
        scpWellResult = new JScrollPane();
        lstWellResult = new JList<>();
        pnlButtons = new JPanel();
        btnOk = new JButtonIxtedor();
        btnCancel = new JButtonIxtedor();
        lblUseless2 = new JLabel();

        // Closing with the window's close button only disposes the dialog, so option stays
        // CLOSED_OPTION.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(320, 292));
        // APPLICATION_MODAL blocks input to every other window of the application, not just the
        // parent, while the dialog is open.
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setName("");
        setPreferredSize(new Dimension(320, 292));
        setResizable(false);
        // windowClosed fires once the dialog has been disposed, which happens after OK, Cancel, a
        // double click, Enter in the list or the close button.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        pnlPetrobrLoadWellDescriptionDialog.setMinimumSize(new Dimension(320, 250));
        pnlPetrobrLoadWellDescriptionDialog.setPreferredSize(new Dimension(320, 250));
        pnlPetrobrLoadWellDescriptionDialog.setLayout(new GridBagLayout());

        // An untitled titled border is nested inside the outer border, which carries the localised
        // title.
        pnlWellSearchResult.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), rsbMsgs.getString("well_selection")));
        pnlWellSearchResult.setMinimumSize(new Dimension(312, 162));
        pnlWellSearchResult.setPreferredSize(new Dimension(312, 164));
        pnlWellSearchResult.setLayout(new GridBagLayout());

        pnlWellSearch.setMinimumSize(new Dimension(292, 39));
        pnlWellSearch.setPreferredSize(new Dimension(292, 39));
        pnlWellSearch.setLayout(new GridBagLayout());

        txtWellName.setMinimumSize(new Dimension(90, 21));
        txtWellName.setPreferredSize(new Dimension(90, 21));
        // The search row is a two-row grid. Labels sit in row 0 and the fields in row 1 of columns
        // 0 and 1, and the Search button is in column 2 of row 1. weightx 1 on both fields splits
        // the spare width between them.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlWellSearch.add(txtWellName, gridBagConstraints);

        lblWellName.setText(rsbMsgs.getString("well_name"));
        lblWellName.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A negative ipady makes the label one pixel shorter than its preferred height.
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlWellSearch.add(lblWellName, gridBagConstraints);

        txtWellNumber.setMinimumSize(new Dimension(90, 21));
        txtWellNumber.setPreferredSize(new Dimension(90, 21));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlWellSearch.add(txtWellNumber, gridBagConstraints);

        lblWellNumber.setText(rsbMsgs.getString("well_number"));
        lblWellNumber.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Spanning two columns places the number label over both the number field and the Search
        // button.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlWellSearch.add(lblWellNumber, gridBagConstraints);

        btnWellSearch.setText(rsbMsgs.getString("Search"));
        btnWellSearch.setMaximumSize(new Dimension(90, 25));
        btnWellSearch.setMinimumSize(new Dimension(90, 25));
        btnWellSearch.setPreferredSize(new Dimension(90, 25));
        btnWellSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnWellSearchActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlWellSearch.add(btnWellSearch, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        pnlWellSearchResult.add(pnlWellSearch, gridBagConstraints);

        pnlWellResult.setLayout(new GridBagLayout());

        lblResults.setText(rsbMsgs.getString("Result"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlWellResult.add(lblResults, gridBagConstraints);

        lstWellResult.setModel(wellListModel);
        // Single selection means getSelectedValue refers to one row at most.
        lstWellResult.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstWellResult.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lstWellResultMouseClicked(evt);
            }
        });
        scpWellResult.setViewportView(lstWellResult);

        // The scroll pane fills the results panel. That panel gets weighty 1 below, so the list
        // takes up any extra height of the dialog.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlWellResult.add(scpWellResult, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlWellSearchResult.add(pnlWellResult, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        pnlPetrobrLoadWellDescriptionDialog.add(pnlWellSearchResult, gridBagConstraints);

        pnlButtons.setLayout(new GridBagLayout());

        btnOk.setText(rsbMsgs.getString("OK"));
        btnOk.setMaximumSize(new Dimension(90, 25));
        btnOk.setMinimumSize(new Dimension(90, 25));
        btnOk.setPreferredSize(new Dimension(90, 25));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlButtons.add(btnOk, gridBagConstraints);

        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setMaximumSize(new Dimension(90, 25));
        btnCancel.setMinimumSize(new Dimension(90, 25));
        btnCancel.setPreferredSize(new Dimension(90, 25));
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlButtons.add(btnCancel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlButtons.add(lblUseless2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        pnlPetrobrLoadWellDescriptionDialog.add(pnlButtons, gridBagConstraints);

        getContentPane().add(pnlPetrobrLoadWellDescriptionDialog, BorderLayout.CENTER);

        this.pack();
    }

    @SuppressWarnings("unused")
	private void btnWellSearchActionPerformed(ActionEvent evt) {
        // On a successful search the first row is selected and focused, so Enter in the list or OK
        // picks it right away. With no rows, selection and focus stay as they were.
        if (performSearch(txtWellName.getText(), txtWellNumber.getText())) {
            lstWellResult.setSelectedIndex(0);
            lstWellResult.requestFocus();
        }
    }

    @SuppressWarnings("unused")
	private void btnOkActionPerformed(ActionEvent evt) {

        // The option is written before dispose, so it is already set when the caller's blocking
        // setVisible returns.
        this.option = JOptionPane.OK_OPTION;
        this.dispose();
    }

    @SuppressWarnings("unused")
	private void btnCancelActionPerformed(ActionEvent evt) {

        // Cancel records CANCEL_OPTION. The list selection is left as it is, which is why the
        // caller must check getOption before using getSelectedValue.
        this.option = JOptionPane.CANCEL_OPTION;
        this.dispose();
    }

    @SuppressWarnings("unused")
	private void formWindowClosed(WindowEvent evt) {

        this.dispose();
    }

    @SuppressWarnings("unused")
	private void lstWellResultMouseClicked(MouseEvent evt) {

        // Only a double click confirms; single clicks just change the selection through the list's
        // own handling.
        if (evt.getClickCount() == 2) {
            this.option = JOptionPane.OK_OPTION;
            this.dispose();
        }
    }

    private void setComponentsConfigurations() {

        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title is the application title from the system configuration of this session.
        this.setTitle(SystemConfigImpl.getInstance(sessionID).getAppTitle());
        // A null argument centres the dialog on the screen.
        this.setLocationRelativeTo(null);

        // The list and, below, the OK button stay disabled until a search returns rows, so a new
        // dialog cannot be confirmed with OK.
        lstWellResult.setEnabled(false);

        // Passes WELL_PART_LENGTH, 20, as each field's maximum length.
        txtWellName.setMaximumLength(WELL_PART_LENGTH);
        txtWellNumber.setMaximumLength(WELL_PART_LENGTH);
        // Enter in either field runs the same search as the Search button, including selecting
        // and focusing the first row.
        KeyAdapter searchOnEnter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Uses the same steps as btnWellSearchActionPerformed, so pressing Enter in a
                    // field and clicking Search behave alike.
                    if (PetrobrWellSearchDialog.this.performSearch(PetrobrWellSearchDialog.this.txtWellName.getText(),
                            PetrobrWellSearchDialog.this.txtWellNumber.getText())) {
                        PetrobrWellSearchDialog.this.lstWellResult.setSelectedIndex(0);
                        PetrobrWellSearchDialog.this.lstWellResult.requestFocus();
                    }
                }
            }
        };
        txtWellName.addKeyListener(searchOnEnter);
        txtWellNumber.addKeyListener(searchOnEnter);

        // Enter on the focused result list confirms in the same way as the OK button.
        lstWellResult.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    PetrobrWellSearchDialog.this.option = JOptionPane.OK_OPTION;
                    PetrobrWellSearchDialog.this.dispose();
                }
            }
        });

        btnOk.setEnabled(false);

        // Both fields start empty.
        txtWellName.setText(null);
        txtWellNumber.setText(null);
    }

    /**
     * Replaces the list contents with the wells matching both name parts. Returns true only when
     * at least one row was found; a failed lookup counts as none. The list and OK are enabled
     * exactly when there are rows, so OK is never active on an empty list.
     */
    private boolean performSearch(String wellName, String wellNumber) {

        boolean hasResults = false;
        // Clearing first means an empty or failed search leaves an empty list rather than the rows
        // of the previous search.
        wellListModel.clear();

        IDObject[] arrWells = getWells(wellName, wellNumber);
        // Null from a failed lookup and an empty array are handled the same way. For example,
        // three matches are loaded into the model, the list and OK are enabled, and the method
        // returns true; no matches disable both and return false.
        if (arrWells != null && arrWells.length > 0) {
            wellListModel.setData(arrWells);

            lstWellResult.setEnabled(true);
            btnOk.setEnabled(true);
            hasResults = true;

        } else {
            lstWellResult.setEnabled(false);
            btnOk.setEnabled(false);
        }
        // Redraws the list after the model has been replaced in bulk.
        lstWellResult.updateUI();

        return hasResults;

    }

    /**
     * Returns the controller's matches for the two well name parts. It returns null when the
     * controller throws NullPointerException, GenericException or SessionException. Each is first
     * passed to ExceptionHandler with a description.
     */
    private IDObject[] getWells(String wellName, String wellNumber) {

        IDObject[] wells;

        try {
            // Both parts are passed on as typed, including empty strings for fields left blank.
            wells = controlThinIdent.getWells(wellName, wellNumber);

        } catch (NullPointerException ex) {

            // toString is used rather than getMessage, so the description still names the
            // exception class even when there is no message.
            ExceptionHandler.process(ex, null, ex.toString());
            wells = null;

        } catch (GenericException ex) {

            // Each failure is reported here and then turned into null, so performSearch only sees
            // "no rows".
            ExceptionHandler.process(ex, null, ex.getMessage());
            wells = null;

        } catch (SessionException ex) {

            ExceptionHandler.process(ex, null, ex.getMessage());
            wells = null;

        }
        return wells;

    }

    /**
     * Returns the selected row's object from the model, or null when no row is selected. It is
     * only meaningful when getOption returned OK_OPTION.
     */
    public Object getSelectedValue() {

        Object selectedValue;

        try {
            selectedValue = lstWellResult.getSelectedValue();
        } catch (NullPointerException ex) {
            selectedValue = null;
        }

        return selectedValue;

    }

    /**
     * The answer reflects how the dialog was closed: OK_OPTION, CANCEL_OPTION, or CLOSED_OPTION
     * when the window was closed or the dialog has not been closed yet.
     */
    public int getOption() {

        return option;

    }
    
}
