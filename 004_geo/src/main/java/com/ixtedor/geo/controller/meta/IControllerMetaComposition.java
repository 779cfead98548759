/*
 * Declares ontology lookups for composition data. Collection getters return the constituent sets,
 * names, attribute values and nominal amounts available for a language. Single-value getters each
 * take one int and return one OntologyDefinedValueString. Every method except
 * getPorosityConstituentSetByID declares GenericException and SessionException.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;

/**
 * Controller for Composition
 * @see ControllerMetaCompositionImpl
 *
 */
public interface IControllerMetaComposition {

    /**
     * Maps a constituent name to its constituent set, the opposite direction from
     * getConstituentName.
     */
    OntologyDefinedValueString getConstituentSetOfConstituent(OntologyDefinedValueString constituentName) throws GenericException, SessionException;

    /**
     * Values from this collection have the type that getConstituentName expects as
     * relativeConstituentSet.
     */
    Collection<OntologyDefinedValueString> getConstituentSet(int language) throws GenericException, SessionException;

    /**
     * Needs both a language and a constituent set, so the set has to be chosen before names can be
     * listed.
     */
    Collection<OntologyDefinedValueString> getConstituentName(int language, OntologyDefinedValueString relativeConstituentSet) throws GenericException, SessionException;

    // IgneousMetamorphic

    Collection<OntologyDefinedValueString> getParagRelConstituentSet(int language) throws GenericException, SessionException;

    /**
     * Same two-step shape as getConstituentName, with the parent set taken from the ParagRel set
     * lookup above.
     */
    Collection<OntologyDefinedValueString> getParagRelConstituentName(int language, OntologyDefinedValueString parentConstituentSet) throws GenericException, SessionException;

    /**
     * returns an attribute of the table constituent modifier
     * @param language the integer value of the used language
     * @param attribute the name of the attribute
     * @return a Collection with OntologyDefinedValueStrings
     */
    Collection<OntologyDefinedValueString> getAttributeValues(int language, String attribute) throws GenericException, SessionException;

    /**
     * The only collection lookup in this interface that takes no language argument.
     */
    Collection<OntologyDefinedValueString> getNominalAmount() throws GenericException, SessionException;

    /**
     * The single-value lookups from here on take one int; it is named id in some and language in
     * others, and the interface alone does not fix its meaning.
     */
    OntologyDefinedValueString getPrimaryConstituentSetByID(int id) throws GenericException, SessionException;

    OntologyDefinedValueString getPrimaryLocationByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicLocationByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicConstituentSetByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicConstituentNameByID(int language) throws GenericException, SessionException;

    /**
     * Among the Primary lookups, set, constituent name and modifier take id, while location takes
     * language.
     */
    OntologyDefinedValueString getPrimaryConstituentNameByID(int id) throws GenericException, SessionException;

    OntologyDefinedValueString getPrimaryModifierByID(int id) throws GenericException, SessionException;

    /**
     * Nominal amount by ID pairs with the argument-free getNominalAmount collection above.
     */
    OntologyDefinedValueString getNominalAmountByID(int id) throws GenericException, SessionException;

    OntologyDefinedValueString getDiageneticConstituentSetByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getDiageneticConstituentNameByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getPorosityConstituentNameByID(int language) throws GenericException, SessionException;

    /**
     * Declares no checked exceptions, so implementations cannot throw GenericException or
     * SessionException from it and callers need no handler for them.
     */
    OntologyDefinedValueString getPorosityConstituentSetByID(int language);

    OntologyDefinedValueString getPorosityParagRelationByID(int language) throws GenericException, SessionException;

    /**
     * The unprefixed location, constituent name and set lookups sit beside prefixed variants for
     * Primary, Diagenetic, Porosity and IgneousMetamorphic data.
     */
    OntologyDefinedValueString getLocationByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getDiageneticParagRelationByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getDiageneticHabitByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getDiageneticLocationByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getConstituentNameByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getPorosityLocationByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getConstituentSetByID(int language) throws GenericException, SessionException;

    /**
     * Every modifier lookup in this interface, whether Primary, Porosity, Diagenetic or
     * IgneousMetamorphic, names its parameter id.
     */
    OntologyDefinedValueString getPorosityModifierByID(int id) throws GenericException, SessionException;

    OntologyDefinedValueString getDiageneticModifierByID(int id) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicModifierByID(int id) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicHabitByID(int language) throws GenericException, SessionException;

    /**
     * The IgneousMetamorphic ParagRelation lookups come in four forms: the relation itself, its
     * constituent, its constituent set and its constituent location, each taking one int named
     * language.
     */
    OntologyDefinedValueString getIgneousMetamorphicParagRelationByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentSetByID(int language) throws GenericException, SessionException;

    OntologyDefinedValueString getIgneousMetamorphicParagRelationConstituentLocByID(int language) throws GenericException, SessionException;
}
