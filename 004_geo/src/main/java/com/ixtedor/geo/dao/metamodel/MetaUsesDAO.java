/*
 * Reads and writes the uses linked to a description, either as a whole list of values or per
 * description id.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaUsesDAO {

    /**
     * Uses linked to the record identified by a Double id; it may also throw SessionException.
     */
    public Collection<OntologyDefinedValueString> getUses(Double index) throws SQLException,
        NamingException, SessionException;

    public Collection<OntologyDefinedValueString> getUses() throws SQLException,
        NamingException;

    /**
     * Stores the uses directly from a petrographic description object.
     */
    public void saveUses(PetrographicDescription newPetrographicDescription) throws SQLException,
        NamingException;

    /**
     * Stores the uses for an id given as integer value ids rather than as value objects.
     */
    public void saveUses(Double index, Collection<Integer> colIds) throws SQLException,
        NamingException;
}
