/*
 * Single-value lookups for the pore-system attributes orientation, throat, sorting, distribution,
 * coordination and pore, each by integer index.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;

import javax.naming.NamingException;

public interface MetaPoreSystemD2D {

    /**
     * Every method here has the same shape: an int index in, one ontology-defined string out.
     */
    public OntologyDefinedValueString getOrientationByID(int index) throws SQLException,
        NamingException;

    public OntologyDefinedValueString getThroatByID(int index) throws SQLException,
        NamingException;

    public OntologyDefinedValueString getSortingByID(int index) throws SQLException,
        NamingException;

    public OntologyDefinedValueString getDistributionByID(int index) throws SQLException,
        NamingException;

    public OntologyDefinedValueString getCoordinationByID(int index) throws SQLException,
        NamingException;

    public OntologyDefinedValueString getPoreByID(int index) throws SQLException,
        NamingException;
}
