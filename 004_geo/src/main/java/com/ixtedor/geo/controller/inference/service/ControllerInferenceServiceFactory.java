/*
 * Lazily created singleton whose getters each build a new controller for the connection and
 * session ID the caller passes in. Nothing is cached, so two calls with the same arguments return
 * two separate objects.
 */
package com.ixtedor.geo.controller.inference.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.inference.IControllerClassificationGraph;
import com.ixtedor.geo.controller.inference.IControllerEnvironmentInterpretation;
import com.ixtedor.geo.controller.inference.IControllerTotalCalculator;
import com.ixtedor.geo.controller.inference.IControllerTotalCustomCalculator;
import com.ixtedor.geo.controller.inference.IControllerTriangleClassification;

import java.util.UUID;

/**
 * Classe utilizzata per l'istanziazione delle classi Controller basate sui
 * servizi di inferenza.
 */
@Deprecated
public class ControllerInferenceServiceFactory {

	/**
	 * Stays null until the first getInstance call.
	 */
	private static ControllerInferenceServiceFactory instance = null;

	private ControllerInferenceServiceFactory() {
	}

	/**
	 * The first call creates the instance, and every later call returns that same object.
	 */
	public static ControllerInferenceServiceFactory getInstance() {
		if (instance == null) {
			instance = new ControllerInferenceServiceFactory();
		}
		return instance;
	}

	/**
	 * Each getter passes dbAltConnect and sessionID straight to the concrete constructor and
	 * returns the object typed as its controller interface, so callers depend only on that
	 * interface.
	 */
	@Deprecated
	public IControllerClassificationGraph getControllerCarbonateClassification(
			final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException {
		return new ControllerCarbonateClassificationServiceImpl(dbAltConnect, sessionID);
	}

	@Deprecated
	public IControllerClassificationGraph getControllerMetamorphicClassification(
			final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException {
		return new ControllerMetamorphicClassificationServiceImpl(dbAltConnect, sessionID);
	}

	@Deprecated
	public IControllerClassificationGraph getControllerVolcaniclasticClassification(
			final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException {
		return new ControllerVolcaniclasticClassificationServiceImpl(dbAltConnect, sessionID);
	}

	@Deprecated
	public IControllerTriangleClassification getControllerTriangleClassification(
			final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException, SessionException {
		return new ControllerTriangleClassificationServiceImpl(dbAltConnect, sessionID);
	}

	/**
	 * The constructor of the returned object fetches the session's remote service at once, so that
	 * lookup happens during this call.
	 */
	@Deprecated
	public IControllerEnvironmentInterpretation getControllerEnvironmentInterpretation(
			final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException {
		return new ControllerEnvironmentInterpretationServiceImpl(dbAltConnect, sessionID);
	}

	/**
	 * Unlike the getters above, this one and the next declare no checked exceptions, which matches
	 * constructors that throw none.
	 */
	@Deprecated
	public IControllerTotalCalculator getControllerTotalCalculator(final DBAlternativeConnection dbAltConnect,
			final UUID sessionID) {
		return new ControllerTotalCalculatorServiceImpl(dbAltConnect, sessionID);
	}

	@Deprecated
	public IControllerTotalCustomCalculator getControllerTotalCustomCalculator(
			final DBAlternativeConnection dbAltConnect, final UUID sessionID) {
		return new ControllerTotalCustomCalculatorServiceImpl(dbAltConnect, sessionID);
	}
}
