/*
 * Searches the file base for core pictures and stores the matching file list when the object is
 * built. The constructor keeps the core number, original code, depth interval and origin type,
 * creates a file-base helper for the inherited session, then calls loadDocumentList. That method
 * picks origin and category codes from the origin type, builds an AND query over four fields, and
 * passes it with the depths to the helper, whose result replaces the inherited lstDocuments. A
 * GenericException during construction is printed rather than thrown.
 */
package com.ixtedor.geo.controller.data.impl;

import com.ixtedor.common.dictionary.IDataBase;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.filebase.ws.config.WebServiceParams;
import com.ixtedor.filebase.ws.model.impl.FileIdentification;
import com.ixtedor.filebase.ws.util.EnumFileBaseAttributesOntology;
import com.ixtedor.geo.util.WSFileBaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The CorePictureControllerImpl implements a Java class that corresponds to a
 * Core Picture used to control a Core Picture object.
 */
public class CorePictureControllerImpl extends MacroPictureControllerImpl {

	private String coreId;
	private Double topDepth;
	private Double baseDepth;
	private Long origCode;
	private Integer intOriginType;

	private WSFileBaseHelper wsFileBaseHelper = null;

	/**
	 * <b>CorePictureControllerImpl</b> is the constructor method; it loads the
	 * document list of the core.
	 */
	public CorePictureControllerImpl(Long coreId, Double origCode, Double topDepth, Double baseDepth, Integer pgdOriginType, UUID sessionID) { 
	  super(sessionID);
	  this.coreId = String.valueOf(coreId);
	  this.topDepth = topDepth;
	  this.baseDepth = baseDepth;
	  // The Double is truncated to a Long, so 1234.0 becomes 1234 and the query holds "1234"
	  // rather than "1234.0"; a null value throws NullPointerException here.
	  this.origCode = origCode.longValue();
	  this.intOriginType = pgdOriginType;
		try {
      // The helper must exist before loadDocumentList runs, since that method queries through it.
      this.wsFileBaseHelper = new WSFileBaseHelper(this.sessionID);
      this.loadDocumentList();
    } catch (GenericException ex) {
      ex.printStackTrace();
    }
	}
	
  @Override
  protected void loadDocumentList() throws GenericException {
    List<FileIdentification> lstResult = new ArrayList<>();
     
    Integer intOriginCode = WebServiceParams.WELL_ORIGIN_CODE;
    Integer intCategoryID = WebServiceParams.CORE_CATEGORY_ID;
    // Both codes switch together, so a non-BR well never mixes a well origin with a non-BR
    // category.
    if (this.intOriginType == IDataBase.WELL_NON_BR_TYPE) {
      intOriginCode = WebServiceParams.WELL_NON_BR_ORIGIN_CODE;
      intCategoryID = WebServiceParams.CORE_WELL_NON_BR_CATEGORY_ID;
    }
    
    // The query filters by core category, origin, original code and core
    // number; the depth interval is applied by the helper.
    StringBuilder sbbQuery = new StringBuilder();
    // With core 7 and original code 1234 the result reads "(file_taxonomiespathid_tokenized: C)
    // AND (file_subjectids: O) AND (file_elementids: 1234) AND (K: 7)".
    sbbQuery.append("(");
    sbbQuery.append("file_taxonomiespathid_tokenized").append(": ").append(intCategoryID);
    sbbQuery.append(") AND ");
    sbbQuery.append("(").append("file_subjectids").append(": ").append(intOriginCode).append(") AND ");
    sbbQuery.append("(").append("file_elementids").append(": ").append(this.origCode).append(") AND ");
    
    EnumFileBaseAttributesOntology eAttribute = EnumFileBaseAttributesOntology
        .getFileBaseAttributeByOntologyName("NR_TESTEMUNHO");
    String key = eAttribute.getFileBaseKey();
    
    sbbQuery.append("(").append(key).append(": ").append(this.coreId).append(")");
    String query = sbbQuery.toString();
    
    // The base depth is passed before the top depth.
    lstResult = this.wsFileBaseHelper.getImageFilesInDepthInterval(query, this.baseDepth, this.topDepth);
    this.lstDocuments = lstResult;
  }
  
}
