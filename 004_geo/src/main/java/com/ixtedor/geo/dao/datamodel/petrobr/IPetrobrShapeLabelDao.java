package com.ixtedor.geo.dao.datamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Saving passes only the label value with no separate ID, while loading looks a label up by its
 * Double ID.
 */
public interface IPetrobrShapeLabelDao {
	/**
	 * Salva um Label associado à  uma shape.
	 * @param shapeLabel
	 * @throws SQLException
	 * @throws NamingException
	 */
	void saveShapeLabel(OntologyDefinedValueString shapeLabel)
		throws SQLException, NamingException;
	
	/**
	 * Recupera o label de forma a partir de seu ID.
	 * @param shapeLabelId
	 * @throws SQLException
	 * @throws NamingException
	 */
	OntologyDefinedValueString getShapeLabel(Double shapeLabelId)
			throws SQLException, NamingException;

}
