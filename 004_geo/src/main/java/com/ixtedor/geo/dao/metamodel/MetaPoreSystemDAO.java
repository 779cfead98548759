/*
 * Collection counterparts of the pore-system by-index lookups, one getter per attribute.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaPoreSystemDAO {

    /**
     * This interface does not extend MetaPoreSystemD2D, so the by-index lookups come from a
     * separate object obtained through the factory.
     */
    public Collection<OntologyDefinedValueString> getOrientation() throws SQLException,
        NamingException;

    public Collection<OntologyDefinedValueString> getThroat() throws SQLException,
        NamingException;

    public Collection<OntologyDefinedValueString> getSorting() throws SQLException,
        NamingException;

    public Collection<OntologyDefinedValueString> getDistribution() throws SQLException,
        NamingException;

    public Collection<OntologyDefinedValueString> getCoordination() throws SQLException,
        NamingException;

    public Collection<OntologyDefinedValueString> getPore() throws SQLException,
        NamingException;
}
