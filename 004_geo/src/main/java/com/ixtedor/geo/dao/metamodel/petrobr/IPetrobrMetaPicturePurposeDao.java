/*
 * Declares reading and saving the purposes tied to one picture, keyed by a Double sample ID and
 * picture ID pair. It also declares lookups of all purposes and of one purpose by int ID.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface IPetrobrMetaPicturePurposeDao {
    public abstract Collection<OntologyDefinedValueString> getPicturePurposes(Double sampleID,Double pictureID) throws SQLException, NamingException;

    /**
     * Takes the whole collection of purposes for the pair in one call and returns nothing.
     */
    public abstract void savePicturePurpose(Double sampleID,Double pictureID,Collection<OntologyDefinedValueString> intent) throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPicturePurposes() throws SQLException, NamingException;

    public abstract OntologyDefinedValueString getPicturePurposeByID(int ID) throws SQLException, NamingException;
}
