/*
 * Declares pore system vocabulary lookups for orientation, throat, sorting, distribution,
 * coordination and pore. Each is offered as a list of OntologyDefinedValueString and as a single
 * value by int ID, and every method declares SQLException and NamingException. Orientation and
 * sorting share method names with the microscopic DAO, but the two interfaces are unrelated types
 * and cannot stand in for each other.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface IPetrobrMetaPoreSystemDao {
    public abstract Collection<OntologyDefinedValueString> getOrientation() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getThroat() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getSorting() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getDistribution() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getCoordination() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPore() throws SQLException, NamingException;

    /**
     * The six ByID lookups match the six list lookups one for one and take a primitive int.
     */
    public abstract OntologyDefinedValueString getOrientationByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getThroatByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getSortingByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getDistributionByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getCoordinationByID(int value) throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getPoreByID(int value) throws SQLException, NamingException;
}
