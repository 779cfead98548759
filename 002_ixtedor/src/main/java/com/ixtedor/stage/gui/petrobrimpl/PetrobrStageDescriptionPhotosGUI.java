/*
 * Extends the default stage photos panel so its import button opens a popup offering either the
 * inherited file import or an import from a remote document base, and loads picture and thumbnail
 * images on demand through a web-service file helper by GUID. A document-base import first checks
 * that the stage is saved. It then picks a document category from the sample's origin type and
 * rock class and fetches the matching image documents in one timed operation. Next it shows a
 * selection dialog, then adds each chosen document as a picture in a second timed operation. The
 * helper field is shared by these paths and is recreated on demand when null.
 */
package com.ixtedor.stage.gui.petrobrimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.beans.IDTypedObject;
import com.ixtedor.common.dictionary.IDataBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.gui.StandardStageGUI;
import com.ixtedor.common.image.ImageIconIxtedor;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.swing.TimedOperationLauncher;
import com.ixtedor.docbase.gui.DocumentBaseSelection;
import com.ixtedor.docbase.ws.WSProcessException;
import com.ixtedor.filebase.ws.config.WebServiceParams;
import com.ixtedor.filebase.ws.model.impl.FileIdentification;
import com.ixtedor.geo.controller.data.IControllerPicture;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.Origin;
import com.ixtedor.geo.model.datamodel.Outcrop;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.Sample;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.model.datamodel.Well;
import com.ixtedor.geo.util.WSFileBaseHelper;
import com.ixtedor.gui.image.editor.StandardImageEditor;
import com.ixtedor.stage.gui.defaultimpl.StageDescriptionPhotosGUI;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.BufferOverflowException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class PetrobrStageDescriptionPhotosGUI extends StageDescriptionPhotosGUI
{
 private JPopupMenu popImport = new JPopupMenu();
 
 private JMenuItem mniImportFromFile = new JMenuItem();
 private JMenuItem mniImportFromDocumentBase = new JMenuItem();
 
 /**
  * Stays null if the constructor's helper creation throws; in that case initImportOptions is also
  * skipped, so the popup has no items.
  */
 private WSFileBaseHelper wsFileBaseHelper = null;
 
 public PetrobrStageDescriptionPhotosGUI
 (StandardDescription description,
	 IControllerPicture ctrPicture,StandardImageEditor imageEditor)
 {
	 super(description,ctrPicture,imageEditor);
	 
	 try 
	 {
		wsFileBaseHelper = new WSFileBaseHelper(sessionID);
		
		initImportOptions();
	 }
	 catch(GenericException ex)
	 {
		 WSProcessException.process(sessionID,ex,frmParent);
	 }
 }
 
 private void initImportOptions()
 {
	 // Style 0 is Font.PLAIN.
	 mniImportFromFile.setFont(new Font("Dialog", 0, 12));
	 mniImportFromFile.setText(rsbMsgs.getString("Import_From_File"));
	 mniImportFromFile.addActionListener(new ActionListener() 
	 {
		public void actionPerformed(ActionEvent evt) {
			mniImportFromFileActionPerformed(evt);
		}
	 });
	 popImport.add(mniImportFromFile);
	 
	 mniImportFromDocumentBase.setFont(new Font("Dialog", 0, 12));
	 mniImportFromDocumentBase.setText(rsbMsgs.getString("Import_From_Document_Base"));
	 mniImportFromDocumentBase.addActionListener(new ActionListener() 
	 {
	    public void actionPerformed(ActionEvent evt) {
	    		mniImportFromDocumentBaseActionPerformed(evt);
	    	}
	 });
	 popImport.add(mniImportFromDocumentBase);
 }
 
 public void importPicture()
 {
	 // Using the button height as the y offset places the popup's top edge at the button's bottom
	 // edge, e.g. a 24-pixel button shows the menu at (0,24) relative to it.
	 int y = this.btnImport.getHeight();
     popImport.show(btnImport,0,y);
 }
 
 private void mniImportFromFileActionPerformed(ActionEvent evt)
 {
	 importFromFile();
 }
 
 private void mniImportFromDocumentBaseActionPerformed(ActionEvent evt)
 {
	importFromDocumentBase();
 }
 
 private void importFromDocumentBase()
 {
	// Requires this panel to sit inside a JInternalFrame that is a StandardStageGUI, otherwise the
	// cast or the isSaved call fails.
	StandardStageGUI stGUI = (StandardStageGUI)SwingUtilities.getAncestorOfClass(JInternalFrame.class,this);
	 
	// Pictures are tied to the saved description, so an unsaved stage stops the import with a
	// warning and nothing is fetched.
	if (!stGUI.isSaved())
	{
		JOptionPane.showMessageDialog(frmParent,
				rsbMsgs.getString("save_points_before_add_image"),
				rsbMsgs.getString("Petroledge_-_Stage_Controller"),
				JOptionPane.WARNING_MESSAGE);
		return;
	}
	
	// Final holder that lets the anonymous launcher pass its result back, since the local lstDocs
	// cannot be reassigned from inside it.
	final ListFiller<FileIdentification> listFiller = new ListFiller<FileIdentification>();
	
	// search image documents by category, thin and description //
	Thin thin = (Thin)this.stdDescr.getParent();
	Sample samp = (Sample)thin.getParent();
	final Origin orig = (Origin)samp.getParent();
	
	// Requires stdDescr to be a PetrographicDescription whose rock class is an
	// OntologyDefinedValueIndex.
	final int rockClass = ((OntologyDefinedValueIndex)((PetrographicDescription)this.stdDescr).getIdentification().getRockClass()).getIndex();
		
	List<FileIdentification> lstDocs = new ArrayList<FileIdentification>();
	
	Window parent = SwingUtilities.getWindowAncestor(this);
	
	TimedOperationLauncher toLauncher1 = new TimedOperationLauncher(parent)// Get image lists.
	{
		@Override
		public Object construct() 
		{
		 try
		 {
		  try
		  {
			Integer intCategoryId = null;
			// Never assigned in this method, so the document query always receives a null origin
			// code.
			Integer originCode    = null;
			   
			// Example: a Well whose ID type equals WELL_NON_BR_TYPE with rockClass 2 yields
			// WELL_NON_BR_METAMORPHIC_CATEGORY_ID. Any index outside 1 to 3 falls back to the
			// siliciclastic category. An origin that is neither Well nor Outcrop leaves
			// intCategoryId null.
			if (orig instanceof Well)
			{
				Integer origType = ((IDTypedObject)orig.getID()).getType();
				
				// rock class index: 1 igneous, 2 metamorphic, 3 siliciclastic
				switch (rockClass)
				{
					case 1:
						 if (origType.equals(IDataBase.WELL_NON_BR_TYPE))//non BR well.
						 { 
				    	   	 intCategoryId = WebServiceParams.WELL_NON_BR_IGNEOUS_CATEGORY_ID;		    
				     	 }
						 else intCategoryId = WebServiceParams.WELL_IGNEOUS_CATEGORY_ID;
						 break;
					case 2:
						 if (origType.equals(IDataBase.WELL_NON_BR_TYPE))//non BR well.
						 { 
				    	   	 intCategoryId = WebServiceParams.WELL_NON_BR_METAMORPHIC_CATEGORY_ID;		    
						 }
						 else intCategoryId = WebServiceParams.WELL_METAMORPHIC_CATEGORY_ID;
						 break;
					case 3:
						 if (origType.equals(IDataBase.WELL_NON_BR_TYPE))//non BR well.
						 { 
				    	   	 intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;		    
						 }
						 else intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
						 break;
					default: 
						 if (origType.equals(IDataBase.WELL_NON_BR_TYPE))//non BR well.
						 { 
				    	   	 intCategoryId = WebServiceParams.WELL_NON_BR_SILICICLASTIC_CATEGORY_ID;		    
						 }
						 else intCategoryId = WebServiceParams.WELL_SILICICLASTIC_CATEGORY_ID;
						 break;
				}
			}
			else if (orig instanceof Outcrop)
			{
				switch (rockClass)
				{
					case 1:
						 intCategoryId = WebServiceParams.OUTCROP_IGNEOUS_CATEGORY_ID; 
						 break;
					case 2:
						 intCategoryId = WebServiceParams.OUTCROP_METAMORPHIC_CATEGORY_ID; 
						 break;
					case 3:
						 intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID; 
						 break;
					default:
						 intCategoryId = WebServiceParams.OUTCROP_SILICICLASTIC_CATEGORY_ID;	 
				}
			}
	      
	      IDObject idoThinID  = thin.getThinID();
	      
	      int intThinCode     = idoThinID.getCode().intValue();
	      double stdDescrId   = PetrobrStageDescriptionPhotosGUI.this.stdDescr.
	      getID().getCode();
	      // The list is stored only when the call returns; every error path below returns without
	      // setting it.
	      listFiller.setList(wsFileBaseHelper.getImageDocuments(intCategoryId,
	    		 originCode,intThinCode,stdDescrId));
		  
		  return null; 
		 }
		 catch(GenericException ex)
		 {
		 	// Web-service failures get a generic dialog. Other GenericExceptions go through
		 	// WSProcessException with the import-problem text. Either way the list stays unset,
		 	// lstDocs remains empty and the user then also sees the no-documents warning.
		 	if (WSProcessException.isWebServiceException(ex))
		 	{
		 		JOptionPane.showMessageDialog(frmParent,
		 		rsbMsgs.getString("WebService_Error"),rsbMsgs.getString("Error"),
		 		JOptionPane.ERROR_MESSAGE);
		 		ex.printStackTrace();
		 	}
		 	else WSProcessException.process(sessionID,ex,frmParent,
		 		rsbMsgs.getString("Problem(s)_importing_files!"));
		 	return null;
		 }
		}
		catch(Throwable e)
	    {
			JOptionPane.showMessageDialog(frmParent,
				rsbMsgs.getString("Problem(s)_importing_files!"),rsbMsgs.getString("Error"),
				JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return null;
	 	}
	 }
	};
	toLauncher1.setOperation(rsbMsgs.getString("Loading_data"));
	toLauncher1.start();
	
	// A null list from a failed lookup keeps the empty list created above.
	if (listFiller.getList() != null)
		lstDocs = listFiller.getList();
	
	if (lstDocs.size() > 0)
	{
	 DocumentBaseSelection docBaseSelect = new DocumentBaseSelection(this.frmParent,true);
     docBaseSelect.setItens(lstDocs);
     docBaseSelect.setVisible(true);

     final List<FileIdentification> lstSelected = docBaseSelect.getSelectedItens();
      
     // Closing the dialog without a selection ends the import silently.
     if (lstSelected.size() > 0)
     {
    	 this.repaint();
    	    	 
 		TimedOperationLauncher toLauncherBr = new TimedOperationLauncher(parent)// Add selected documents as pictures.
    		{
    			public Object construct() 
    			{
    				try{
    					try {
    			     
    						frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    			     
    						for(int i=0; i < lstSelected.size(); i++)
    						{
    			   		 	    String docName = lstSelected.get(i).getFileName();
    			   		 		
    			   		 		// Strips the extension for the picture name. For example,
    			   		 		// "core_01.tif" has its last dot at 7 and becomes "core_01". A
    			   		 		// name with no dot (-1) or a leading dot (0) is kept whole.
    			   		 		int intPointPos = docName.lastIndexOf(".");
    					     		
    					     	if (intPointPos > 0)
    					     		docName = docName.substring(0,intPointPos);
    	   			     		
								// currentPicture is overwritten on each pass, so after the loop it
								// holds the last added picture, which the finally block displays.
								currentPicture = controllerPicture.addPicture(stdDescr,lstSelected.get(i).getFileGUID(),
									null,docName,null,PictureDAO.STAGE_GUI_ID);
				 				
				 					// notify listeners of the added picture //
		   			     		runAddPictureEvent(currentPicture);
    			   		 	}
    			 
    			                    // Reached only when every selected document was added without
    			                    // an exception.
    			                    refreshImportButton();
    						}
    					catch (BufferOverflowException boe)
    					{
    						// Stops the loop at the failing document; pictures added before it
    						// remain.
    						showErrorWithOutDetailsButton(rsbMsgs.getString("Maximum_image_size_exceeded"),
    						  boe);
    					} 
    					catch (Exception exc)
    					{
    						showErrorWithOutDetailsButton(rsbMsgs.getString(
    						"Problem(s)_importing_files!"),exc);
    						exc.printStackTrace();
    					}
    				}
    				catch (Throwable e)
    				{
    					// any other error is reported
    					JOptionPane.showMessageDialog(frmParent,
    						rsbMsgs.getString("Problem(s)_importing_files!"),rsbMsgs.getString("Error"),
    						JOptionPane.ERROR_MESSAGE);
    					e.printStackTrace();
    				}
    				finally
    				{
				        // Runs on success and failure alike. If no picture was added,
				        // updateDisplay gets whatever currentPicture held before the import.
				        frmParent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    			        updateDisplay(PetrobrStageDescriptionPhotosGUI.this.currentPicture);
    			        PetrobrStageDescriptionPhotosGUI.this.repaint();      	    	
    			    	frmParent.setVisible(true);
    				}
 		    	return null;
    			}
 		 };
       toLauncherBr.setOperation(rsbMsgs.getString("Importing"));
       toLauncherBr.start();
      }
   }
   else
   {
      JOptionPane.showMessageDialog(frmParent,
     	                    rsbMsgs.getString("No_Documents_At_DocBase"),
     	                    rsbMsgs.getString("Warning"),
     	                    JOptionPane.WARNING_MESSAGE);
   }
 }
 
 /**
  * Downloads the thumbnail only when the picture has none cached, then defers to the superclass.
  * This requires every Picture passed here to implement IPictureFileBase. A null picture skips the
  * download and is still handed to super.updateDisplay.
  */
 protected void updateDisplay(Picture picture) 
 {
	   try 
	   {
		  IPictureFileBase pict = (IPictureFileBase)picture;
		   
		  if ((pict!=null) && (pict.getThumbnailImageIcon() == null))
		  {
		 	 if (wsFileBaseHelper == null)
		 		 wsFileBaseHelper = new WSFileBaseHelper(sessionID);
		 	 // Fetches the latest version of the thumbnail file by its GUID; the icon is built
		 	 // from the local file path returned.
		 	 File f = wsFileBaseHelper.getFileByGUID(
           			  pict.getThumbnailGUID(),
           			  WSFileBaseHelper.LATEST_FILE_VERSION);
		 	 
		 	 ImageIconIxtedor imgThumb = new ImageIconIxtedor(f.getPath());
		 	 pict.setThumbnailImageIcon(imgThumb);
		  }  
    	  super.updateDisplay(pict);
	   } 
	   catch (SessionException ex)
	   {
		   ExceptionHandler.process(ex,this.frmParent);
	   } 
	   catch (GenericException ex)
	   {
		   ExceptionHandler.process(ex,this.frmParent);
	   }
 }
 
 protected void editPicture() 
 {
	 try 
	 {
		// Full-size image must be present before the inherited editor opens. If loading throws a
		// GenericException, the editor is not opened.
		loadPictures(currentPicture);
		super.editPicture();
	 }
	 catch (GenericException ex)//loadPictures
	 {
		 ExceptionHandler.process(ex,this.frmParent);
	 }
 }
 
 /**
  * Fills the picture's full image from the file base when missing, leaving an already cached image
  * untouched. A null picture is a no-op. SessionException is reported here, while other
  * GenericExceptions propagate to editPicture.
  */
 private void loadPictures(Picture picture) throws GenericException
 {
	 if (picture != null) 
	 {
		IPictureFileBase pict = (IPictureFileBase)picture;
		 
		try 
		{
			if (pict.getPictureImageIcon() == null) 
			{
			 if (wsFileBaseHelper == null)
				 wsFileBaseHelper = new WSFileBaseHelper(sessionID);
			 File f = wsFileBaseHelper.getFileByGUID(
          			  pict.getPictureGUID(),
          			  WSFileBaseHelper.LATEST_FILE_VERSION);
			 
			 ImageIconIxtedor img = new ImageIconIxtedor(f.getPath());
			 pict.setPictureImageIcon(img);
			}
		}
		catch (SessionException ex)
		{
			   ExceptionHandler.process(ex,this.frmParent);
		} 
	 }
 }
 
 /**
  * Unlike loadPictures, this loads the image through the picture controller. Shapes are fetched
  * only for annotated export and only when not already present.
  */
 protected void exportFile(Picture picture,File file,boolean annotate) 
 throws GenericException,SessionException 
 {
	 	if (picture.getPictureImageIcon() == null) 
	 	  controllerPicture.loadPictureImageIcon(stdDescr,picture);
	 	
        if (annotate) 
        {
            if (picture.getShapes() == null)
            {
              picture.setShapes(controllerPicture.getPictureShapes(stdDescr,picture));
            }
            picture.exportAnnotatedAsFile(file);
        } 
        else picture.exportAsFile(file);
        
        // dispose image to save memory //
        picture.setPictureImageIcon(null);
 }
 
 /**
  * Plain mutable holder for one list, written by the background operation and read after it
  * starts.
  */
 class ListFiller<T>
 {
	private List<T> list;
	
	public void setList(List<T> lst)
	{
		list = lst;
	}
	
	public List<T> getList()
	{
		return this.list;
	}
 }
}
