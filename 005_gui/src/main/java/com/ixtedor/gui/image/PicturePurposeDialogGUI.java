/*
 * Shows a dialog where the user attaches one or more purposes and a free-text observation to a
 * picture, next to its thumbnail. The constructors fetch the client session and a picture
 * controller, build the form, fill the purpose combo box from that controller, install an empty
 * list model and a status bar, and optionally load an existing picture. Picking a combo entry
 * appends it to the selected list, and pressing Delete in that list removes the highlighted
 * entries; both actions set purposesChanged. OK succeeds only with at least one purpose and a
 * non-blank observation; the caller then reads getOption, getPurposes, getObservation and
 * isPurposesChanged once the dialog is disposed.
 */
package com.ixtedor.gui.image;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.gui.StandardDialog;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;
import com.ixtedor.common.swing.GenericComboBoxModel;
import com.ixtedor.common.swing.JStatusBar;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.gui.i18n.I18NProviderGUI;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

/**
 * PurposeDialog
 * 
 * Capture the information about a photography: purpose and description.
 */

@SuppressWarnings("serial")
public class PicturePurposeDialogGUI extends javax.swing.JDialog implements StandardDialog {

    /**
     * Fixed size applied by initCustom; the minimum and preferred sizes of the inner components do
     * not change it.
     */
    private static final Dimension preferredSize = new Dimension(705, 380);
    /**
     * Nothing in this class assigns this field, so initCustom passes null to setLocationRelativeTo
     * and the dialog is centred on the screen.
     */
    private StandardDescriptionPhotosGUI parent = null;
    /**
     * CLOSED_OPTION until the dialog is closed, then OK_OPTION after a valid OK and CANCEL_OPTION
     * after Cancel or closing the window.
     */
    private int option = JOptionPane.CLOSED_OPTION;
    /**
     * Holds purpose values: load fills it from the picture, and getPurposes replaces it with a
     * fresh list copied from whatever the on-screen list shows.
     */
    private List<OntologyDefinedValueString> lstSelected = new ArrayList<OntologyDefinedValueString>();
    /**
     * Must be obtained before initComponents, because that method asks it for the purpose choices.
     */
    private IControllerPicture controllerPicture = null;
    /**
     * Set true by adding or deleting a purpose, and by OK when the observation differs from the
     * picture's description; nothing in this class resets it to false.
     */
    private boolean purposesChanged = false;
    /**
     * Null when the two-argument constructor is used, in which case okAction skips the description
     * comparison.
     */
    private Picture picture;
    private ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Shows the validation errors from hasValidData; insertStatusBar places it under both panels.
     */
    private JStatusBar statusBar = new JStatusBar("");
    private UUID sessionID;

    public PicturePurposeDialogGUI(JFrame parent, boolean modal, Picture picture) {
        super(parent, modal);
        try {
            // Order matters: the controller must exist before initComponents fills the combo box,
            // initCustom must install the DefaultListModel before load casts the list model to it,
            // and the status bar goes last into the row below the form. If any step throws, the
            // exception is reported and the remaining steps are skipped, leaving a partly built
            // dialog.
            this.sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
            // Fetches the session for this UUID and discards the result; a SessionException here
            // skips building the whole form.
            DefaultAuthManagerImpl.getInstance(sessionID).getSession();
            this.controllerPicture = ControllerFactory.getInstance().getControllerPicture(null, sessionID);
            this.picture = picture;
            initComponents();
            initCustom();
            insertStatusBar();
            this.load(this.picture);
        } catch (GenericException e) {
            ExceptionHandler.process(e, null, e.getMessage());
        } catch (SessionException e) {
            ExceptionHandler.process(e, null, e.getMessage());
        }
    }

    public PicturePurposeDialogGUI(JFrame parent, boolean modal) {
        super(parent, modal);
        try {
            // Same set-up as the other constructor but without a picture, so picture stays null
            // and the fields start empty until load is called.
            this.sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
            DefaultAuthManagerImpl.getInstance(this.sessionID).getSession();
            this.controllerPicture = ControllerFactory.getInstance().getControllerPicture(null, this.sessionID);
            initComponents();
            initCustom();
            insertStatusBar();
        } catch (GenericException e) {
            ExceptionHandler.process(e, null, e.getMessage());
        } catch (SessionException e) {
            ExceptionHandler.process(e, null, e.getMessage());
        }
    }

    /**
     * Adds the status bar at column 0, row 1 of the content pane, spanning both columns so it runs
     * under the thumbnail panel and the purposes panel. It stretches horizontally and keeps a
     * fixed 24-pixel height.
     */
    private void insertStatusBar() {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        this.statusBar.setMinimumSize(new Dimension(100, 24));
        this.statusBar.setPreferredSize(new Dimension(100, 24));
        this.getContentPane().add(this.statusBar, gridBagConstraints);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        pnlThumbnail = new javax.swing.JPanel();
        lblImage = new javax.swing.JLabel();
        pnlPurposes = new javax.swing.JPanel();
        lblPurpose = new javax.swing.JLabel();
        cbxPurposes = new javax.swing.JComboBox();
        lblSelectedPurposes = new javax.swing.JLabel();
        lblObservation = new javax.swing.JLabel();
        txtObservation = new javax.swing.JTextField();
        scpPurposes = new javax.swing.JScrollPane();
        lstSelectedPurposes = new javax.swing.JList();
        pnlButtons = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancel = new javax.swing.JButton();

        // Closing the window is routed through formWindowClosing, so the close button behaves
        // exactly like Cancel and sets CANCEL_OPTION.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(rsbMsgs.getString("Photo_details"));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Content pane grid: the thumbnail panel at column 0 takes all spare space, and the
        // purposes panel at column 1 grows only vertically.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        pnlThumbnail.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        pnlThumbnail.setLayout(new java.awt.GridBagLayout());

        lblImage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImage.setText("no image");
        lblImage.setMinimumSize(new java.awt.Dimension(300, 280));
        lblImage.setPreferredSize(new java.awt.Dimension(300, 280));
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlThumbnail.add(lblImage, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.gridx = 0;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_1.weightx = 1.0;
        gridBagConstraints_1.weighty = 1.0;
        gridBagConstraints_1.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(pnlThumbnail, gridBagConstraints_1);

        pnlPurposes.setMinimumSize(new java.awt.Dimension(300, 102));
        pnlPurposes.setPreferredSize(new java.awt.Dimension(300, 213));
        // Rows of the purposes panel: 0 purpose label, 1 combo box, 2 selected-purposes label, 3
        // scrolling list, 4 observation label, 5 observation field, 6 buttons; only row 3 has
        // vertical weight, so the list absorbs any extra height.
        pnlPurposes.setLayout(new java.awt.GridBagLayout());

        lblPurpose.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        lblPurpose.setText(rsbMsgs.getString("Purpose"));
        java.awt.GridBagConstraints gridBagConstraints_4 = new java.awt.GridBagConstraints();
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 0;
        gridBagConstraints_4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints_4.weightx = 1.0;
        pnlPurposes.add(lblPurpose, gridBagConstraints_4);

        cbxPurposes.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        // Every action event from the combo box, meaning each selection, goes to
        // cbxPurposesActionPerformed.
        cbxPurposes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbxPurposesActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        pnlPurposes.add(cbxPurposes, gridBagConstraints5);
        try {
            // The choices come from the controller; if the call fails, the error is reported
            // against the owning window and the combo box keeps its default empty model.
            this.cbxPurposes.setModel(new GenericComboBoxModel(controllerPicture.getPhotoPurposesGUI().toArray()));
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, (JFrame) SwingUtilities.getWindowAncestor(PicturePurposeDialogGUI.this));
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, (JFrame) SwingUtilities.getWindowAncestor(PicturePurposeDialogGUI.this));
        }

        lblSelectedPurposes.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        lblSelectedPurposes.setText(rsbMsgs.getString("Selected_Purposes"));
        java.awt.GridBagConstraints gridBagConstraints_17 = new java.awt.GridBagConstraints();
        gridBagConstraints_17.gridx = 0;
        gridBagConstraints_17.gridy = 2;
        gridBagConstraints_17.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_17.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_17.weightx = 1.0;
        gridBagConstraints_17.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlPurposes.add(lblSelectedPurposes, gridBagConstraints_17);

        lblObservation.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        lblObservation.setText(rsbMsgs.getString("Observations"));
        java.awt.GridBagConstraints gridBagConstraints_8 = new java.awt.GridBagConstraints();
        gridBagConstraints_8.gridx = 0;
        gridBagConstraints_8.gridy = 4;
        gridBagConstraints_8.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints_8.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlPurposes.add(lblObservation, gridBagConstraints_8);
        java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.gridx = 0;
        gridBagConstraints_2.gridy = 5;
        gridBagConstraints_2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints_2.anchor = java.awt.GridBagConstraints.WEST;
        pnlPurposes.add(txtObservation, gridBagConstraints_2);

        lstSelectedPurposes.setVisibleRowCount(3);
        // The Delete key is the only way in this dialog to remove a selected purpose.
        lstSelectedPurposes.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                lstSelectedPurposesKeyPressed(evt);
            }
        });

        scpPurposes.setViewportView(lstSelectedPurposes);

        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 3;
        gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints7.weightx = 1.0;
        gridBagConstraints7.weighty = 1.0;
        pnlPurposes.add(scpPurposes, gridBagConstraints7);

        pnlButtons.setLayout(new java.awt.GridBagLayout());

        btnOk.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        btnOk.setText(rsbMsgs.getString("OK"));
        btnOk.setMinimumSize(new java.awt.Dimension(85, 26));
        btnOk.setPreferredSize(new java.awt.Dimension(85, 26));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        // OK takes the row's spare width and anchors east, which pushes both buttons to the right
        // edge; Cancel sits 5 pixels to its right.
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints6.weightx = 1.0;
        pnlButtons.add(btnOk, gridBagConstraints6);

        btnCancel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        btnCancel.setText(rsbMsgs.getString("Cancel"));
        btnCancel.setMinimumSize(new java.awt.Dimension(85, 26));
        btnCancel.setPreferredSize(new java.awt.Dimension(85, 26));
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints11.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlButtons.add(btnCancel, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 6;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints10.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlPurposes.add(pnlButtons, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints_3 = new java.awt.GridBagConstraints();
        gridBagConstraints_3.gridx = 1;
        gridBagConstraints_3.gridy = 0;
        gridBagConstraints_3.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints_3.weighty = 1.0;
        gridBagConstraints_3.insets = new java.awt.Insets(5, 0, 5, 5);
        getContentPane().add(pnlPurposes, gridBagConstraints_3);

    }

    public void initCustom() {

        this.setSize(preferredSize);
        this.setLocationRelativeTo(parent);
        // Replaces the JList's default model so that later code can cast it to DefaultListModel
        // and add or remove elements.
        this.lstSelectedPurposes.setModel(new DefaultListModel<OntologyDefinedValueString>());
    }

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {

        this.cancelAction();
    }

    private void cancelAction() {

        // Cancel, like closing the window, leaves purposesChanged as it was, so the caller must
        // check getOption before trusting that flag.
        this.option = JOptionPane.CANCEL_OPTION;
        this.close();
    }

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {

        this.okAction();
    }

    private void okAction() {

        // Invalid data leaves the dialog open, with an error in the status bar and option
        // unchanged.
        if (this.hasValidData()) {

            // Both sides are trimmed, so a stored description "Bridge " and a typed "Bridge" count
            // as unchanged, while "Bridges" sets the changed flag.
            if (picture != null && !this.getObservation().equals(picture.getDescription().trim())) {
                this.setPurposesChanged(true);
            }

            this.option = JOptionPane.OK_OPTION;
            this.close();
        }
    }

    private boolean hasValidData() {

        // Purposes are checked first, so when both the purposes and the observation are missing,
        // only the purpose message is shown.
        if (((DefaultListModel<?>) this.lstSelectedPurposes.getModel()).getSize() <= 0) {
            this.statusBar.setText(this.rsbMsgs.getString("Purpose_mandatory"), JStatusBar.ERRORMESSAGE);
            return false;
        }
        // Whitespace-only text counts as empty: "   " trims to length 0 and fails.
        if (this.txtObservation.getText().trim().length() <= 0) {
            this.statusBar.setText(this.rsbMsgs.getString("Observation_mandatory"), JStatusBar.ERRORMESSAGE);
            return false;
        }

        return true;
    }

    private void cbxPurposesActionPerformed(java.awt.event.ActionEvent evt) {
        // Adds the chosen purpose to the selected list unless it is already there
        this.lstSelected = this.getPurposes();

        // Only OntologyDefinedValueString items whose value is non-null are added; choosing the
        // same item twice leaves a single entry.
        Object selectedItem = this.cbxPurposes.getSelectedItem();
        if ((selectedItem instanceof OntologyDefinedValueString) && selectedItem != null && !checkRepeated(selectedItem)
                && ((OntologyDefinedValueString) selectedItem).getValue() != null) {
            ((DefaultListModel<Object>) lstSelectedPurposes.getModel()).addElement(selectedItem);
            setPurposesChanged(true);
        }
    }

    private void lstSelectedPurposesKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {

            // Each highlighted row is removed by value, and the flag is set even when no row was
            // highlighted.
            for (Object obj : lstSelectedPurposes.getSelectedValues()) {
                ((DefaultListModel<Object>) lstSelectedPurposes.getModel()).removeElement(obj);
            }
            setPurposesChanged(true);
        }
    }

    /** Closes the dialog */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {

        this.cancelAction();
    }

    /**
     * Disposing ends the blocking setVisible call of a modal dialog, which hands control back to
     * the caller; the method always reports success.
     */
    public boolean close() {

        this.dispose();
        return true;
    }

    public void setImage(javax.swing.Icon image) {

        // Clears the "no image" placeholder text so that only the icon shows.
        this.lblImage.setText("");
        this.lblImage.setIcon(image);
    }

    /**
     * Meaningful only after the dialog has closed; while it is open this returns CLOSED_OPTION.
     */
    public int getOption() {

        return this.option;
    }

    /**
     * Trimmed text, which okAction uses for the comparison; getDescription returns the raw text
     * instead.
     */
    public String getObservation() {

        return this.txtObservation.getText().trim();
    }

    public void setObservation(String obs) {

        this.txtObservation.setText(obs);
    }

    /**
     * Linear scan using equals, so duplicates are judged by the element type's equals rather than
     * by identity.
     */
    private boolean checkRepeated(Object newElement) {

        boolean repeated = false;
        DefaultListModel<Object> model = (DefaultListModel<Object>) lstSelectedPurposes.getModel();
        for (int i = 0; i < model.getSize(); i++) {
            if (model.getElementAt(i).equals(newElement)) {
                repeated = true;
                break;
            }
        }
        return repeated;
    }

    /**
     * Builds a new list from the current list model on each call, so the returned list does not
     * follow later edits in the dialog. Each element is cast, so the model must hold only
     * OntologyDefinedValueString values.
     */
    public List<OntologyDefinedValueString> getPurposes() {

        lstSelected = new ArrayList<OntologyDefinedValueString>();
        ListModel<?> list = lstSelectedPurposes.getModel();

        int k = list.getSize();

        for (int i = 0; i < k; i++)
            lstSelected.add(((OntologyDefinedValueString) list.getElementAt(i)));

        return lstSelected;
    }

    /**
     * Fills the thumbnail, observation text and selected list from picture. Entries are appended
     * to the current list model, so the list should be empty beforehand. When the picture has no
     * purposes, lstSelected keeps its earlier contents, and those are added instead. Exceptions
     * are reported, and the method still returns true.
     */
    public boolean load(Picture picture) {

        try {
            this.setImage(picture.getThumbnailImageIcon());
            this.txtObservation.setText(picture.getDescription());
            if (picture.getPurposes() != null)
                this.lstSelected = (List) picture.getPurposes();
            // load list
            for (OntologyDefinedValueString odvsPurpose : lstSelected)
                ((DefaultListModel<Object>) lstSelectedPurposes.getModel()).addElement(odvsPurpose);

        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
        return true;
    }

    public boolean isPurposesChanged() {
        return purposesChanged;
    }

    public void setPurposesChanged(boolean objectivesChanged) {
        this.purposesChanged = objectivesChanged;
    }

    /**
     * Returns the text untrimmed, unlike getObservation.
     */
    public String getDescription() {

        return this.txtObservation.getText();
    }

    // Variables declaration
    private javax.swing.JButton btnCancel;
    private javax.swing.JButton btnOk;
    private javax.swing.JComboBox cbxPurposes;
    private javax.swing.JLabel lblImage;
    private javax.swing.JLabel lblObservation;
    private javax.swing.JLabel lblPurpose;
    private javax.swing.JLabel lblSelectedPurposes;
    private javax.swing.JList lstSelectedPurposes;
    private javax.swing.JPanel pnlButtons;
    private javax.swing.JPanel pnlPurposes;
    private javax.swing.JPanel pnlThumbnail;
    private javax.swing.JScrollPane scpPurposes;
    private javax.swing.JTextField txtObservation;

}
