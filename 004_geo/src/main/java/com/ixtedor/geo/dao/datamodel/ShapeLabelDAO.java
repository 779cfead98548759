/*
 * Declares reading a shape label by its Double id and saving one back, with labels held as
 * ontology-defined strings.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Abstraction for loading and saving shape labels on relational databases.
 */

public interface ShapeLabelDAO extends Serializable {
	
	public OntologyDefinedValueString getShapeLabel( Double labelID ) throws SQLException, NamingException;
	
	/**
	 * Takes only the label object, so the id to write under comes from the label itself.
	 */
	public void saveShapeLabel( OntologyDefinedValueString shapeLabel ) throws SQLException, NamingException;

}
