/*
 * Lists the allowed composition ontology values of each term kind, grouped by the same four
 * families as the int codes declared below. Every constituent-name listing takes an
 * OntologyDefinedValueString argument and so depends on it, while the other listings take none.
 * getMapSetIdToConstIds returns links between int ids rather than ontology values. All methods
 * declare SQLException and NamingException.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

public interface MetaCompositionDAO {

    /**
     * These are four distinct family codes, 1 to 4. Interface fields are implicitly public, static
     * and final, and these are compile-time constants, so their values are copied into calling
     * classes and changing one requires recompiling every user.
     */
    public final static int PRIMARY = 1;
    public final static int DIAGENETIC = 2;
    public final static int POROSITY = 3;
    public final static int IGNEOUS_METAMORPHIC = 4;

    Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentSet() throws SQLException, NamingException;

    /**
     * Takes a value rather than an int id, so a caller holding only an id must first resolve it,
     * for instance through the matching ByID lookup of MetaCompositionD2D.
     */
    Collection<OntologyDefinedValueString> getIgneousMetamorphicConstituentName(OntologyDefinedValueString idMeta) throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getIgneousMetamorphicLocation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getIgneousMetamorphicModifier() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getIgneousMetamorphicHabit() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentSet() throws SQLException, NamingException;

    /**
     * Like the other constituent-name listings, the result depends on the
     * OntologyDefinedValueString passed in.
     */
    Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentName(OntologyDefinedValueString metaSet) throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getIgneousMetamorphicParagRelConstituentLoc() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getDiageneticConstituentSet() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPrimaryConstituentSet() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPorosityConstituentSet() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getDiageneticConstituentName(OntologyDefinedValueString idMeta) throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPrimaryConstituentName(OntologyDefinedValueString idMeta) throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPorosityConstituentName(OntologyDefinedValueString idMeta) throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getDiageneticLocation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPrimaryLocation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPorosityLocation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getDiageneticModifier() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPrimaryModifier() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPorosityModifier() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getDiageneticHabit() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getDiageneticParagRelation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getPorosityParagRelation() throws SQLException, NamingException;

    Collection<OntologyDefinedValueString> getNominalAmount() throws SQLException, NamingException;

    /**
     * Keys and list elements are Integer ids, with one list per key; for example, the shape
     * {7=[21, 22]} links key 7 to two ids. How these ids relate to the listings above is fixed
     * only by the implementation.
     */
    Map<Integer, List<Integer>> getMapSetIdToConstIds() throws SQLException, NamingException;
}
