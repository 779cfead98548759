/*
 * Resolves microscopic description terms from int ids, with one method per term kind, each
 * returning an OntologyDefinedValueString. Compared with MetaMacroscopicD2D, it adds contact,
 * modal grain size, packing, roundness, roundness modifier and sphericity, and it has no shape or
 * color lookups.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaMicroscopicD2D {

    OntologyDefinedValueString getContactByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getGrainSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getMetricUnitByID(int id) throws SQLException, NamingException;

    /**
     * Modal grain size is a separate lookup from getGrainSizeByID, matching the separate grain
     * size and modal grain size listings of MetaMicroscopicDAO.
     */
    OntologyDefinedValueString getModalGrainSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getCrystalSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getOrientationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPackingByID(int id) throws SQLException, NamingException;

    /**
     * Roundness and its modifier are resolved by separate calls, each with its own int id.
     */
    OntologyDefinedValueString getRoundnessByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getRoundnessModifierByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getSortingByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getSphericityByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getStructureByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getSupportByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getGranularityByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString get3DCrystalShapeByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getTextureByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getCrystallinityByID(int id) throws SQLException, NamingException;

    /**
     * Fragment size keeps the same int-id contract as the other size lookups.
     */
    OntologyDefinedValueString getFragmentSizeByID(int id) throws SQLException, NamingException;
}
