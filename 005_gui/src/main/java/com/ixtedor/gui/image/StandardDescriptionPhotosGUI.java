/*
 * Builds an abstract Swing panel for browsing a set of pictures, with an import/export/remove/edit
 * button row on top, a size notice, picture area and purposes/description block in the center, and
 * previous/next buttons at the bottom. The constructor fetches the current session, links the
 * supplied image editor back to this panel and then lays out all components in initComponents.
 * Each button handler only forwards to an abstract hook such as importPicture, export,
 * removePicture or nextPicture, so subclasses own the picture data and the enabling of most
 * buttons. Export either opens a popup with four variants or exports just the current picture,
 * depending on bolExportPopup.
 */
package com.ixtedor.gui.image;

import com.ixtedor.common.gui.StandardDescriptionGUI;
import com.ixtedor.common.security.ItfSession;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.impl.AuthManagerFactoryImpl;
import com.ixtedor.common.swing.TimedOperationLauncher;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.image.editor.StandardImageEditor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Classe abstrata que fornece informações referentes aos diversos procedimentos
 * realizados sobre uma imagem, definidos em uma interface padrão.
 */
public abstract class StandardDescriptionPhotosGUI extends JPanel implements StandardDescriptionGUI {

    //Máximo de fotos diferentes
    public static final int MAX_FILES = 25;
    //Referência para os textos do sistema (No caso, busca os referentes ao idioma em questão).
    private static ResourceBundle rsbMsgs = I18NProviderGUI.getInstance().getBundle();
    /**
     * Stays null until setVisible(true) runs, then holds the enclosing JFrame, or null if the
     * panel is not inside one.
     */
    protected JFrame frmParent = null;
    /**
     * Only read and written through setNecessaryToSave and isNecessaryToSave; isSaved and save()
     * in this class do not consult it.
     */
    protected boolean necessaryToSave = false;
    /**
     * Set once in the constructor; close() asks it whether it is visible before closing it.
     */
    protected StandardImageEditor guiEditor = null;
    /**
     * Kept in step with the Edit button's enabled state by setEditEnable.
     */
    public boolean bolEditEnabled = true;
    /**
     * Read on each Export click: true opens popExport, false exports the current picture without
     * annotations.
     */
    public boolean bolExportPopup = true;
    /**
     * Assigned in the constructor from the auth manager built for sessionID.
     */
    protected ItfSession ssnLive; // referência para os dados da sessão atual
    /**
     * Field initializers run before the constructor body, so this UUID is already set when the
     * constructor uses it to obtain ssnLive.
     */
    protected UUID sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
    protected JButton btnChangeDescription;
    protected JButton btnEdit;
    protected JButton btnExport;
    private JMenuItem btnExportAll;
    private JMenuItem btnExportAllAnnotated;
    private JMenuItem btnExportCurrent;
    private JMenuItem btnExportCurrentAnnotated;
    protected JButton btnImport;
    protected JButton btnNext;
    protected JButton btnPrevious;
    protected JButton btnRemove;
    /**
     * Raw-typed list of purposes, shown three rows high inside scpPurposes.
     */
    protected JList jlstPurposes;
    protected JLabel lblNumber;
    private JLabel lblObservation;
    /**
     * Shows the text from the "No_image" key until a subclass puts a picture in it.
     */
    protected JLabel lblPicture;
    private JLabel lblPurposes;
    /**
     * Top line of the picture area that states the size limit and MAX_FILES.
     */
    protected JLabel lblSize;
    private JPanel pnlButtons;
    private JPanel pnlControl;
    protected JPanel pnlDescription;
    private JPanel pnlOptions;
    private JPanel pnlPicture;
    /**
     * Holds the four export menu items and is shown under btnExport when bolExportPopup is true.
     */
    private JPopupMenu popExport;
    private JScrollPane scpPurposes;
    /**
     * Read-only field; its text is changed only through the Change description button and
     * editDescription.
     */
    protected JTextField txtDescription;

    /** Creates new form StandardDescriptionPhotosGUI */
    public StandardDescriptionPhotosGUI(StandardImageEditor imageEditor) {
        // Gets the auth manager factory for this session ID, asks it for a new auth manager for
        // the same ID and keeps that manager's session.
        this.ssnLive = AuthManagerFactoryImpl.getInstance(this.sessionID).newAuthManager(this.sessionID).getSession();
        // The editor is linked back to this panel before the components are built, and every
        // button and label field stays null until initComponents returns.
        guiEditor = imageEditor;
        guiEditor.setParent(this);
        initComponents();
    }

    /**
     * Captures the top-level JFrame only when the panel is being shown; hiding it leaves frmParent
     * unchanged.
     */
    public void setVisible(boolean b) {
        if (b){
            frmParent = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, this);
        }
        super.setVisible(b);
    }

    /**
     * Indica se os objetos desta interface já foram salvos.
     * @return True, se as fotos e descrições da interface estão salvos.
     */
    @Override
    public boolean isSaved() {
        // Always reports the panel as saved, whatever necessaryToSave holds.
        return true;
    }

    @Override
    public boolean save() {
        // This parameterless save always succeeds; saving a single picture goes through the
        // abstract save(Picture).
        return true;
    }

    /**
     * Selection changes have no effect at this level.
     */
    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public boolean close() {
        // Only an editor that is currently visible is closed; the panel itself always reports a
        // successful close.
        if (guiEditor.isVisible()) {
            guiEditor.close();
        }
        return true;
    }

    /**
     * Atualiza a barra de titulo.
     */
    public void refreshTitle() {
    }

    public void setNecessaryToSave(boolean b) {
        this.necessaryToSave = b;
    }

    public boolean isNecessaryToSave() {
        return this.necessaryToSave;
    }

    /**
     * Habilita ou desabilita o botão de importação.
     */
    public void setImportButtonStatus(boolean b) {
        // Needs initComponents to have run, since btnImport is created there.
        this.btnImport.setEnabled(b);
    }

    /**
     * Parameterless counterpart of updateDisplay(Picture) that subclasses must provide.
     */
    protected abstract void updateDisplay();

    /**
     * Atualiza a exibição com os dados de uma imagem do PictureSet.
     *
     * @param newPicture
     *          Picture com os dados a serem expostos.
     *
     */
    protected abstract void updateDisplay(Picture newPicture);

    /**
     * Retorna o conjunto de fotos.
     */
    public abstract PictureSet getPictureSet();

    /**
     * Subclass hook that receives the picture to be displayed.
     */
    public abstract void setExibithionPicture(Picture picture);

    /**
     * Mostra o erro passado, sem a mensagem de error detalhada.
     *
     * @param message Mensagem a ser mostrada.
     * @param e Mensagem detalhada do error.
     */
    protected void showErrorWithOutDetailsButton(String message, Exception e) {
        // A single localized OK button is the only option offered in the dialog.
        Object[] options = { rsbMsgs.getString("OK") };
        // A null parent makes Swing use a default frame; n receives the index of the chosen
        // option, or JOptionPane.CLOSED_OPTION when the dialog is dismissed.
        int n = JOptionPane.showOptionDialog(null, message, rsbMsgs.getString("Error"), JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, options, options[0]);
        if (n == 1) {
            JOptionPane.showMessageDialog(null, e, rsbMsgs.getString("Error"), JOptionPane.ERROR_MESSAGE);
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the listener as a plain Object, so the listener type accepted is decided by each
     * subclass.
     */
    public abstract void addImageListener(Object listener);

    /**
     * Subclass hook for notifying listeners that a picture was added.
     */
    protected abstract void runAddPictureEvent(Picture picture);

    /**
     * Subclass hook for notifying listeners that a picture was removed.
     */
    protected abstract void runRemovePictureEvent(Picture picture);

    /**
     * Carrega o(s) arquivo(s) indicado pelas informações contidas na interface.
     */
    public abstract boolean load();

    /**
     * Guarda o(s) arquivo(s) indicado pelas informações contidas na interface.
     * @return Se a operação ocorreu sem problemas.
     */
    public abstract boolean save(Picture picture);

    /**
     * Called by the Import button.
     */
    public abstract void importPicture();

    /**
     * Subclass hook for redrawing the panel from its data.
     */
    public abstract void refresh();

    /**
     * The four popup entries map to the flag pairs (false,false), (true,false), (false,true) and
     * (true,true); the Export button with the popup disabled uses (false,false).
     */
    protected abstract void export(boolean allPictures, boolean annotated);

    /**
     * Called by the Remove button.
     */
    protected abstract void removePicture();

    /**
     * Subclass hook that decides whether importing is currently allowed, for example through
     * setImportButtonStatus.
     */
    protected abstract void refreshImportButton();

    /**
     * Mostra a imagem anterior do conjunto.
     */
    protected abstract void previousPicture();

    /**
     * Mostra a imagem seguinte à atual.
     */
    protected abstract void nextPicture();

    /**
     * Coloca a imagem atual em edição.
     */
    protected abstract void editPicture();

    /**
     * Atualiza a descrição da imagem atual.
     */
    protected abstract void editDescription();

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every component is created first so the configuration steps below can refer to any of
        // them.
        this.popExport = new JPopupMenu();
        this.btnExportCurrent = new JMenuItem();
        this.btnExportAll = new JMenuItem();
        this.btnExportCurrentAnnotated = new JMenuItem();
        this.btnExportAllAnnotated = new JMenuItem();
        this.pnlOptions = new JPanel();
        this.pnlButtons = new JPanel();
        this.btnImport = new JButton();
        this.btnExport = new JButton();
        this.btnRemove = new JButton();
        this.btnEdit = new JButton();
        this.pnlControl = new JPanel();
        this.btnPrevious = new JButton();
        this.btnNext = new JButton();
        this.pnlPicture = new JPanel();
        this.lblNumber = new JLabel();
        this.lblPicture = new JLabel();
        this.pnlDescription = new JPanel();
        this.lblPurposes = new JLabel();
        this.scpPurposes = new JScrollPane();
        this.jlstPurposes = new JList<>();
        this.lblObservation = new JLabel();
        this.txtDescription = new JTextField();
        this.btnChangeDescription = new JButton();
        this.lblSize = new JLabel();
        // Each popup entry gets a localized label and a listener that forwards to the matching
        // export flag pair.
        this.btnExportCurrent.setText(rsbMsgs.getString("Export_current"));
        this.btnExportCurrent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportCurrentActionPerformed(evt);
            }
        });
        this.popExport.add(this.btnExportCurrent);
        this.btnExportAll.setText(rsbMsgs.getString("Export_all"));
        this.btnExportAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportAllActionPerformed(evt);
            }
        });
        this.popExport.add(this.btnExportAll);
        this.btnExportCurrentAnnotated.setText(rsbMsgs.getString("Export_current_annotated"));
        this.btnExportCurrentAnnotated.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportCurrentAnnotatedActionPerformed(evt);
            }
        });
        this.popExport.add(this.btnExportCurrentAnnotated);
        this.btnExportAllAnnotated.setText(rsbMsgs.getString("Export_all_annotated"));
        this.btnExportAllAnnotated.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportAllAnnotatedActionPerformed(evt);
            }
        });
        this.popExport.add(this.btnExportAllAnnotated);
        // Fixes the minimum and preferred size at 350 by 350; the BorderLayout places the button
        // row north, navigation south and the picture area in the center.
        setMinimumSize(new Dimension(350, 350));
        setPreferredSize(new Dimension(350, 350));
        setLayout(new BorderLayout());
        this.pnlOptions.setLayout(new GridBagLayout());
        // One row with any number of columns, so the four buttons share the row's width equally.
        this.pnlButtons.setLayout(new GridLayout(1, 0));
        this.btnImport.setText(rsbMsgs.getString("Import"));
        // The tooltip only states the 2 MB limit; no size check is made here.
        this.btnImport.setToolTipText("(" + rsbMsgs.getString("MaxSize") + " 2 MB)");
        this.btnImport.setMaximumSize(new Dimension(50, 25));
        this.btnImport.setMinimumSize(new Dimension(50, 25));
        this.btnImport.setPreferredSize(new Dimension(50, 25));
        this.btnImport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImportActionPerformed(evt);
            }
        });
        this.pnlButtons.add(this.btnImport);
        this.btnExport.setText(rsbMsgs.getString("Export"));
        // Export, Remove and Edit start disabled; in this class only setEditEnable turns Edit back
        // on, and the protected fields let subclasses toggle the others.
        this.btnExport.setEnabled(false);
        this.btnExport.setMaximumSize(new Dimension(50, 25));
        this.btnExport.setMinimumSize(new Dimension(50, 25));
        this.btnExport.setPreferredSize(new Dimension(50, 25));
        this.btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });
        this.pnlButtons.add(this.btnExport);
        this.btnRemove.setText(rsbMsgs.getString("Remove"));
        this.btnRemove.setEnabled(false);
        this.btnRemove.setMaximumSize(new Dimension(50, 25));
        this.btnRemove.setMinimumSize(new Dimension(50, 25));
        this.btnRemove.setPreferredSize(new Dimension(50, 25));
        this.btnRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveActionPerformed(evt);
            }
        });
        this.pnlButtons.add(this.btnRemove);
        this.btnEdit.setText(rsbMsgs.getString("Edit"));
        this.btnEdit.setEnabled(false);
        this.btnEdit.setMaximumSize(new Dimension(50, 25));
        this.btnEdit.setMinimumSize(new Dimension(50, 25));
        this.btnEdit.setPreferredSize(new Dimension(50, 25));
        this.btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEditActionPerformed(evt);
            }
        });
        this.pnlButtons.add(this.btnEdit);
        // The button row fills a cell three rows tall, and ipadx adds 150 pixels to its minimum
        // width.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 150;
        this.pnlOptions.add(this.pnlButtons, gridBagConstraints);
        add(this.pnlOptions, BorderLayout.NORTH);
        // Centers the navigation buttons with 5-pixel horizontal and 15-pixel vertical gaps.
        this.pnlControl.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 15));
        this.btnPrevious.setText(rsbMsgs.getString("Previous"));
        this.btnPrevious.setEnabled(false);
        // Text sits right of any icon on Previous and left of it on Next.
        this.btnPrevious.setHorizontalTextPosition(SwingConstants.RIGHT);
        this.btnPrevious.setMaximumSize(new Dimension(103, 25));
        this.btnPrevious.setMinimumSize(new Dimension(103, 25));
        this.btnPrevious.setPreferredSize(new Dimension(103, 25));
        this.btnPrevious.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPreviousActionPerformed(evt);
            }
        });
        this.pnlControl.add(this.btnPrevious);
        this.btnNext.setText(rsbMsgs.getString("Next"));
        this.btnNext.setEnabled(false);
        this.btnNext.setHorizontalTextPosition(SwingConstants.LEFT);
        this.btnNext.setMaximumSize(new Dimension(103, 25));
        this.btnNext.setMinimumSize(new Dimension(103, 25));
        this.btnNext.setPreferredSize(new Dimension(103, 25));
        this.btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNextActionPerformed(evt);
            }
        });
        this.pnlControl.add(this.btnNext);
        add(this.pnlControl, BorderLayout.SOUTH);
        this.pnlPicture.setLayout(new GridBagLayout());
        this.lblNumber.setHorizontalAlignment(SwingConstants.CENTER);
        this.lblNumber.setMaximumSize(new Dimension(143, 20));
        this.lblNumber.setMinimumSize(new Dimension(143, 20));
        this.lblNumber.setPreferredSize(new Dimension(143, 20));
        // The picture count label is placed with a horizontal weight of 80 and anchored to the top
        // of its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 80.0;
        this.pnlPicture.add(this.lblNumber, gridBagConstraints);
        this.lblPicture.setHorizontalAlignment(SwingConstants.CENTER);
        this.lblPicture.setText(rsbMsgs.getString("No_image"));
        // The outer 1-pixel empty border keeps the inner lowered bevel just off the label's edge.
        this.lblPicture.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
        this.lblPicture.setMaximumSize(new Dimension(300, 320));
        this.lblPicture.setMinimumSize(new Dimension(300, 320));
        this.lblPicture.setPreferredSize(new Dimension(300, 320));
        this.lblPicture.setRequestFocusEnabled(false);
        // In the picture area, row 0 holds the size notice, row 1 the picture and row 2 the
        // description block.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 120.0;
        // Leaves 20 pixels above the picture and 5 below it.
        gridBagConstraints.insets = new Insets(20, 0, 5, 0);
        this.pnlPicture.add(this.lblPicture, gridBagConstraints);
        // A titled border with an empty title draws only the frame line.
        this.pnlDescription.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlDescription.setLayout(new GridBagLayout());
        this.lblPurposes.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblPurposes.setText(rsbMsgs.getString("Purpose"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 3, 0, 3);
        this.pnlDescription.add(this.lblPurposes, gridBagConstraints);
        // Uses the system control color so the list blends with the surrounding panel.
        this.jlstPurposes.setBackground(SystemColor.control);
        this.jlstPurposes.setVisibleRowCount(3);
        this.scpPurposes.setViewportView(this.jlstPurposes);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        this.pnlDescription.add(this.scpPurposes, gridBagConstraints);
        this.lblObservation.setHorizontalAlignment(SwingConstants.LEFT);
        this.lblObservation.setText(rsbMsgs.getString("Observations"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 3, 0, 3);
        this.pnlDescription.add(this.lblObservation, gridBagConstraints);
        // Keeps the description read-only; changes go through btnChangeDescription.
        this.txtDescription.setEditable(false);
        this.txtDescription.setHorizontalAlignment(SwingConstants.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        this.pnlDescription.add(this.txtDescription, gridBagConstraints);
        this.btnChangeDescription.setText(rsbMsgs.getString("Change_description"));
        this.btnChangeDescription.setMaximumSize(new Dimension(85, 22));
        this.btnChangeDescription.setMinimumSize(new Dimension(103, 25));
        this.btnChangeDescription.setPreferredSize(new Dimension(103, 25));
        this.btnChangeDescription.setRequestFocusEnabled(false);
        this.btnChangeDescription.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnChangeDescriptionActionPerformed(evt);
            }
        });
        // The button sits in column 1 of row 4, anchored to the bottom-right of its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        this.pnlDescription.add(this.btnChangeDescription, gridBagConstraints);
        // Weights of 1.0 in both directions let the description block take the extra space in the
        // picture area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.pnlPicture.add(this.pnlDescription, gridBagConstraints);
        // With MAX_FILES at 25 this reads as the MaxSize text, ": 2 MB / ", the Max_Images text
        // and ": 25".
        this.lblSize.setText(rsbMsgs.getString("MaxSize") + ": 2 MB" + " / " + rsbMsgs.getString("Max_Images") + ": " + Integer.toString(MAX_FILES));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        this.pnlPicture.add(this.lblSize, gridBagConstraints);
        add(this.pnlPicture, BorderLayout.CENTER);
    }

    /**
     * Each handler below forwards to one abstract hook with no checks of its own.
     */
    private void btnEditActionPerformed(ActionEvent evt) {
        editPicture();
    }

    private void btnExportAllAnnotatedActionPerformed(ActionEvent evt) {
        export(true, true);
    }

    private void btnExportCurrentAnnotatedActionPerformed(ActionEvent evt) {
        export(false, true);
    }

    private void btnExportAllActionPerformed(ActionEvent evt) {
        export(true, false);
    }

    private void btnExportCurrentActionPerformed(ActionEvent evt) {
        export(false, false);
    }

    private void btnChangeDescriptionActionPerformed(ActionEvent evt) {
        editDescription();
    }

    /**
     * The window that contains this panel is given to the launcher as its owner.
     */
    private void btnNextActionPerformed(ActionEvent evt) {
        Window parent = SwingUtilities.getWindowAncestor(this);
        TimedOperationLauncher toLauncher = new TimedOperationLauncher(parent) {

            // The launcher's construct method runs nextPicture and returns no result.
            public Object construct() {
                nextPicture();
                return null;
            }
        };

        // Set up the operation
        toLauncher.setOperation(rsbMsgs.getString("Loading_data"));
        toLauncher.start();
    }

    private void btnPreviousActionPerformed(ActionEvent evt) {
        // Unlike Next, Previous sets a wait cursor and restores the default as soon as start()
        // returns.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Window parent = SwingUtilities.getWindowAncestor(this);
        TimedOperationLauncher toLauncher = new TimedOperationLauncher(parent) {

            public Object construct() {
                previousPicture();
                return null;
            }
        };

        // Set up the operation
        toLauncher.setOperation(rsbMsgs.getString("Loading_data"));
        toLauncher.start();
        this.setCursor(Cursor.getDefaultCursor());
    }

    private void btnRemoveActionPerformed(ActionEvent evt) {
        removePicture();
    }

    /**
     * The same Export button serves both modes, chosen by bolExportPopup at click time.
     */
    private void btnExportActionPerformed(ActionEvent evt) {
        if (bolExportPopup) {
            // Passing the button's height as y shows the popup with its top-left corner at the
            // button's bottom-left.
            int y = btnExport.getHeight();
            popExport.show(btnExport, 0, y);
        } else {
            // Without the popup, only the current picture is exported, without annotations.
            export(false, false);
        }
    }

    private void btnImportActionPerformed(ActionEvent evt) {
        importPicture();
    }

    /**
     * Updates both the flag and the Edit button so they agree.
     */
    public void setEditEnable(boolean b) {
        this.bolEditEnabled = b;
        this.btnEdit.setEnabled(b);
    }

    /**
     * Takes effect on the next Export click; the popup items stay unchanged.
     */
    public void setExportPopup(boolean b) {
        this.bolExportPopup = b;
    }

    /**
     * Shows or hides both the caption and the scroll pane, and the list inside the scroll pane
     * goes with it.
     */
    public void setPurposesVisible(boolean b) {
        this.lblPurposes.setVisible(b);
        this.scpPurposes.setVisible(b);
    }
}
