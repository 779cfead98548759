/*
 * Hands out graph management controllers through one factory instance that is created lazily. Each
 * request builds a new ControllerGraphManagementServiceImpl for the given session, so nothing is
 * cached per session.
 */
package com.ixtedor.geo.controller.grapheditor.service;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.controller.grapheditor.IControllerGraphManagement;

import java.util.UUID;

/**
 * GraphEditorServiceFactory
 *
 * Factory for obtaining graph management controllers.
 */
@Deprecated
public class ControllerGraphEditorServiceFactory {
	private static ControllerGraphEditorServiceFactory instance = null;

	private ControllerGraphEditorServiceFactory() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ControllerGraphEditorServiceFactory getInstance() {
		if (ControllerGraphEditorServiceFactory.instance == null) {
			ControllerGraphEditorServiceFactory.instance = new ControllerGraphEditorServiceFactory();
		}
		return ControllerGraphEditorServiceFactory.instance;
	}

	/**
	 * A fresh controller is made on every call, so two calls with the same session give two
	 * distinct objects.
	 */
	@Deprecated
	public IControllerGraphManagement getControllerGraphManagement(UUID session) throws GenericException {
		return new ControllerGraphManagementServiceImpl(session);
	}

}
