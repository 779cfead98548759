/*
 * Shows one picture attached to a StandardDescription and lets the user import, export, annotate,
 * describe and delete it through an IControllerPicture. The shared field currentPicture drives the
 * panel: updateDisplay stores it and sets the thumbnail and button states, and refreshImportButton
 * enables import only while it is null. Import and delete hand their work to a
 * TimedOperationLauncher whose construct() calls the controller, then notifies the registered
 * ImageListeners. Import also requires the enclosing StandardStageGUI frame to be saved first, so
 * pictures are only attached to a stored stage.
 */
package com.ixtedor.stage.gui.defaultimpl;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.gui.StandardStageGUI;
import com.ixtedor.common.image.ImageFileView;
import com.ixtedor.common.image.ImageFilter;
import com.ixtedor.common.image.ImagePreview;
import com.ixtedor.common.swing.BrowserLauncher;
import com.ixtedor.common.swing.FrameBack;
import com.ixtedor.common.swing.TimedOperationLauncher;
import com.ixtedor.common.swing.filechooser.InteligentFileChooser;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureSet;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.gui.image.StandardDescriptionPhotosGUI;
import com.ixtedor.gui.image.editor.StandardImageEditor;
import com.ixtedor.stage.common.event.image.ImageListener;
import com.ixtedor.stage.common.messages.I18NProviderStage;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Navigation controls are hidden, and previousPicture and nextPicture do nothing, because the
 * panel holds a single picture.
 */
public class StageDescriptionPhotosGUI extends StandardDescriptionPhotosGUI {
    // Standard interface to get the resource files
    protected ResourceBundle rsbMsgs = I18NProviderStage.getInstance().getBundle();
    // Controller para Picture
    protected IControllerPicture controllerPicture = null;
    // Picture que está em exibição
    protected Picture currentPicture = null;
    // Lista de ImageListeners
    private Collection<ImageListener> colImageListeners;
    // Filechooser para exportação de imagem
    private InteligentFileChooser fcExport;
    // Filechooser para importação de imagem
    private InteligentFileChooser fcImport;
    /**
     * Description that owns the picture; it is passed to every controller call that adds, updates,
     * lists or removes pictures.
     */
    protected StandardDescription stdDescr = null;

    /**
     * Rejects a null description or controller, since every picture action depends on both; the
     * image editor is handed to the superclass and reached later as guiEditor.
     */
    public StageDescriptionPhotosGUI(StandardDescription description, IControllerPicture ctrPicture, StandardImageEditor imageEditor) {
        super(imageEditor);
        if (description == null || ctrPicture == null) {
            throw new IllegalArgumentException();
        }
        // Hidden because this panel has no use for picture purposes.
        this.setPurposesVisible(false);
        this.stdDescr = description;
        this.controllerPicture = ctrPicture;
        this.colImageListeners = new ArrayList<ImageListener>();

        // Hides some buttons.
        this.btnPrevious.setVisible(false);
        this.btnNext.setVisible(false);
        this.lblNumber.setVisible(false);

        // Sets Max size label
        lblSize.setText(rsbMsgs.getString("MaxSize") + ": 2 MB ");
    }

    /**
     * Always returns false without loading; the picture arrives through setExibithionPicture or
     * import instead.
     */
    public boolean load() {
        return false;
    }

    public void setImportButtonEnable(boolean b) {
        this.btnImport.setEnabled(b);
    }

    /**
     * Stores the editor's shapes and thumbnail into the given Picture object
     *
     * @param picture
     * @return true if the operation ends sucefull;<br /> false on otherwise
     */
    public boolean save(Picture picture) {
        // Shapes are copied from the editor into the picture before the controller regenerates the
        // thumbnail from the editor's rendered image, so the stored thumbnail and shapes match.
        // The label then shows the new thumbnail.
        try {
            picture.setShapes(this.guiEditor.getShapeModels());
            controllerPicture.updateThumbnail(this.stdDescr, picture, this.guiEditor.getImage(true));
            this.lblPicture.setIcon(picture.getThumbnailImageIcon());
            System.gc();
            return true;
        } catch (GenericException ex) {
            // Web-service failures get a generic error dialog plus a stack trace; any other
            // GenericException is handed to WSProcessException.process with the session ID and an
            // image-loading message.
            if (WSProcessException.isWebServiceException(ex)) {
                JOptionPane.showMessageDialog(
                        FrameBack.getInstance().getParent(),
                        rsbMsgs.getString("WebService_Error"),
                        rsbMsgs.getString("Error"),
                        JOptionPane.ERROR_MESSAGE);

                ex.printStackTrace();
            } else {
                WSProcessException.process(this.sessionID, ex,
                        FrameBack.getInstance().getParent(),
                        rsbMsgs.getString("Error_loading_image"));
            }
            return false;
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
            return false;
        }
    }

    public void importPicture() {
        this.importFromFile();
    }

    /**
     * The saved check requires this panel to sit inside a JInternalFrame that is a
     * StandardStageGUI; otherwise the cast or the null ancestor makes it throw before any dialog
     * opens.
     */
    protected void importFromFile() {
        // Images can only be attached once the enclosing stage window is saved
        if (((StandardStageGUI) SwingUtilities.getAncestorOfClass(JInternalFrame.class, this)).isSaved() == false) {
            JOptionPane.showMessageDialog(this.frmParent,
                    rsbMsgs.getString("save_points_before_add_image"),
                    rsbMsgs.getString("Petroledge_-_Stage_Controller"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The chooser is built on first use and reused afterwards, accepting only one image file,
        // with a preview accessory.
        if (this.fcImport == null) {
            this.fcImport = new InteligentFileChooser();
            this.fcImport.addChoosableFileFilter(new ImageFilter());
            this.fcImport.setAcceptAllFileFilterUsed(false);
            this.fcImport.setFileView(new ImageFileView());
            this.fcImport.setAccessory(new ImagePreview(this.fcImport));
            this.fcImport.setMultiSelectionEnabled(false);
            this.fcImport.setFileSelectionMode(InteligentFileChooser.FILES_ONLY);
            this.fcImport.setSelectedFiles(null);
        }
        int retunrVal = this.fcImport.showDialog(this.frmParent, rsbMsgs.getString("Attach"));

        if (retunrVal == InteligentFileChooser.APPROVE_OPTION) {
            File file = this.fcImport.getSelectedFile();
            repaint();
            Window parent = javax.swing.SwingUtilities.getWindowAncestor(this);
            // The import runs in construct(), started once setOperation has named the task
            // "Importing".
            TimedOperationLauncher toLauncher = new TimedOperationLauncher(parent) {

                public Object construct() {
                    try {
                        frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                        // The controller stores the file under PictureDAO.STAGE_GUI_ID and returns
                        // the new Picture, which becomes currentPicture. Listeners are told of it,
                        // and the import button turns off because currentPicture is now non-null.
                        currentPicture = controllerPicture.addPicture(
                                stdDescr, file, PictureDAO.STAGE_GUI_ID);
                        // invoca eventos de inclusão de imagem nos ouvintes
                        runAddPictureEvent(currentPicture);
                        refreshImportButton();
                    } catch (GenericException gex) {
                        // A buffer-overflow type means the file is over the size limit shown in
                        // lblSize, so a size-specific message replaces the generic import error.
                        if (gex.getType() == GenericException.EXCEPTION_BUFFER_OVERFLOW) {
                            showErrorWithOutDetailsButton(rsbMsgs.getString("Maximum_image_size_exceeded"), gex);
                        } else {
                            showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_importing_files!"), gex);
                            gex.printStackTrace();
                        }
                    } catch (Exception ex) {
                        showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_importing_files!"), ex);
                    } finally {
                        // The display is refreshed whether or not the import succeeded; on failure
                        // currentPicture keeps its earlier value, so the panel shows the same
                        // state as before.
                        frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        updateDisplay(currentPicture);
                        repaint();
                        frmParent.setVisible(true);
                    }
                    // the operation always ends with null
                    return null;
                } // construct
            };
            toLauncher.setOperation(rsbMsgs.getString("Importing"));
            toLauncher.start();
        }
        // Clearing the selection does not affect the running import, which already holds the
        // chosen File in its own local variable.
        this.fcImport.setSelectedFile(null);
    }

    public void refresh() {
        updateDisplay(currentPicture);
        refreshImportButton();
    }

    /**
     * With all true every picture of the description is written into a chosen directory; otherwise
     * only currentPicture goes to a chosen file. The annotate flag chooses between annotated and
     * plain output in exportFile.
     */
    protected void export(boolean all, boolean annotate) {
        if (this.fcExport == null) {
            this.fcExport = new InteligentFileChooser();
            this.fcExport.addChoosableFileFilter(new ImageFilter());
            this.fcExport.setAcceptAllFileFilterUsed(false);
            this.fcExport.setFileView(new ImageFileView());
            this.fcExport.setAccessory(new ImagePreview(this.fcExport));
            this.fcExport.setMultiSelectionEnabled(false);
            this.fcExport.setSelectedFiles(null);
        }

        // The mode is set on every call because one cached chooser serves both the directory and
        // the single-file export.
        if (all) {
            this.fcExport.setFileSelectionMode(InteligentFileChooser.DIRECTORIES_ONLY);
        } else {
            this.fcExport.setFileSelectionMode(InteligentFileChooser.FILES_ONLY);
        }

        int returnVal = this.fcExport.showSaveDialog(this.frmParent);
        if (returnVal == InteligentFileChooser.APPROVE_OPTION) {
            BrowserLauncher bwLauncher = new BrowserLauncher();

            if (all) {
                File dir = this.fcExport.getSelectedFile();

                try {
                    // A missing target directory is created, including its parents.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    repaint();
                    this.frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    // The index is incremented before use, so three pictures are written as pic1,
                    // pic2 and pic3 with no extension added here.
                    int index = 0;
                    for (Picture picture : this.controllerPicture.getPictures(this.stdDescr, PictureDAO.STAGE_GUI_ID)) {
                        index++;
                        this.exportFile(picture,
                                new File(dir.getAbsolutePath() + File.separator + "pic" + index), annotate);
                        // Icons are released after each export so the loop does not keep every
                        // picture's images in memory.
                        picture.destroyIcons();
                    }

                    bwLauncher.displayURL(dir.getAbsolutePath());
                } catch (Exception ex) {
                    this.showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_exporting_files!"), ex);
                } finally {
                    frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    repaint();
                    frmParent.setVisible(true);
                }
            } else {
                File file = this.fcExport.getSelectedFile();
                try {
                    // The export button is disabled by updateDisplay whenever currentPicture is
                    // null, so this path normally has a picture to write.
                    this.exportFile(currentPicture, file, annotate);
                    // Opens the folder containing the exported file rather than the file itself.
                    bwLauncher.displayURL(file.getParent());
                } catch (Exception e) {
                    this.showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_exporting_file!"), e);
                } finally {
                    frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    repaint();
                    frmParent.setVisible(true);
                }
            }
        }
    }

    protected void exportFile(Picture picture, File file, boolean annotate) throws GenericException, SessionException {
        if (annotate) {
            picture.exportAnnotatedAsFile(file);
        } else {
            picture.exportAsFile(file);
        }
    }

    /**
     * Deletion happens only after a Yes confirmation; the finally block redraws from whatever
     * currentPicture holds at that moment.
     */
    protected void removePicture() {
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null,
                rsbMsgs.getString("Do_you_really_want_to_delete_this_image?"),
                rsbMsgs.getString("Delete_Confirmation"),
                JOptionPane.YES_NO_OPTION)) {
            try {
                this.executeRemoveAction();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                this.showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_removing_image!"), ex);
            } finally {
                this.updateDisplay(this.currentPicture);
                this.repaint();
                this.frmParent.setVisible(true);
            }
        }
    }

    private void executeRemoveAction() throws Exception {
        Window parent = javax.swing.SwingUtilities.getWindowAncestor(this);
        // The picture is captured in a final local so the background work removes the picture
        // shown when deletion was requested, even if currentPicture changes meanwhile.
        final Picture picture = currentPicture;
        TimedOperationLauncher toLauncher = new TimedOperationLauncher(parent) {

            public Object construct() {
                try {
                    // Reference comparison: the editor is hidden only when it is showing this
                    // exact Picture object, so it is not left editing a deleted image.
                    if (guiEditor.getPicture() == picture) {
                        guiEditor.setVisible(false);
                    }
                    controllerPicture.removePicture(stdDescr, picture);
                    // invoke image removal events in listeners
                    runRemovePictureEvent(picture);
                    // Cleared after the listeners run so they still receive the removed picture;
                    // the import button then turns back on.
                    currentPicture = null;
                    refreshImportButton();
                } catch (GenericException ex) {
                    showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_removing_image!"), ex);
                } catch (Exception ex) {
                    showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_removing_image!"), ex);
                } finally {
                    frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                // the operation always ends with null
                return null;
            }
        };
        toLauncher.setOperation(rsbMsgs.getString("Deleting"));
        toLauncher.start();
    }

    /**
     * Import is allowed only while no picture is attached, which keeps one picture per description
     * in this panel.
     */
    protected void refreshImportButton() {
        if (this.currentPicture == null) {
            btnImport.setEnabled(true);
        } else {
            btnImport.setEnabled(false);
        }
    }

    protected void previousPicture() {
        // Not implemented!
    }

    protected void nextPicture() {
        // Not implemented!
    }

    protected void editPicture() {
        if (currentPicture == null) {
            return;
        }
        this.guiEditor.setAnnotatedPicture(currentPicture);
    }

    /**
     * currentPicture is set before anything else so later calls see the displayed picture. A null
     * picture shows the "No_image" placeholder, disables export, remove and edit, and returns
     * before the edit-button visibility check.
     */
    protected void updateDisplay(Picture picture) {
        this.currentPicture = picture;
        boolean errorGettingPhoto = false;
        if (currentPicture == null) {
            this.lblPicture.setToolTipText(rsbMsgs.getString("No_image"));
            this.lblPicture.setIcon(null);
            this.lblPicture.setText(rsbMsgs.getString("No_image"));
            this.pnlDescription.setVisible(false);
            this.btnExport.setEnabled(false);
            this.btnRemove.setEnabled(false);
            this.btnEdit.setEnabled(false);

            return;
        }

        this.lblPicture.setIcon(null);
        this.lblPicture.setText(rsbMsgs.getString("Loading_image..."));
        try {
            this.lblPicture.setIcon(picture.getThumbnailImageIcon());
        } catch (GenericException ex) {
            // An Axis fault wrapping a NullPointerException is treated as the stored image being
            // missing; it is only flagged here so the user can be offered deletion after the panel
            // is filled in.
            if (WSProcessException.isAxisFaultNullPointerException(ex)) {
                errorGettingPhoto = true;
            } else if (WSProcessException.isWebServiceException(ex)) {
                JOptionPane.showMessageDialog(
                        FrameBack.getInstance().getParent(),
                        rsbMsgs.getString("WebService_Error"),
                        rsbMsgs.getString("Error"),
                        JOptionPane.ERROR_MESSAGE);
            } else {
                WSProcessException.process(this.sessionID, ex,
                        FrameBack.getInstance().getParent(),
                        rsbMsgs.getString("Error_loading_image"));
            }
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }
        // Show description and enable the picture actions
        this.lblPicture.setText(null);
        // These steps run even if the thumbnail failed to load, so the description and actions
        // stay available for a picture without an image.
        this.lblPicture.setToolTipText(null);
        this.pnlDescription.setVisible(true);
        this.txtDescription.setText(picture.getDescription());
        this.btnExport.setEnabled(true);
        this.btnRemove.setEnabled(true);
        this.btnEdit.setEnabled(true);
        if (errorGettingPhoto) {
            // The picture's description replaces %1 in the prompt so the user can tell which image
            // is missing.
            if (JOptionPane.showConfirmDialog(FrameBack.getInstance().getParent(),
                    rsbMsgs.getString("Image_Not_Found_Delete").replace("%1", currentPicture.getDescription()),
                    rsbMsgs.getString("Error"),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                try {
                    this.executeRemoveAction();
                    // Clears the panel straight away, since the no-argument updateDisplay passes
                    // null; the removal works on the picture it already captured.
                    updateDisplay();
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                    this.showErrorWithOutDetailsButton(rsbMsgs.getString("Problem(s)_removing_image!"), ex);
                } finally {
                    this.repaint();
                }
            }
        }
        // bolEditEnabled controls whether editing is offered at all, separate from the enabled
        // state set above.
        if (bolEditEnabled) {
            btnEdit.setVisible(true);
        } else {
            btnEdit.setVisible(false);
        }
    }

    protected void editDescription() {
        if (this.currentPicture == null) {
            return;
        }
        String newDescription = (String) JOptionPane.showInputDialog(this,
                rsbMsgs.getString("Enter_description"),
                rsbMsgs.getString("Description_edit_dialog"),
                JOptionPane.PLAIN_MESSAGE,
                null,
                null,
                this.currentPicture.getDescription());
        // A cancelled dialog returns null and is ignored, as are an empty text and a text equal to
        // the old one ignoring case. For example, changing "Quartz" to "quartz" saves nothing.
        if ((newDescription != null) && (!newDescription.equalsIgnoreCase("")) && (!newDescription.equalsIgnoreCase(this.currentPicture.getDescription()))) {
            try {
                // The controller is updated first; if it throws, the local Picture and text field
                // keep the old description.
                this.controllerPicture.updatePictureDescription(this.stdDescr, this.currentPicture, newDescription);
                this.currentPicture.setDescription(newDescription);
                this.txtDescription.setText(this.currentPicture.getDescription());
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
                this.showErrorWithOutDetailsButton(rsbMsgs.getString("Problem_saving_image_description!"), ex);
            } finally {
                repaint();
                this.frmParent.setVisible(true);
            }
        }
    }

    @Override
    public void setImportButtonStatus(boolean b) {
        this.btnImport.setEnabled(b);
    }

    @Override
    public void setExibithionPicture(Picture p) {
        updateDisplay(p);
    }

    /**
     * Calling updateDisplay with no argument clears the panel, because it passes null.
     */
    protected void updateDisplay() {
        updateDisplay(null);
    }

    /**
     * Returns null; this panel works with a single Picture, not a set.
     */
    public PictureSet getPictureSet() {
        return null;
    }

    @Override
    public void addImageListener(Object objListener) {
        // Anything that is not an ImageListener throws ClassCastException here; a null listener is
        // stored but skipped when events fire.
        this.colImageListeners.add((ImageListener) objListener);
    }

    /**
     * Listeners are called in registration order, and null entries are skipped.
     */
    protected void runAddPictureEvent(Picture p) {
        if (this.colImageListeners != null) {
            for (ImageListener listener : this.colImageListeners) {
                if (listener != null) {
                    listener.addPicture(p);
                }
            }
        }
    }

    /**
     * Called after the controller has removed the picture, so listeners learn of it only once
     * deletion has succeeded.
     */
    protected void runRemovePictureEvent(Picture p) {
        if (this.colImageListeners != null) {
            for (ImageListener listener : this.colImageListeners) {
                if (listener != null) {
                    listener.removePicture(p);
                }
            }
        }
    }
}
