/*
 * Keeps one picture controller per session ID in a static concurrent map, creating it through
 * ControllerFactory the first time a session asks. Later calls for that session return the cached
 * controller and ignore the connection argument. destroyInstance drops the entry, so the next call
 * creates a fresh controller.
 */
package com.ixtedor.geo.controller.stage;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPicture;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ControllerPictureFactory {
	private static Map<UUID, IControllerPicture> mapController = new ConcurrentHashMap<UUID, IControllerPicture>();

	public static IControllerPicture getControllerPicture(UUID sessionID) throws SessionException {
		// Passes a null connection, which only matters when no controller is cached yet for this
		// session.
		return getControllerPicture(null, sessionID);
	}
	
	public static IControllerPicture getControllerPicture(DBAlternativeConnection dbAltConnect, UUID sessionID) throws SessionException {
		IControllerPicture controller = mapController.get(sessionID);
		if (controller == null) {
			try {
				controller = ControllerFactory.getInstance().getControllerPicture(dbAltConnect, sessionID);
				mapController.put(sessionID, controller);
			} catch (Exception e) {
				throw new RuntimeException();
			}
		}
		return controller;
	}
	
	public static void destroyInstance(UUID sessionID) {
		mapController.remove(sessionID);
	}
}
