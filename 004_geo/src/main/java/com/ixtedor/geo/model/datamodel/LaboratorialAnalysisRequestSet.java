/*
 * A part that groups laboratory analysis requests in a list, which can be replaced whole or
 * extended one request at a time.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.List;

public interface LaboratorialAnalysisRequestSet extends GeologicalObject, Part {

	public List<LaboratorialAnalysisRequest> getRequests();

	public void setRequests(List<LaboratorialAnalysisRequest> requests);

	public void addRequest(LaboratorialAnalysisRequest request);
}
