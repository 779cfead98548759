/*
 * Manages description templates through two DAOs from one factory, one for whole templates and one
 * for their composition, and turns SQL and naming errors into GenericException. saveTemplate
 * writes the template first and then its composition when one is present. transferComposition
 * reads the application name from the session's configuration and moves the matching composition
 * subparts from a source composition into a destination, re-parenting them.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescriptionTemplate;
import com.ixtedor.geo.dao.datamodel.CompositionTemplateDAO;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PetrographicDescriptionTemplateDAO;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerPetrographicDescriptionTemplateImpl 
implements IControllerPetrographicDescriptionTemplate {

  /**
   * This DAO and compDao stay null together when the factory lookup returns null.
   */
  private PetrographicDescriptionTemplateDAO pdDao = null;
  private CompositionTemplateDAO compDao=null;
  /**
   * Kept after construction so that transferComposition can read the application name on each
   * call.
   */
  private final UUID sessionID;
  
  public ControllerPetrographicDescriptionTemplateImpl(
      Integer rockClass,
      UUID sessionID
      ) throws GenericException, SessionException {
    this(rockClass, null, sessionID);
  }
  
  public ControllerPetrographicDescriptionTemplateImpl(
      Integer rockClass,
      DBAlternativeConnection dbAltConn,
      UUID sessionID)
      throws GenericException, SessionException 
      {
    
    // Assigned before the factory lookup so the final field is set before any SQL or naming error
    // is rethrown.
    this.sessionID = sessionID;
    try {
      DataModelDAOFactory dmdFactory = null;
      dmdFactory = DataModelDAOFactory
        .getDAOFactory(rockClass, dbAltConn, this.sessionID);
      
      // Both DAOs come from the same factory instance, so they share its rock class, connection
      // and session.
      if ( dmdFactory != null ) {
        this.pdDao =
          dmdFactory.getPetrographicDescriptionTemplateDAO(sessionID);
        this.compDao=
            dmdFactory.getCompositionTemplateDAO(sessionID);
      }
      
    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    }
  }
  
  @Override
  public void saveTemplate(DescriptionTemplate description) throws GenericException, SessionException {
    // No catch here, and the template is written before the composition, so if this call throws,
    // the composition is not saved.
    pdDao.savePetrographicDescriptionTemplate(description);
    Composition compositionTemplate =description.getData().getComposition();
    // A template without a composition saves only the description part.
    if(compositionTemplate!=null){
        compDao.saveCompositionTemplate(description.getData().getComposition());
    }
  }
  

  @Override
  public void removeTemplate(DescriptionTemplate description) throws GenericException {
    try {
      pdDao.removePetrographicDescriptionTemplate(description);
    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    }
  }
  
  @Override
  public boolean isUnique(String templateName) throws GenericException {
    try {
      return pdDao.isUnique(templateName);
    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    }
  }
  
  @Override
  public Date getTemplateDate(String templateName) throws GenericException {
    try {
      return pdDao.getTemplateDate(templateName);
    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    }
  }
  
  @Override
  public List<DescriptionTemplate> getAllTemplates() throws GenericException {
    try {
      return pdDao.getAllTemplates();
    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    }
  }
  
  @Override
  public DescriptionTemplate getTemplate(String templateName) throws GenericException {
    try {
      return pdDao.getTemplate(templateName);
    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    }
  }
  
  @Override
  public Composition getCompositionTemplate(Double idTemplate) throws GenericException {
      
    try {
      return compDao.getCompositionTemplate(idTemplate);
    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } 
  }
  
  @Override
  public Composition transferComposition(Composition source,Composition destination) {
      // For this application name, the destination's diagenetic, primary and pore subparts are
      // replaced by the source's. Only the destination's diagenetic composition has its parts
      // removed first, and the three source parts are re-parented before being added.
      if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("petroledge")){
        source.getDiageneticComposition().setParent(destination);
        source.getPrimaryComposition().setParent(destination);
        source.getPoreComposition().setParent(destination);
           
       destination.getDiageneticComposition().removeAllParts();
       destination.addPart(source.getDiageneticComposition());
       destination.addPart(source.getPrimaryComposition());
       destination.addPart(source.getPoreComposition());
      } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")
                || SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")
                || SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")    ){
           // For the three names tested above, the single igneous-metamorphic composition is moved
           // the same way: re-parented, destination cleared, source added.
           source.getIgneousMetamorphicComposition().setParent(destination);
           destination.getIgneousMetamorphicComposition().removeAllParts();
           destination.addPart(source.getIgneousMetamorphicComposition());
       }
      // For any other application name the destination comes back unchanged and the source is not
      // touched.
      return destination;
  }
  
}
