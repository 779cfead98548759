/*
 * Defines the hard-rock contract shared by the igneous and metamorphic interfaces. It holds six
 * nullable Float amounts: silicate, non-silicate, porosity, present and original maphic minerals,
 * and felsic minerals. Each amount has one getter and one setter.
 */
package com.ixtedor.geo.model.datamodel.total;

import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

/**
 * Extends Cloneable but declares no clone() of its own. Each subinterface adds a covariant clone()
 * that returns its own type.
 */
public interface TotalHardRockConstituents extends GeologicalObject,
		Part, Cloneable {

	public abstract Float getSilicate();

	public abstract Float getNonSilicate();

	public abstract Float getPorosity();

	/**
	 * The present and original maphic amounts are separate values, and nothing here derives one
	 * from the other.
	 */
	public abstract Float getPresentMaphicMinerals();

	public abstract Float getOriginalMaphicMinerals();

	public abstract Float getFelsicMinerals();

	public abstract void setSilicate(Float silicate);

	public abstract void setNonSilicate(Float nonSilicate);

	public abstract void setPorosity(Float porosity);

	public abstract void setPresentMaphicMinerals(
			Float presentMaphicMinerals);

	public abstract void setOriginalMaphicMinerals(
			Float originalMaphicMinerals);

	public abstract void setFelsicMinerals(Float felsicMinerals);

}
