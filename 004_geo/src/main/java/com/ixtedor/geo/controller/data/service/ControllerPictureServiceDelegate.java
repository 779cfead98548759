/*
 * Wraps the picture service obtained for one session and converts between the Picture model and
 * the service's IIdentifiedPicture records. When the configured client is
 * SystemConfig.CLIENT_PETROBR, many operations also go through a file store via WSFileBaseHelper:
 * images and thumbnails are uploaded, downloaded, associated with a description by GUID, or
 * deleted, and the service is given GUIDs rather than files. For other clients the service
 * receives files, icons and images directly. Methods that touch the file store first climb from
 * description to thin, sample and origin, then pick a category id from the origin kind and either
 * the rock class or the app name. Each service call passes the session id given to the
 * constructor, which also builds the file-store helper.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.dictionary.IDataBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.image.IIxtedorImage;
import com.ixtedor.common.image.ImageHelper;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.io.IxtedorFile;
import com.ixtedor.common.io.FileHelper;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.filebase.ws.config.WebServiceParams;
import com.ixtedor.filebase.ws.model.IFileGUIDVersion;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerThin;
import com.ixtedor.geo.dao.datamodel.RockviewerPictureDAO;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.IIdentifiedPicture;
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
import com.ixtedor.geo.model.datamodel.adapter.IdentifiedPictureToPictureAdapter;
import com.ixtedor.geo.model.datamodel.adapter.PictureToIdentifiedPictureAdapter;
import com.ixtedor.geo.service.IOldPictureService;
import com.ixtedor.geo.service.OldServiceFactory;
import com.ixtedor.geo.util.PictureUtil;
import com.ixtedor.geo.util.WSFileBaseHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The class and all of its methods have no access modifier, so only code in the same package can
 * construct or call them.
 */
@Deprecated
class ControllerPictureServiceDelegate {

	/**
	 * Picture service for this session, fetched once in the constructor; most methods forward to
	 * it, including on the file-store path.
	 */
	private final IOldPictureService service;
	private final UUID sessionID;
    /**
     * File-store helper bound to the same session; every use of it sits inside a CLIENT_PETROBR
     * check.
     */
    private final WSFileBaseHelper wsFileBaseHelper; 
	/**
	 * Width and height, in pixels, passed to ImageHelper.makeThumb for each thumbnail built in
	 * addPicture and updateThumbnail, together with the fixed 0.75f factor.
	 */
	private final int intThumbWidth = 300;
	private final int intThumbHeight = 280;
	
	/**
	 * Both collaborators are created from the same session id, so a delegate stays tied to one
	 * session; a GenericException from the service factory propagates to the caller.
	 */
	ControllerPictureServiceDelegate(UUID sessionID) throws GenericException {
		this.service = OldServiceFactory.getInstance(sessionID).getPictureService();
		this.sessionID = sessionID;
		wsFileBaseHelper = new WSFileBaseHelper(this.sessionID);
	}
    
    /**
     * For CLIENT_PETROBR this forwards to the four-argument overload with a null name, so the
     * stored description falls back to the file's name stem; other clients have the service store
     * the local file directly.
     */
    Picture addPicture(
    		StandardDescription stdDescr, 
    		File pictureFile, 
    		Integer frameOrigin) 
    				throws 
    				GenericException,
    				SessionException,
    				PropertyFileMissingException {
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			return addPicture(
					stdDescr, 
					pictureFile, 
					frameOrigin, 
					null);
		}
		
		// Non-PETROBR path: the service is handed the local file itself, and its record is wrapped
		// in an adapter so callers get a Picture.
		IIdentifiedPicture identifiedPicture = service.addPicture(stdDescr, pictureFile, frameOrigin, sessionID);
		return new IdentifiedPictureToPictureAdapter(identifiedPicture);
    }
    
	/**
	 * Stores a picture for a description; newFileName, when not blank, becomes the stored
	 * description. On the CLIENT_PETROBR path the description must be a PetrographicDescription
	 * whose parent chain is Thin, then Sample, then Origin, or the casts throw ClassCastException.
	 */
	Picture addPicture(
			StandardDescription stdDescr, 
			File pictureFile, 
			Integer frameOrigin,
			String newFileName) throws
			GenericException,
			SessionException,
			PropertyFileMissingException {

		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
				
			// The cast is needed to reach getIdentification and read the rock class used for the
			// category choice.
			PetrographicDescription pgDesc = (PetrographicDescription)stdDescr;
			
			/**
			 * Preciso saber não apenas o Thin mas também a Origin a que ele pertence.
			 */
			Thin thin = (Thin)pgDesc.getParent();	
			
			Sample samp = (Sample) thin.getParent();
			Origin orig = (Origin) samp.getParent();
			
			// The origin's numeric code is narrowed to an int for the upload calls below.
			Integer intOrigID = orig.getID().getCode().intValue();

			// The thin controller is obtained only to look up the thin register, which is sent
			// with each upload.
			IControllerThin controlThin = ControllerFactory.getInstance().getControllerThin(null, sessionID);
	
			Double dblThinReg = controlThin.getThinRegister(thin.getThinID()); 
			
			// The description code is held as a double, so String.valueOf gives text such as
			// "42.0" for code 42, and that text is what the uploads carry.
			double intDescrID = stdDescr.getID().getCode();
			
			// Both stay null when the origin is neither a Well nor an Outcrop, and are then passed
			// to the uploads as null.
			Integer intCategoryId = null;
			Integer originCode = null;
			
			// For wells the category depends on whether the well type equals WELL_NON_BR_TYPE and
			// on the rock class; any rock class other than 1 or 3, for example 2, falls into the
			// siliciclastic category.
			if (orig instanceof Well) {
				Integer origType = ((IDTypedObject)orig.getID()).getType();
			    
		        int rockClass = ((OntologyDefinedValueIndex)pgDesc.getIdentification().getRockClass()).getIndex();
			    
				// classe de rocha: 1 = ígnea, 3 = siliciclástica
				switch (rockClass) {
	            case 1:
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_IGNEOUS_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_IGNEOUS_CATEGORY_ID;
	            	}
	            	break;
	            case 3:
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	break;
	            default:
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	break;
				}
			    
			    // The origin code depends only on the well type, not on the rock class.
			    if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
			    	originCode = WebServiceParams.WELL_NON_BR_ORIGIN_CODE;
			    }
			    else {
			    	originCode = WebServiceParams.WELL_ORIGIN_CODE;
			    }

			}
			else if (orig instanceof Outcrop) {
				// Outcrops have no type split: rock class 1 gives the igneous category and every
				// other value gives the siliciclastic one.
				int rockClass = ((OntologyDefinedValueIndex)pgDesc.getIdentification().getRockClass()).getIndex();
				
				switch (rockClass) {
	            case 1:
	            	intCategoryId = WebServiceParams.OUTCROP_IGNEOUS_CATEGORY_ID;
	            	break;
	            case 3:
	            	intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
	            	break;
	            default:
	            	intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
	            	break;
				}
			    
				originCode = WebServiceParams.OUTCROP_ORIGIN_CODE;
			}
								
			// Only the last dot is cut, so "slide.12.tif" gives "slide.12". A name without a dot,
			// "slide", is kept whole.
			int dot = pictureFile.getName().lastIndexOf(".");
			String fileNameWithoutExtension = dot < 0 ? pictureFile.getName() : pictureFile.getName().substring(0,dot);
			
			// A null or blank newFileName, for example "   ", falls back to the stem, so
			// "core.jpg" is stored with the description "core".
			String strDescription = newFileName;
			// trim() makes a name of only spaces count as empty.
			if (strDescription == null || strDescription.trim().length() <= 0) {
				strDescription = fileNameWithoutExtension;
			}
			
			/*
			 * Chama a implementação do WebService FileBase para salvar a imagem com as associações.
			 */
			IFileGUIDVersion fileGUIDVersion = wsFileBaseHelper.addDescriptionPhoto(
					pictureFile, 
					thin.getThinID().getCode().toString(), 
					dblThinReg,
					String.valueOf(intDescrID), 
					intOrigID, 
					false, 
					intCategoryId,
					originCode,
					fileNameWithoutExtension);
			
			/*
			 * Usa a extensão do arquivo original no arquivo temporário.
			 */
			String strSuffix = FileHelper.getSuffix(pictureFile);
			
			// The full image has already been uploaded with the flag false; the thumbnail upload
			// below repeats the call with true and the same thin, description, origin and category
			// values, so both files carry the same associations. The temp thumbnail keeps the
			// original suffix and is removed only at JVM exit.
			File tmp;
			try {
				/*
				 * Cria um arquivo temporário que será ofertado para o WebService.
				 */
				tmp = File.createTempFile("thumb", "." + strSuffix);
				
				/*
				 * Garante que arquivo temporário será removido quando a JVM for desativada.
				 */
				tmp.deleteOnExit();
				
				/*
				 * Cria a imagem que servirá de Thumbnail. 
				 */
				ImageHelper.makeThumb(pictureFile, tmp, intThumbWidth, intThumbHeight, 0.75f);
				
				/*
				 * Chama a implementação do WebService FileBase para salvar a imagem com as associações.
				 */
				IFileGUIDVersion thumbGUIDVersion = wsFileBaseHelper.addDescriptionPhoto(
						tmp, 
						thin.getThinID().getCode().toString(), 
						dblThinReg,
						String.valueOf(intDescrID), 
						intOrigID, 
						true, 
						intCategoryId,
						originCode,
						fileNameWithoutExtension);
				
				
				// The service record is built from both GUIDs, the chosen description and the
				// suffix rather than from the file; if either upload threw, no record is created.
				IIdentifiedPicture identifiedPicture = service.addPicture(stdDescr, fileGUIDVersion.getGUID(), thumbGUIDVersion.getGUID(), strDescription, strSuffix, frameOrigin, sessionID);
				IPictureFileBase pictResult =  new IdentifiedPictureToPictureAdapter(identifiedPicture);

				return pictResult;
	            
			} 
			catch (IOException ex) {
				// IOException from the temp-file, thumbnail or upload work, and
				// InterruptedException raised in the block, both surface as GenericException with
				// the cause kept.
				throw new GenericException(ex.getMessage(), ex);
			} catch (InterruptedException ex) {
				throw new GenericException(ex.getMessage(), ex);
	        }
		}
		
		// Non-PETROBR path: the service receives the local file and the raw newFileName, whether
		// or not it is blank.
		IIdentifiedPicture picture = service.addPicture(stdDescr, pictureFile, frameOrigin, newFileName, sessionID);
	    return new IdentifiedPictureToPictureAdapter(picture);
	}

	/**
	 * Registers a picture whose full file is already in the file store under documentGUID. Only
	 * CLIENT_PETROBR is handled; other clients get null back.
	 */
	Picture addPicture(StandardDescription stdDescr, 
			String documentGUID, 
			String strThumbGUID,
			String documentName,
			String strSuffix,
			Integer frameOrigin) throws
			GenericException,
			SessionException,
			PropertyFileMissingException {

		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {

			// The stored file is fetched to a local copy so its real suffix can be read and a
			// thumbnail built; the strSuffix argument is replaced by that suffix.
			File f = wsFileBaseHelper.getFileByGUID(documentGUID, -1);
			strSuffix = FileHelper.getSuffix(f);
			
			PetrographicDescription pgDesc = (PetrographicDescription)stdDescr;
			
			/**
			 * Preciso saber não apenas o Thin mas também a Origin a que ele pertence.
			 */
			Thin thin = (Thin)stdDescr.getParent();	
			
			Sample samp = (Sample) thin.getParent();
			Origin orig = (Origin) samp.getParent();
			
			// Same text form as in the upload overload: code 42 is sent as "42.0".
			double dblDescrID = stdDescr.getID().getCode();
			
			Integer intCategoryId = null;
			Integer originCode = null;
			
			// Category and origin code follow the same rules as the upload overload of addPicture.
			if (orig instanceof Well) {
				Integer origType = ((IDTypedObject)orig.getID()).getType();
			    
		        int rockClass = ((OntologyDefinedValueIndex)pgDesc.getIdentification().getRockClass()).getIndex();
			    
				// classe de rocha: 1 = ígnea, 3 = siliciclástica
				switch (rockClass) {
	            case 1:
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_IGNEOUS_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_IGNEOUS_CATEGORY_ID;
	            	}
	            	break;
	            case 3:
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	break;
	            default:
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	break;
				}
			    
			    if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
			    	originCode = WebServiceParams.WELL_NON_BR_ORIGIN_CODE;
			    }
			    else {
			    	originCode = WebServiceParams.WELL_ORIGIN_CODE;
			    }

			}
			else if (orig instanceof Outcrop) {
				int rockClass = ((OntologyDefinedValueIndex)pgDesc.getIdentification().getRockClass()).getIndex();
				
				switch (rockClass) {
	            case 1:
	            	intCategoryId = WebServiceParams.OUTCROP_IGNEOUS_CATEGORY_ID;
	            	break;
	            case 3:
	            	intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
	            	break;
	            default:
	            	intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
	            	break;
				}
			    
				originCode = WebServiceParams.OUTCROP_ORIGIN_CODE;
			}
			
			// The incoming strThumbGUID is discarded; a new thumbnail is always built from the
			// fetched file and uploaded here.
			strThumbGUID = null;
			File tmp;
			try {
				
				Integer intOrigID = orig.getID().getCode().intValue();

				/*
				 * Cria um arquivo temporário que será ofertado para o WebService,
				 * com a extensão do arquivo original.
				 */
				tmp = File.createTempFile("thumb", "." + strSuffix);
				
				/*
				 * Garante que arquivo temporário será removido quando a JVM for desativada.
				 */
				tmp.deleteOnExit();
				
				/*
				 * Cria a imagem que servirá de Thumbnail. 
				 */
				ImageHelper.makeThumb(f, tmp, intThumbWidth, intThumbHeight, 0.75f);
				
				IControllerThin controlThin = ControllerFactory.getInstance().getControllerThin(null, sessionID);
				
				Double dblThinReg = controlThin.getThinRegister(thin.getThinID()); 
				
				// Only the thumbnail is uploaded, flagged true and named after documentName; the
				// full file keeps its existing GUID.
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
				
				// This GUID replaces the discarded argument and is used for the association call
				// and the returned picture.
				strThumbGUID = fileGUIDVersion.getGUID();
					
			} 
			catch (InterruptedException ex) { 
	        	throw new GenericException(ex.getMessage(), ex);
			} catch (IOException ex) {
				throw new GenericException(ex.getMessage(), ex);
			}
			finally {
				// The local copy of the full file is deleted whether the thumbnail step succeeded
				// or threw.
				f.delete();
			}
			
			// Associations with the description are added by GUID, first for the thumbnail and
			// then for the full file; each call returns a version number that is copied onto the
			// result below.
			Integer newThumbVersion = wsFileBaseHelper.addDescriptionAssociationByGUID(
					strThumbGUID, 
					String.valueOf(dblDescrID),
					intCategoryId);
			
			Integer newFileVersion = wsFileBaseHelper.addDescriptionAssociationByGUID(
					documentGUID, 
					String.valueOf(dblDescrID),
					intCategoryId);
			
			IIdentifiedPicture identifiedPicture = service.addPicture(stdDescr, documentGUID, strThumbGUID, documentName, strSuffix, frameOrigin, sessionID);
			IPictureFileBase pict = new IdentifiedPictureToPictureAdapter(identifiedPicture);
			
			// The returned picture therefore carries the file-store versions produced by the
			// association calls, together with both GUIDs.
			pict.setPictureFileVersion(newFileVersion);
			pict.setPictureGUID(documentGUID);
			pict.setThumbnailFileVersion(newThumbVersion);
			pict.setThumbnailGUID(strThumbGUID);
			return pict;
		}
	    // Reached only by clients other than CLIENT_PETROBR.
	    return null;
	}

	/**
	 * Replaces the thin picture of a description. For CLIENT_PETROBR the previous thin picture's
	 * association with this description is first removed from the file store, then the service
	 * stores the new file; other clients go straight to the service.
	 */
	boolean addThinPicture(StandardDescription stdDescr, File pictureFile) 
			throws GenericException, 
			SessionException,
			PropertyFileMissingException {
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {

			/**
			 * Preciso saber não apenas o Thin mas também a Origin a que ele pertence.
			 */
			Thin thin = (Thin)stdDescr.getParent();	
			
			Sample samp = (Sample) thin.getParent();
			Origin orig = (Origin) samp.getParent();
			
			Integer intCategoryId = null;
			double dblDescrID = stdDescr.getID().getCode();
			
			if (orig instanceof Well) {
				Integer origType = ((IDTypedObject)orig.getID()).getType();
				// Here the category comes from the app name rather than the rock class: the
				// "hardledge-i" app maps to the igneous categories and any other app to the
				// siliciclastic ones.
				if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")) {
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_IGNEOUS_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_IGNEOUS_CATEGORY_ID;
	            	}
				}
				else {
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
	            	}
				}
			}
			else if (orig instanceof Outcrop) {
				if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")) {
	        		intCategoryId = WebServiceParams.OUTCROP_IGNEOUS_CATEGORY_ID;
				}
				else {
					intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
				}
			}

			// For this client the service result is cast to IPetrobrIxtedorImage to read the file
			// id of the current thin picture.
			IPetrobrIxtedorImage ixtedorImage = (IPetrobrIxtedorImage) service.loadThinPicture(stdDescr, sessionID);
				
			// A null image or a null file id means there is no earlier association to drop, and
			// the step is skipped.
			if (ixtedorImage != null && ixtedorImage.getFileID() != null) {
				String strGUID = ixtedorImage.getFileID();

	            wsFileBaseHelper.removeDescriptionAssociationByGUID(
	            		strGUID, 
	            		String.valueOf(dblDescrID),
	            		intCategoryId);
			}
			
		}
		
	    // Runs for every client, after any file-store cleanup.
	    return service.addThinPicture(stdDescr, pictureFile, sessionID);
	}

	/**
	 * Copying goes through the service alone, with no file-store step for any client.
	 */
	void copyPictures( Double fromDescr, Double toDescr)
			throws GenericException, 
			SessionException,
			PropertyFileMissingException
	{
		service.copyPictures( fromDescr, toDescr, sessionID);
	}
	
    /**
     * Fills the picture's full-size icon. For CLIENT_PETROBR the file is downloaded by the picture
     * GUID, decoded, and its local copy deleted; a null download leaves the icon unchanged. Other
     * clients hand the service the picture as converted by PictureToIdentifiedPictureAdapter.
     */
    void loadPictureImageIcon(StandardDescription stdDescr, Picture picture) 
    		throws 
    		GenericException, 
    		SessionException,
    		PropertyFileMissingException {
    	
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
	
			// The picture must implement IPictureFileBase; otherwise this cast throws
			// ClassCastException.
			File f = wsFileBaseHelper.getFileByGUID(((IPictureFileBase)picture).getPictureGUID(), -1);
			
			if (f != null) {
				FileInputStream fin = null;
				try {
					fin = new FileInputStream(f);
					picture.setPictureImageIcon(ImageHelper.getImageIcon(fin));
					
					/*
					 * Apaga a imagem assim que ela for carregada.
					 */
					f.delete();
					f = null;
	
				} 
				catch (IOException ex) {
					throw new GenericException(ex.getMessage(), ex);
				}
				finally {
					// The stream is closed in finally, so the handle is released even when
					// decoding throws; a failure while closing also becomes GenericException.
					try {
						fin.close();
						fin = null;
					} catch (IOException ex) {
						throw new GenericException(ex.getMessage(), ex);
					}
				}
			}
		}
		else {
	    	service.loadPictureImageIcon(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
		}
    }

    /**
     * Each service record is wrapped in an adapter and added to a new list in the service's order;
     * an empty result gives an empty list.
     */
    List<Picture> loadPictures(StandardDescription stdDescr, Integer frame) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
	    		
    	List<IIdentifiedPicture> pictList = service.loadPictures(stdDescr, frame, sessionID);
    	List<Picture> lstPicture = new ArrayList<Picture>();
    	
    	for(IIdentifiedPicture identifiedPicture : pictList) {
    		lstPicture.add(new IdentifiedPictureToPictureAdapter(identifiedPicture));
    	}
    	
    	return lstPicture;
    }
    
    /**
     * Returns the thin picture as an icon. For CLIENT_PETROBR the result is null when the record
     * has no file id or the download returns null.
     */
    IIxtedorImage loadThinPicture(StandardDescription stdDescr) 
    		throws 
    		GenericException, 
    		SessionException,
    		PropertyFileMissingException{
    	ImageIconIxtedor imageResult = null;
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			
			// For this client the service result holds the file id to download, not the icon
			// itself.
			IPetrobrIxtedorImage imageFileBaseResult = (IPetrobrIxtedorImage) service.loadThinPicture(stdDescr, sessionID);

			if (imageFileBaseResult.getFileID() != null) {
				File f = wsFileBaseHelper.getFileByGUID(imageFileBaseResult.getFileID(), -1);
								
				if (f != null)  {
					FileInputStream fileIn = null;
			    	try {
						fileIn = new FileInputStream(f);
						imageResult = ImageHelper.getImageIcon(fileIn);
						// The stream is closed and nulled before the copy is deleted, so the
						// finally block closes it only when reading failed part-way.
						fileIn.close();
						fileIn = null;
						f.delete();
						f = null;
					} catch (IOException ex) {
						throw new GenericException(ex.getMessage(), ex);
					} 
					finally {
						try {
							if (fileIn != null) {
								fileIn.close();
							}
						} 
						catch (IOException ex) {
							throw new GenericException(ex.getMessage(), ex);
						}
					}
				}		
			}
		}
		else {
			// Other clients get the icon from the service itself, cast to ImageIconIxtedor.
			imageResult = (ImageIconIxtedor) service.loadThinPicture(stdDescr, sessionID);
		}

    	return imageResult;
    }
    
    /**
     * Same flow as loadPictureImageIcon, but it reads the thumbnail GUID and sets the thumbnail
     * icon.
     */
    void loadThumbnailImageIcon(StandardDescription stdDescr, Picture picture) 
    		throws 
    		GenericException, 
    		SessionException,
    		PropertyFileMissingException{
    	
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			
			File f = wsFileBaseHelper.getFileByGUID(((IPictureFileBase)picture).getThumbnailGUID(), -1);
			
			if (f != null) {
				FileInputStream fin = null;
				try {
					fin = new FileInputStream(f);
					picture.setThumbnailImageIcon(ImageHelper.getImageIcon(fin));
	
					/*
					 * Apaga a imagem assim que ela for carregada.
					 */
					f.delete();
					f = null;
	
				} 
				catch (IOException ex) {
					throw new GenericException(ex.getMessage(), ex);
				}
				finally {
					try {
						fin.close();
						fin = null;
					} catch (IOException ex) {
						throw new GenericException(ex.getMessage(), ex);
					}
				}
			}
		}
		else {
	    	service.loadThumbnailImageIcon(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
		}

    }
    
    /**
     * Removes a picture from a description. For CLIENT_PETROBR both the full file and the
     * thumbnail first lose their association with this description, with the category chosen by
     * origin kind and app name; the service removal then runs for every client.
     */
    void removePicture(StandardDescription stdDescr, Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
				
			/**
			 * Preciso saber não apenas o Thin mas também a Origin a que ele pertence.
			 */
			Thin thin = (Thin)stdDescr.getParent();	
			
			Sample samp = (Sample) thin.getParent();
			Origin orig = (Origin) samp.getParent();
			
			Integer intCategoryId = null;
			double dblDescrID = stdDescr.getID().getCode();
			
			if (orig instanceof Well) {
				Integer origType = ((IDTypedObject)orig.getID()).getType();
				if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")) {
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_IGNEOUS_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_IGNEOUS_CATEGORY_ID;
	            	}
				}
				else {
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
	            	}
				}
			}
			else if (orig instanceof Outcrop) {
				if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")) {
	        		intCategoryId = WebServiceParams.OUTCROP_IGNEOUS_CATEGORY_ID;
				}
				else {
					intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
				}
			}
							
			// Both GUIDs come from the picture, so it must implement IPictureFileBase.
			String strFileGUID = ((IPictureFileBase)picture).getPictureGUID();
			String strThumbGUID = ((IPictureFileBase)picture).getThumbnailGUID();
			
        	// Each removal returns a new version number or null; only non-null versions are
        	// written back onto the picture before it is converted and sent to the service.
        	Integer newFileVersion = wsFileBaseHelper.removeDescriptionAssociationByGUID(
				strFileGUID, 
				String.valueOf(dblDescrID),
				intCategoryId);
        	
			Integer newThumbVersion = wsFileBaseHelper.removeDescriptionAssociationByGUID(
				strThumbGUID, 
				String.valueOf(dblDescrID),
				intCategoryId);
			
        	if (newFileVersion != null) {
        		((IPictureFileBase)picture).setPictureFileVersion(newFileVersion);
        	}
        	if (newThumbVersion != null) {
        		((IPictureFileBase)picture).setThumbnailFileVersion(newThumbVersion);
        	}			
		}	

    	service.removePicture(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);	
    }
    
    /**
     * Removes a picture from the editor and, for CLIENT_PETROBR, deletes its files from the store.
     * The record is loaded before the removal so that its GUIDs are available afterwards.
     */
    boolean removePictureOnRockviewerEditor(StandardDescription stdDescr, Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	IIdentifiedPicture identifiedPicture = null;
    	
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
    	
	    	identifiedPicture = service.loadPhotoByIdOnRockviewerEditor(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
		}
    	
    	// File deletion below happens only when the service reports that the removal succeeded.
    	boolean pictureRemoved = service.removePictureOnRockviewerEditor(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
    	    	
    	if(pictureRemoved && SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
    		
    		Picture photo = new IdentifiedPictureToPictureAdapter(identifiedPicture);
    		
			IPictureFileBase pictFileBase = (IPictureFileBase) photo;
			
			// The latest version of each file is fetched first, because each deleteFile call takes
			// a GUID together with a version.
			Integer pictVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getPictureGUID());
			Integer thumbVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getThumbnailGUID());
			
			pictFileBase.setPictureFileVersion(pictVersion);
			pictFileBase.setThumbnailFileVersion(thumbVersion);
			
			// Viewer versions are refreshed only when a viewer GUID exists; the four deleteFile
			// calls below run in either case.
			if (pictFileBase.getPictureViewerGUID() != null) {
				Integer pictViewerVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getPictureViewerGUID());
				pictFileBase.setPictureViewerFileVersion(pictViewerVersion);
			}
			
			if (pictFileBase.getThumbnailViewerGUID() != null) {
				Integer thumbViewerVersion = wsFileBaseHelper.getLastFileVersion(pictFileBase.getThumbnailViewerGUID());
				pictFileBase.setThumbnailViewerFileVersion(thumbViewerVersion);
			}

			wsFileBaseHelper.deleteFile(
					pictFileBase.getPictureGUID(),
					pictFileBase.getPictureFileVersion());
			
			wsFileBaseHelper.deleteFile(
					pictFileBase.getThumbnailGUID(),
					pictFileBase.getThumbnailFileVersion());
			
			wsFileBaseHelper.deleteFile(
					pictFileBase.getPictureViewerGUID(),
					pictFileBase.getPictureViewerFileVersion());
			
			wsFileBaseHelper.deleteFile(
					pictFileBase.getThumbnailViewerGUID(),
					pictFileBase.getThumbnailViewerFileVersion());
    		
    	}

    	return pictureRemoved;
    }
    
    /**
     * Removes the thin picture. For CLIENT_PETROBR its file-store association with this
     * description is dropped first, using the same category rules as addThinPicture.
     */
    boolean removeThinPicture(StandardDescription stdDescr) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			Thin thin = (Thin)stdDescr.getParent();	
			
			Sample samp = (Sample) thin.getParent();
			Origin orig = (Origin) samp.getParent();
			
			Integer intCategoryId = null;
			double dblDescrID = stdDescr.getID().getCode();
			
			if (orig instanceof Well) {
				Integer origType = ((IDTypedObject)orig.getID()).getType();
				if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")) {
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_IGNEOUS_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_IGNEOUS_CATEGORY_ID;
	            	}
				}
				else {
	            	if (origType.equals(IDataBase.WELL_NON_BR_TYPE)) {
	            		intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;
	            	}
	            	else {
	            		intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
	            	}
				}
			}
			else if (orig instanceof Outcrop) {
				if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")) {
	        		intCategoryId = WebServiceParams.OUTCROP_IGNEOUS_CATEGORY_ID;
				}
				else {
					intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;
				}
			}

	    	// Without a thin picture file there is no association to remove.
	    	IPetrobrIxtedorImage ixtedorImage = (IPetrobrIxtedorImage) service.loadThinPicture(stdDescr, sessionID);
			String strGUID = ixtedorImage == null ? null : ixtedorImage.getFileID();
			
			if (strGUID != null) {
	            wsFileBaseHelper.removeDescriptionAssociationByGUID(
	            		strGUID, 
	            		String.valueOf(dblDescrID),
	            		intCategoryId);	
			}
			
		}
    	
    	// The service removal runs for every client, and its result is returned.
    	return service.removeThinPicture(stdDescr, sessionID);
    }
    
    void updatePictureDescription(StandardDescription stdDescr, Picture picture, String newDescription) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	service.updatePictureDescription(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), newDescription, sessionID);
    	//TODO Falta pegar o retorno e atualizar o Picture que está sendo passado de acordo
    }
    
    /**
     * This method and the update and get methods that follow only convert the picture with
     * PictureToIdentifiedPictureAdapter and forward to the service; the picture must implement
     * IPictureFileBase.
     */
    void updatePictureNotes(StandardDescription stdDescr, Picture picture, String newNotes) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException{
    	
    	service.updatePictureNotes(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), newNotes, sessionID);
    }
    
    void updatePictureShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	service.updatePictureShapes(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), shapes, sessionID);
    }
    
    void updatePictureAnnotatedShapes(StandardDescription stdDescr, Picture picture, Collection<Shape> shapes) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	service.updatePictureAnnotatedShapes(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), shapes, sessionID);
    }
    
    void updatePictureGeneralAnnotation(StandardDescription stdDescr,  Picture picture, Collection<Annotation> annotations) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	service.updatePictureGeneralAnnotation(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), annotations, sessionID);
    }
    
    /**
     * Replaces the thumbnail. For CLIENT_PETROBR the image is saved to a temp JPEG, shrunk to the
     * thumbnail box, uploaded over the existing thumbnail GUID, and read back as the new icon;
     * other clients pass the image to the service.
     */
    void updateThumbnail(StandardDescription stdDescr, Picture picture, BufferedImage bfrImage) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {

	        try {
	        	
	        	File tmpOriginalFile = File.createTempFile("tmp", ".jpg");
				// makeThumb reads from a file, so the in-memory image is first saved as JPEG.
				ImageIO.write(bfrImage, "jpg", tmpOriginalFile);
				tmpOriginalFile.deleteOnExit();
	
	        	File tmpThumbnailFile = File.createTempFile("thumb", ".jpg");
	        	tmpThumbnailFile.deleteOnExit();
	        	
	            ImageHelper.makeThumb(tmpOriginalFile, tmpThumbnailFile, intThumbWidth, intThumbHeight, 0.75f);
				
	            // The upload replaces the content stored under the existing thumbnail GUID, so no
	            // new GUID is issued.
	            wsFileBaseHelper.updateFileContentByGUID(((IPictureFileBase)picture).getThumbnailGUID(), tmpThumbnailFile);
	            
				FileInputStream fileIn = new FileInputStream(tmpThumbnailFile);
				            
            	ImageIconIxtedor iconPicture;
            	try {
            		iconPicture = ImageHelper.getImageIcon(fileIn);
            	} finally {
            		fileIn.close();
            	}
            	
            	// The old icon is destroyed before the new one is set, so getThumbnailImageIcon
            	// must not return null here or a NullPointerException is thrown.
            	picture.getThumbnailImageIcon().destroy();
            	picture.setThumbnailImageIcon(iconPicture);
				
				// Temp files are removed at this point; the earlier deleteOnExit calls cover paths
				// that throw before reaching here.
				tmpOriginalFile.delete();
				tmpThumbnailFile.delete();
				
				tmpOriginalFile = null;
				tmpThumbnailFile = null;
				fileIn = null;
	        }
	        catch(IOException ex) {
	        	throw new GenericException(ex.getMessage(), ex);
	        } catch (InterruptedException ex) {
	        	throw new GenericException(ex.getMessage(), ex);
			}
		}
		else {
			service.updateThumbnail(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), bfrImage, sessionID);
		}
    }
    
    Collection<Shape> getPictureShapes(StandardDescription stdDescr, Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

    	return service.getPictureShapes(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
    }
    
    List<Annotation> getPictureGeneralAnnotation(StandardDescription stdDescr, Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

    	return service.getPictureGeneralAnnotation(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
    }
    
    /**
     * Subtitle maps are keyed by locale and come straight from the service.
     */
    Map<Locale, String> generatePictureIdentificationSubtitle(Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

    	return service.generatePictureIdentificationSubtitle(new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
    }

    Map<Locale, String> generatePictureObservationSubtitle(Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

    	return service.generatePictureObservationSubtitle(new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
    }
    
    /**
     * Adds a photo. When it already has an ID, the service stores the file against that
     * identification and the photo is updated in place, keeping its current icons. Otherwise a
     * non-null file is added as a new picture, and with neither an ID nor a file the result is
     * null.
     */
    Picture addPicture(StandardDescription stdDescr, File photoFile, Picture photo) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

		if (photo.getPictureID() != null) { 
			
			IIdentifiedPicture identifiedPicture = service.addPicture(stdDescr, photoFile, new PictureToIdentifiedPictureAdapter((IPictureFileBase)photo).toPictureIdentified(), sessionID);
			
			photo.set(
					new IdentifiedPictureToPictureAdapter(
							identifiedPicture, 
							photo.getPictureImageIcon(),
							photo.getThumbnailImageIcon()));
			return photo;
		}
		else if (photoFile != null) { 
			// The (Integer) cast selects the File-and-Integer overload, since a bare null would
			// also fit the Picture parameter; a null frame origin is passed on.
			return addPicture(stdDescr, photoFile, (Integer) null);
		}

    	return null;
    }
    
    PictureIdentification getPictureIdentification(StandardDescription stdDescr, Picture photo) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	return service.getPictureIdentification(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)photo).toPictureIdentified(), sessionID);
    }
    
    Collection<OntologyDefinedValueString> getPhotoPurposesGUI()
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

    	// Purposes are requested for the user that SessionManagement binds to this session.
    	return service.getPhotoPurposesGUI(SessionManagement.getInstance().getSessionUser(sessionID), sessionID);
    }
    
    /**
     * Sends a picture to the editor, rebuilding its file from the in-memory icon. The name from
     * PictureUtil must contain a dot; without one, substring with index -1 throws
     * StringIndexOutOfBoundsException.
     */
    void moveToRockviewerEditor(
    		StandardDescription stdDescr, 
    		Picture picture, 
    		IxtedorFile ixtedorFile,
    		String guidPicture,
    		String guidThumbnail) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	try {
    		
    		String fileName = PictureUtil.getFileName(picture, null, sessionID);
    		
    	    // Only the last dot is cut, so "core.sample.png" gives "core.sample".
    	    String fileNameWithoutExtension = fileName.substring(0,fileName.lastIndexOf("."));
    		
    	    // File.createTempFile needs a prefix of at least three characters, so a stem like "ab"
    	    // is padded for the prefix. The image is written back from the in-memory
    	    // icon, with the picture suffix as the ImageIO format name.
    	    File tmpImage = File.createTempFile(fileNameWithoutExtension.length() < 3
    	    		? fileNameWithoutExtension + "___"
    	    		: fileNameWithoutExtension, "." + picture.getSuffix());
    		tmpImage.deleteOnExit();
    		
    		ImageIO.write(ImageHelper.getBufferedImage(picture.getPictureImageIcon()), picture.getSuffix(), tmpImage);
    		
    		if (SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {

				// For client 0 the ixtedorFile argument is ignored. Index 0 of the result
				// supplies the picture GUID and index 1 the thumbnail GUID, so at least two
				// entries are required.
				IFileGUIDVersion[] fileGUIDVersions = wsFileBaseHelper.insertRockViewerPictureWithoutAnnotations(
						tmpImage,
						RockviewerPictureDAO.ATLAS_EDITOR_ORIGIN,
						tmpImage.getName(), 
						fileName,
						null,
						null);

        		// In this branch the service gets the two new GUIDs and no file.
        		service.moveToRockviewerEditor(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), null, fileGUIDVersions[0].getGUID(), fileGUIDVersions[1].getGUID(), sessionID);

    		}
    		else {
	    		// For other clients the ixtedorFile argument is always replaced by one built from
	    		// the temp image bytes.
	    		ixtedorFile = new IxtedorFile(
	    				fileNameWithoutExtension, 
	    				picture.getSuffix(),
	    				FileHelper.getByteArrayFromFile(tmpImage));
	
	    		// In this branch the service gets the file bytes and no GUIDs.
	    		service.moveToRockviewerEditor(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), ixtedorFile, null, null, sessionID);
    		}

    	}
    	catch (IOException ex) {
    		// IOException from the temp file, the image write or the byte read is wrapped in
    		// GenericException.
    		throw new GenericException(ex.getMessage(), ex);
    	}
    }
    
    List<Double> getSubmittedPicturesID(StandardDescription stdDescr) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

    	return service.getSubmittedPicturesID(stdDescr, sessionID);
    }
    /**
     * Resends a picture by removing it from the editor and, only when that succeeded, moving it
     * again; the move builds its own file from the picture icon, so null file and GUID arguments
     * are passed.
     */
    void updatePictureOnRockviewerEditor(
    		StandardDescription stdDescr, 
    		Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	boolean removed = removePictureOnRockviewerEditor(stdDescr, picture);
    	
    	if (removed) {
    		moveToRockviewerEditor(stdDescr, picture, null, null, null);
    	}
    }
    
    Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription stdDescr, Picture picture) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {
    	
    	return service.getPicturePurposes(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), sessionID);
    }

    void updatePicturePurposes(StandardDescription stdDescr, Picture picture, Collection <OntologyDefinedValueString> purposes) 
    		throws 
    		GenericException,
    		SessionException,
    		PropertyFileMissingException {

    	service.updatePicturePurposes(stdDescr, new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), purposes, sessionID);
    }

	/**
	 * The count comes from the service for this session, with no file-store call.
	 */
	int countPhotosEditor() 
			throws 
			GenericException,
			SessionException,
			PropertyFileMissingException {
		
		return service.countPhotosEditor(sessionID);
	}

	/**
	 * Overwrites the given picture with the loaded record through set and returns that same
	 * instance.
	 */
	Picture loadPhotoByIdOnRockviewerEditor(
			StandardDescription stdDescr, 
			Picture picture) 
					throws 
					GenericException,
					SessionException,
					PropertyFileMissingException {
		
		IIdentifiedPicture identifiedPicture = service.loadPhotoByIdOnRockviewerEditor(stdDescr, 
				new PictureToIdentifiedPictureAdapter((IPictureFileBase)picture).toPictureIdentified(), 
				sessionID);
		
		picture.set(new IdentifiedPictureToPictureAdapter(identifiedPicture));
		return picture;
	}
	
	/**
	 * Looks up a single purpose by id through the service.
	 */
	OntologyDefinedValueString getPicturePurposeByID(int id) 
			throws 
			GenericException,
			SessionException,
			PropertyFileMissingException {
		
		return service.getPicturePurposeByID(id, sessionID);
	}
	
}
