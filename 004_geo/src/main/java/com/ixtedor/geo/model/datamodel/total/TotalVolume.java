/*
 * Declares the contract for whole-rock volume values, ten nullable Floats each with a getter and a
 * setter. These cover cement, framework, intergranular space, matrix, porosity, microporosity,
 * primary and diagenetic totals, and rigid and ductile grains. The interface relates none of these
 * values to one another, and clone() returns this type.
 */
package com.ixtedor.geo.model.datamodel.total;

import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

public interface TotalVolume extends GeologicalObject, Part, Cloneable {

	public Float getCement();

	public Float getFramework();

	public Float getIntergranular();

	public Float getMatrix();

	public Float getMicroporosity();

	public Float getPorosity();

	/**
	 * The diagenetic and primary totals are set directly, not summed from cement, matrix or
	 * framework here.
	 */
	public Float getTotalDiageneticConstituents();

	public Float getTotalPrimaryConstituents();

	/**
	 * Rigid and ductile grains are two independent amounts, and the interface does not compare
	 * either against the framework value.
	 */
	public Float getRigidGrains();

	public Float getDuctileGrains();

	public void setCement(Float cement);

	public void setFramework(Float framework);

	public void setIntergranular(Float intergranular);

	public void setMatrix(Float matrix);

	public void setMicroporosity(Float microporosity);

	public void setPorosity(Float porosity);

	public void setTotalDiageneticConstituents(
			Float diageneticConstituents);

	public void setTotalPrimaryConstituents(
			Float primaryConstituents);

	public void setRigidGrains(Float rigidGrains);

	public void setDuctileGrains(Float ductileGrains);

	/**
	 * Covariant clone so callers copy a TotalVolume without a cast.
	 */
	public TotalVolume clone();

}
