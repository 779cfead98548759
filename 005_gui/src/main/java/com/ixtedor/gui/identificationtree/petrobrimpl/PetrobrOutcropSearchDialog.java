/*
 * Shows a modal dialog where the user types an outcrop name, runs a search through a
 * thin-identification controller bound to the connection given to the constructor, and picks one
 * match from a single-selection list. The Search button and Enter in the text field both go
 * through performSearch, which refills the list model and enables the list and OK only when
 * matches come back. OK, a double click or Enter in the list records OK_OPTION and disposes the
 * dialog, and Cancel records CANCEL_OPTION. The result is read back through getOption and
 * getSelectedValue after the dialog closes.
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

public class PetrobrOutcropSearchDialog extends JDialog {

    /**
     * Built once per dialog from the connection passed in and the current client session; every
     * search in performSearch goes through it.
     */
    private final IControllerThinIdentification controlThinIdent;
    /**
     * Starts at CLOSED_OPTION. OK, a double click and Enter in the list write OK_OPTION, Cancel
     * writes CANCEL_OPTION.
     */
    private int option = JOptionPane.CLOSED_OPTION;
    /**
     * Passed to the text field's setMaximumLength in setComponentsConfigurations to cap the length
     * of a typed outcrop name.
     */
    private static final int OUTCROP_NAME_LENGTH = 20;
    /**
     * Backing model of the results list; performSearch clears it before each search and fills it
     * with the controller's array.
     */
    private final SearchResultsListModel outcropListModel;
    /**
     * Static, so it is fetched once when the class loads and shared by every instance; each label,
     * button and border title is looked up in it by key.
     */
    private static final ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Field initializers run before the constructor body, so the session ID is already set when
     * the controller is created and when the title is read from the system config.
     */
    private final UUID sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();

    private JButtonIxtedor btnCancel;
    private JButtonIxtedor btnOk;
    private JButtonIxtedor btnOutcropSearch;
    private JLabelIxtedor lblOutcropName;
    private JLabelIxtedor lblResults;
    /**
     * Empty label used only as a spacer in the button row.
     */
    private JLabel lblUseless2;
    /**
     * Raw JList whose elements are whatever the results model holds.
     */
    private JList lstOutcropResult;
    private JPanel pnlButtons;
    private JPanel pnlOutcropResult;
    private JPanel pnlOutcropSearch;
    private JPanel pnlOutcropSearchResult;
    private JPanel pnlPetrobrLoadOutcropDescriptionDialog;
    private JScrollPane scpOutcropResult;
    private JTextFieldIxtedor txtOutcrop;

    /**
     * Creates new form
     */
    public PetrobrOutcropSearchDialog(Frame parent, boolean modal, DBAlternativeConnection dbAltConn) {

        super(parent, modal);
        // The controller is tied to both the alternative connection and this session, and every
        // search in this dialog uses it.
        controlThinIdent = ControllerFactory.getInstance().getControllerThinIdentification(dbAltConn, sessionID);

        // The model must exist before initComponents, which attaches it to the list.
        outcropListModel = new SearchResultsListModel();
        initComponents();

        // Runs after initComponents because it configures the components built there, including
        // disabling the list and OK until a search returns matches.
        setComponentsConfigurations();

        // These sizes replace the 320x292 set in initComponents, so the pack that follows lays the
        // dialog out at 340x295.
        setMinimumSize(new Dimension(340, 295));
        setPreferredSize(new Dimension(340, 295));

        this.pack();

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // The outer panel is a one-column grid: row 0 holds the titled search and result panel,
        // which takes all spare height, and row 1 holds the button row.
        pnlPetrobrLoadOutcropDescriptionDialog = new JPanel();
        pnlOutcropSearchResult = new JPanel();
        pnlOutcropSearch = new JPanel();
        txtOutcrop = new JTextFieldIxtedor();
        lblOutcropName = new JLabelIxtedor();
        btnOutcropSearch = new JButtonIxtedor();
        pnlOutcropResult = new JPanel();
        lblResults = new JLabelIxtedor();
        scpOutcropResult = new JScrollPane();
        lstOutcropResult = new JList<>();
        pnlButtons = new JPanel();
        btnOk = new JButtonIxtedor();
        btnCancel = new JButtonIxtedor();
        lblUseless2 = new JLabel();

        // Closing the window disposes it, which fires windowClosed and so reaches
        // formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(320, 292));
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setName("");
        setPreferredSize(new Dimension(320, 292));
        setResizable(false);
        // Closing from the title bar writes no option, so getOption keeps CLOSED_OPTION unless a
        // button or list action set something earlier.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        pnlPetrobrLoadOutcropDescriptionDialog.setMinimumSize(new Dimension(320, 250));
        pnlPetrobrLoadOutcropDescriptionDialog.setPreferredSize(new Dimension(320, 250));
        pnlPetrobrLoadOutcropDescriptionDialog.setLayout(new GridBagLayout());

        // An untitled border is wrapped in a titled one so the localized "outcrop_selection" text
        // appears as the frame caption.
        pnlOutcropSearchResult.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), rsbMsgs.getString("outcrop_selection")));
        pnlOutcropSearchResult.setMinimumSize(new Dimension(312, 162));
        pnlOutcropSearchResult.setPreferredSize(new Dimension(312, 164));
        pnlOutcropSearchResult.setLayout(new GridBagLayout());

        pnlOutcropSearch.setMinimumSize(new Dimension(292, 39));
        pnlOutcropSearch.setPreferredSize(new Dimension(292, 39));
        pnlOutcropSearch.setLayout(new GridBagLayout());

        txtOutcrop.setMinimumSize(new Dimension(90, 21));
        txtOutcrop.setPreferredSize(new Dimension(90, 21));
        // Text field in column 0 of row 1 with weightx 1.0, so it takes all spare width while the
        // Search button beside it keeps its fixed 90 pixels.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOutcropSearch.add(txtOutcrop, gridBagConstraints);

        lblOutcropName.setText(rsbMsgs.getString("outcrop_name"));
        lblOutcropName.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The name label spans both columns so it sits above the text field and the Search button.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipady = -1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutcropSearch.add(lblOutcropName, gridBagConstraints);

        btnOutcropSearch.setText(rsbMsgs.getString("Search"));
        btnOutcropSearch.setMaximumSize(new Dimension(90, 25));
        btnOutcropSearch.setMinimumSize(new Dimension(90, 25));
        btnOutcropSearch.setPreferredSize(new Dimension(90, 25));
        btnOutcropSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOutcropSearchActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutcropSearch.add(btnOutcropSearch, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        pnlOutcropSearchResult.add(pnlOutcropSearch, gridBagConstraints);

        pnlOutcropResult.setLayout(new GridBagLayout());

        lblResults.setText(rsbMsgs.getString("Result"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutcropResult.add(lblResults, gridBagConstraints);

        lstOutcropResult.setModel(outcropListModel);
        // Single selection means getSelectedValue can only ever report one outcrop.
        lstOutcropResult.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOutcropResult.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lstOutcropResultMouseClicked(evt);
            }
        });
        scpOutcropResult.setViewportView(lstOutcropResult);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The scroll pane fills its cell in both directions, so the list grows with the panel.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlOutcropResult.add(scpOutcropResult, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // weighty 1.0 gives the result area all vertical slack inside the titled panel.
        gridBagConstraints.weighty = 1.0;
        pnlOutcropSearchResult.add(pnlOutcropResult, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        pnlPetrobrLoadOutcropDescriptionDialog.add(pnlOutcropSearchResult, gridBagConstraints);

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
        // The spacer sits in column 0 with weightx 1.0 and absorbs the extra width, which pushes
        // OK in column 1 and Cancel in column 2 to the right edge.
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
        pnlPetrobrLoadOutcropDescriptionDialog.add(pnlButtons, gridBagConstraints);

        getContentPane().add(pnlPetrobrLoadOutcropDescriptionDialog, BorderLayout.CENTER);

        this.pack();
    }

    @SuppressWarnings("unused")
	private void btnOutcropSearchActionPerformed(ActionEvent evt) {
        // When the search finds matches, the first row is selected and focus moves to the list, so
        // pressing Enter there confirms it at once. For example, three matches give row 0
        // selected, and Enter then sets OK_OPTION and disposes.
        if (performSearch(txtOutcrop.getText())) {
            lstOutcropResult.setSelectedIndex(0);
            lstOutcropResult.requestFocus();
        }
    }

    @SuppressWarnings("unused")
	private void btnOkActionPerformed(ActionEvent evt) {

        // OK is enabled only after a search that returned at least one match.
        this.option = JOptionPane.OK_OPTION;
        this.dispose();
    }

    @SuppressWarnings("unused")
	private void btnCancelActionPerformed(ActionEvent evt) {

        this.option = JOptionPane.CANCEL_OPTION;
        this.dispose();
    }

    @SuppressWarnings("unused")
	private void formWindowClosed(WindowEvent evt) {

        // Reached on every close; for a title-bar close, option keeps the value it already had.
        this.dispose();
    }

    @SuppressWarnings("unused")
	private void lstOutcropResultMouseClicked(MouseEvent evt) {

        // Only a double click confirms; a single click just changes the selection.
        if (evt.getClickCount() == 2) {
            this.option = JOptionPane.OK_OPTION;
            this.dispose();
        }
    }

    private void setComponentsConfigurations() {

        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The title comes from the system config for this session rather than from the resource
        // bundle.
        this.setTitle(SystemConfigImpl.getInstance(sessionID).getAppTitle());
        // Passing null centers the dialog on the screen instead of over the parent frame.
        this.setLocationRelativeTo(null);

        // The list and OK start disabled, and only performSearch turns them on once matches exist.
        lstOutcropResult.setEnabled(false);

        txtOutcrop.setMaximumLength(OUTCROP_NAME_LENGTH);
        // Enter in the text field repeats the Search button's steps: search, then on matches
        // select the first row and focus the list.
        txtOutcrop.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (PetrobrOutcropSearchDialog.this.performSearch(PetrobrOutcropSearchDialog.this.txtOutcrop.getText())) {
                        PetrobrOutcropSearchDialog.this.lstOutcropResult.setSelectedIndex(0);
                        PetrobrOutcropSearchDialog.this.lstOutcropResult.requestFocus();
                    }
                }
            }
        });

        // Enter on the list confirms the current selection the same way OK does.
        lstOutcropResult.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    PetrobrOutcropSearchDialog.this.option = JOptionPane.OK_OPTION;
                    PetrobrOutcropSearchDialog.this.dispose();
                }
            }
        });

        btnOk.setEnabled(false);

        // Starts the dialog with an empty search field.
        txtOutcrop.setText(null);
    }

    /**
     * Clears the old results first, so a search that fails or finds nothing leaves an empty,
     * disabled list and a disabled OK. It returns true only when the controller gives a non-null,
     * non-empty array. For example, two matches are put into the model, the list and OK are
     * enabled, and the method returns true, while null or a zero-length array takes the else
     * branch and returns false. updateUI then refreshes the list after the model change.
     */
    private boolean performSearch(String outcropName) {

        boolean hasResults = false;
        outcropListModel.clear();

        IDObject[] arrOutcrops = getOutcrop(outcropName);
        if (arrOutcrops != null && arrOutcrops.length > 0) {
            outcropListModel.setData(arrOutcrops);

            lstOutcropResult.setEnabled(true);
            btnOk.setEnabled(true);
            hasResults = true;

        } else {
            lstOutcropResult.setEnabled(false);
            btnOk.setEnabled(false);
        }
        lstOutcropResult.updateUI();

        return hasResults;

    }

    /**
     * A GenericException or SessionException is reported through ExceptionHandler with its
     * message, and a NullPointerException is not reported at all. In each of these cases the
     * method returns null, which performSearch treats the same as finding no matches.
     */
    private IDObject[] getOutcrop(String outcropName) {

        IDObject[] outcrop;

        try {
            outcrop = controlThinIdent.getOutcrops(outcropName);

        } catch (NullPointerException ex) {

            outcrop = null;

        } catch (GenericException ex) {

            ExceptionHandler.process(ex, null, ex.getMessage());
            outcrop = null;

        } catch (SessionException ex) {

            ExceptionHandler.process(ex, null, ex.getMessage());
            outcrop = null;

        }
        return outcrop;

    }

    /**
     * Returns the model element at the selected row, or null when nothing is selected, as after a
     * search with no matches.
     */
    public Object getSelectedValue() {

        Object selectedValue;

        try {
            selectedValue = lstOutcropResult.getSelectedValue();
        } catch (NullPointerException ex) {
            selectedValue = null;
        }

        return selectedValue;

    }

    /**
     * CLOSED_OPTION unless a control wrote a value. Check for OK_OPTION before using
     * getSelectedValue, since Cancel and a title-bar close leave any earlier selection in place.
     */
    public int getOption() {

        return option;

    }
    
}
