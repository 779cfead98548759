/*
 * Declares the DAO for running triangle classification on a petrographic description and for
 * keeping its results. applyRules evaluates rules against a description and yields a number. The
 * result methods then read back, test, save, remove and copy stored classification points, either
 * for all methods of a description or for a single one.
 */
package com.ixtedor.geo.dao.inference.tclassification;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.inferencemodel.tclassification.IClassificationPoint;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.SQLException;
import java.util.Collection;

import javax.naming.NamingException;

public interface TriangleClassificationDAO {

    /**
     * Column alias under which a summed value is expected in rule queries.
     */
    public final static String COL_ALIAS_PA = "SUM_PA";

    /**
     * rules is typed as Object, so each implementation decides which rule form it accepts; the
     * Float result is what rule evaluation yields for the description.
     */
    public Float applyRules(Object rules, PetrographicDescription description) throws GenericException, SQLException, NamingException, SessionException;

    public Collection<IClassificationPoint> getPreviousResults(PetrographicDescription description) throws SQLException, NamingException;

    /**
     * Narrows getPreviousResults to the one point stored for the given method.
     */
    public IClassificationPoint getPreviousResults(PetrographicDescription description, ITriangleClassificationMethod method) throws SQLException, NamingException;

    public void saveResult(PetrographicDescription description, IClassificationPoint point) throws SQLException, NamingException;

    public void removeResult(PetrographicDescription description, IClassificationPoint point) throws SQLException, NamingException;

    /**
     * Tests by method name alone, without loading the stored point.
     */
    public boolean containsPreviousResult(PetrographicDescription description, OntologyDefinedValueString name) throws SQLException, NamingException;

    /**
     * Ids are passed as Double, and the method copies observations from the source id to the
     * target id.
     */
    public void copyObservations(Double sourceId, Double targetId) throws SQLException, NamingException;

}
