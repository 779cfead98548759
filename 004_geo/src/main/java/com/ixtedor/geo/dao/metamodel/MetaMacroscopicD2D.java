/*
 * Resolves macroscopic description terms from int ids, with one method per term kind. Every method
 * returns an OntologyDefinedValueString except the color lookup. The sixteen term kinds match the
 * listing methods of MetaMacroscopicDAO one for one, so each listed kind has an id lookup here.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaMacroscopicD2D {

    OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getShapeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getSupportByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException;

    /**
     * Grain size, crystal size and fragment size each have their own lookup, mirroring the three
     * size listings of MetaMacroscopicDAO.
     */
    OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException;

    /**
     * Color alone is typed OntologyColorValue, matching the getColor methods of
     * MetaMacroscopicDAO.
     */
    OntologyColorValue getColorByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getGranularityByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getTextureByID(int id) throws SQLException, NamingException;
}
