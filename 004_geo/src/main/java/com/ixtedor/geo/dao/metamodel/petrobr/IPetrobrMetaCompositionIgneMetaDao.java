/*
 * Declares composition lookups for the igneous and metamorphic family, with the same set, name,
 * location, modifier and habit shape as the diagenetic family in the composition DAO. A name
 * lookup takes a value chosen from its matching set lookup. Every method declares SQLException and
 * NamingException, and all but getMapSetIdToConstIds return collections of
 * OntologyDefinedValueString.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public interface IPetrobrMetaCompositionIgneMetaDao {
    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentSet() throws SQLException, NamingException;

    /**
     * constituentSet is expected to be a value from getIgneousMetamorphicConstituentSet.
     */
    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentName(
            OntologyDefinedValueString constituentSet) throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicLocation()
            throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicModifier()
            throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicHabit()
            throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelation()
            throws SQLException, NamingException;

    /**
     * Begins a second set, name and location group under the ParagRel prefix, separate from the
     * main constituent set; getIgneousMetamorphicParagRelConstituentName takes a value from this
     * set.
     */
    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentSet()
            throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentName(
            OntologyDefinedValueString constituent) throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentLoc()
            throws SQLException, NamingException;

    /**
     * Has the same map shape as in the composition DAO, with integer keys and lists of integer
     * IDs.
     */
    public Map<Integer, List<Integer>> getMapSetIdToConstIds() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getNominalAmount()
            throws SQLException, NamingException;

}
