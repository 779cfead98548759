/*
 * Wraps the file-base web services for one session. It uploads atlas pictures together with
 * generated thumbnails, description photos, PDF files and report documents, and it reads, rewrites
 * and searches file attributes. Attribute definitions are fetched once per category and cached in
 * a map that every method of the instance shares. Uploads build lists of attribute values whose
 * IDs come from the ontology enum; several of them first check those IDs against the category's
 * definitions. Versioned operations need a file's current version, which many methods look up
 * first with the latest-version marker. Most service exceptions are rethrown as GenericException
 * with the same message and cause.
 */
package com.ixtedor.geo.util;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.exception.WebServiceOperationException;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;
import com.ixtedor.common.xml.AttributeValue;
import com.ixtedor.docbase.ws.WebServiceFileFormat;
import com.ixtedor.filebase.ws.config.WebServiceParams;
import com.ixtedor.filebase.ws.controller.FileSearchServiceController;
import com.ixtedor.filebase.ws.controller.FileServiceController;
import com.ixtedor.filebase.ws.model.IFileGUIDVersion;
import com.ixtedor.filebase.ws.model.impl.FileGUIDVersion;
import com.ixtedor.filebase.ws.model.impl.FileIdentification;
import com.ixtedor.filebase.ws.util.EnumFileBaseAttributesOntology;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.defaultimpl.CommonModelFactoryImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.xml.bind.JAXBException;

import petrobras.ep.biaep.services.ws.ClassificationsWithSubjectsDiffsException;
import petrobras.ep.biaep.services.ws.CountryDoesNotExistException;
import petrobras.ep.biaep.services.ws.ElementsDoNotExistException;
import petrobras.ep.biaep.services.ws.FileAttribute;
import petrobras.ep.biaep.services.ws.FileAttributeValue;
import petrobras.ep.biaep.services.ws.FileAttributesDoNotExistException;
import petrobras.ep.biaep.services.ws.FileDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileFormat;
import petrobras.ep.biaep.services.ws.FileFormatDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileFormatExtensionMismatchException;
import petrobras.ep.biaep.services.ws.FileHasPartsException;
import petrobras.ep.biaep.services.ws.FileMetadata;
import petrobras.ep.biaep.services.ws.FileSearchHit;
import petrobras.ep.biaep.services.ws.FileSearchResult;
import petrobras.ep.biaep.services.ws.FileSecretLevelDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileStateDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileVersionDoesNotExistException;
import petrobras.ep.biaep.services.ws.FileVersionIsNotCurrentException;
import petrobras.ep.biaep.services.ws.IntegerFileAttributeValue;
import petrobras.ep.biaep.services.ws.IntegerFileAttributeValueImpl;
import petrobras.ep.biaep.services.ws.ManyValuesForMonovaluedFileAttributesException;
import petrobras.ep.biaep.services.ws.PermissionFailure_Exception;
import petrobras.ep.biaep.services.ws.RequiredFileAttributesWithoutValueException;
import petrobras.ep.biaep.services.ws.SubjectsClassificationRestrictionViolationException;
import petrobras.ep.biaep.services.ws.SubjectsDoNotExistException;
import petrobras.ep.biaep.services.ws.TaxonomiesDoNotExistException;
import petrobras.ep.biaep.services.ws.TextFileAttributeValue;
import petrobras.ep.biaep.services.ws.TextFileAttributeValueImpl;
import petrobras.ep.biaep.services.ws.WrongTypeForFileAttributesValuesException;

public class WSFileBaseHelper {

    /**
     * Runs the query strings that the lookup methods build or receive; each is a field:value
     * expression joined with AND, where a leading minus excludes matches.
     */
    private final FileSearchServiceController fileSearchServiceController;
    /**
     * Handles the per-file operations: insert, download, delete, metadata reads and attribute
     * reads and writes, each addressed by GUID and version.
     */
    private final FileServiceController fileServiceController;
    /**
     * Cache from category ID to that category's attribute definitions. getCategoryAttributes fills
     * it lazily and nothing clears it, so the first answer for a category serves this instance for
     * its whole life.
     */
    private final Map<Long, List<FileAttribute>> mapFileAttributes;
    /**
     * Number of implied decimal places in stored depth text; fillPhotoIdentification divides by
     * 10^3, so "12345" becomes 12.345.
     */
    private static final int DECIMAL_AMOUNT = 3;
    /**
     * Width and height bounds given to ImageHelper.makeThumb when a picture's thumbnail is
     * generated during upload.
     */
    private final int intThumbWidth = 180;
    private final int intThumbHeight = 168;
    /**
     * Localised messages for the "field does not exist" and "file not found" errors thrown by the
     * upload and association methods.
     */
    private final ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
    /**
     * Version number sent to the services to ask for a file's newest version instead of a numbered
     * one; getLastFileVersion turns it into the actual version ID.
     */
    public static final int LATEST_FILE_VERSION = -1;
    /**
     * Session that the controllers and the model factory are bound to; also used to find the
     * session owner whose username fills author attributes.
     */
    private final UUID sessionID;
    /**
     * Creates the Picture and PictureIdentification objects that are built from search hits.
     */
    private final DataModelFactory dmFactory;

    /**
     * Create a file base helper for the given session
     *
     * @param sessionID the session used to access the file base services
     */
    public WSFileBaseHelper(UUID sessionID)
            throws GenericException {
        super();
        // Failures from JAXB set-up in the calls below are wrapped so that callers only deal with
        // GenericException.
        try {
            this.sessionID = sessionID;
            this.dmFactory = DataModelFactory.getModelFactory(this.sessionID);
            this.fileSearchServiceController = FileSearchServiceController.getInstance(this.sessionID);
            this.fileServiceController = FileServiceController.getInstance(this.sessionID);
            this.mapFileAttributes = new HashMap<Long, List<FileAttribute>>();
        } catch (JAXBException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns the attribute definitions for a category. The file service is asked only on the
     * first call for a given ID; later calls come from the map. A null list from the service is
     * cached as well, because containsKey is then true and later calls return that null.
     */
    private List<FileAttribute> getCategoryAttributes(Long categoryID)
            throws CountryDoesNotExistException, TaxonomiesDoNotExistException {
        List<FileAttribute> lstFileAttributes;
        if (!this.mapFileAttributes.containsKey(categoryID)) {
            lstFileAttributes = this.fileServiceController.getFileAttributes(categoryID);
            this.mapFileAttributes.put(categoryID, lstFileAttributes);
        } else {
            lstFileAttributes = this.mapFileAttributes.get(categoryID);
        }

        return lstFileAttributes;
    }

    /**
     * Escapes backslashes and double quotes so the text stays inside a quoted query phrase.
     */
    private static String escapeQueryPhrase(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Linear search for the definition whose ID equals attribID. Returns null when the category
     * does not define that attribute, and callers use this either to leave the attribute out or to
     * fail before uploading.
     */
    private FileAttribute getFileAttributeByID(long attribID, List<FileAttribute> lstFileAttributes) {

        FileAttribute faResult = null;

        for (FileAttribute fAttrib : lstFileAttributes) {
            if (fAttrib.getFID() == attribID) {
                faResult = fAttrib;
                break;
            }
        }

        return faResult;
    }

    /**
     * Uploads a picture and then a thumbnail generated from it as two separate files in the atlas
     * category, and tags both with the thumbnail flag, the source system and an optional mediator.
     * Returns two GUID/version pairs: index 0 is the picture and index 1 is the thumbnail. An
     * attribute that the category does not define is left out rather than treated as an error.
     */
    public IFileGUIDVersion[] insertRockViewerPictureWithoutAnnotations(File pictureFile, int origin,
            String fileName, String fileTitle, String fileDescription, String mediator)
            throws GenericException {
        try {

            FileAttribute fileAttribThumb;
            FileAttribute fileAttribSourceSystem;
            FileAttribute fileAttribMediator;
            TextFileAttributeValue fAttribValueThumb;
            TextFileAttributeValue fAttribValueSourceSystem;
            TextFileAttributeValue fAttribValueMediator;
            List<FileAttributeValue> lstAttribValues;

            // The ontology enum supplies each attribute's ID; getFileAttributeByID keeps an
            // attribute only if the atlas category defines it.
            List<FileAttribute> lstFileAttributes = getCategoryAttributes(new Long(WebServiceParams.ATLAS_CATEGORY_ID));

            EnumFileBaseAttributesOntology enumFieldThumb = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("IN_THUMBNAIL");
            fileAttribThumb = getFileAttributeByID(enumFieldThumb.getFieldId().intValue(),
                    lstFileAttributes);
            fAttribValueThumb = null;

            // The picture is stored with the thumbnail flag set to "0". The same value object is
            // switched to "1" after the first insert has been sent, so that the thumbnail upload
            // carries the flag.
            if (fileAttribThumb != null) {
                fAttribValueThumb = new TextFileAttributeValueImpl();
                fAttribValueThumb.setFFileAttributeID(fileAttribThumb.getFID());
                fAttribValueThumb.setFValue("0");

            }

            EnumFileBaseAttributesOntology enumSourceSystem = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("SISTEMA_FONTE");
            fileAttribSourceSystem = getFileAttributeByID(enumSourceSystem.getFieldId().intValue(),
                    lstFileAttributes);
            fAttribValueSourceSystem = null;

            if (fileAttribSourceSystem != null) {
                fAttribValueSourceSystem = new TextFileAttributeValueImpl();
                fAttribValueSourceSystem.setFFileAttributeID(fileAttribSourceSystem.getFID());
                // The origin chooses the source-system text: the editor origin and the viewer
                // origin each get their own name. For any other origin the value keeps its
                // attribute ID without a value and is still added to the list.
                if (origin
                        == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN.intValue()) {
                    fAttribValueSourceSystem.setFValue("AtlasEditor");
                } else if (origin
                        == RockviewerPictureDAO.ATLAS_VIEWER_ORIGIN.intValue()) {
                    fAttribValueSourceSystem.setFValue("AtlasViewer");
                }

            }

            fAttribValueMediator = null;

            // The mediator is optional; when it is null, both the lookup and the attribute are
            // skipped.
            if (mediator != null) {
                EnumFileBaseAttributesOntology enumMediator = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_MEDIATOR");
                fileAttribMediator = getFileAttributeByID(enumMediator.getFieldId().intValue(),
                        lstFileAttributes);
                if (fileAttribMediator != null) {
                    fAttribValueMediator = new TextFileAttributeValueImpl();
                    fAttribValueMediator.setFFileAttributeID(fileAttribMediator.getFID());
                    fAttribValueMediator.setFValue(mediator);
                }
            }

            // Only attributes that were built are added; their order in the list follows the order
            // in which they were built.
            lstAttribValues = new ArrayList<FileAttributeValue>();

            if (fAttribValueThumb != null) {
                lstAttribValues.add(fAttribValueThumb);
            }
            if (fAttribValueSourceSystem != null) {
                lstAttribValues.add(fAttribValueSourceSystem);
            }
            if (fAttribValueMediator != null) {
                lstAttribValues.add(fAttribValueMediator);
            }
            FileMetadata fMetaData = this.fileServiceController.insertFile(pictureFile, fileName, fileTitle, fileDescription,
                    WebServiceParams.ATLAS_CATEGORY_ID, WebServiceParams.ATLAS_ELEMENT_CODE,
                    WebServiceParams.ATLAS_ORIGIN_CODE, lstAttribValues);
            // The picture's GUID and version are read now because fMetaData is reassigned by the
            // thumbnail insert.
            String fileGUID = fMetaData.getFID();
            Integer fileVersion = fMetaData.getFVersion().getFID();

            String strSuffix = FileHelper.getSuffix(pictureFile);
            // The temporary thumbnail keeps the original's suffix so its format matches the
            // picture. It is removed once the thumbnail has been uploaded.
            File tmp = File.createTempFile("thumb", "." + strSuffix);
            tmp.deleteOnExit();
            // makeThumb writes a scaled copy of the picture into tmp, bounded by the thumbnail
            // width and height fields.
            ImageHelper.makeThumb(pictureFile, tmp, this.intThumbWidth, this.intThumbHeight, 0.75F);
            // With the flag defined, the thumbnail is stored with "1", which
            // createRockViewerPicture later reads to classify the file as a thumbnail.
            if (fileAttribThumb != null) {
                if (fAttribValueThumb != null) {
                    fAttribValueThumb.setFValue("1");
                } else {
                    fAttribValueThumb = new TextFileAttributeValueImpl();
                    fAttribValueThumb.setFFileAttributeID(fileAttribThumb.getFID());
                    fAttribValueThumb.setFValue("1");
                }
            }

            // A new list is built for the second insert because the first list has already been
            // passed to insertFile.
            lstAttribValues = new ArrayList<FileAttributeValue>();

            if (fAttribValueThumb != null) {
                lstAttribValues.add(fAttribValueThumb);
            }
            if (fAttribValueSourceSystem != null) {
                lstAttribValues.add(fAttribValueSourceSystem);
            }
            if (fAttribValueMediator != null) {
                lstAttribValues.add(fAttribValueMediator);
            }
            // The thumbnail keeps the picture's file name, and its title is that name plus "(TB)";
            // for example, "sample.jpg" gives the title "sample.jpg(TB)".
            fMetaData = this.fileServiceController.insertFile(tmp, fileName, fileName + "(TB)", fileDescription,
                    WebServiceParams.ATLAS_CATEGORY_ID, WebServiceParams.ATLAS_ELEMENT_CODE,
                    WebServiceParams.ATLAS_ORIGIN_CODE, lstAttribValues);
            tmp.delete();

            String thumbGUID = fMetaData.getFID();
            Integer thumbVersion = fMetaData.getFVersion().getFID();
            return new IFileGUIDVersion[]{new FileGUIDVersion(fileGUID, fileVersion),
                        new FileGUIDVersion(thumbGUID, thumbVersion)};
        } catch (IOException ex) {
            // Failures from temp-file I/O, thumbnail creation or any service step are rethrown as
            // GenericException with the cause kept. A picture inserted before a later step fails
            // stays in the file base.
            throw new GenericException(ex.getMessage(), ex);
        } catch (InterruptedException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileSecretLevelDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsClassificationRestrictionViolationException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatExtensionMismatchException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileStateDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ElementsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ClassificationsWithSubjectsDiffsException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Writes the picture's image to a temp file, uploads it with a thumbnail through
     * insertRockViewerPictureWithoutAnnotations, adds the identification attributes to both files,
     * and stores the final GUIDs and versions on the picture. pict must also implement
     * IPictureFileBase, or the casts at the end throw ClassCastException.
     */
    public IFileGUIDVersion[] savePictureOnViewer(Picture pict)
            throws GenericException {
        try {

            File tmpOriginalImage = File.createTempFile("image", "." + pict.getSuffix());
            tmpOriginalImage.deleteOnExit();
            // The picture's suffix serves both as the temp-file extension and as the ImageIO
            // format name passed to write.
            ImageIO.write(pict.getBufferedImage(true), pict.getSuffix(), tmpOriginalImage);

            // The file name is the description plus the suffix, so "Sample" with "jpg" gives
            // "Sample.jpg". The title is the bare description, and the file description is the
            // subtitle for the pt-BR locale.
            String strFileName = pict.getDescription() + "." + pict.getSuffix();
            String strFileDescription = pict.getSubtitle(new Locale("pt", "BR"));
            String strFileTitle = pict.getDescription();
            // The identification and its mediator must not be null here, because getName is called
            // on the mediator directly.
            String strMediator = pict.getIdentification().getMediator().getName();


            IFileGUIDVersion[] fileGUIDVersions = insertRockViewerPictureWithoutAnnotations(tmpOriginalImage,
                    RockviewerPictureDAO.ATLAS_VIEWER_ORIGIN, strFileName, strFileTitle, strFileDescription, strMediator);
            tmpOriginalImage.delete();

            // One list of identification attributes is built and then applied to both the picture
            // and the thumbnail.
            List<FileAttributeValue> lstIdentAttribValues = createRockViewerIdentificationAttributes(pict.getIdentification());

            // Each update returns a new version number, and it is written back into the pair so
            // that the stored versions below, and the array that is returned, point at the updated
            // files and not at the insert-time versions.
            Integer newFileVersion = this.fileServiceController.updateFileAttributeValues(fileGUIDVersions[0].getGUID(),
                    fileGUIDVersions[0].getVersion(),
                    lstIdentAttribValues);
            fileGUIDVersions[0].setVersion(newFileVersion);

            Integer newThumbVersion = this.fileServiceController.updateFileAttributeValues(fileGUIDVersions[1].getGUID(),
                    fileGUIDVersions[1].getVersion(),
                    lstIdentAttribValues);
            fileGUIDVersions[1].setVersion(newThumbVersion);


            ((IPictureFileBase) pict).setPictureViewerGUID(fileGUIDVersions[0].getGUID());
            ((IPictureFileBase) pict).setPictureViewerFileVersion(fileGUIDVersions[0].getVersion());
            ((IPictureFileBase) pict).setThumbnailViewerGUID(fileGUIDVersions[1].getGUID());
            ((IPictureFileBase) pict).setThumbnailViewerFileVersion(fileGUIDVersions[1].getVersion());

            return fileGUIDVersions;
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionIsNotCurrentException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SessionException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Downloads the picture file by its stored GUID and version and sets the decoded icon on pict.
     * The stream is closed in finally. A failure to close is also rethrown as GenericException,
     * and that exception replaces any exception already being thrown.
     */
    public void loadPictureImage(Picture pict)
            throws GenericException {
        FileInputStream fileIn = null;
        try {
            File f = getFileByGUID(((IPictureFileBase) pict).getPictureGUID(),
                    ((IPictureFileBase) pict).getPictureFileVersion());
            fileIn = new FileInputStream(f);
            ImageIconIxtedor originalImage = ImageHelper.getImageIcon(fileIn);
            pict.setPictureImageIcon(originalImage);
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (IOException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Loads the thumbnail icon. For editor-origin pictures the stored thumbnail GUID and version
     * are used directly. For any other origin the thumbnail is found by a search on its title.
     * When the search returns null or has no hits, the icon is left unchanged.
     */
    public void loadPictureThumbnail(Picture pict, int origin)
            throws GenericException {
        try {
            if (origin
                    == RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN.intValue()) {
                File f = getFileByGUID(((IPictureFileBase) pict).getThumbnailGUID(),
                        ((IPictureFileBase) pict).getThumbnailFileVersion());
                FileInputStream fileIn = new FileInputStream(f);
                try {
                    ImageIconIxtedor thumbImage = ImageHelper.getImageIcon(fileIn);
                    pict.setThumbnailImageIcon(thumbImage);
                } finally {
                    fileIn.close();
                }
            } else {
                // The query matches the exact phrase formed by the description plus "(TB)" in the
                // atlas category; for example, the description Sample gives file_title:
                // "Sample(TB)". escapeQueryPhrase keeps quotes or backslashes in the description
                // from ending the phrase early.
                String query = "(file_title: \"" + escapeQueryPhrase(pict.getDescription()) + "(TB)\")" + " AND "
                        + "(file_taxonomiespathid_tokenized: "
                        + WebServiceParams.ATLAS_CATEGORY_ID + ")";
                FileSearchResult fsResult;
                fsResult = this.fileSearchServiceController.searchFile(query);
                if (fsResult
                        != null) {
                    if (fsResult.getFHitsCount()
                            > 0) {

                        // Only the first hit is used when several files share that title.
                        FileSearchHit fsHit = fsResult.getFFileSearchHits().get(0);
                        File f = getFileByGUID(fsHit.getFFileMetadata().getFID(), fsHit.getFFileMetadata().getFVersion().getFID());
                        FileInputStream fileIn = new FileInputStream(f);
                        try {
                            ImageIconIxtedor thumbImage = ImageHelper.getImageIcon(fileIn);
                            pict.setThumbnailImageIcon(thumbImage);
                        } finally {
                            fileIn.close();
                        }
                    }
                }
            }
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Downloads the given version of a file through the controller and returns the local File it
     * produces. Each service or I/O exception becomes a GenericException.
     */
    public File getFileByGUID(String fileGUID, Integer fileVersion)
            throws GenericException {
        try {
            File f = this.fileServiceController.downloadFile(fileGUID, fileVersion);
            return f;
        } catch (FileHasPartsException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Converts the annotations into a map keyed by attribute with AnnotationHelper, has the
     * controller build the search query from it, and turns every hit into a picture. A hit whose
     * file has no name adds a null entry, as described at createRockViewerPicture. Each hit also
     * costs one attribute-values request.
     */
    public List<Picture> getPhotosHavingAnnotations(List<Annotation> annotations)
            throws GenericException {
        try {
            List<Picture> lstResult = new ArrayList<Picture>();
            Map<String, List<Integer>> mapAnnotations = AnnotationHelper.convertAnnotationListToMap(annotations);
            String query = FileSearchServiceController.generateRockViewerQueryByAnnotations(mapAnnotations);

            FileSearchResult fsResult = this.fileSearchServiceController.searchFile(query);

            for (FileSearchHit fsHit : fsResult.getFFileSearchHits()) {
                lstResult.add(createRockViewerPicture(fsHit));
            }
            return lstResult;

        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Builds a picture from one search hit. It reads the file's attribute values, names each one
     * through the definitions of the hit's first classification category, fills an identification,
     * and decides whether the file is an original picture or a thumbnail. Returns null when the
     * file has no name.
     */
    private IPictureFileBase createRockViewerPicture(FileSearchHit fsHit)
            throws CountryDoesNotExistException, TaxonomiesDoNotExistException, FileVersionDoesNotExistException, FileDoesNotExistException {
        IPictureFileBase picture = null;
        // The ID stays null for both the picture and its identification; these objects are tied to
        // files only through the GUID and version set below.
        Double dblPictureId = null;

        FileMetadata fMetaData = fsHit.getFFileMetadata();
        String strFileID = fMetaData.getFID();
        Integer intFileVersion = fMetaData.getFVersion().getFID();
        String pictureName = fMetaData.getFName();

        String subtitle = fMetaData.getFDescription();

        // Only the first extension listed for the file's format is used, so that list must not be
        // empty.
        String extension = fMetaData.getFFormat().getFExtensions().get(0);

        // Only the first classification is consulted; its taxonomy ID selects which category's
        // definitions supply the attribute names.
        Long categoryID = fsHit.getFClassificationSeq().get(0).getFTaxonomyID();
        List<FileAttribute> lstCategoryAttributes = getCategoryAttributes(categoryID);

        PictureIdentification pictureIdentification = this.dmFactory.newPictureIdentification(this.sessionID, dblPictureId);

        String strFileAttributeValue;
        boolean isThumbnail = false;

        List<FileAttributeValue> lstFileAttributeValue = this.fileServiceController.getFileAttributeValues(strFileID, intFileVersion);
        for (FileAttributeValue fileAttribValue : lstFileAttributeValue) {
            FileAttribute fAttrib = null;
            // Values whose attribute ID is not defined in that category are skipped, because no
            // name can be found for them.
            for (FileAttribute fAttribute : lstCategoryAttributes) {
                if (fAttribute.getFID() == fileAttribValue.getFFileAttributeID()) {
                    fAttrib = fAttribute;
                    break;
                }
            }
            if (fAttrib == null) {
                continue;
            }
            String strFileAttributeName = fAttrib.getFName();
            strFileAttributeValue = null;

            // Only text values supply a string. Any other value type passes null on, so
            // fillPhotoIdentification can set a matching field to null.
            if (fileAttribValue instanceof TextFileAttributeValue) {
                strFileAttributeValue = ((TextFileAttributeValue) fileAttribValue).getFValue();
            }

            fillPhotoIdentification(pictureIdentification, strFileAttributeValue, strFileAttributeName);

            // The thumbnail flag counts as set for "1" or for "true" in any case; any other value,
            // including null, marks an original picture.
            if (strFileAttributeName.equals("IN_THUMBNAIL")) {
                if (strFileAttributeValue != null) {
                    if (strFileAttributeValue.equals("1") || strFileAttributeValue.equalsIgnoreCase("TRUE")) {
                        isThumbnail = true;
                    }
                }
            }
        }
        // Exactly one GUID/version pair is filled: the picture pair when the file is not a
        // thumbnail, and the thumbnail pair otherwise. loadRockViewerPictureByDescription later
        // merges the two.
        if (pictureName != null) {
            picture = (IPictureFileBase) this.dmFactory.newPicture(dblPictureId, pictureName, extension,
                    false, true, this.sessionID);
            picture.setSubtitle(new Locale("pt", "BR"), subtitle);
            picture.setIdentification(pictureIdentification);
            picture.setDescription(pictureName);

            if (!isThumbnail) {
                picture.setPictureGUID(strFileID);
                picture.setPictureFileVersion(intFileVersion);
            } else {
                picture.setThumbnailGUID(strFileID);
                picture.setThumbnailFileVersion(intFileVersion);
            }
        }
        return picture;
    }

    /**
     * Turns a picture identification into text attribute values. Each optional field is skipped
     * when it is null or blank after trim, while the stored value stays untrimmed. The
     * thin-section flag attribute is added every time with "1" or "0". A null identification gives
     * an empty list. IDs come straight from the ontology enum, and no check against the category
     * is made.
     */
    private List<FileAttributeValue> createRockViewerIdentificationAttributes(PictureIdentification pictIdent)
            throws CountryDoesNotExistException, TaxonomiesDoNotExistException {
        List<FileAttributeValue> lstAttributeValues = new ArrayList<FileAttributeValue>();
        if (pictIdent != null) {
            TextFileAttributeValue fAttribValue;
            long attribID;
            if (pictIdent.getAuthor() != null) {
                // When an author is set, its name must not be null, because trim is called on it.
                if (!pictIdent.getAuthor().getName().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_AUTHOR").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getAuthor().getName());
                    lstAttributeValues.add(fAttribValue);
                }
            }
            if (pictIdent.getUnit() != null) {
                if (!pictIdent.getUnit().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_UNIDADE").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getUnit());
                    lstAttributeValues.add(fAttribValue);
                }
            }

            if (pictIdent.getBasin() != null) {
                if (!pictIdent.getBasin().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_BACIA").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getBasin());
                    lstAttributeValues.add(fAttribValue);
                }
            }

            if (pictIdent.getField() != null) {
                if (!pictIdent.getField().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_CAMPO").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getField());
                    lstAttributeValues.add(fAttribValue);
                }
            }

            if (pictIdent.getCountry() != null) {
                if (!pictIdent.getCountry().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_PAIS").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getCountry());
                    lstAttributeValues.add(fAttribValue);
                }
            }

            if (pictIdent.getState() != null) {
                if (!pictIdent.getState().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_ESTADO").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getState());
                    lstAttributeValues.add(fAttribValue);
                }
            }

            if (pictIdent.getPlace() != null) {
                if (!pictIdent.getPlace().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_LUGAR").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getPlace());
                    lstAttributeValues.add(fAttribValue);
                }
            }

            if (pictIdent.getObservation() != null) {
                if (!pictIdent.getObservation().trim().equals("")) {
                    attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("TX_OBSERVACAO").getFieldId().intValue();
                    fAttribValue = new TextFileAttributeValueImpl();
                    fAttribValue.setFFileAttributeID(attribID);
                    fAttribValue.setFValue(pictIdent.getObservation());
                    lstAttributeValues.add(fAttribValue);
                }
            }

            // This flag is sent even when every other field is empty, so a non-null identification
            // always yields at least one value.
            attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("IN_LAMINA_PETROBRAS").getFieldId().intValue();
            fAttribValue = new TextFileAttributeValueImpl();
            fAttribValue.setFFileAttributeID(attribID);
            if (pictIdent.isPetrobrasThinSection()) {
                fAttribValue.setFValue("1");
            } else {
                fAttribValue.setFValue("0");
            }
            lstAttributeValues.add(fAttribValue);

        }
        return lstAttributeValues;
    }

    /**
     * Deletes the given version of a file with a fixed removal reason; a null fileId makes the
     * call do nothing.
     */
    public void deleteFile(String fileId, Integer fileVersionId) throws GenericException {
        try {
            if (fileId != null) {
                this.fileServiceController.deleteFile(fileId, fileVersionId, "Removido pelos sistemas Northwind");
            }
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionIsNotCurrentException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Looks up the newest version with getLastFileVersion and deletes that version with the same
     * fixed reason as deleteFile. The delete is skipped when fileGUID is null.
     */
    public void deleteFileLatestVersion(String fileGUID) throws GenericException {
        try {
            Integer fileVersion = getLastFileVersion(fileGUID);
            if (fileGUID != null) {
                this.fileServiceController.deleteFile(fileGUID, fileVersion, "Removido pelos sistemas Northwind");
            }
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionIsNotCurrentException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Copies one attribute value into the identification field that its name selects. Names are
     * compared with getCategoryName of each ontology entry in an else-if chain, so the first match
     * wins and unknown names are ignored. Author and mediator become data users with ID -1, and
     * the thin ID becomes an IDObject with ID -1.
     */
    private void fillPhotoIdentification(PictureIdentification pictureIdentification, String attribValue,
            String attribName) {
        if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_BACIA").getCategoryName())) {
            pictureIdentification.setBasin(attribValue);
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_AUTHOR").getCategoryName())) {
            pictureIdentification.setAuthor(CommonModelFactoryImpl.getModelFactory().newDataUser(-1d, attribValue));
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_MEDIATOR").getCategoryName())) {
            pictureIdentification.setMediator(CommonModelFactoryImpl.getModelFactory().newDataUser(-1d, attribValue));
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_PAIS").getCategoryName())) {
            pictureIdentification.setCountry(attribValue);
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("PROFUNDIDADE").getCategoryName())) {
            // Depth is stored as integer text with three implied decimals: "12345" gives 12345 /
            // 10^3 = 12.345. Null or blank text gives 0. Non-numeric text makes Float.valueOf
            // throw NumberFormatException, which is not caught here.
            if (attribValue != null) {
                if (!attribValue.trim().equals("")) {
                    pictureIdentification.setDepth((float) (Float.valueOf(attribValue) / Math.pow(10, DECIMAL_AMOUNT)));
                } else {
                    pictureIdentification.setDepth(0f);
                }
            } else {
                pictureIdentification.setDepth(0f);
            }

        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_CAMPO").getCategoryName())) {
            pictureIdentification.setField(attribValue);
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("TX_OBSERVACAO").getCategoryName())) {
            pictureIdentification.setObservation(attribValue);
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_LUGAR").getCategoryName())) {
            pictureIdentification.setPlace(attribValue);
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_ESTADO").getCategoryName())) {
            pictureIdentification.setState(attribValue);
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_LAMINA").getCategoryName())) {
            pictureIdentification.setThinID(new IDObject(-1d, attribValue));
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_UNIDADE").getCategoryName())) {
            pictureIdentification.setUnit(attribValue);
        } else if (attribName.equals(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_POCO").getCategoryName())) {
            pictureIdentification.setOrigin(attribValue);
        }
    }

    /**
     * Writes the annotations as attribute values on the given file version and returns the version
     * number that the service reports.
     */
    public Integer saveRockViewerQueryAnnotations(IFileGUIDVersion fileGUIDVersion, List<Annotation> annots, int origin) throws GenericException {
        try {
            List<FileAttributeValue> lstAnnot = generateFileAttributeValuesByAnnotations(annots);
            return this.fileServiceController.updateFileAttributeValues(fileGUIDVersion.getGUID(),
                    fileGUIDVersion.getVersion(), lstAnnot);
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionIsNotCurrentException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }

    }

    /**
     * Requests the file's metadata with LATEST_FILE_VERSION and returns its version ID. Returns
     * null when the metadata or its version is missing.
     */
    public Integer getLastFileVersion(String fileGUID) throws GenericException {
        FileMetadata fileMetaData;
        try {
            fileMetaData = this.fileServiceController.getFileMetaData(fileGUID, LATEST_FILE_VERSION);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        if (fileMetaData != null) {
            if (fileMetaData.getFVersion() != null) {
                return fileMetaData.getFVersion().getFID();
            }
        }
        return null;
    }

    /**
     * Groups annotations by the full name of their ontology attribute and drops repeated values
     * within a name, as judged by AttributeValue.equals. It then emits one text value per
     * remaining index, with the index written as a number. For example, indexes 3, 3 and 5 on one
     * attribute give "3" and "5". Every annotation value must be an OntologyDefinedValueIndex, and
     * every full name must be known to the enum.
     */
    private List<FileAttributeValue> generateFileAttributeValuesByAnnotations(List<Annotation> annotations) {
        List<FileAttributeValue> lstResult = new ArrayList<FileAttributeValue>();
        Map<String, List<AttributeValue>> mapAnnotations = new HashMap<String, List<AttributeValue>>();
        for (Annotation annot : annotations) {
            String key = annot.getOntoAttribute().getFullName();
            List<AttributeValue> values;
            if (!mapAnnotations.containsKey(key)) {
                values = new ArrayList<AttributeValue>();
            } else {
                values = mapAnnotations.get(key);
            }
            Integer value = ((OntologyDefinedValueIndex) annot.getOntoValue()).getIndex();
            AttributeValue attValue = new AttributeValue(annot.getOntoAttribute().getID(), value);
            if (!values.contains(attValue)) {
                values.add(attValue);
            }
            // The put is needed for newly created lists; for an existing list it stores the same
            // list again.
            mapAnnotations.put(key, values);
        }
        // Attributes come out in HashMap order, which is not fixed; within one attribute, values
        // keep their order of first appearance.
        Iterator<String> annotKeys = mapAnnotations.keySet().iterator();
        while (annotKeys.hasNext()) {
            String key = annotKeys.next();
            List<AttributeValue> lstAttValue = mapAnnotations.get(key);
            List<String> lstValues = new ArrayList<String>();
            for (AttributeValue attValue : lstAttValue) {
                lstValues.add(String.valueOf(attValue.getValueId()));
            }
            Integer attribID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName(key).getFieldId();

            for (String strValue : lstValues) {
                TextFileAttributeValue attribValue = new TextFileAttributeValueImpl();
                attribValue.setFFileAttributeID(attribID.intValue());
                attribValue.setFValue(strValue);
                lstResult.add(attribValue);
            }
        }
        return lstResult;
    }

    /**
     * Get the PDF files in the file base for the given category, origin, thin section key and description ID,
     * in reverse order
     */
    public List<FileIdentification> getPDFFiles(int categoryId, int originCode, Double thinKey, String descriptionId) throws GenericException {
        try {
            // thinKey is truncated to an int, so 42.9 becomes 42; a null thinKey throws
            // NullPointerException.
            Integer intThinKey = thinKey.intValue();
            // A TreeSet orders entries by FileIdentification's natural ordering and drops entries
            // that compare equal. The backward copy below then yields the result in descending
            // order.
            Set<FileIdentification> orderedSetFileIdent = new TreeSet<FileIdentification>();
            List<FileIdentification> lstResult = new ArrayList<FileIdentification>();
            // For example, category 7, origin 2, key 42 and description "15" give
            // (file_taxonomiespathid_tokenized: 7) AND (file_subjectids: 2) AND (thin-key field:
            // 42) AND (description-ID field: "15"). The description ID is quoted, so it is matched
            // as a phrase.
            String query = "(file_taxonomiespathid_tokenized: " + categoryId + ") AND "
                    + "(file_subjectids: " + originCode + ") AND "
                    + "(" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("CHAVE_LAMINA").getFileBaseKey()
                    + ": " + String.valueOf(intThinKey) + ") AND "
                    + "(" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID").getFileBaseKey()
                    + ": \"" + descriptionId + "\") ";

            FileSearchResult fsResult = this.fileSearchServiceController.searchFile(query);

            for (FileSearchHit fsHit : fsResult.getFFileSearchHits()) {
                FileMetadata fMetaData = fsHit.getFFileMetadata();
                if (fMetaData != null) {
                    FileFormat fFormat = fMetaData.getFFormat();
                    if (fFormat != null) {
                        // Only PDF-format hits are kept; other formats and hits without a GUID are
                        // ignored.
                        if (fFormat.getFID() == WebServiceFileFormat.FORMAT_PDF.intValue()) {
                            String guid = fMetaData.getFID();
                            Integer intFileVersion = fMetaData.getFVersion().getFID();
                            if (guid != null) {
                                orderedSetFileIdent.add(new FileIdentification(fMetaData.getFName(), guid, intFileVersion));
                            }
                        }
                    }
                }
            }
            if (orderedSetFileIdent.size()
                    > 0) {
                FileIdentification[] arrDocs = new FileIdentification[orderedSetFileIdent.size()];
                arrDocs = orderedSetFileIdent.toArray(arrDocs);
                // Walks the sorted array from its last element to its first, so the largest entry
                // comes first.
                for (int i = arrDocs.length - 1; i >= 0; i--) {
                    lstResult.add(arrDocs[i]);
                }
            }

            return lstResult;
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Works like getPDFFiles without the thin-key filter and accepts PDF, Word and Excel formats.
     * Matching files come back in descending natural order with duplicates removed. studyId is
     * matched as a quoted phrase, so 15 becomes "15".
     */
    public List<FileIdentification> getReportFiles(int categoryId, int originCode, Integer studyId) throws GenericException {
        try {
            Set<FileIdentification> orderedSetFileIdent = new TreeSet<FileIdentification>();
            List<FileIdentification> lstResult = new ArrayList<FileIdentification>();
            String query = "(file_taxonomiespathid_tokenized: " + categoryId + ") AND "
                    + "(file_subjectids: " + originCode + ") AND "
                    + "(" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID").getFileBaseKey()
                    + ": \"" + studyId + "\") ";

            FileSearchResult fsResult = this.fileSearchServiceController.searchFile(query);

            for (FileSearchHit fsHit : fsResult.getFFileSearchHits()) {
                FileMetadata fMetaData = fsHit.getFFileMetadata();
                if (fMetaData != null) {
                    FileFormat fFormat = fMetaData.getFFormat();
                    if (fFormat != null) {
                        if ((fFormat.getFID() == WebServiceFileFormat.FORMAT_PDF.intValue())
                                || (fFormat.getFID() == WebServiceFileFormat.FORMAT_MSWORD.intValue())
                                || (fFormat.getFID() == WebServiceFileFormat.FORMAT_MSEXCEL.intValue())) {

                            String guid = fMetaData.getFID();
                            Integer intFileVersion = fMetaData.getFVersion().getFID();
                            if (guid != null) {
                                orderedSetFileIdent.add(new FileIdentification(fMetaData.getFName(), guid, intFileVersion));
                            }
                        }
                    }
                }
            }
            if (orderedSetFileIdent.size()
                    > 0) {
                FileIdentification[] arrDocs = new FileIdentification[orderedSetFileIdent.size()];
                arrDocs = orderedSetFileIdent.toArray(arrDocs);
                for (int i = arrDocs.length - 1; i >= 0; i--) {
                    lstResult.add(arrDocs[i]);
                }
            }

            return lstResult;
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns the text of every value of one attribute on the file's latest version, in the order
     * the service lists them. Values of that attribute must be text values, or the cast throws
     * ClassCastException. The list is empty when the attribute has no values.
     */
    public List<String> getFileAttributeValuesByGUID(String guid, Integer attributeID) throws GenericException {
        try {
            List<String> lstResult = new ArrayList<String>();
            List<FileAttributeValue> lstAttribValues = this.fileServiceController.getFileAttributeValues(guid, LATEST_FILE_VERSION);

            for (FileAttributeValue fAttribValue : lstAttribValues) {
                if (fAttribValue.getFFileAttributeID() == attributeID.intValue()) {
                    lstResult.add(((TextFileAttributeValue) fAttribValue).getFValue());
                }
            }
            return lstResult;
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Finds the original and thumbnail files of an atlas picture by exact title and source system,
     * and optionally by author. It merges them into one picture. Returns null when the search has
     * no hits or no original picture.
     */
    public IPictureFileBase loadRockViewerPictureByDescription(String description, String author, String source) throws
            GenericException {
        try {
            String query = "(file_title: \"" + escapeQueryPhrase(description) + "\") AND "
                    + "(file_taxonomiespathid_tokenized: "
                    + WebServiceParams.ATLAS_CATEGORY_ID + ") AND "
                    + "("
                    + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("SISTEMA_FONTE").getFileBaseKey()
                    + ": \"" + escapeQueryPhrase(source) + "\")";

            // The author filter is added only when an author is given; otherwise any author
            // matches.
            if (author != null) {
                query += " AND (" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_AUTHOR").getFileBaseKey()
                        + ": \"" + escapeQueryPhrase(author) + "\")";
            }
            FileSearchResult fSearchResult = this.fileSearchServiceController.searchFile(query);
            List<IPictureFileBase> lstOriginalAndThumbnailPicture = new ArrayList<IPictureFileBase>();
            IPictureFileBase pictFileBaseResult = null;

            if (fSearchResult != null) {
                if (fSearchResult.getFHitsCount() > 0) {
                    // Every hit is converted. Nameless files give null entries, which the loop
                    // below skips.
                    for (FileSearchHit fsHit : fSearchResult.getFFileSearchHits()) {
                        lstOriginalAndThumbnailPicture.add(createRockViewerPicture(fsHit));
                    }
                    String thumbGUID = null;
                    Integer thumbVersion = null;
                    // A picture that has a picture GUID becomes the result; any other picture
                    // supplies the thumbnail GUID and version. With several hits of either kind,
                    // the last one seen wins.
                    for (IPictureFileBase pict : lstOriginalAndThumbnailPicture) {
                        if (pict == null) {
                            continue;
                        }
                        if (pict.getPictureGUID() != null) {
                            pictFileBaseResult = pict;
                        } else {
                            thumbGUID = pict.getThumbnailGUID();
                            thumbVersion = pict.getThumbnailFileVersion();
                        }
                    }
                    // When no thumbnail hit was found, the thumbnail GUID and version are set to
                    // null.
                    if (pictFileBaseResult != null) {
                        pictFileBaseResult.setThumbnailGUID(thumbGUID);
                        pictFileBaseResult.setThumbnailFileVersion(thumbVersion);
                    }
                }
            }
            return pictFileBaseResult;
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Uploads a description photo with five attributes: thin key, record number, sequential
     * number, description ID and thumbnail flag. Unlike the atlas upload, all five are required;
     * if any definition is missing in the category, a GenericException is thrown before anything
     * is uploaded. Returns the new file's GUID and version.
     */
    public IFileGUIDVersion addDescriptionPhoto(File f, String thinCode, Double thinKey, String descriptionId, Integer elementCode,
            boolean isThumbnail, Integer categoryId, Integer originCode, String observation) throws GenericException {
        try {


            // thinCode is parsed as a double and truncated, so "12.0" becomes 12 and then "12".
            // Non-numeric text throws NumberFormatException, which the catches below do not
            // handle.
            Double dblThinCode = Double.valueOf(thinCode);
            Integer intThinCode = dblThinCode.intValue();
            thinCode = String.valueOf(intThinCode);
            Integer intThinKey = thinKey.intValue();

            List<FileAttribute> lstFileAttributes = getCategoryAttributes(new Long(categoryId));

            List<FileAttributeValue> lstAttribValues = new ArrayList<FileAttributeValue>();

            EnumFileBaseAttributesOntology enumFieldThinKey = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("CHAVE_LAMINA");
            FileAttribute fileAttribThinKey = getFileAttributeByID(enumFieldThinKey.getFieldId().intValue(),
                    lstFileAttributes);
            IntegerFileAttributeValue fAttribValueThinKey = null;
            if (fileAttribThinKey
                    != null) {
                fAttribValueThinKey = new IntegerFileAttributeValueImpl();
                fAttribValueThinKey.setFFileAttributeID(fileAttribThinKey.getFID());
                fAttribValueThinKey.setFValue(intThinKey);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field CHAVE_LAMINA does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueThinKey);


            EnumFileBaseAttributesOntology enumFieldRecordNumber = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_REGISTRO_PRODUTO");
            FileAttribute fileAttribRecordNumber = getFileAttributeByID(enumFieldRecordNumber.getFieldId().intValue(),
                    lstFileAttributes);
            IntegerFileAttributeValue fAttribValueRecordNumber = null;
            if (fileAttribRecordNumber
                    != null) {
                fAttribValueRecordNumber = new IntegerFileAttributeValueImpl();
                fAttribValueRecordNumber.setFFileAttributeID(fileAttribRecordNumber.getFID());
                // The record-number attribute receives the same truncated thin key as the thin-key
                // attribute.
                fAttribValueRecordNumber.setFValue(intThinKey);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field NR_REGISTRO_PRODUTO does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueRecordNumber);

            EnumFileBaseAttributesOntology enumFieldSequentialNumber = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_SEQUENCIAL_PRODUTO");
            FileAttribute fileAttribSequentialNumber = getFileAttributeByID(enumFieldSequentialNumber.getFieldId().intValue(),
                    lstFileAttributes);
            IntegerFileAttributeValue fAttribValueSequentialNumber = null;
            if (fileAttribSequentialNumber
                    != null) {
                fAttribValueSequentialNumber = new IntegerFileAttributeValueImpl();
                fAttribValueSequentialNumber.setFFileAttributeID(fileAttribSequentialNumber.getFID());
                // The sequential-number attribute receives the truncated thinCode;
                // getImageDocuments later searches on this field.
                fAttribValueSequentialNumber.setFValue(intThinCode);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field NR_SEQUENCIAL_PRODUTO does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueSequentialNumber);

            EnumFileBaseAttributesOntology enumFieldDescriptionID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID");
            FileAttribute fileAttribDescriptionID = getFileAttributeByID(enumFieldDescriptionID.getFieldId().intValue(),
                    lstFileAttributes);
            TextFileAttributeValue fAttribValueDescriptionID = null;
            if (fileAttribDescriptionID
                    != null) {
                fAttribValueDescriptionID = new TextFileAttributeValueImpl();
                fAttribValueDescriptionID.setFFileAttributeID(fileAttribDescriptionID.getFID());
                fAttribValueDescriptionID.setFValue(descriptionId);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field NR_DESCRIPTION_ID does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueDescriptionID);

            EnumFileBaseAttributesOntology enumFieldThumb = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("IN_THUMBNAIL");
            FileAttribute fileAttribThumb = getFileAttributeByID(enumFieldThumb.getFieldId().intValue(),
                    lstFileAttributes);
            TextFileAttributeValue fAttribValueThumb = null;
            if (fileAttribThumb
                    != null) {
                fAttribValueThumb = new TextFileAttributeValueImpl();
                fAttribValueThumb.setFFileAttributeID(fileAttribThumb.getFID());
                // The caller decides the flag here: "1" for a thumbnail and "0" otherwise.
                // getImageDocuments excludes files flagged "1".
                if (isThumbnail) {
                    fAttribValueThumb.setFValue("1");
                } else {
                    fAttribValueThumb.setFValue("0");
                }

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field IN_THUMBNAIL does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueThumb);

            // The extension is the text after the last dot, so "p.tif" gives "tif". A name without
            // a dot makes lastIndexOf return -1, and then the whole name is used.
            String strExtension = f.getName().substring(f.getName().lastIndexOf(".") + 1, f.getName().length());

            // The title joins the thin key, the observation and the extension; for example, 42,
            // "x" and "jpg" give "42_x.jpg".
            String strTitle = intThinKey + "_"
                    + observation + "." + strExtension;


            String fileName = f.getName();
            // The file is inserted with no description; the given category, element and origin
            // codes classify it.
            FileMetadata fMetaData = this.fileServiceController.insertFile(f, fileName, strTitle, null, categoryId,
                    elementCode, originCode, lstAttribValues);
            return new FileGUIDVersion(fMetaData.getFID(), fMetaData.getFVersion().getFID());
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileSecretLevelDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsClassificationRestrictionViolationException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatExtensionMismatchException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileStateDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ElementsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ClassificationsWithSubjectsDiffsException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Uploads a PDF whose title is today's date in yyyyMMdd form, the description name and the
     * upper-cased locale language. For example, "Sample" with language "pt" gives
     * yyyyMMdd_Sample_PT. Thin key, author, description ID and data source are required
     * attributes, and a missing definition stops the upload with a GenericException.
     */
    public IFileGUIDVersion addPDFDocument(File f, String descriptionName, String fileName, Locale loc,
            int originCode, int categoryId, int elementCode, Double thinKey, Double descriptionId)
            throws GenericException {

        try {
            String strDateFormat = "yyyyMMdd";
            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
            Calendar c1 = Calendar.getInstance();
            String fileBaseName = sdf.format(c1.getTime()) + "_"
                    + descriptionName + "_"
                    + loc.getLanguage().toUpperCase();
            int i = 0;
            String newName = fileBaseName;
            // Each round runs one search. The candidate titles are base, base_1, base_2 and so on,
            // until no file in the category has that title.
            while (existDocument(categoryId, newName)) {
                i++;
                newName = fileBaseName + "_" + i;
            }
            fileBaseName = newName;
            Integer intThinKey = thinKey.intValue();

            // The author attribute is the username of the session's owner.
            ItfSessionUser usr = DefaultAuthManagerImpl.getInstance(this.sessionID).getSession().getOwner();
            String strAuthor = usr.getUsername();

            // descriptionId is a Double, so 15 is stored as "15.0".
            String strDescriptionID = String.valueOf(descriptionId);
            // A fixed data-source text is stored with every PDF uploaded here.
            String strDataSource = "PETROLEDGE";

            List<FileAttribute> lstFileAttributes = getCategoryAttributes(new Long(categoryId));

            List<FileAttributeValue> lstAttribValues = new ArrayList<FileAttributeValue>();

            EnumFileBaseAttributesOntology enumFieldThinKey = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("CHAVE_LAMINA");
            FileAttribute fileAttribThinKey = getFileAttributeByID(enumFieldThinKey.getFieldId().intValue(),
                    lstFileAttributes);
            IntegerFileAttributeValue fAttribValueThinKey = null;
            if (fileAttribThinKey
                    != null) {
                fAttribValueThinKey = new IntegerFileAttributeValueImpl();
                fAttribValueThinKey.setFFileAttributeID(fileAttribThinKey.getFID());
                fAttribValueThinKey.setFValue(intThinKey);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field CHAVE_LAMINA does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueThinKey);

            EnumFileBaseAttributesOntology enumFieldAuthor = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_AUTHOR");
            FileAttribute fileAttribAuthor = getFileAttributeByID(enumFieldAuthor.getFieldId().intValue(),
                    lstFileAttributes);
            TextFileAttributeValue fAttribValueAuthor = null;
            if (fileAttribAuthor
                    != null) {
                fAttribValueAuthor = new TextFileAttributeValueImpl();
                fAttribValueAuthor.setFFileAttributeID(fileAttribAuthor.getFID());
                fAttribValueAuthor.setFValue(strAuthor);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field NM_AUTHOR does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueAuthor);

            EnumFileBaseAttributesOntology enumFieldDescriptionID = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID");
            FileAttribute fileAttribDescriptionID = getFileAttributeByID(enumFieldDescriptionID.getFieldId().intValue(),
                    lstFileAttributes);
            TextFileAttributeValue fAttribValueDescriptionID = null;
            if (fileAttribDescriptionID
                    != null) {
                fAttribValueDescriptionID = new TextFileAttributeValueImpl();
                fAttribValueDescriptionID.setFFileAttributeID(fileAttribDescriptionID.getFID());
                fAttribValueDescriptionID.setFValue(strDescriptionID);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field NR_DESCRIPTION_ID does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueDescriptionID);

            EnumFileBaseAttributesOntology enumFieldDataSource = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("FONTE_DADOS");
            FileAttribute fileAttribDataSource = getFileAttributeByID(enumFieldDataSource.getFieldId().intValue(),
                    lstFileAttributes);
            TextFileAttributeValue fAttribValueDataSource = null;
            if (fileAttribDataSource
                    != null) {
                fAttribValueDataSource = new TextFileAttributeValueImpl();
                fAttribValueDataSource.setFFileAttributeID(fileAttribDataSource.getFID());
                fAttribValueDataSource.setFValue(strDataSource);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field FONTE_DADOS does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueDataSource);

            FileMetadata fMetaData = this.fileServiceController.insertFile(f, fileName, fileBaseName, null, categoryId,
                    elementCode, originCode, lstAttribValues);
            return new FileGUIDVersion(fMetaData.getFID(), fMetaData.getFVersion().getFID());
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileSecretLevelDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsClassificationRestrictionViolationException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatExtensionMismatchException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileStateDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ElementsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ClassificationsWithSubjectsDiffsException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Uploads a report whose title is today's date in yyyyMMdd form plus the upper-cased file
     * name, made unique with a _1, _2 suffix in the same way as addPDFDocument. Author (the
     * session owner's username) and the given system source are required attributes. Returns the
     * new GUID and version.
     */
    public IFileGUIDVersion addReportDocument(File f, String studyName, String fileName, String systemSource,
            int originCode, int categoryId, int elementCode)
            throws GenericException {

        try {
            String strDateFormat = "yyyyMMdd";
            SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
            Calendar c1 = Calendar.getInstance();
            String fileBaseName = sdf.format(c1.getTime()) + "_"
                    + fileName.toUpperCase();
            int i = 0;
            String newName = fileBaseName;
            while (existDocument(categoryId, newName)) {
                i++;
                newName = fileBaseName + "_" + i;
            }
            fileBaseName = newName;

            ItfSessionUser usr = DefaultAuthManagerImpl.getInstance(this.sessionID).getSession().getOwner();
            String strAuthor = usr.getUsername();

            String strDataSource = systemSource;

            List<FileAttribute> lstFileAttributes = getCategoryAttributes(new Long(categoryId));

            List<FileAttributeValue> lstAttribValues = new ArrayList<FileAttributeValue>();

            EnumFileBaseAttributesOntology enumFieldAuthor = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NM_AUTHOR");
            FileAttribute fileAttribAuthor = getFileAttributeByID(enumFieldAuthor.getFieldId().intValue(),
                    lstFileAttributes);
            TextFileAttributeValue fAttribValueAuthor = null;
            if (fileAttribAuthor
                    != null) {
                fAttribValueAuthor = new TextFileAttributeValueImpl();
                fAttribValueAuthor.setFFileAttributeID(fileAttribAuthor.getFID());
                fAttribValueAuthor.setFValue(strAuthor);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field NM_AUTHOR does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueAuthor);


            EnumFileBaseAttributesOntology enumFieldDataSource = EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("FONTE_DADOS");
            FileAttribute fileAttribDataSource = getFileAttributeByID(enumFieldDataSource.getFieldId().intValue(),
                    lstFileAttributes);
            TextFileAttributeValue fAttribValueDataSource = null;
            if (fileAttribDataSource
                    != null) {
                fAttribValueDataSource = new TextFileAttributeValueImpl();
                fAttribValueDataSource.setFFileAttributeID(fileAttribDataSource.getFID());
                fAttribValueDataSource.setFValue(strDataSource);

            } else {
                throw new GenericException(this.rsbMsgs.getString("WS_Field_Not_Exists"), new WebServiceOperationException("WebService Error: Field FONTE_DADOS does not exist at file base"));
            }
            lstAttribValues.add(fAttribValueDataSource);

            FileMetadata fMetaData = this.fileServiceController.insertFile(f, fileName, fileBaseName, null, categoryId,
                    elementCode, originCode, lstAttribValues);
            return new FileGUIDVersion(fMetaData.getFID(), fMetaData.getFVersion().getFID());
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileSecretLevelDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsClassificationRestrictionViolationException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatExtensionMismatchException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileStateDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (SubjectsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ElementsDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ClassificationsWithSubjectsDiffsException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns true when the search for this exact title within the category has at least one hit.
     */
    public boolean existDocument(int categoryId, String fileName) throws GenericException {
        try {
            String query = "(file_taxonomiespathid_tokenized: " + categoryId + ") AND "
                    + "(file_title: \"" + fileName + "\")";

            FileSearchResult fSearchResult = this.fileSearchServiceController.searchFile(query);


            if (fSearchResult.getFHitsCount()
                    > 0) {
                return true;
            } else {
                return false;
            }
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }

    }

    /**
     * Searches the category and subject for files whose sequential number equals thinCode. It
     * excludes files flagged as thumbnails with "1" and files whose description ID equals
     * pgdDescrId, then keeps the image-format hits through getImageFiles. pgdDescrId is a double,
     * so 15 appears in the query as 15.0.
     */
    public List<FileIdentification> getImageDocuments(int categoryId, int originCode, int thinCode, double pgdDescrId)
            throws GenericException {
        List<FileIdentification> lstResult = new ArrayList<FileIdentification>();
        String query = "(file_taxonomiespathid_tokenized: " + categoryId + ") AND "
                + "(file_subjectids: " + originCode + ") AND "
                + "(" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_SEQUENCIAL_PRODUTO").getFileBaseKey()
                + ": " + thinCode + ") AND "
                + "-(" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("IN_THUMBNAIL").getFileBaseKey()
                + ": \"1\") AND "
                + "-(" + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID").getFileBaseKey()
                + ": " + pgdDescrId + ")";

        lstResult = this.getImageFiles(query);
        return lstResult;
    }

    /**
     * Removes one description ID from the latest version of a file. If other description IDs
     * remain, the file's attributes are rewritten with them. If none remain, that version is
     * deleted. Returns the new version number, or null when the file was deleted.
     */
    public Integer removeDescriptionAssociationByGUID(String fileGUID,
            String descriptionId, Integer categoryId)
            throws GenericException {
        Integer newFileVersion = null;
        try {
            Integer fileVersion = getLastFileVersion(fileGUID);
            List<FileAttributeValue> lstFileAttributeValue = this.fileServiceController.getFileAttributeValues(fileGUID, fileVersion);
            List<FileAttributeValue> lstNewFileAttribValues = new ArrayList<FileAttributeValue>();
            if (lstFileAttributeValue != null) {
                boolean descriptionAssociated = false;
                List<String> lstValues = new ArrayList<String>();
                // Other attributes are copied unchanged. Description-ID values are kept only when
                // they are non-blank and differ from descriptionId, and they must be text values
                // for the cast to work.
                for (FileAttributeValue fav : lstFileAttributeValue) {
                    if (fav.getFFileAttributeID()
                            == EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID").getFieldId().intValue()) {
                        String[] value = new String[]{""};
                        String attribValue = ((TextFileAttributeValue) fav).getFValue();
                        if (attribValue != null) {
                            if (attribValue.trim().length()
                                    > 0) {
                                if (!attribValue.equals(descriptionId)) {
                                    descriptionAssociated = true;
                                    lstValues.add(attribValue);
                                }
                            }
                        }
                    } else {
                        lstNewFileAttribValues.add(fav);
                    }
                }
                // The flag becomes true only if at least one other description ID is left.
                if (descriptionAssociated) {
                    List<FileAttribute> lstFileAttributes = getCategoryAttributes(new Long(categoryId));
                    // Remaining IDs are written back only if the category defines the
                    // description-ID attribute. The full list, with every other attribute copied
                    // above, is passed to setFileAttributeValues.
                    for (FileAttribute fa : lstFileAttributes) {
                        if (fa.getFID()
                                == EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID").getFieldId().intValue()) {
                            for (String value : lstValues) {
                                TextFileAttributeValue favDescriptionID = new TextFileAttributeValueImpl();
                                favDescriptionID.setFFileAttributeID(fa.getFID());
                                favDescriptionID.setFValue(value);
                                lstNewFileAttribValues.add(favDescriptionID);
                            }
                            break;
                        }
                    }
                    newFileVersion = this.fileServiceController.setFileAttributeValues(fileGUID,
                            fileVersion, lstNewFileAttribValues);
                } else {
                    // With no description left, the latest version is deleted, with a reason that
                    // names the removed description code.
                    this.fileServiceController.deleteFile(fileGUID, fileVersion, "Removida associação com descrição petrográfica de código " + descriptionId);
                }
            } else {
                // A null attribute list from the service is reported as a file-not-found
                // GenericException.
                throw new GenericException(this.rsbMsgs.getString("WS_File_Not_Found"),
                        new WebServiceOperationException("WebService Error: It was not possible to get the file associated to the document GUID "
                        + fileGUID));
            }
        } catch (TaxonomiesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionIsNotCurrentException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return newFileVersion;
    }


    /**
     * Reads the title of the picture's latest version and looks up the thumbnail with that title
     * in the category. A missing file or version returns null instead of throwing.
     */
    public String getThumbnailGUIDbyPhotoGUID(int categoryId, String pictureGUID) throws GenericException {
        try {
            FileMetadata fMetaData = this.fileServiceController.getFileMetaData(pictureGUID, WSFileBaseHelper.LATEST_FILE_VERSION);
            if (fMetaData == null) {
                return null;
            }
            String docName = fMetaData.getFTitle();

            return getThumbnailGUID(categoryId, docName);
        } catch (FileVersionDoesNotExistException ex) {
            return null;
        } catch (FileDoesNotExistException ex) {
            return null;
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns the GUID of the first hit that matches the category, the exact title and a thumbnail
     * flag of "1", or null when nothing matches.
     */
    public String getThumbnailGUID(int categoryId, String docName) throws GenericException {
        try {
            String query = "(file_taxonomiespathid_tokenized: " + categoryId + ") AND "
                    + "(file_title: \"" + docName + "\") AND "
                    + "("
                    + EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("IN_THUMBNAIL").getFileBaseKey()
                    + ": \"1\")";

            FileSearchResult fsResult = this.fileSearchServiceController.searchFile(query);
            if (fsResult != null) {
                if (fsResult.getFHitsCount()
                        > 0) {
                    List<FileSearchHit> lstFileSearchHit = fsResult.getFFileSearchHits();
                    if (lstFileSearchHit.size()
                            > 0) {
                        FileMetadata fileMetaData = lstFileSearchHit.get(0).getFFileMetadata();
                        return fileMetaData.getFID();
                    }
                }
            }
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Adds a description ID to the latest version of a file. Other attributes are copied, existing
     * description IDs other than the new one are kept, and the new ID is appended last, so it
     * appears once. For example, existing "3" and "5" plus "5" give "3", "5". Returns the version
     * reported by setFileAttributeValues. Existing description values must be non-null text.
     */
    public Integer addDescriptionAssociationByGUID(String fileGUID,
            String descriptionId, Integer categoryId)
            throws GenericException {


        try {
            FileMetadata fileMetaData = this.fileServiceController.getFileMetaData(fileGUID, WSFileBaseHelper.LATEST_FILE_VERSION);
            List<FileAttributeValue> lstFileAttributeValue = this.fileServiceController.getFileAttributeValues(fileGUID, fileMetaData.getFVersion().getFID());

            List<FileAttributeValue> lstNewFileAttributeValue = new ArrayList<FileAttributeValue>();

            List<String> lstNewValues = new ArrayList<String>();
            if (lstFileAttributeValue != null) {
                for (FileAttributeValue fav : lstFileAttributeValue) {
                    if (fav.getFFileAttributeID()
                            == EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID").getFieldId().intValue()) {
                        String value = ((TextFileAttributeValue) fav).getFValue();
                        if (!value.equals(descriptionId)) {
                            lstNewValues.add(value);
                        }
                    } else {
                        lstNewFileAttributeValue.add(fav);
                    }
                }
            }

            // The new ID is appended even when the file had no attribute list at all.
            lstNewValues.add(descriptionId);

            for (String value : lstNewValues) {
                TextFileAttributeValue tfaValue = new TextFileAttributeValueImpl();
                tfaValue.setFFileAttributeID(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("NR_DESCRIPTION_ID").getFieldId().intValue());
                tfaValue.setFValue(value);
                lstNewFileAttributeValue.add(tfaValue);
            }
            return this.fileServiceController.setFileAttributeValues(fileGUID,
                    fileMetaData.getFVersion().getFID(), lstNewFileAttributeValue);
        } catch (RequiredFileAttributesWithoutValueException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionIsNotCurrentException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (ManyValuesForMonovaluedFileAttributesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileAttributesDoNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (WrongTypeForFileAttributesValuesException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Reads the latest version number and replaces that version's content with the given file.
     */
    public void updateFileContentByGUID(String fileGUID, File file) throws GenericException {
        try {
            FileMetadata fileMetaData = this.fileServiceController.getFileMetaData(fileGUID, WSFileBaseHelper.LATEST_FILE_VERSION);
            this.fileServiceController.updateFileContent(fileGUID, fileMetaData.getFVersion().getFID(), file);
        } catch (FileFormatExtensionMismatchException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileSecretLevelDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionIsNotCurrentException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileStateDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileFormatDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }



    /**
     * Runs the query and keeps the image hits whose photo depth lies between topDepth and
     * baseDepth, both ends included. Each image hit costs one attribute-values request, and hits
     * with no photo-depth value are left out.
     */
    public List<FileIdentification> getImageFilesInDepthInterval(String query, Double baseDepth, Double topDepth) throws GenericException {
        try {
            List<FileIdentification> lstResult = new ArrayList<FileIdentification>();

            FileSearchResult fsResult = this.fileSearchServiceController.searchFile(query);
            if (fsResult != null) {
                for (FileSearchHit fsHit : fsResult.getFFileSearchHits()) {
                    if (isImageFile(fsHit)) {
                        FileMetadata fMetaData = fsHit.getFFileMetadata();

                        List<FileAttributeValue> lstFileAttribValues = this.fileServiceController.getFileAttributeValues(fMetaData.getFID(),
                                fMetaData.getFVersion().getFID());
                        for (FileAttributeValue fav : lstFileAttribValues) {
                            if (fav.getFFileAttributeID()
                                    == EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("PROFUNDIDADE_FOTO").getFieldId().intValue()) {
                                // Photo depth is stored as an integer in hundredths, so 150025
                                // becomes 1500.25; only the first photo-depth value of a file is
                                // checked.
                                Integer value = ((IntegerFileAttributeValue) fav).getFValue();
                                Double photoDepth = ((double) value / 100);
                                // baseDepth is the larger bound; with top 1500 and base 1510,
                                // depths from 1500.00 to 1510.00 are accepted.
                                if ((photoDepth <= baseDepth) && (photoDepth >= topDepth)) {
                                    lstResult.add(new FileIdentification(fMetaData.getFTitle(), fMetaData.getFID(),
                                            fMetaData.getFVersion().getFID()));
                                }
                                break;
                            }
                        }
                    }
                }
            }
            return lstResult;
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileVersionDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (FileDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Runs the query and returns the GIF, JPEG, JPG and PNG hits as title, GUID and version, in
     * search order. Returns an empty list when the search returns null.
     */
    public List<FileIdentification> getImageFiles(String query) throws GenericException {
        try {
            List<FileIdentification> lstResult = new ArrayList<FileIdentification>();

            FileSearchResult fsResult = this.fileSearchServiceController.searchFile(query);
            if (fsResult != null) {
                for (FileSearchHit fsHit : fsResult.getFFileSearchHits()) {
                    if (isImageFile(fsHit)) {
                        FileMetadata fMetaData = fsHit.getFFileMetadata();
                        lstResult.add(new FileIdentification(fMetaData.getFTitle(), fMetaData.getFID(),
                                fMetaData.getFVersion().getFID()));
                    }
                }
            }
            return lstResult;
        } catch (PermissionFailure_Exception ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (CountryDoesNotExistException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Compares the hit's format ID with the four image format constants; the metadata and its
     * format must not be null.
     */
    private boolean isImageFile(FileSearchHit fsHit) {
        FileMetadata fMetaData = fsHit.getFFileMetadata();

        long formatID = fMetaData.getFFormat().getFID();
        if (formatID == WebServiceFileFormat.FORMAT_GIF.intValue()
                || formatID == WebServiceFileFormat.FORMAT_JPEG.intValue()
                || formatID == WebServiceFileFormat.FORMAT_JPG.intValue()
                || formatID == WebServiceFileFormat.FORMAT_PNG.intValue()) {
            return true;
        }
        return false;
    }
}
