/*
 * Reads and writes the purposes attached to pictures, adding bulk and per-picture operations to
 * the by-index lookup it inherits. Because it extends the D2D interface, each implementation must
 * also supply getPicturePurposeByID.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface MetaPicturePurposeDAO extends MetaPicturePurposeD2D {

    /**
     * Purposes recorded for one picture within one standard description.
     */
    public Collection<OntologyDefinedValueString> getPicturePurposes(StandardDescription standardDescription,
                                                               Picture picture) throws SQLException,
    NamingException, GenericException;

    /**
     * Same kind of result, but selected by a coordinate pair rather than by description and
     * picture.
     */
    public Collection<OntologyDefinedValueString> getPicturePurposes(Double latitude, Double longitude) throws SQLException,
    NamingException, GenericException;

    /**
     * Stores the given purpose collection against the picture within the standard description.
     */
    public void savePicturePurpose(StandardDescription standardDescription,
                                Picture picture,
                                Collection<OntologyDefinedValueString> colPicturePurpose) throws SQLException,
    NamingException, GenericException;

    /**
     * Without arguments, returns the full set of picture purposes rather than those of one
     * picture.
     */
    public Collection<OntologyDefinedValueString> getPicturePurposes() throws SQLException,
    NamingException, GenericException;

}
