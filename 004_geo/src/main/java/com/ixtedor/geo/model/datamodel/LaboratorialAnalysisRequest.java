/*
 * A request for one laboratory analysis, with a Double identifier, a free-text purpose, its list
 * of pictures, and an Integer ordering among requests.
 */
package com.ixtedor.geo.model.datamodel;

import java.util.List;

public interface LaboratorialAnalysisRequest extends GeologicalObject {

	public Double getID();

	public void setID(Double id);

	public LaboratorialAnalysis getLaboratorialAnalysis();

	public String getPurpose();

	public List<Picture> getPictures();

	public Integer getOrdering();

	public void setLaboratorialAnalysis(
			LaboratorialAnalysis laboratorialAnalysis);

	public void setPurpose(String purpose);

	public void setPictures(List<Picture> pictures);

	public void setOrdering(Integer ordering);
}
