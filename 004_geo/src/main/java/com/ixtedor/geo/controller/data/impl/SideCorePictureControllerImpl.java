/*
 * Fills the picture cursor with the images of one side core, found through a search query built
 * from the core id, origin code and origin type and sent through WSFileBaseHelper. The constructor
 * creates the helper and loads the list at once. A GenericException there is only printed, leaving
 * the list unset, so getSize reports zero.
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

public class SideCorePictureControllerImpl extends MacroPictureControllerImpl {

	private String sideCoreId;

	private Long origCode;

	private Integer intOriginType;

	private WSFileBaseHelper wsFileBaseHelper = null;

	public SideCorePictureControllerImpl(Long sideCoreId, Double origCode, Integer originType, UUID sessionID) {
		super(sessionID);
		this.sideCoreId = String.valueOf(sideCoreId);
		// Any fractional part of the origin code is dropped, so 12.9 becomes 12.
		this.origCode = origCode.longValue();
		this.intOriginType = originType;

		try {
			this.wsFileBaseHelper = new WSFileBaseHelper(this.sessionID);
			loadDocumentList();
		} catch (GenericException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void loadDocumentList() throws GenericException {

		List<FileIdentification> lstResult = new ArrayList<>();

		Integer intOriginCode = WebServiceParams.WELL_ORIGIN_CODE;
		Integer intCategoryID = WebServiceParams.SIDE_CORE_CATEGORY_ID;

		// Non-BR wells replace both the origin code and the category id with their own values;
		// every other origin type keeps the defaults set above.
		if (intOriginType == IDataBase.WELL_NON_BR_TYPE) {
			intOriginCode = WebServiceParams.WELL_NON_BR_ORIGIN_CODE;
			intCategoryID = WebServiceParams.SIDE_CORE_WELL_NON_BR_CATEGORY_ID;
		}

		// The four clauses are joined with AND; for category C, origin O, origCode 12, lateral key
		// K and core id 3, it yields "(file_taxonomiespathid_tokenized: C) AND (file_subjectids:
		// O) AND (file_elementids: 12) AND (K: 3)".
		String query = new StringBuilder().append("(file_taxonomiespathid_tokenized: ").append(intCategoryID).append(") AND ").append("(file_subjectids: ").append(intOriginCode)
				.append(") AND ").append("(file_elementids: ").append(origCode).append(") AND ").append("(").append(EnumFileBaseAttributesOntology.getFileBaseAttributeByOntologyName("SQ_AM_LATERAL").getFileBaseKey()).append(": ").append(sideCoreId).append(")").toString();

		lstResult = wsFileBaseHelper.getImageFiles(query);

		// Replacing the list leaves intCurrentIndex unchanged.
		lstDocuments = lstResult;

	}

}
