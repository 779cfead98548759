/*
 * Resolves single composition ontology terms, each returned as an OntologyDefinedValueString,
 * either from an int id or from a name plus a Locale. Methods come in parallel families for
 * igneous/metamorphic, diagenetic, primary and porosity composition, and many match the listing
 * methods of MetaCompositionDAO by name. Every method declares SQLException and NamingException,
 * so callers must handle both a data access failure and a JNDI naming failure.
 */
package com.ixtedor.geo.dao.metamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.sql.SQLException;
import java.util.Locale;

import javax.naming.NamingException;

public interface MetaCompositionD2D {

    /**
     * ID lookups take a primitive int, so a caller cannot pass null for a missing id. This
     * interface does not fix how an unknown id is reported, so callers should not assume a
     * non-null result.
     */
    OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int idMeta) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int idMeta) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicLocationByID(int idMeta) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicModifierByID(int idMeta) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicHabitByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int id) throws SQLException, NamingException;

    /**
     * Name lookups take a Locale with the name, so the result may depend on the locale as well as
     * the text.
     */
    OntologyDefinedValueString getIgneousMetamorphicConstituentSetByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicConstituentNameByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getIgneousMetamorphicLocationByName(String name, Locale locale) throws SQLException, NamingException;

    /**
     * Diagenetic, primary and porosity lookups come in triples for set, name, location and
     * modifier. Habit exists only for diagenetic, and ParagRelation only for diagenetic and
     * porosity.
     */
    OntologyDefinedValueString getDiageneticConstituentSetByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPrimaryConstituentSetByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPorosityConstituentSetByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getDiageneticConstituentNameByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPrimaryConstituentNameByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPorosityConstituentNameByID(int id) throws SQLException, NamingException;

    /**
     * These two lookups and getLocationByID below carry no family prefix and have no listing
     * counterpart in MetaCompositionDAO.
     */
    OntologyDefinedValueString getConstituentNameByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getConstituentSetByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getDiageneticLocationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPrimaryLocationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPorosityLocationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getDiageneticModifierByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPrimaryModifierByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPorosityModifierByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getDiageneticHabitByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getDiageneticParagRelationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getPorosityParagRelationByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getNominalAmountByID(int id) throws SQLException, NamingException;

    OntologyDefinedValueString getLocationByID(int id) throws SQLException, NamingException;

    /**
     * Only these combinations have name lookups: primary and porosity sets, primary and diagenetic
     * constituent names, and diagenetic, porosity and primary locations. Any other combination
     * must be resolved by id.
     */
    OntologyDefinedValueString getPrimaryConstituentSetByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getPorosityConstituentSetByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getPrimaryConstituentNameByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getDiageneticConstituentNameByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getDiageneticLocationByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getPorosityLocationByName(String name, Locale locale) throws SQLException, NamingException;

    OntologyDefinedValueString getPrimaryLocationByName(String name, Locale locale) throws SQLException, NamingException;
}
