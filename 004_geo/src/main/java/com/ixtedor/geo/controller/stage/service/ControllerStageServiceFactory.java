package com.ixtedor.geo.controller.stage.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.stage.IControllerDataStage;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.util.UUID;

/**
 * <p>Implementación del Factory Method pattern para la generación de objetos de Controladores de Etapas.</p>
 * <p>
 * Esta clase está encargada de generar instancias de controladores de etapas.
 * </p>
 *
 * NOTA: OBSOLETA
 */
@Deprecated
public class ControllerStageServiceFactory {

	/**
	 * Created lazily by getInstance and then shared by every caller.
	 */
	private static ControllerStageServiceFactory instance = null;
	
	private ControllerStageServiceFactory() {
	}

	/**
	 * Manejador de la instancia única de la clase
	 * @return Instancia
	 */
	public static ControllerStageServiceFactory getInstance() {
		if (instance == null) {
			instance = new ControllerStageServiceFactory();
		}
		return instance;
	}

	/**
	 * Builds a new controller on every call. Nothing is cached per session or connection.
	 */
	@Deprecated
	public IControllerDataStage getControllerDataStage(StandardDescription stdDescr, DBAlternativeConnection dbAltConnect, UUID sessionID) throws GenericException, SessionException {
		return new ControllerDataStageServiceImpl(stdDescr, dbAltConnect, sessionID);
	}

}
