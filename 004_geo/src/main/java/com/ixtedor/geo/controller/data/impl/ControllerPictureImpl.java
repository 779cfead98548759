/*
 * Routes the picture operations for petrographic descriptions to one of two kinds of storage. When
 * SystemConfigImpl reports the CLIENT_PETROBR client, or isPetrobrVersion is true, image bytes go
 * to a file base through WSFileBaseHelper. There they are addressed by GUID and linked to a
 * description by category, and pictureDAO keeps only the GUIDs, name and suffix. Otherwise
 * pictureDAO stores and loads the images itself. The Rockviewer DAOs hold a separate editor copy
 * of a picture, which is built from a temp image plus the picture's identification, general
 * annotation and shapes. Every DAO and the helper are created once in the constructor for the
 * session.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IDataBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.string.StringHelper;
import com.ixtedor.common.util.CollectionHelper;
import com.ixtedor.filebase.ws.config.WebServiceParams;
import com.ixtedor.filebase.ws.model.IFileGUIDVersion;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.controller.data.IControllerThin;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.dao.datamodel.PictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureIdentificationDAO;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureShapeAnnotationDAO;
import com.ixtedor.geo.dao.metamodel.MetaModelDAOFactory;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeD2D;
import com.ixtedor.geo.dao.metamodel.MetaPicturePurposeDAO;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IPetrobrIxtedorImage;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Origin;
import com.ixtedor.geo.model.datamodel.Outcrop;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.PictureIdentification;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.util.PictureUtil;
import com.ixtedor.geo.util.WSFileBaseHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.naming.NamingException;

/**
 * An instance is bound to one session ID and one optional alternative connection, both fixed at
 * construction. The client and version checks are read again from SystemConfigImpl on each call,
 * but the DAOs and wsFileBaseHelper are fixed when the constructor runs.
 */
public class ControllerPictureImpl implements IControllerPicture {

    /**
     * Most public methods delegate to this DAO. Outside file-base mode it also holds the image
     * content, and in file-base mode it holds the GUID references.
     */
    private PictureDAO pictureDAO = null;
    /**
     * Serves the editor methods. It looks up, loads, adds and removes editor copies under
     * RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN.
     */
    private RockviewerPictureDAO rvPictureDAO = null;
    private RockviewerPictureShapeAnnotationDAO rvPictShapeAnnotDAO = null;
    private RockviewerPictureIdentificationDAO rvPictIdentDAO = null;
    private PictureIdentificationDAO pictureIdentificationDAO;
    /**
     * Set only when isHardledge or isPetroledge is true at construction. getPhotoPurposesGUI
     * depends on it.
     */
    private MetaPicturePurposeDAO metaPhotoPurposeDAO = null;
    /**
     * Set under the same condition as metaPhotoPurposeDAO. getPicturePurposeByID reads through it.
     */
    private MetaPicturePurposeD2D metaPicturePurposeD2D;
    private final DBAlternativeConnection dbAltConnect;
    private final UUID sessionID;
    /**
     * Created only when isPetrobrVersion returns true at construction. The methods gated on
     * getClient() == CLIENT_PETROBR use it as well, so for this session both checks have to agree.
     */
    private WSFileBaseHelper wsFileBaseHelper;
    /**
     * Width and height bounds passed to every makeThumb call in this class. Each of those calls
     * also passes the same 0.75F argument.
     */
    private final int intThumbWidth = 300;
    private final int intThumbHeight = 280;
    
    public ControllerPictureImpl(UUID sessionID)
    			throws GenericException, SessionException {
    	// Passes a null alternative connection, so every DAO factory call and the isPetrobrVersion
    	// check in the two-argument constructor receive null.
    	this(null, sessionID);
    }
    
    public ControllerPictureImpl(DBAlternativeConnection dbAltConnect, UUID sessionID)
    			throws GenericException, SessionException {
    	
        this.sessionID = sessionID;

    	this.dbAltConnect = dbAltConnect;

        // Each DAO comes from its own getDAOFactory call with the same key 9, the same connection
        // and the same session ID, and then from a per-session getter on that factory.
        try {
            pictureDAO = DataModelDAOFactory
            		.getDAOFactory(
	        				9, 
	        				dbAltConnect,
	        				sessionID)
                    .getPictureDAO(sessionID);
            rvPictureDAO = DataModelDAOFactory
            		.getDAOFactory(
		    				9, 
		    				dbAltConnect,
		    				sessionID)
            		.getRockviewerPictureDAO(sessionID);
            rvPictShapeAnnotDAO = DataModelDAOFactory
            		.getDAOFactory(
		    				9, 
		    				dbAltConnect,
		    				sessionID)
                    .getRockviewerPictureShapeAnnotationDAO(sessionID);
            rvPictIdentDAO = DataModelDAOFactory
            		.getDAOFactory(
		    				9, 
		    				dbAltConnect,
		    				sessionID)
                    .getRockviewerPictureIdentificationDAO(sessionID);
            pictureIdentificationDAO = DataModelDAOFactory
            		.getDAOFactory(
		    				9, 
		    				dbAltConnect,
		    				sessionID)
                    .getPictureIdentificationDAO(sessionID);
           
            // Whether the file-base helper exists is decided here once. A later change in
            // configuration does not create it.
            if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect,sessionID)) {
                wsFileBaseHelper = new WSFileBaseHelper(this.sessionID);
            }

            // isHardledge is tested first, so it wins if both flags are true. When neither flag is
            // set, both meta-model fields stay null.
            if (SystemConfigImpl.getInstance(sessionID).isHardledge()) {
                metaPhotoPurposeDAO = MetaModelDAOFactory
                						.getDAOFactory(
               								 8, 
               								 dbAltConnect, 
               								 sessionID)
                                       .getPhotoPurposeDAO();
                metaPicturePurposeD2D = MetaModelDAOFactory
                		 					.getDAOFactory(
                		 							8,
                		 							dbAltConnect, 
                		 							sessionID)
                                       .getPhotoPurposeD2D();
            } else if (SystemConfigImpl.getInstance(sessionID).isPetroledge()) {
                metaPhotoPurposeDAO = MetaModelDAOFactory
						.getDAOFactory(
       								 3, 
       								 dbAltConnect, 
       								 sessionID)
                                       .getPhotoPurposeDAO();
                        metaPicturePurposeD2D = MetaModelDAOFactory
                         					.getDAOFactory(
                         							3,
                         							dbAltConnect, 
                         							sessionID)
                                               .getPhotoPurposeD2D();
            }
        } catch (SQLException ex) {
            // SQLException and NamingException from any factory or getter end the construction,
            // wrapped with their message and cause.
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    /**
     * When getClient() returns 0, the DAO result is cast to IPetrobrIxtedorImage and its file is
     * fetched by GUID. The result is null when there is no file ID or no file. Other clients get
     * the DAO image cast directly.
     */
    public IIxtedorImage getThinPicture(StandardDescription stdDescr) throws GenericException {
        // Stays null on the file-base path when the record has no file ID or the download returns
        // no file.
        ImageIconIxtedor imageResult = null;
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            IPetrobrIxtedorImage imageFileBaseResult = (IPetrobrIxtedorImage) pictureDAO.getThinPicture(stdDescr);
            if (imageFileBaseResult.getFileID() != null) {
                
                // Every download in this class passes -1 as the second argument of getFileByGUID.
                // The file it returns is a local copy that this method deletes after reading.
                File f = wsFileBaseHelper.getFileByGUID(imageFileBaseResult.getFileID(), -1);
                if (f != null) {
                    FileInputStream fileIn = null;
                    try {
                        fileIn = new FileInputStream (f);
                        imageResult = ImageHelper.getImageIcon(fileIn);
                        // The stream is closed and set to null before the copy is deleted. Then
                        // the finally block does not close it a second time, and the file is no
                        // longer open when delete runs.
                        fileIn.close();
                        fileIn = null;
                        f.delete();
                        f = null;
                    } catch (IOException ex) {
                        throw new GenericException(ex.getMessage(), ex);
                    } finally {
                        // This block only closes the stream when an IOException left it open. A
                        // failure while closing is wrapped the same way as a read failure.
                        try {
                            if (fileIn != null) {
                                fileIn.close();
                            }
                        } catch (IOException ex) {
                            throw new GenericException(ex.getMessage(), ex);
                        }
                    }
                }
            }

        } else {
            // Outside file-base mode the DAO returns the image itself, so a cast is the only step.
            imageResult = (ImageIconIxtedor) pictureDAO.getThinPicture(stdDescr);
        }
        return imageResult;
    }
    
    /**
     * Maps the origin type and the rock-class index to a file-base category constant. For example,
     * a Well whose ID type equals WELL_NON_BR_TYPE with rockClass 2 gives
     * WELL_NON_BR_METAMORPHIC_CATEGORY_ID, and an Outcrop with rockClass 1 gives
     * OUTCROP_IGNEOUS_CATEGORY_ID. The origin's ID must be an IDTypedObject when the origin is a
     * Well.
     */
    private Integer getCategoryId (Origin origin, Integer rockClass) {
       Integer categoryId;
       if (origin instanceof Well) {
          Integer origType = ((IDTypedObject)origin.getID()).getType();
          switch (rockClass) {
             case 1:
                if (origType.equals(IDataBase.WELL_NON_BR_TYPE))
                   categoryId = WebServiceParams.WELL_NON_BR_IGNEOUS_CATEGORY_ID;
                else
                   categoryId = WebServiceParams.WELL_IGNEOUS_CATEGORY_ID;
                break;
             case 2:
                if (origType.equals(IDataBase.WELL_NON_BR_TYPE))
                   categoryId = WebServiceParams.WELL_NON_BR_METAMORPHIC_CATEGORY_ID;
                else
                   categoryId = WebServiceParams.WELL_METAMORPHIC_CATEGORY_ID;
                break;
             case 3:
                if (origType.equals(IDataBase.WELL_NON_BR_TYPE))
                   categoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
                else
                   categoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
                break;
             // Any index other than 1, 2 or 3 takes the same constant as case 3. For example,
             // rockClass 7 on a non-WELL_NON_BR_TYPE well gives WELL_SILICICLASTIC_CATEGORY_ID.
             default:
                if (origType.equals(IDataBase.WELL_NON_BR_TYPE))
                   categoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
                else
                   categoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
          }
       } else if (origin instanceof Outcrop) {
          switch (rockClass) {
             case 1:
                categoryId = WebServiceParams.OUTCROP_IGNEOUS_CATEGORY_ID;
                break;
             case 2:
                categoryId = WebServiceParams.OUTCROP_METAMORPHIC_CATEGORY_ID;
                break;
             case 3:
                categoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
                break;
             default:
                categoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
          }
       } else categoryId = null;

       // Null when the origin is neither a Well nor an Outcrop. Callers pass that null on to the
       // file-base association calls unchanged.
       return categoryId;
    }

    public boolean addThinPicture(StandardDescription stdDescr, File pictureFile) throws GenericException, SessionException {
        // On this path, the description's link to the file of its current thin picture is removed
        // before the new picture is stored. The DAO record has no file ID when there is no thin
        // picture file, and then there is nothing to unlink.
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            // The description must sit under a Thin, which sits under a Sample, which sits under
            // an Origin. Each cast fails with ClassCastException if the hierarchy differs.
            Thin thin = (Thin) stdDescr.getParent();
            Sample samp = (Sample) thin.getParent();
            Origin orig = (Origin) samp.getParent();
            // The double code becomes the description key through String.valueOf, so a code of 15
            // is sent as "15.0". Every file-base call in this class builds the key the same way.
            double dblDescrID = stdDescr.getID().getCode();
            IPetrobrIxtedorImage ixtedorImage = (IPetrobrIxtedorImage) pictureDAO.getThinPicture(stdDescr);
            if (ixtedorImage != null && ixtedorImage.getFileID() != null) {
                String strGUID = ixtedorImage.getFileID();
                // The identification's rock class must be an OntologyDefinedValueIndex, whose
                // index selects the category through getCategoryId.
                int rockClass = ((OntologyDefinedValueIndex) ((PetrographicDescription) stdDescr).
                   getIdentification().getRockClass()).getIndex();
                Integer categoryId = getCategoryId(orig, rockClass);
                wsFileBaseHelper.removeDescriptionAssociationByGUID(strGUID, String.valueOf(dblDescrID), categoryId);
            }
        }
        // The DAO stores the new thin picture on every client. In file-base mode that happens
        // after any unlink above.
        return pictureDAO.addThinPicture(stdDescr, pictureFile);
    }

     /**
      * Passes both description IDs straight to the DAO. No file-base work is done here, even in
      * file-base mode.
      */
     public void copyPictures(Double fromDescr, Double toDescr) throws GenericException{
      pictureDAO.copyPictures(fromDescr, toDescr);
    }
    

    public boolean removeThinPicture(StandardDescription stdDescr) throws GenericException {
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            Thin thin = (Thin) stdDescr.getParent();
            Sample samp = (Sample) thin.getParent();
            Origin orig = (Origin) samp.getParent();
            // The category is computed before the image is read. Unlike addThinPicture, this
            // method needs an identification with a rock class even when no thin picture file
            // exists.
            int rockClass = ((OntologyDefinedValueIndex) ((PetrographicDescription) stdDescr).getIdentification().getRockClass()).getIndex();
            Integer categoryId = getCategoryId(orig, rockClass);
            double dblDescrID = stdDescr.getID().getCode();
            IPetrobrIxtedorImage ixtedorImage = (IPetrobrIxtedorImage) pictureDAO.getThinPicture(stdDescr);
            // A missing record and a record without a file ID both leave strGUID null, and then no
            // file-base call is made.
            String strGUID = ixtedorImage == null ? null : ixtedorImage.getFileID();

            if (strGUID != null) {
                wsFileBaseHelper.removeDescriptionAssociationByGUID(strGUID, String.valueOf(dblDescrID), categoryId);
            }
        }

        // The DAO removal runs on every client, after the file-base link is gone.
        return pictureDAO.removeThinPicture(stdDescr);
    }

    public Picture addPicture(StandardDescription stdDescr, File pictureFile, Integer frameOrigin) throws GenericException {
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect,sessionID)) {
            // Passing a null name makes the four-argument overload use the file name without its
            // extension as the stored description.
            return addPicture(stdDescr, pictureFile, frameOrigin, null);
        } else {
            return pictureDAO.addPicture(stdDescr, pictureFile, frameOrigin);
        }
    }
    
    /**
     * Works like getCategoryId but ignores the rock class. For example, a Well whose ID type
     * equals WELL_NON_BR_TYPE gives WELL_NON_BR_ORIGIN_CODE, any other Well gives
     * WELL_ORIGIN_CODE, an Outcrop gives OUTCROP_ORIGIN_CODE, and any other origin gives null.
     */
    private Integer getOriginCode (Origin origin) {
       Integer originCode;
       if (origin instanceof Well) {
          Integer origType = ((IDTypedObject)origin.getID()).getType();
          if (origType.equals(IDataBase.WELL_NON_BR_TYPE))
             originCode = WebServiceParams.WELL_NON_BR_ORIGIN_CODE;
          else originCode = WebServiceParams.WELL_ORIGIN_CODE;

       } else if (origin instanceof Outcrop) {
          originCode = WebServiceParams.OUTCROP_ORIGIN_CODE;
       } else  originCode = null;
       
       return originCode;
}

    /**
     * In file-base mode it uploads the original and a generated thumbnail, then records both GUIDs
     * through the DAO. On other versions the DAO handles the file and the name.
     */
    public Picture addPicture(StandardDescription stdDescr,
    						  File pictureFile, 
    						  Integer frameOrigin,
    						  String newFileName) throws GenericException {
    	
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect,sessionID)) {
            PetrographicDescription pgDesc = (PetrographicDescription) stdDescr;
            Thin thin = (Thin) pgDesc.getParent();
            Sample samp = (Sample) thin.getParent();
            Origin orig = (Origin) samp.getParent();
            // The origin's numeric code is narrowed to int for the upload calls, so a code of 42.0
            // becomes 42.
            Integer intOrigID = orig.getID().getCode().intValue();
            IControllerThin controlThin = ControllerFactory.getInstance().getControllerThin(dbAltConnect,sessionID);
            // The thin's register comes from the thin controller for the same connection and
            // session, and it is sent with both uploads.
            Double dblThinReg = controlThin.getThinRegister(thin.getThinID());
            double descrID = stdDescr.getID().getCode();
            Integer rockClass = ((OntologyDefinedValueIndex) pgDesc.getIdentification().getRockClass()).getIndex();
            Integer categoryId = getCategoryId(orig, rockClass);
            Integer originCode = getOriginCode(orig);

            // Drops the last extension only: "core.tif" becomes "core", "a.b.jpg" becomes "a.b". A
            // name without a dot, "core", is kept whole.
            int dot = pictureFile.getName().lastIndexOf(".");
            String fileNameWithoutExtension = dot < 0 ? pictureFile.getName() : pictureFile.getName().substring(0, dot);
			String strDescription = newFileName;
			
			// A null, empty or whitespace-only newFileName falls back to the trimmed file name.
			// For example, "   " with file "core.tif" stores the description "core". A non-blank
			// name is stored as given, untrimmed.
			if (strDescription == null || strDescription.trim().length() <= 0)
            	strDescription = fileNameWithoutExtension;
			
            // The original is uploaded before the try block. If thumbnail creation or its upload
            // fails afterwards, the original stays uploaded and no DAO record is written. The
            // file-base name is always the name without extension, not strDescription.
            IFileGUIDVersion fileGUIDVersion = wsFileBaseHelper.addDescriptionPhoto(
            		pictureFile, 
            		thin.getThinID().getCode().toString(), 
            		dblThinReg, 
            		String.valueOf(descrID), 
            		intOrigID, 
            		false, 
            		categoryId, 
            		originCode, 
            		fileNameWithoutExtension);

            // The original's suffix is used both as the temp thumbnail's extension and as the
            // suffix stored in the DAO record.
            String strSuffix = FileHelper.getSuffix(pictureFile);
            
            try {
                File tmp = File.createTempFile("thumb", "." + strSuffix);
                // The temp thumbnail is never deleted explicitly in this method. It is removed
                // only when the JVM exits.
                tmp.deleteOnExit();
             	   
                ImageHelper.makeThumb(
                		pictureFile, 
                		tmp, 
                		intThumbWidth, 
                		intThumbHeight, 
                		0.75F);
                
                // The thumbnail upload sends the same thin, register, description, origin,
                // category, origin code and name as the original, and passes true where the
                // original passed false.
                IFileGUIDVersion thumbGUIDVersion = wsFileBaseHelper.addDescriptionPhoto(
                		tmp, 
                		thin.getThinID().getCode().toString(), 
                		dblThinReg, 
                		String.valueOf(descrID), 
                		intOrigID, 
                		true, 
                		categoryId, 
                		originCode, 
                		fileNameWithoutExtension);

                // The record links the original's GUID and the thumbnail's GUID to the description
                // together with the chosen description text.
                IPictureFileBase picture = (IPictureFileBase) pictureDAO.addPicture(
                		stdDescr, 
                		fileGUIDVersion.getGUID(), 
                        thumbGUIDVersion.getGUID(), 
                        strDescription, 
                        strSuffix, 
                        frameOrigin);

                return picture;
            } catch (IOException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (InterruptedException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
        } else {
            // Outside file-base mode the name goes to the DAO unchanged, including null or blank
            // values.
            return pictureDAO.addPicture(stdDescr, pictureFile, frameOrigin, newFileName);
        }
    }

    /**
     * Attaches a document that is already in the file base. It downloads the document to make a
     * thumbnail, uploads that thumbnail, links both GUIDs to the description, and records them
     * through the DAO. It returns null when isPetrobrVersion is false, because no other branch
     * exists.
     */
    public Picture addPicture(StandardDescription stdDescr,
    						  String documentGUID, 
    						  String strThumbGUID,
    						  String documentName,
    						  String strSuffix,
    						  Integer frameOrigin) throws GenericException {
    	
    	Picture resultPicture=null;
    	
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect,sessionID)) {
        	
            File f = wsFileBaseHelper.getFileByGUID(documentGUID, -1);
            // The strSuffix argument is replaced by the suffix of the downloaded copy, so the
            // caller's value is never used.
            strSuffix = FileHelper.getSuffix(f);
            
            PetrographicDescription pgDesc = (PetrographicDescription) stdDescr;
            Thin thin = (Thin) stdDescr.getParent();
            Sample samp = (Sample) thin.getParent();
            Origin orig = (Origin) samp.getParent();
            double dblDescrID = stdDescr.getID().getCode();
            Integer rockClass = ((OntologyDefinedValueIndex) pgDesc.getIdentification().getRockClass()).getIndex();
            Integer intCategoryId = getCategoryId(orig, rockClass);
            Integer originCode = getOriginCode(orig);

            // The incoming strThumbGUID is discarded. The value kept is always the GUID of the
            // thumbnail uploaded below.
            strThumbGUID = null;
           
            try {
            	Integer intOrigID = orig.getID().getCode().intValue();
                
                // The temp thumbnail keeps the document's extension. It is left for deleteOnExit
                // rather than deleted here.
                File tmp = File.createTempFile("thumb", "." + strSuffix);
                tmp.deleteOnExit();
                
                ImageHelper.makeThumb(
                		f, 
                		tmp, 
                		intThumbWidth, 
                		intThumbHeight, 
                		0.75F);
                
                IControllerThin controlThin = ControllerFactory.getInstance().getControllerThin(dbAltConnect,sessionID);
                Double dblThinReg = controlThin.getThinRegister(thin.getThinID());

                // Only the thumbnail is uploaded here, marked true and named with documentName.
                // The document itself is already in the file base under documentGUID.
                IFileGUIDVersion fileGUIDVersion = wsFileBaseHelper.addDescriptionPhoto(
	            		tmp, 
	            		thin.getThinID().getCode().toString(), 
	            		dblThinReg, 
	            		String.valueOf(dblDescrID), 
	            		intOrigID, 
	            		true, 
	            		intCategoryId, 
	            		originCode, 
	            		documentName);
                strThumbGUID = fileGUIDVersion.getGUID();
                
            } catch (InterruptedException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } catch (IOException ex) {
                throw new GenericException(ex.getMessage(), ex);
            } finally {
                // The downloaded copy of the document is deleted whether or not the thumbnail step
                // succeeded.
                f.delete();
            }
            
            // Each association call returns the file's new version number. The thumbnail is linked
            // first, then the document, and both versions are set on the returned picture below.
            Integer newThumbVersion = wsFileBaseHelper.addDescriptionAssociationByGUID(
            		strThumbGUID, 
            		String.valueOf(dblDescrID),
            		intCategoryId);
            
            Integer newFileVersion = wsFileBaseHelper.addDescriptionAssociationByGUID(
            		documentGUID, 
            		String.valueOf(dblDescrID),
            		intCategoryId);

            // The DAO result must be an IPictureFileBase so that the versions and GUIDs can be set
            // on it after it is created.
            IPictureFileBase picture = (IPictureFileBase) pictureDAO.addPicture(
            		stdDescr, 
            		documentGUID, 
                    strThumbGUID, 
                    documentName, 
                    strSuffix, 
                    frameOrigin);
            
            picture.setPictureFileVersion(newFileVersion);
            picture.setPictureGUID(documentGUID);
            
            picture.setThumbnailFileVersion(newThumbVersion);
            picture.setThumbnailGUID(strThumbGUID);

            resultPicture = picture;
        }
        
        return resultPicture;
    }

    /**
     * In file-base mode both files are unlinked from the description before the DAO removes the
     * record. The picture must be an IPictureFileBase that carries both GUIDs.
     */
    public void removePicture(StandardDescription stdDescr, Picture picture) throws GenericException {
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            Thin thin = (Thin) stdDescr.getParent();
            Sample samp = (Sample) thin.getParent();
            Origin orig = (Origin) samp.getParent();
            Integer rockClass = ((OntologyDefinedValueIndex) ((PetrographicDescription) stdDescr).getIdentification().getRockClass()).getIndex();
            Integer intCategoryId = getCategoryId(orig, rockClass);

            double dblDescrID = stdDescr.getID().getCode();
            String strFileGUID = ((IPictureFileBase) picture).getPictureGUID();
            String strThumbGUID = ((IPictureFileBase) picture).getThumbnailGUID();

            // Each unlink returns the file's new version or null. The picture's stored version is
            // overwritten only on a non-null result, so a null keeps the old version.
            Integer newFileVersion = wsFileBaseHelper.removeDescriptionAssociationByGUID(strFileGUID, String.valueOf(dblDescrID), intCategoryId);
            Integer newThumbVersion = wsFileBaseHelper.removeDescriptionAssociationByGUID(strThumbGUID, String.valueOf(dblDescrID), intCategoryId);

            if (newFileVersion != null) {
                ((IPictureFileBase) picture).setPictureFileVersion(newFileVersion);
            }
            if (newThumbVersion != null) {
                ((IPictureFileBase) picture).setThumbnailFileVersion(newThumbVersion);
            }
        }
        // The record is removed on every client, after any unlink.
        pictureDAO.removePicture(stdDescr, picture);
    }

    /**
     * Any exception from the DAO is wrapped, runtime exceptions included. Most other wrappers in
     * this class catch only SQLException and NamingException.
     */
    public List<Picture> getPictures(StandardDescription stdDescr, Integer frame) throws GenericException {
        try {
            return pictureDAO.getPictures(stdDescr, frame);
        } catch (Exception ex) {
            throw new GenericException(ex.getMessage(),ex);
        }
    }

    /**
     * In file-base mode the full image is downloaded by the picture's GUID, decoded into the
     * picture's icon, and the local copy is deleted. When the download returns no file, the icon
     * is left unchanged.
     */
    public void loadPictureImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            File f = wsFileBaseHelper.getFileByGUID(((IPictureFileBase) picture).getPictureGUID(), -1);
            if (f != null) {
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(f);
                    // The icon is set before the copy is deleted, so a decoding failure leaves
                    // both the old icon and the downloaded file in place.
                    picture.setPictureImageIcon(ImageHelper.getImageIcon(fin));
                    f.delete();
                    f = null;
                } catch (IOException ex) {
                    throw new GenericException(ex.getMessage(), ex);
                } finally {
                    // The stream is closed here in every case, including after a successful read.
                    try {
                        fin.close();
                        fin = null;
                    } catch (IOException ex) {
                        throw new GenericException(ex.getMessage(), ex);
                    }
                }
            }
        } else {
            pictureDAO.loadPictureImageIcon(stdDescr, picture);
        }
    }

    /**
     * Works like loadPictureImageIcon but reads the thumbnail GUID and sets the thumbnail icon.
     */
    public void loadThumbnailImageIcon(StandardDescription stdDescr, Picture picture) throws GenericException {
        if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            File f = wsFileBaseHelper.getFileByGUID(((IPictureFileBase) picture).getThumbnailGUID(), -1);
            if (f != null) {
                FileInputStream fin = null;
                try {
                    fin = new FileInputStream(f);
                    picture.setThumbnailImageIcon(ImageHelper.getImageIcon(fin));
                    f.delete();
                    f = null;
                } catch (IOException ex) {
                    throw new GenericException(ex.getMessage(), ex);
                } finally {
                    try {
                        fin.close();
                        fin = null;
                    } catch (IOException ex) {
                        throw new GenericException(ex.getMessage(), ex);
                    }
                }
            }
        } else {
            pictureDAO.loadThumbnailImageIcon(stdDescr, picture);
        }
    }

    /**
     * Pass-through to the DAO. SQLException and NamingException are wrapped with message and
     * cause, as in the update methods that follow.
     */
    public void updatePictureDescription(StandardDescription stdDescr, Picture picture, String newDescription) throws GenericException {
        try {
            pictureDAO.updatePictureDescription(stdDescr, picture, newDescription);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    public void updatePictureNotes(StandardDescription stdDescr, Picture picture, String newNotes) throws GenericException {
        try {
            pictureDAO.updatePictureNotes(stdDescr, picture, newNotes);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    public void updatePictureShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) throws GenericException {
        try {
            pictureDAO.updatePictureShapes(stdDescr, picture, shapes);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    /**
     * Same pattern as updatePictureShapes, but the collection goes to the DAO's annotated-shape
     * update.
     */
    public void updatePictureAnnotatedShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) throws GenericException {
        try {
            pictureDAO.updatePictureAnnotatedShapes(stdDescr, picture, shapes);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    public void updatePictureGeneralAnnotation(StandardDescription stdDescr, Picture picture, Collection<Annotation> annotations) throws GenericException {
        try {
            pictureDAO.updatePictureGeneralAnnotation(stdDescr, picture, annotations);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    /**
     * In file-base mode it regenerates the thumbnail from the given image, replaces the content
     * stored under the picture's existing thumbnail GUID, and reloads the thumbnail icon from the
     * new file. The full picture file is not touched on this path.
     */
    public void updateThumbnail(StandardDescription stdDescr, Picture picture, BufferedImage bfrImage) throws GenericException, SessionException {
        if (SystemConfigImpl.getInstance(sessionID).isPetrobrVersion(dbAltConnect,sessionID)) {
            try {
            	File tmpOriginalFile = File.createTempFile("tmp", ".jpg");
                // The image is written as JPEG to a temp file because makeThumb reads its source
                // from a file.
                ImageIO.write(bfrImage, "jpg", tmpOriginalFile);
                tmpOriginalFile.deleteOnExit();
                File tmpThumbnailFile = File.createTempFile("thumb", ".jpg");
                tmpThumbnailFile.deleteOnExit();

                ImageHelper.makeThumb(tmpOriginalFile, 
                					tmpThumbnailFile, 
                					intThumbWidth, 
                					intThumbHeight, 
                					0.75F);

                // The content is replaced in place under the same GUID, so the thumbnail GUID
                // stored in the DAO record stays valid.
                wsFileBaseHelper.updateFileContentByGUID(((IPictureFileBase) picture).getThumbnailGUID(), tmpThumbnailFile);
                FileInputStream fileIn = new FileInputStream(tmpThumbnailFile);
                ImageIconIxtedor iconPicture;
                try {
                    iconPicture = ImageHelper.getImageIcon(fileIn);
                } finally {
                    // The stream is closed even when decoding fails, before the exception reaches
                    // the catch blocks below.
                    fileIn.close();
                }
                // destroy() is called on the previous icon before the new one replaces it. A
                // picture without a loaded thumbnail icon skips this step.
                if (picture.getThumbnailImageIcon() != null) {
                    picture.getThumbnailImageIcon().destroy();
                }
                picture.setThumbnailImageIcon(iconPicture);
                
                // Both temp files are deleted right away on success. On an exception they are left
                // to deleteOnExit.
                tmpOriginalFile.delete();
                tmpThumbnailFile.delete();
                tmpOriginalFile = null;
                tmpThumbnailFile = null;
                fileIn = null;
            } catch (InterruptedException ex) {
                throw new GenericException(ex.getMessage(),ex);
            } catch (IOException ex) {
                throw new GenericException(ex.getMessage(),ex);
            }
        } else {
            // Outside file-base mode the DAO receives the image and performs its own thumbnail
            // update.
            pictureDAO.updateThumbnail(stdDescr, picture, bfrImage);
        }
    }

    /**
     * Pass-through to the DAO on every client, with no wrapping.
     */
    public void updatePicturePurposes(StandardDescription stdDescr, Picture picture, Collection<OntologyDefinedValueString> purposes) throws GenericException {
        pictureDAO.updatePicturePurposes(stdDescr, picture, purposes);
    }

    public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture) throws GenericException {
        return pictureDAO.getPicturePurposes(stdDescr, picture);
    }

    public Collection<Shape> getPictureShapes(StandardDescription stdDescr, Picture picture) throws GenericException {
        try {
            return pictureDAO.getPictureShapes(stdDescr, picture);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    public List<Annotation> getPictureGeneralAnnotation(StandardDescription stdDescr, Picture picture) throws GenericException {
        return pictureDAO.getPictureGeneralAnnotation(stdDescr, picture);
    }

    /**
     * Builds one HTML subtitle per locale, pt-BR and en-US. Both come from the same identification
     * values, with labels taken from each locale's resource bundle.
     */
    public Map<Locale, String> generatePictureIdentificationSubtitle (Picture picture) throws GenericException, SessionException {
        PictureIdentification photoId = picture.getIdentification();

        Locale keyPtBR = LocaleManager.PTBR;
        Locale keyEnUS = LocaleManager.ENUS;

        ResourceBundle rsbMsgsPtBR = I18NProviderGeo.getInstance().
                getBundle(keyPtBR);
        ResourceBundle rsbMsgsEnUS = I18NProviderGeo.getInstance().
                getBundle(keyEnUS);

        // The string is opened with "<html>" and never closed. A picture without an identification
        // gets exactly "<html>" for both locales.
        String strSubtitlePtBR = "<html>";
        String strSubtitleEnUS = "<html>";

        if (photoId != null) {
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Identification") + ":</b><br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Identification") + ":</b><br>";
            // A null field becomes an empty value. For example, a null basin yields the bold basin
            // label with a colon followed directly by "<br>".
            String aux = StringHelper.nullToEmpty(photoId.getBasin());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Basin_name") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Basin_name") + ":</b>" + aux + "<br>";
            aux = StringHelper.nullToEmpty(photoId.getUnit());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Stratigraphic_unit_name") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Stratigraphic_unit_name") + ":</b>" + aux + "<br>";
            aux = StringHelper.nullToEmpty(photoId.getCountry());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Country") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Country") + ":</b>" + aux + "<br>";
            aux = StringHelper.nullToEmpty(photoId.getState());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("State") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("State") + ":</b>" + aux + "<br>";
            aux = StringHelper.nullToEmpty(photoId.getPlace());
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Place") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Place") + ":</b>" + aux + "<br>";
            // A null author gives an empty value just as a null author name does, so the Author
            // line is always present once an identification exists.
            if (photoId.getAuthor() != null) {
                aux = StringHelper.nullToEmpty(photoId.getAuthor().getName());
            } else {
                aux = "";
            }
            strSubtitlePtBR += "<b>" + rsbMsgsPtBR.getString("Author") + ":</b>" + aux + "<br>";
            strSubtitleEnUS += "<b>" + rsbMsgsEnUS.getString("Author") + ":</b>" + aux + "<br>";
        }

        // The map always holds exactly the two locale keys.
        Map<Locale, String> result = new HashMap<Locale, String>();

        result.put(keyEnUS, strSubtitleEnUS);
        result.put(keyPtBR, strSubtitlePtBR);

        return result;
    }

    /**
     * Same structure as the identification subtitle, but the only line it can add is the
     * observation.
     */
    public Map<Locale, String> generatePictureObservationSubtitle (Picture picture) throws GenericException, SessionException {
        PictureIdentification photoId = picture.getIdentification();

        Locale keyPtBR = LocaleManager.PTBR;
        Locale keyEnUS = LocaleManager.ENUS;

        ResourceBundle rsbMsgsPtBR = I18NProviderGeo.getInstance().
                getBundle(keyPtBR);
        ResourceBundle rsbMsgsEnUS = I18NProviderGeo.getInstance().
                getBundle(keyEnUS);

        String strSubtitlePtBR = "<html>";
        String strSubtitleEnUS = "<html>";

        if (photoId != null) {
            String aux = StringHelper.nullToEmpty(photoId.getObservation());
            // The line is added only for a non-empty observation. A null or empty observation
            // leaves "<html>" alone, while a single space is not trimmed and still adds the line.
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

    /**
     * A picture that already has an ID is updated in place, and photoFile is ignored. A new
     * picture needs a file, and otherwise the result is null.
     */
    public Picture addPicture(StandardDescription stdDescr,
                              File photoFile,
                              Picture photo) throws GenericException, SessionException {
        if (photo.getPictureID() != null) {
            pictureDAO.updatePicture(stdDescr, photo);
            return photo;
        } else {
            if (photoFile != null) {
                // The cast selects the File-and-Integer overload with a null frame origin. A bare
                // null would fit both that overload and the File-and-Picture overload, and the
                // call would not compile.
                return addPicture(stdDescr, photoFile, (Integer) null);
            }
        }
        return null;
    }

    public PictureIdentification getPictureIdentification(StandardDescription stdDescr, Picture picture) throws GenericException {
        PetrographicDescription pgdDescr = (PetrographicDescription) stdDescr;
        // The description must be a PetrographicDescription, or the cast above throws. The lookup
        // uses only the picture's ID.
        return pictureIdentificationDAO.getPictureIdentification(pgdDescr, picture.getPictureID());
    
    }

    public Collection<OntologyDefinedValueString> getPhotoPurposesGUI() throws GenericException {
        try {
            // metaPhotoPurposeDAO is set only for Hardledge or Petroledge configurations in the
            // constructor.
            return CollectionHelper.addNullElementFirstPos(metaPhotoPurposeDAO.getPicturePurposes());
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    /**
     * Copies a picture into the editor. It writes the picture's loaded image icon to a temp file,
     * then either uploads that file to the file base or wraps its bytes, and hands the result to
     * saveInRockviewerEditor.
     */
    public void moveToRockviewerEditor(StandardDescription stdDescr,
                                       Picture picture,
                                       IxtedorFile ixtedorFile,
                                       String guidPicture,
                                       String guidThumbnail) throws GenericException, SessionException {
        try {
            String fileName = PictureUtil.getFileName(picture, null,sessionID);
            // Only the last extension is dropped, so "core.sample.tif" becomes "core.sample".
            String fileNameWithoutExtension = fileName.substring(0, fileName.lastIndexOf("."));
            // File.createTempFile needs a prefix of at least three characters, so a shorter name
            // such as "ab" is padded for the prefix. The name must
            // also contain a dot, or substring(0, -1) throws.
            File tmpImage = File.createTempFile(fileNameWithoutExtension.length() < 3
                                                ? fileNameWithoutExtension + "___"
                                                : fileNameWithoutExtension, "." +
                                                picture.getSuffix());
            tmpImage.deleteOnExit();
            // The picture's image icon must already be loaded, and the suffix names the ImageIO
            // format, such as "jpg".
            ImageIO.write(ImageHelper.getBufferedImage(picture.getPictureImageIcon()), picture.getSuffix(),
                          tmpImage);
            // This condition is the exact negation of the condition in saveInRockviewerEditor. So
            // the GUID branch here always reaches that method's GUID branch, and the file branch
            // always reaches its file branch.
            if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR ||
                    (dbAltConnect != null && dbAltConnect.getClient().intValue() == SystemConfig.CLIENT_PETROBR)) {
                // The returned array is read by position: element 0 is passed as the picture GUID
                // and element 1 as the thumbnail GUID.
                IFileGUIDVersion[] fileGUIDVersions = wsFileBaseHelper.insertRockViewerPictureWithoutAnnotations(tmpImage, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN,
                                                                                                           tmpImage.getName(),
                                                                                                           fileName,
                                                                                                           null,
                                                                                                           null);
                // The ixtedorFile, guidPicture and guidThumbnail arguments of this method are
                // never used. Each branch builds its own values.
                saveInRockviewerEditor(stdDescr,
                                       picture,
                                       null,
                                       fileGUIDVersions[0].getGUID(),
                                       fileGUIDVersions[1].getGUID());
            } else {
                // The uploaded or wrapped temp image stays on disk until the JVM exits.
                ixtedorFile = new IxtedorFile(fileNameWithoutExtension, picture.getSuffix(),
                                                FileHelper.getByteArrayFromFile(tmpImage));
                saveInRockviewerEditor(stdDescr,
                                       picture,
                                       ixtedorFile,
                                       null,
                                       null);
            }
        } catch (IOException ex) {
            throw new GenericException(ex.getMessage(),ex);
        }
    }

    /**
     * Returns the IDs of the description's editor pictures under ATLAS_EDITOR_ORIGIN, with false
     * as the DAO flag.
     */
    public List<Double> getSubmittedPicturesID(StandardDescription stdDescr) throws GenericException {
        try {
            return rvPictureDAO.getDescriptionPhotosID(RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, false, stdDescr);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    public void updatePictureOnRockviewerEditor(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        // The editor copy is rebuilt only if one was removed. A picture that has no editor copy is
        // not added by this method.
        boolean removed = removePictureOnRockviewerEditor(stdDescr, picture);
        if (removed)
            moveToRockviewerEditor(stdDescr, picture, null, null, null);
    }

    /**
     * Removes the picture's editor copy, if there is one. In file-base mode it then deletes the
     * copy's files at their latest versions. It returns whether a copy was found and removed.
     */
    public boolean removePictureOnRockviewerEditor (StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        IPictureFileBase pictFileBase = null;
        boolean pictureRemoved = false;
        try {
            // A null ID means the picture has no editor copy. The method then changes nothing and
            // returns false.
            Double dblPictId = rvPictureDAO.getRockviewerEditorPictureID(false, stdDescr, picture.getPictureID());
            if (dblPictId != null) {
                if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
                    // The file-base record is loaded before the rows are removed, because its
                    // GUIDs are needed after the removal.
                    pictFileBase = (IPictureFileBase)rvPictureDAO.loadPhotoById(dblPictId, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
                }
                
                // The viewer entry is removed first, then the photo itself under
                // ATLAS_EDITOR_ORIGIN.
                rvPictureDAO.removePhotoFromViewer(dblPictId);
                rvPictureDAO.removePhotoById(dblPictId, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
                pictureRemoved = true;
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
        if (pictureRemoved && SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
            // Versions are re-read from the file base rather than taken from the loaded record, so
            // each delete targets the current version. The viewer versions are refreshed only when
            // their GUIDs are set.
            Integer pictVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getPictureGUID());
            Integer thumbVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getThumbnailGUID());
            pictFileBase.setPictureFileVersion(pictVersion);
            pictFileBase.setThumbnailFileVersion(thumbVersion);
            if (pictFileBase.getPictureViewerGUID() != null) {
                Integer pictViewerVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getPictureViewerGUID());
                pictFileBase.setPictureViewerFileVersion(pictViewerVersion);
            }
            if (pictFileBase.getThumbnailViewerGUID() != null) {
                Integer thumbViewerVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getThumbnailViewerGUID());
                pictFileBase.setThumbnailViewerFileVersion(thumbViewerVersion);
            }
            // All four files are deleted in a fixed order: picture, thumbnail, viewer picture and
            // viewer thumbnail.
            wsFileBaseHelper.deleteFile(pictFileBase.getPictureGUID(), pictFileBase.getPictureFileVersion());
            wsFileBaseHelper.deleteFile(pictFileBase.getThumbnailGUID(), pictFileBase.getThumbnailFileVersion());
            wsFileBaseHelper.deleteFile(pictFileBase.getPictureViewerGUID(), pictFileBase.getPictureViewerFileVersion());
            wsFileBaseHelper.deleteFile(pictFileBase.getThumbnailViewerGUID(), pictFileBase.getThumbnailViewerFileVersion());
        }
        return pictureRemoved;
    }

    /**
     * Pass-through count from the Rockviewer DAO, with no wrapping.
     */
    public int countPhotosEditor() throws GenericException, SessionException {
        return rvPictureDAO.countPhotosEditor();
    }

    /**
     * Returns null when the picture has no editor copy. Otherwise it loads the copy under
     * ATLAS_EDITOR_ORIGIN.
     */
    public Picture loadPhotoByIdOnRockviewerEditor(StandardDescription stdDescr, Picture picture) throws GenericException, SessionException {
        try {
            Double dblPictId = rvPictureDAO.getRockviewerEditorPictureID(false, stdDescr, picture.getPictureID());
            if (dblPictId == null)
                return null;
            return rvPictureDAO.loadPhotoById(dblPictId, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    public OntologyDefinedValueString getPicturePurposeByID(int id) throws GenericException, SessionException {
        try {
            // metaPicturePurposeD2D is set only for Hardledge or Petroledge configurations in the
            // constructor.
            return metaPicturePurposeD2D.getPicturePurposeByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
    }

    /**
     * Creates the editor record from either a file or two GUIDs, copies the identification,
     * general annotation and shapes onto it, then saves each part through the Rockviewer DAOs.
     */
    private void saveInRockviewerEditor(StandardDescription stdDescr,
                                        Picture picture,
                                        IxtedorFile ixtedorFile,
                                        String guidPicture,
                                        String guidThumbnail) throws GenericException, SessionException {
        String fileName = PictureUtil.getFileName(picture, dbAltConnect, sessionID);
        Picture pictAux;
        // Here the file is used only when neither the session client nor the alternative
        // connection's client is CLIENT_PETROBR. In that case ixtedorFile is required. In the
        // other case the GUID pair and the file name are used.
        if (SystemConfigImpl.getInstance(sessionID).getClient() != SystemConfig.CLIENT_PETROBR && 
        		(dbAltConnect == null || dbAltConnect.getClient().intValue()!=SystemConfig.CLIENT_PETROBR)) {
            pictAux = rvPictureDAO.addPhoto(ixtedorFile, null, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN, stdDescr,
                                            picture.getPictureID());
        } else {
            pictAux = rvPictureDAO.addPhoto(fileName, null,
                                            guidPicture, guidThumbnail, RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN,
                                            stdDescr,
                                            picture.getPictureID());
        }
        // A missing identification is loaded from the DAO and stored on the given picture, so the
        // caller's picture is changed as a side effect.
        if (picture.getIdentification() == null) {
            picture.setIdentification(getPictureIdentification(stdDescr, picture));
        }

        pictAux.setIdentification(picture.getIdentification());
        pictAux.setGeneralAnnotation(picture.getGeneralAnnotation());
        pictAux.setShapes(picture.getShapes());
        // The identification must not be null at this point. Its parent ID is pointed at the new
        // editor picture before anything is saved.
        pictAux.getIdentification().setParentId(pictAux.getPictureID());

        try {
            // The saved annotation and shapes returned by the DAO replace the copied ones, so the
            // loop below sees the saved shapes.
            pictAux.setGeneralAnnotation(rvPictureDAO.savePhotoGeneralAnnotation(pictAux));
            pictAux.setShapes(rvPictureDAO.savePhotoShapes(pictAux));
            if (pictAux.getShapes() != null) {
                // Every shape must be an AnnotatedShape, or the cast throws ClassCastException
                // partway through the loop, after earlier shapes were saved.
                for (Shape shape : pictAux.getShapes()) {
                    rvPictShapeAnnotDAO.saveAnnotatedShape((AnnotatedShape) shape);
                }
            }
            
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(),ex);
        } 
        // The identification is saved last, outside the try block, after its parent ID was set
        // above.
        rvPictIdentDAO.savePhotoIdentification(pictAux.getIdentification(), RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN);
    }
}
