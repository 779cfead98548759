package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Abstraction for loading color-based artifacts on relational databases.
 */

public interface RGBColorDAO {
	
	/**
	 * A colour is returned as an ontology string value, looked up by Double id.
	 */
	public OntologyDefinedValueString getRGBColor( Double colorID ) throws SQLException, NamingException;

}
