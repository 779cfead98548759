/*
 * Declares macroscopic ontology lookups in two parallel groups: argument-free getters that return
 * the collections offered to the GUI, and by-ID getters that return one value. Colors use
 * OntologyColorValue instead of OntologyDefinedValueString and also have a lookup by name. Every
 * method declares GenericException and SessionException.
 */
package com.ixtedor.geo.controller.meta;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.util.Collection;

/**
 * Controller for Macroscopic values
 * @see ControllerMetaMacroscopicImpl
 *
 */
public interface IControllerMetaMacroscopic {

	/**
	 * Sixteen collection getters, each with a by-ID counterpart below. Two pairs differ in
	 * spelling, getRelatCrysSizeGUI with getRelativeCrystalSizeByID and getPerfectCrystalShapeGUI
	 * with getPerfectionCrystalShapeByID, so search for both names when changing either one.
	 */
	Collection<OntologyDefinedValueString> getOrientationGUI() throws GenericException, SessionException;
	Collection<OntologyDefinedValueString> getShapeGUI() throws GenericException, SessionException;
	Collection<OntologyDefinedValueString> getSortingGUI() throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getSupportGUI() throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getGrainSizeGUI() throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getCrystalSizeGUI() throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getStructureGUI() throws GenericException, SessionException;
	Collection<OntologyDefinedValueString> getMetricUnitGUI() throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getCrystallinityGUI() throws GenericException, SessionException;
        /**
         * The color getters are the only ones here whose values are OntologyColorValue.
         */
        Collection<OntologyColorValue> getColorGUI() throws GenericException, SessionException;
        /**
         * Takes a String name instead of an int; the only lookup in this interface not keyed by an
         * int id.
         */
        OntologyColorValue getColorByName(String pstrName) throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getGranularityGUI()throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getRelatCrysSizeGUI()throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getPerfectCrystalShapeGUI()throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> get3DCrystalShapeGUI()throws GenericException, SessionException;
        Collection<OntologyDefinedValueString> getTextureGUI()throws GenericException, SessionException;
        /**
         * Fragment size ends the GUI group, while its by-ID counterpart sits among the size
         * lookups below.
         */
        Collection<OntologyDefinedValueString> getFragmentSizeGUI()throws GenericException, SessionException;



	/**
	 * Each by-ID getter takes one int named id and returns one value, unlike the composition
	 * interface, where several lookups name the parameter language.
	 */
	OntologyDefinedValueString getOrientationByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getShapeByID(int id) throws GenericException, SessionException;
	OntologyDefinedValueString getSortingByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getSupportByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getStructureByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getGrainSizeByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getCrystalSizeByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getFragmentSizeByID(int id) throws GenericException, SessionException;
	OntologyDefinedValueString getMetricUnitByID(int id) throws GenericException, SessionException;
        /**
         * Returns OntologyColorValue, matching the element type of getColorGUI.
         */
        OntologyColorValue getColorByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getCrystallinityByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getGranularityByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getRelativeCrystalSizeByID(int id) throws GenericException, SessionException;
        OntologyDefinedValueString getPerfectionCrystalShapeByID(int id) throws GenericException, SessionException;
        /**
         * The method names begin with a digit after "get", so they must be written exactly as
         * declared when implementing or calling them.
         */
        OntologyDefinedValueString get3DCrystalShapeByID(int id) throws GenericException, SessionException;       
        OntologyDefinedValueString getTextureByID(int id) throws GenericException, SessionException;


}
