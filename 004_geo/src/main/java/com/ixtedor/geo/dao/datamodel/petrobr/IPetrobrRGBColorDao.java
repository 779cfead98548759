package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Read-only: looks up an ontology-defined color value by its Double ID, and nothing here saves
 * one.
 */
public interface IPetrobrRGBColorDao {
	/**
	 * Recupera o OntologyDefinedValueString associado ao seu id.
	 * @param rgbColorId
	 * @throws SQLException
	 * @throws NamingException
	 */
	OntologyDefinedValueString getRGBColor(Double rgbColorId)
			throws SQLException, NamingException;
}
