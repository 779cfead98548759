/*
 * Adapts the shared annotation editor frame to edit pictures of one petrographic description. The
 * constructor hides file, publish and export controls, wires a point controller and mouse listener
 * to the picture view, and loads preferences. load() shows the current photo and writes its image
 * to a temporary file. saveAnnotatedPhoto() later sends the shapes and that file to the picture
 * controller and adopts the photo it returns. Actions that do not apply here throw
 * UnsupportedOperationException.
 */
package com.ixtedor.stage.gui;

import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.swing.TimedOperationLauncher;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPicture;
import com.ixtedor.gui.image.annotationeditor.ImageAnnotationEditorPreferences;
import com.ixtedor.gui.image.annotationeditor.PictureViewListener;
import com.ixtedor.gui.image.editor.PictureShapesPreferences;
import com.ixtedor.gui.image.editor.PointController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;

public class ImageEditorGUI extends com.ixtedor.gui.image.annotationeditor.ImageEditorGUI {

    private PetrographicDescription pgdDescr = null;

    /** Creates new form ImageEditorGUI
     * @param pgdDescr
     */
    public ImageEditorGUI(StandardDescription pgdDescr) {
        // A null description is rejected at once; a non-null one that is not a
        // PetrographicDescription fails on the cast below with ClassCastException.
        if (pgdDescr == null) {
            throw new IllegalArgumentException();
        }
        this.pgdDescr = (PetrographicDescription) pgdDescr;
        bolStandalone = false;

        javax.swing.ImageIcon image = new javax.swing.ImageIcon(getClass().getResource("/com/ixtedor/common/image/media/petroledge16.gif"));
        this.setIconImage(image.getImage());
        setMinimumSize(new Dimension(1024, 800));
        setPreferredSize(new Dimension(1024, 800));

        // The status bar goes at the bottom of the content pane, below the inherited layout.
        this.getContentPane().add(statusBar, BorderLayout.SOUTH);

        //*** unusable GUI components:
        mniExportXML.setVisible(false);
        jSeparator3.setVisible(false);
        mniNew.setVisible(false);
        mniLoad.setVisible(false);
        mniPublish.setVisible(false);
        mniRemove.setVisible(false);
        jSeparator1.setVisible(false);
        jSeparator2.setVisible(false);
        sepPublish.setVisible(false);
        btnNew.setVisible(false);
        btnOpen.setVisible(false);

        lblWaitingApprove.setText("");

        lstSubtitles.setModel(new DefaultListModel<String>());
        btnSelection.setIcon(new ImageIcon(this.getClass().getResource("/com/ixtedor/common/image/media/icon_selection.gif")));

        //*** instantiations:
        ptcPointControl = new PointController();
        pnlView = new com.ixtedor.gui.image.editor.PictureView(scpImage, ptcPointControl);
        pvlListener = new PictureViewListener(this, ptcPointControl);
        pnlView.addMouseListener(pvlListener);
        pnlView.addMouseMotionListener(pvlListener);
        pnlView.addMouseWheelListener(pvlListener);

        // Starts with no photo, so load() skips the picture steps until a photo is set.
        setCurrentPhoto(null);

        prefs = PictureShapesPreferences.getInstance();
        editorPrefs = ImageAnnotationEditorPreferences.getInstance();
        initHelp();
        loadUserPreferences();

        // initCustom runs after the preferences are loaded and hides the publish controls again
        // before the form is cleared and packed.
        initCustom();

        clearData();

        this.pack();
    }

    @Override
    protected void publishAction() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void exportAllToXML() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void removeAnnotatedPhoto() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void loadAnnotatedPhoto() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void openImageFile() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveAnnotatedPhoto() {
        // With no photo there is nothing to save, so no background operation is launched.
        if (currentPhoto == null) { return; }
        TimedOperationLauncher toLauncher = new TimedOperationLauncher(this) {

            @Override
            public Object construct() {
                try {
                    // The session ID authenticates the controller; each save obtains a new
                    // controller from the factory.
                    IControllerPicture controlPicture = ControllerFactory.getInstance().getControllerPicture(null, sessionID);

                    // The shapes are copied from the view into the photo first, so the shape
                    // update and addPicture both send the current edits.
                    currentPhoto.setShapes(getShapeModels());
                    controlPicture.updatePictureShapes(pgdDescr, currentPhoto, currentPhoto.getShapes());
                    
                    // addPicture uploads the temporary file written by load(), and its returned
                    // photo replaces the current one, so the icon checks below apply to that
                    // returned photo.
                    setCurrentPhoto(controlPicture.addPicture(pgdDescr, currentPhotoFile, currentPhoto));
                    
                    if (currentPhoto.getPictureImageIcon() == null) {
                        controlPicture.loadPictureImageIcon(null, currentPhoto);
                    }
                    if (currentPhoto.getThumbnailImageIcon() == null) {
                        controlPicture.loadThumbnailImageIcon(null, currentPhoto);
                    }
                } catch (GenericException ex) {
                    // On a failure the method returns before the refresh steps, so the
                    // unsaved-changes flag stays set and the user can retry.
                    WSProcessException.process(sessionID, ex, ImageEditorGUI.this, rsbMsgs.getString("Error_loading_image"));
                    return null;
                } catch (SessionException ex) {
                    ExceptionHandler.process(ex, null, ex.getMessage());
                    return null;
                }
                refreshTitle();
                refreshApprovedStatus();
                // Cleared only after every controller call has succeeded.
                setNecessaryToSave(false);
                return null;
            }
        };
        // The operation label comes from the resource bundle; start() runs construct().
        toLauncher.setOperation(rsbMsgs.getString("Saving_data"));
        toLauncher.start();
    }

    @Override
    public boolean load() {
        if (currentPhoto != null) {
            try {
                // A fresh general annotation is built for the photo's ID and filled with its
                // stored general annotation text.
                generalAnnotation = new AnnotatedPicture(currentPhoto.getPictureID(), sessionID);
                generalAnnotation.setAnnotations(currentPhoto.getGeneralAnnotation());
                pnlView.setPicture(currentPhoto);
                updateSubtitles(currentPhoto);


                // The file extension is the photo's suffix, which is also the format name that
                // ImageIO.write uses below.
                File tmpImage = File.createTempFile("image", "." + currentPhoto.getSuffix());
                // The temporary file is removed when the JVM exits, not when the photo changes.
                tmpImage.deleteOnExit();
                ImageIO.write(ImageHelper.getBufferedImage(currentPhoto.getPictureImageIcon()),
                        currentPhoto.getSuffix(),
                        tmpImage);
                // Kept for saveAnnotatedPhoto, which uploads this file through addPicture.
                currentPhotoFile = tmpImage;

                requestFocus();
                repaint();
            } catch (GenericException ex) {
                // Generic and I/O failures return false and skip the refresh steps below.
                ex.printStackTrace();
                return false;
            } catch (IOException ex) {
                ex.printStackTrace();
                return false;
            } catch (SessionException ex) {
                // A session failure is reported, then execution continues to the refresh steps and
                // load() returns true.
                ExceptionHandler.process(ex, null, ex.getMessage());
            }
        }

        // These run even without a photo, so the title and toolbar reset and the editor counts as
        // saved.
        refreshTitle();
        refreshToolbar();
        setNecessaryToSave(false);
        return true;
    }

    @Override
    protected void initCustom() {
        // Publishing is hidden in the menu, the separator and the toolbar.
        mniPublish.setVisible(false);
        sepPublish.setVisible(false);
        btnPublish.setVisible(false);

        this.validate();
    }

    @Override
    protected void initHelp() {
    }

    @Override
    protected void logAction() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void showSubtitlePreview() {
        // The view's shapes are copied into the photo first, so the modal preview shows unsaved
        // edits; this needs a current photo.
        currentPhoto.setShapes(getShapeModels());
        DialViewerSubtitlePreview dialSubPrev = new DialViewerSubtitlePreview(this, true, currentPhoto);
        dialSubPrev.setVisible(true);
    }

    @Override
    protected void showAboutFrame() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void refreshApprovedStatus() {
        //Approved status is not shown in this editor.
    }
}
