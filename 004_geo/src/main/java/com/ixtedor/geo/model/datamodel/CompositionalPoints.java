/*
 * Holds point-counting setup: first point, step size, largest side, and expected and total counts.
 * It also keeps a list of DescriptionPoint entries edited by addPoint, removePoint and
 * clearPoints, alongside two methods named for updating and reloading saved points.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;

import java.util.List;

public interface CompositionalPoints extends GeologicalObject, Part {

	public String getLargestSide();

	public Integer getTotalPoints();

	public Integer getExpectedPoints();

	public Integer getFirstPointX();

	public Integer getFirstPointY();

	public Float getStepSize();

	public String getPointDescriptionX();

	public String getPointDescriptionY();

	/**
	 * The X and Y descriptions are set together here but read back through separate getters.
	 */
	public void setPointDescription(String _descriptionx,String _descriptiony);

	public List<DescriptionPoint> getPointDescription();

	public void addPoint(DescriptionPoint _point);

	public void removePoint();

	public DescriptionPoint getLastPoint();

	public DescriptionPoint getDescribedPoint();

	public void setFirstPoint(Integer _x, Integer _y);

	public void setLargestSide(String _largestSide);

	public void setTotalPoints(Integer _totalpoints);

	public void setExpectedPoints(Integer _expectedpoints);

	public void setStepSize(Float _stepsize);

	public void updateSavedPoints();

	public void reloadSavedPoints();

	public void clearPoints();

	public Object clone();
	
}
