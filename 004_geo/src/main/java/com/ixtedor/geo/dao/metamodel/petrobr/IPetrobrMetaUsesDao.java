/*
 * Declares reading and saving the uses of a sample keyed by Double sample ID. It also declares
 * lookups of all uses and of one use by int ID.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface IPetrobrMetaUsesDao {
    /**
     * Only this per-sample read also declares SessionException.
     */
    public abstract Collection<OntologyDefinedValueString> getUses(Double sampleID) throws SQLException, NamingException, SessionException;

    public abstract Collection<OntologyDefinedValueString> getUses() throws SQLException, NamingException;

    /**
     * Takes Integer use IDs rather than the OntologyDefinedValueString values the reads return.
     */
    public abstract void saveUses(Double sampleID, Collection<Integer> uses) throws SQLException, NamingException;
    
    public abstract OntologyDefinedValueString getUseByID(int ID) throws SQLException, NamingException;
}
