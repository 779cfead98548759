/*
 * Lists the allowed values of each macroscopic description term through one no-argument method per
 * kind, returning OntologyDefinedValueString except for color. getColor(String) also resolves a
 * single color from a string, which makes color the only kind here with a single-value lookup. The
 * id-based lookups for every kind are in MetaMacroscopicD2D.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaMacroscopicDAO {

    Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getShape() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getSupport() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getStructure() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getGrainSize() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getCrystalSize() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getMetricUnit() throws SQLException, NamingException;

    /**
     * This method is overloaded with the next one. With no argument it returns a collection of
     * color values, and with a String it returns one OntologyColorValue, so the argument list
     * alone decides the return type.
     */
    Collection<OntologyColorValue> getColor() throws SQLException, NamingException;

    OntologyColorValue getColor(String color) throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getCrystallinity() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getGranularity() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getRelativeCrystalSize() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPerfectionCrystalShape() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> get3DCrystalShape() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getTexture() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getFragmentSize() throws SQLException, NamingException;
}
