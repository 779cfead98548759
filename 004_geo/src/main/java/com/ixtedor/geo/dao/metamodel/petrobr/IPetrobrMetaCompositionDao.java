/*
 * Declares lookups for composition vocabulary, split into three parallel families named
 * diagenetic, primary and porosity. Each family has a constituent set list, a constituent name
 * list for one chosen set, and lists of locations and modifiers, plus a few lists that only some
 * families have. To fill the name list, a caller picks a value from a family's set lookup and
 * passes it to that family's name lookup. All methods but getMapSetIdToConstIds return collections
 * of OntologyDefinedValueString, and every method declares SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel.petrobr;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public interface IPetrobrMetaCompositionDao {
    public abstract Collection<OntologyDefinedValueString> getDiageneticConstituentSet() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPrimaryConstituentSet() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPorosityConstituentSet() throws SQLException, NamingException;

    /**
     * Expects a set value, such as one from getDiageneticConstituentSet; the primary and porosity
     * name lookups below take a set from their own family in the same way.
     */
    public abstract Collection<OntologyDefinedValueString> getDiageneticConstituentName(OntologyDefinedValueString diageneticSet) throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPrimaryConstituentName(OntologyDefinedValueString primarySet) throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPorosityConstituentName(OntologyDefinedValueString porositySet) throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getDiageneticLocation() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPrimaryLocation() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPorosityLocation() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getDiageneticModifier() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPrimaryModifier() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPorosityModifier() throws SQLException, NamingException;

    /**
     * Habit is declared only for the diagenetic family, and ParagRelation only for the diagenetic
     * and porosity families, so the primary family has neither.
     */
    public abstract Collection<OntologyDefinedValueString> getDiageneticHabit() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getDiageneticParagRelation() throws SQLException, NamingException;

    public abstract Collection<OntologyDefinedValueString> getPorosityParagRelation() throws SQLException, NamingException;

    /**
     * Has no family prefix and takes no argument, unlike the family-specific lookups above.
     */
    public abstract Collection<OntologyDefinedValueString> getNominalAmount() throws SQLException, NamingException;

    /**
     * Returns integer keys mapped to lists of integer IDs, which by its name relate set IDs to
     * constituent IDs. It is abstract like the others even without the abstract modifier, since an
     * interface method without a body always is.
     */
    public Map<Integer,List<Integer>> getMapSetIdToConstIds() throws SQLException, NamingException;

}
