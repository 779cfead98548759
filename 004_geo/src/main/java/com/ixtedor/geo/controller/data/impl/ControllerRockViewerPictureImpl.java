/*
 * Coordinates rock-picture records between an editor store and a published viewer store, using
 * DAOs obtained once per session in the constructor and a web-service file helper for the
 * CLIENT_PETROBR client. Most methods read SystemConfigImpl for the session on every call and pick
 * a branch by client: CLIENT_PETROBR keeps picture and thumbnail files in a remote file base,
 * while other clients store them through the DAOs. Publishing, adding and updating all end by
 * rebuilding the viewer copy from the editor copy: the old viewer record is removed, then the
 * record, annotations, subtitles and identification are saved again. Listing and lookup methods
 * log SQL and naming failures and return empty lists or null, while write paths wrap them in
 * GenericException.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.impl.AuthManagerFactoryImpl;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.common.xml.AttributeValue;
import com.ixtedor.filebase.ws.model.IFileGUIDVersion;
import com.ixtedor.geo.controller.data.IControllerRockViewerPicture;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureQueryAnnotationDAO;
import com.ixtedor.geo.dao.datamodel.RockViewerPictureSubtitleDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.system.ItfLogDAO;
import com.ixtedor.geo.dao.system.SystemLogDAOFactory;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.defaultimpl.CommonModelFactoryImpl;
import com.ixtedor.geo.util.PictureUtil;
import com.ixtedor.geo.util.WSFileBaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Per-session controller; the constructor must run with a valid session ID because every DAO and
 * the file helper are bound to it, and each later config lookup uses the same ID.
 */
public class ControllerRockViewerPictureImpl implements IControllerRockViewerPicture {

    private RockviewerPictureDAO photoDAO;
    private RockviewerPictureShapeAnnotationDAO photoShapeAnnotDAO;
    private RockViewerPictureSubtitleDAO photoSubtitleDAO;
    private RockviewerPictureIdentificationDAO photoIdentificationDAO;
    private ItfLogDAO log;
    /**
     * User whose ID is cast to Double for non-CLIENT_PETROBR clients and to String for
     * CLIENT_PETROBR, so the runtime ID type must match the configured client or a
     * ClassCastException follows.
     */
    protected ItfSessionUser usrCurrent;
    /**
     * Key for SystemConfigImpl, the DAO factories and WSFileBaseHelper; it is set once in the
     * constructor.
     */
    private UUID sessionID;
    /**
     * Created only when isPetrobrVersion is true at construction, otherwise stays null;
     * loadViewerPhotoByDescription uses it only under the same check.
     */
    private WSFileBaseHelper wsFileBaseHelper = null;

    @Override
    public Picture getEditorPhotoTextualDataByDescription(String photoDescr, DataUser user) throws GenericException, SessionException {
        // Looked up in the editor origin; the general annotation and identification are filled
        // only when a photo is found, so a null result is returned as is.
        Picture photo = photoDAO.loadPhotoByDescription(photoDescr, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, user);
        if (photo != null) {
            photo.setGeneralAnnotation(photoDAO.getPhotoGeneralAnnotation(photo));
            loadPhotoIdentification(photo, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
        }
        return photo;
    }

    @Override
    public Picture setPhotoPublished(Picture photo, boolean published) throws GenericException, SessionException {
        // The publish flag is stored first; the in-memory published flag is only set at the end,
        // so an exception in between leaves the object's flag unchanged.
        photoDAO.publishPhoto(photo, published);
        if (published) {
            // The session user ID is cast to Double for a nonzero client setting and to String
            // for 0.
            if (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR) {
                // Publishing records the current session user as mediator; unpublishing clears it.
                photo.getIdentification().setMediator(CommonModelFactoryImpl.getModelFactory().newDataUser((Double) usrCurrent.getID(), usrCurrent.getUsername()));
            } else {
                photo.getIdentification().setMediator(CommonModelFactoryImpl.getModelFactory().newDataUser((String) usrCurrent.getID(), usrCurrent.getUsername()));
            }
        } else {
            photo.getIdentification().setMediator(null);
        }
        // Runs for both publish and unpublish: unpublishing only removes the viewer copy, while
        // publishing clears any earlier copy before a fresh one is saved below, so no stale viewer
        // record stays behind.
        photoDAO.removePhotoFromViewer(photo.getPictureID());
        if (published) {
            // Subtitles are put on the photo per locale before saveOnViewer, so the viewer record
            // is written with the regenerated text.
            Map<Locale, String> subtitles = PictureUtil.generateViewerSubtitles(photo, sessionID);
            Iterator<Locale> itKeys = subtitles.keySet().iterator();
            while (itKeys.hasNext()) {
                Locale key = itKeys.next();
                photo.setSubtitle(key, subtitles.get(key));
            }
            // Non-CLIENT_PETROBR clients keep the viewer copy in the database; the query
            // annotations are keyed by the editor picture ID here.
            if (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR) {
                photoDAO.saveOnViewer(photo);
                Map<String, List<AttributeValue>> mapAnnot = PictureUtil.generateViewerAnnotations(photo, sessionID);
                savePhotoViewerAnnotations(PictureUtil.generateListAnnotations(photo.getPictureID(), mapAnnot, sessionID), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
            }
        }
        // For CLIENT_PETROBR the viewer picture and thumbnail files are deleted from the file base
        // and their GUID and version references cleared on every call, whether publishing or not.
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            IPictureFileBase pictFileBase = (IPictureFileBase) photo;
            WSFileBaseHelper wsFileBaseHelper = new WSFileBaseHelper(sessionID);
            wsFileBaseHelper.deleteFile(pictFileBase.getPictureViewerGUID(), pictFileBase.getPictureViewerFileVersion());
            pictFileBase.setPictureViewerGUID(null);
            pictFileBase.setPictureViewerFileVersion(null);
            wsFileBaseHelper.deleteFile(pictFileBase.getThumbnailViewerGUID(), pictFileBase.getThumbnailViewerFileVersion());
            pictFileBase.setThumbnailViewerGUID(null);
            pictFileBase.setThumbnailViewerFileVersion(null);

            if (published) {
                // The returned array is read as picture at index 0 and thumbnail at index 1,
                // matching the guidPicture and guidThumbnail order of updateViewerReference.
                IFileGUIDVersion[] fileGUIDVersions = wsFileBaseHelper.savePictureOnViewer(photo);
                updateViewerReference(photo.getPictureID(), fileGUIDVersions[0].getGUID(), fileGUIDVersions[1].getGUID());
                Map<String, List<AttributeValue>> mapAnnot = PictureUtil.generateViewerAnnotations(photo, sessionID);
                List<Annotation> annotations = PictureUtil.generateListAnnotations(photo.getPictureID(), mapAnnot, sessionID);
                // Saving the query annotations to the picture file yields a new file version,
                // which is stored back so the photo points at the latest version.
                Integer newFileVersion = wsFileBaseHelper.saveRockViewerQueryAnnotations(fileGUIDVersions[0], annotations,RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
                ((IPictureFileBase)photo).setPictureViewerFileVersion(newFileVersion); 
            }
        }
        photo.setPublished(published);
        return photo;
    }

    @Override
    public void loadPhotoImageAndThumbnail(Picture photo, int origin) throws GenericException {
        // CLIENT_PETROBR loads both images through the file helper, which fills the picture
        // itself; other clients get the icons from the DAO by origin and set them here.
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            WSFileBaseHelper wsFileBaseHelper = new WSFileBaseHelper(sessionID);
            wsFileBaseHelper.loadPictureImage((IPictureFileBase) photo);
            wsFileBaseHelper.loadPictureThumbnail((IPictureFileBase) photo, origin);
        } else {
            photo.setPictureImageIcon(photoDAO.getPhotoImage(photo, origin));
            photo.setThumbnailImageIcon(photoDAO.getPhotoThumbnail(photo, origin));
        }
    }


    @Override
    public void loadPhotoImage(Picture photo, int origin) throws GenericException {
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            WSFileBaseHelper wsFileBaseHelper = new WSFileBaseHelper(sessionID);
            // Unlike the thumbnail path, the photo is passed without a cast to IPictureFileBase.
            wsFileBaseHelper.loadPictureImage(photo);
        } else {
            photo.setPictureImageIcon(photoDAO.getPhotoImage(photo, origin));
        }
    }

    @Override
    public void loadPhotoThumbnail(Picture photo, int origin) throws GenericException {
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            WSFileBaseHelper wsFileBaseHelper = new WSFileBaseHelper(sessionID);
            wsFileBaseHelper.loadPictureThumbnail((IPictureFileBase) photo, origin);
        } else {
            photo.setThumbnailImageIcon(photoDAO.getPhotoThumbnail(photo, origin));
        }
    }

    @Override
    public void loadPhotoShapes(Picture photo) throws GenericException, SessionException {
        // Replaces whatever shapes the photo held with those read by the DAO.
        photo.setShapes(photoDAO.getPhotoShapes(photo));
    }

    @Override
    public void loadPhotoGeneralAnnotation(Picture photo) throws GenericException {
        photo.setGeneralAnnotation(photoDAO.getPhotoGeneralAnnotation(photo));
    }

    @Override
    public void loadPhotoIdentification(Picture photo, int origin) throws GenericException, SessionException {
        // A null photo is ignored, and a missing identification leaves the photo's current
        // identification in place instead of clearing it.
        if (photo != null) {
            PictureIdentification picIdent = photoIdentificationDAO.getPhotoIdentification(photo.getPictureID(), origin);
            if (picIdent != null) {
                photo.setIdentification(picIdent);
            }
        }
    }

    @Override
    public List<Picture> getEditorPhotosTextualData() throws GenericException, SessionException {

        List<Picture> lstResult;
        // SQL and naming failures are logged through ExceptionHandler and turned into an empty
        // list, so callers cannot tell an error from a user with no photos; other exceptions still
        // propagate.
        try {
            if (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR) {
                // The DataUser passed to the DAO is built from the session user, with the ID cast
                // matching the configured client.
                lstResult = photoDAO.loadPhotosFromUser(RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, false, CommonModelFactoryImpl.getModelFactory().newDataUser((Double) usrCurrent.getID(), usrCurrent.getUsername()));
            } else {
                lstResult = photoDAO.loadPhotosFromUser(RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, false, CommonModelFactoryImpl.getModelFactory().newDataUser((String) usrCurrent.getID(), usrCurrent.getUsername()));
            }
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
            lstResult = new ArrayList<Picture>(0);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
            lstResult = new ArrayList<Picture>(0);
        }
        return lstResult;
    }

    @Override
    public List<Picture> getEditorNotPublishedPhotosTextualData() throws GenericException, SessionException {
        List<Picture> lstResult;
        try {
            if (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR) {
                // Same pattern as the full listing, but only the user's unpublished editor photos
                // are loaded.
                lstResult = photoDAO.loadNotPublishedPhotosFromUser(RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, false, CommonModelFactoryImpl.getModelFactory().newDataUser((Double) usrCurrent.getID(), usrCurrent.getUsername()));
            } else {
                lstResult = photoDAO.loadNotPublishedPhotosFromUser(RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, false, CommonModelFactoryImpl.getModelFactory().newDataUser((String) usrCurrent.getID(), usrCurrent.getUsername()));
            }
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
            lstResult = new ArrayList<Picture>(0);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
            lstResult = new ArrayList<Picture>(0);
        }
        return lstResult;
    }

    @Override
    public List<Picture> getEditorRemovedPhotos() {
        List<Picture> editorRemovedPhotos;
        try {
            // Passes true as the second argument where the per-user listings pass false; errors
            // again yield an empty list.
            editorRemovedPhotos = photoDAO.loadPhotos(RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, true);
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
            editorRemovedPhotos = new ArrayList<Picture>(0);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
            editorRemovedPhotos = new ArrayList<Picture>(0);
        }
        return editorRemovedPhotos;
    }

    @Override
    public void removePhotoById(Double photoId, int origin) throws GenericException {
        photoDAO.removePhotoById(photoId, origin);
    }

    @Override
    public Picture getPhotoByID(Double id, int origin) {
        // Returns null both when no photo matches and when the lookup fails, since failures are
        // only logged.
        try {
            return photoDAO.loadPhotoById(id, origin);
        } catch (SQLException e) {
            ExceptionHandler.process(e, null);
            return null;
        } catch (NamingException e) {
            ExceptionHandler.process(e, null);
            return null;
        }
    }

    @Override
    public void removePhotoByDescription(String desc, int origin) throws GenericException {
        photoDAO.removePhotoByDescription(desc, origin);
    }

    @Override
    public void markToRemove(Picture photo) {
        try {
            // Failures are logged and swallowed, so the caller gets no signal that the mark did
            // not happen.
            photoDAO.markToRemove(photo.getPictureID());
        } catch (SQLException ex) {
            ExceptionHandler.process(ex, null);
        } catch (NamingException ex) {
            ExceptionHandler.process(ex, null);
        }
    }


    @Override
    public Picture addPhoto(Picture photo, PictureIdentification identification) throws GenericException, SessionException {
        // Saves in dependency order: the general annotation, then the shapes, whose saved result
        // replaces the photo's shapes before each is stored as an AnnotatedShape, then the
        // identification under the editor origin.
        try {
            //general annotation
            photo.setGeneralAnnotation(photoDAO.savePhotoGeneralAnnotation(photo));
            //shapes
            photo.setShapes(photoDAO.savePhotoShapes(photo));
            //shapes annotations
            for (Shape shape : photo.getShapes()) {
                // Every shape must be an AnnotatedShape or the cast fails; that ClassCastException
                // is not caught, so no cleanup happens for it.
                photoShapeAnnotDAO.saveAnnotatedShape((AnnotatedShape) shape);
            }
            //identification
            photoIdentificationDAO.savePhotoIdentification(identification, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
            
            // Only when the session config asks for automatic viewer save is the viewer copy
            // rebuilt, using the identification's author to find the old viewer record.
            if (SystemConfigImpl.getInstance(sessionID).isAutomaticViewerSave()) {                
                saveFromEditorToViewer(photo, identification.getAuthor());
            }
            return photo;

        } catch (SQLException ex) {

            // On SQL or naming failure the partly saved photo is removed from the editor origin by
            // ID before the error is rethrown as GenericException.
            removePhotoById(photo.getPictureID(), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            removePhotoById(photo.getPictureID(), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Picture addPhoto(Picture photo) throws GenericException, SessionException {
        // Uses the photo's own identification, so it must be non-null before calling.
        return addPhoto(photo, photo.getIdentification());
    }

    @Override
    public Picture updatePhoto(Picture photo) throws GenericException, SessionException {
        // A photo without a picture ID is returned untouched; nothing is written.
        if (photo.getPictureID() != null) {
            photoDAO.updateEditorPhoto(photo);
            if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
                if (photo.isPublished()) {
                    // A null session user is logged as "undefined", but the author default below
                    // still reads usrCurrent, so that path needs a non-null user.
                    String strUser = (usrCurrent == null ? "undefined" : usrCurrent.getUsername());
                    log.log(strUser, "Atlas photo publish reverted: "+ photo.getDescription());                    
                }
                // Any CLIENT_PETROBR edit unpublishes the photo in memory, and the log line
                // records when it had been published.
                photo.setPublished(false);
                if (photo.getIdentification().getAuthor() == null) {
                    photo.getIdentification().setAuthor(CommonModelFactoryImpl.getModelFactory().newDataUser((String) usrCurrent.getID(), usrCurrent.getUsername()));
                }
            } else if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_GEOUFRGS) {
                // For CLIENT_GEOUFRGS the author is always overwritten with a fixed user of ID
                // -1.0, and the mediator is set to that same author.
                photo.getIdentification().setAuthor(CommonModelFactoryImpl.getModelFactory().newDataUser(-1.0, "ACME"));
                photo.getIdentification().setMediator(photo.getIdentification().getAuthor());
            } else {
                // Other clients take the session owner from a new auth manager; only missing
                // author and mediator are filled, the author with ID -1.0 and the owner's name,
                // and the mediator from the author.
                ItfSessionUser<Double> usr = AuthManagerFactoryImpl.getInstance(sessionID).newAuthManager(sessionID).getSession().getOwner();
                if (photo.getIdentification().getAuthor() == null) {
                    photo.getIdentification().setAuthor(CommonModelFactoryImpl.getModelFactory().newDataUser(-1.0, usr.getUsername()));
                }
                if (photo.getIdentification().getMediator() == null) {
                    photo.getIdentification().setMediator(photo.getIdentification().getAuthor());
                }
            }
            // The identification is saved after the client-specific defaults are applied, so the
            // stored record holds the filled author and mediator.
            photoIdentificationDAO.savePhotoIdentification(photo.getIdentification(), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
            if (SystemConfigImpl.getInstance(sessionID).isAutomaticViewerSave()) {                
                saveFromEditorToViewer(photo, photo.getIdentification().getAuthor());
            } 
        }
        return photo;
    }

    @Override
    public Picture savePhotoViewer(Picture photo) throws GenericException, SessionException {
        // Saves under the viewer origin rather than the editor one.
        return photoDAO.save(photo, RockviewerPictureDAO.ATLAS_VIEWER_ORIGIN);

    }

    @Override
    public void savePhotoViewerAnnotations(List<Annotation> annots, int origin) throws GenericException {
        try {
            // The query-annotation DAO is fetched from the factory on each call instead of being
            // kept in a field.
            RockViewerPictureQueryAnnotationDAO photoQueryDAO = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, sessionID).getRockViewerPictureQueryAnnotationDAO(sessionID);
            photoQueryDAO.saveQueryAnnotations(annots, origin);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void savePhotoViewerSubtitle(Double photoId, Map<Locale, String> subtitles) throws GenericException, NamingException {
        photoSubtitleDAO.savePhotoSubtitle(photoId, subtitles);
    }

    @Override
    public void savePhotoViewerIdentification(PictureIdentification photoIdent, int origin) throws GenericException, SessionException {
        photoIdentificationDAO.savePhotoIdentification(photoIdent, origin);
    }

    @Override
    public AnnotationsCache getUsedAnnotations() throws GenericException {
        // This placeholder is replaced by the DAO result on success; on failure an exception is
        // thrown, so the empty cache is never returned.
        AnnotationsCache result = new AnnotationsCache();
        try {
            RockViewerPictureQueryAnnotationDAO photoQueryDAO = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, sessionID).getRockViewerPictureQueryAnnotationDAO(sessionID);
            result = photoQueryDAO.getAllConceptsUsedAnnotation();
            return result;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Map<Locale, String> generatePhotoIdentificationSubtitle(Picture photo) throws GenericException, SessionException {
        PictureIdentification photoId = photo.getIdentification();
        // Builds one HTML subtitle per locale, pt-BR and en-US, with the same values and labels
        // from each locale's bundle.
        Locale keyPtBR = new Locale("pt", "BR");
        Locale keyEnUS = new Locale("en", "US");
        ResourceBundle rsbMsgsPtBR = I18NProviderGeo.getInstance().getBundle(keyPtBR);
        ResourceBundle rsbMsgsEnUS = I18NProviderGeo.getInstance().getBundle(keyEnUS);
        String strSubtitlePtBR = "<html>";
        String strSubtitleEnUS = "<html>";
        String aux;
        // A null identification leaves both strings as just "<html>"; no closing tag is added in
        // either case.
        if (photoId != null) {
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Identification") + ":</b><br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Identification") + ":</b><br>";
            //Basin
            aux = StringHelper.nullToEmpty(photoId.getBasin());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Basin_name") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Basin_name") + ":</b>" + aux + "<br>";
            //Unit
            aux = StringHelper.nullToEmpty(photoId.getUnit());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Stratigraphic_unit_name") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Stratigraphic_unit_name") + ":</b>" + aux + "<br>";
            //Country    
            aux = StringHelper.nullToEmpty(photoId.getCountry());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Country") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Country") + ":</b>" + aux + "<br>";
            //State
            aux = StringHelper.nullToEmpty(photoId.getState());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("State") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("State") + ":</b>" + aux + "<br>";
            //Place
            aux = StringHelper.nullToEmpty(photoId.getPlace());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Place") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Place") + ":</b>" + aux + "<br>";
            //Author
            aux = StringHelper.nullToEmpty(photoId.getAuthor().getName());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Author") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Author") + ":</b>" + aux + "<br>";
        }
        // The map always holds exactly the en-US and pt-BR keys.
        Map<Locale, String> result = new HashMap<Locale, String>();
        result.put(keyEnUS, strSubtitleEnUS);
        result.put(keyPtBR, strSubtitlePtBR);
        return result;
    }

    @Override
    public Map<Locale, String> generatePhotoObservationSubtitle(Picture photo) throws GenericException, SessionException {
        PictureIdentification photoId = photo.getIdentification();
        Locale keyPtBR = new Locale("pt", "BR");
        Locale keyEnUS = new Locale("en", "US");
        ResourceBundle rsbMsgsPtBR = I18NProviderGeo.getInstance().getBundle(keyPtBR);
        ResourceBundle rsbMsgsEnUS = I18NProviderGeo.getInstance().getBundle(keyEnUS);
        String strSubtitlePtBR = "<html>";
        String strSubtitleEnUS = "<html>";
        String aux;
        if (photoId != null) {
            //Obs
            aux = StringHelper.nullToEmpty(photoId.getObservation());
            // The observation line is added only when the text is non-empty; otherwise each locale
            // gets "<html>" alone.
            if (!aux.equals("")) {
                strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Observations") + ":</b>" + aux + "<br>";
                strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Observations") + ":</b>" + aux + "<br>";
            }
        }
        Map<Locale, String> result = new HashMap<Locale, String>();
        result.put(keyEnUS, strSubtitleEnUS);
        result.put(keyPtBR, strSubtitlePtBR);
        return result;
    }

    @Override
    public List<Picture> getPhotosHavingAnnotations(List<Annotation> annotations) throws GenericException {
        return photoDAO.getPhotosHavingAnnotations(annotations);
    }

    @Override
    public void fillPhotoQuerySubtitle(Picture photo, List<Annotation> annotations) throws GenericException, SessionException {
        Map<Locale, String> subtitles = new HashMap<Locale, String>();
        // CLIENT_PETROBR uses only the pt-BR subtitle already on the photo in memory; other
        // clients load the stored subtitles for every locale from the DAO.
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            Locale loc = new Locale("pt", "BR");
            subtitles.put(loc, photo.getSubtitle(loc));
        } else {
            subtitles = photoSubtitleDAO.getPhotoSubtitle(photo);
        }
        Iterator<Locale> itKeys = subtitles.keySet().iterator();
        Locale key;
        String subtitle;
        while (itKeys.hasNext()) {
            key = itKeys.next();
            subtitle = subtitles.get(key);
            // A missing subtitle for a locale becomes empty so the replacements below do not hit
            // null.
            if (subtitle == null) {
                subtitle = "";
            }
            String strAux;
            for (Annotation annot : annotations) {
                // Each annotation value is read in the same locale as the subtitle being edited,
                // so highlights stay per language.
                strAux = annot.getOntoValue().getValue(key);
                if (strAux != null) {
                    // The search text is escaped first, so a value such as a<b only matches where
                    // the subtitle holds a&lt;b.
                    strAux = strAux.replaceAll("<", "&lt;");
                    strAux = strAux.replaceAll(">", "&gt;");
                    // String.replace is literal, so every occurrence of the value is wrapped in a
                    // yellow-background span.
                    subtitle = subtitle.replace(strAux, "<span style=\"background-color: #FFFF00\">" + strAux + "</span>");
                }
            }
            // Each "<html>" gets a "<br>" in front and a single leading "<br>" (4 characters) is
            // then cut; for example "<html>A<html>B" becomes "<br><html>A<br><html>B" and then
            // "<html>A<br><html>B".
            subtitle = subtitle.replaceAll("<html>", "<br><html>");
            if (subtitle.indexOf("<br>") == 0) {
                subtitle = subtitle.substring(4, subtitle.length());
            }
            photo.setSubtitle(key, subtitle);
        }
    }

    @Override
    public Picture loadViewerPhotoByDescription(String description, DataUser user) throws GenericException, SessionException {
        // When isPetrobrVersion holds, the lookup goes to the file base under the user's name and
        // the field helper, which the constructor set under the same check.
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(null, sessionID)) {
            return wsFileBaseHelper.loadRockViewerPictureByDescription(description, user.getName(), "AtlasViewer");
        } else {
            return photoDAO.loadPhotoByDescription(description, RockviewerPictureDAO.ATLAS_VIEWER_ORIGIN, user);
        }
    }

    @Override
    public void saveFromEditorToViewer(Picture photo, DataUser previousUser) throws GenericException, SessionException {
        try {
            // The old viewer copy is found by the editor description and the previous user, so a
            // changed author still finds and removes the earlier copy.
            Picture photoViewer = loadViewerPhotoByDescription(photo.getDescription(), previousUser);
            if (photoViewer != null) {
                photoDAO.removePhotoFromViewer(photoViewer.getPictureID());
            }
            // saveOnViewer returns the new viewer ID, and the annotations, subtitles and
            // identification below are all keyed by it rather than by the editor ID.
            Double photoViewerID = photoDAO.saveOnViewer(photo);
            Map<String, List<AttributeValue>> mapAnnot = PictureUtil.generateViewerAnnotations(photo, sessionID);
            savePhotoViewerAnnotations(PictureUtil.generateListAnnotations(photoViewerID, mapAnnot, sessionID), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
            // This empty map is replaced at once by the generated subtitles.
            Map<Locale, String> subtitles = new HashMap<Locale, String>();
            subtitles = PictureUtil.generateViewerSubtitles(photo, sessionID);
            savePhotoViewerSubtitle(photoViewerID, subtitles);
            // The identification is cloned, re-parented to the viewer ID and saved under the
            // viewer origin; an SQL-free naming failure in any step surfaces as GenericException.
            PictureIdentification identViewer = photo.getIdentification().clone();
            identViewer.setParentId(photoViewerID);
            savePhotoViewerIdentification(identViewer, RockviewerPictureDAO.ATLAS_VIEWER_ORIGIN);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public void updateViewerReference(Double pictureID, String guidPicture, String guidThumbnail) throws GenericException {
        photoDAO.updateViewerReference(pictureID, guidPicture, guidThumbnail);
    }

    @Override
    public Picture createNewPhoto(Picture photo, IxtedorFile photoFile, Double id, String guidPicture, String guidThumbPicture, int origin) throws GenericException, SessionException {
        // Unpacks the photo's parts into the full overload; the raw List cast lets the shape list
        // pass as List of Shape.
        return createNewPhoto(photo.getGeneralAnnotation(), (List) photo.getShapes(), photo.getIdentification(), photoFile, id, guidPicture, guidThumbPicture, origin);
    }

    public ControllerRockViewerPictureImpl(ItfSessionUser usrCurrent, UUID sessionID) throws SessionException, GenericException {
        try {
            this.usrCurrent = usrCurrent;
            this.sessionID = sessionID;
            // The log DAO and all picture DAOs are bound to the session ID set just before, and
            // every picture DAO comes from the ROCK_CLASS_ALL factory.
            log = SystemLogDAOFactory.getDAO(sessionID).getLogDAO(sessionID);
            photoDAO = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, sessionID).getRockviewerPictureDAO(sessionID);
            photoShapeAnnotDAO = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, sessionID).getRockviewerPictureShapeAnnotationDAO(sessionID);
            photoSubtitleDAO = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, sessionID).getRockViewerPictureSubtitleDAO(sessionID);
            photoIdentificationDAO = DataModelDAOFactory.getDAOFactory(IKnowledgeBase.ROCK_CLASS_ALL, sessionID).getRockviewerPictureIdentificationDAO(sessionID);
            // The shared file helper is only built for the Petrobr-version check; other sessions
            // keep it null.
            if (SystemConfigImpl.getInstance(this.sessionID).isPetrobrVersion(null, this.sessionID)) {
                wsFileBaseHelper = new WSFileBaseHelper(this.sessionID);
            }
        } catch (SQLException ex) {
            // An SQLException from any DAO lookup fails construction as GenericException.
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public Picture createNewPhoto(List<Annotation> generalAnnotation, List<Shape> shapes, PictureIdentification identification, IxtedorFile photoFile, Double idPhoto, String guidPicture, String guidThumbPicture, int origin) throws GenericException, SessionException {
        Picture photoAdded;
        // Both GUIDs must be non-null to add by file-base references; if either is null the photo
        // is added by the given ID instead.
        if (guidPicture != null && guidThumbPicture != null) {
            photoAdded = photoDAO.addPhoto(photoFile, guidPicture, guidThumbPicture, origin);
        } else {
            photoAdded = photoDAO.addPhoto(photoFile, idPhoto, origin);
        }
        // A null result from the DAO is passed on before the identification is touched.
        if (photoAdded == null) {
            return null;
        }

        // The passed identification object is re-parented to the new picture ID and then attached,
        // along with the given annotation and shape lists.
        identification.setParentId(photoAdded.getPictureID());
        photoAdded.setGeneralAnnotation(generalAnnotation);
        photoAdded.setShapes(shapes);
        photoAdded.setIdentification(identification);
        return photoAdded;
    }
}
