package com.ixtedor.counter.launcher;

import com.ixtedor.common.log.PetroExceptionLogger;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.swing.LFStandard;
import com.ixtedor.counter.config.SystemConfig;
import com.ixtedor.counter.gui.FrmMain;

import java.util.UUID;

/**
 * Inicializador de componentes.
 * 
 * 
 */
public class CounterLauncher {

	/**
	 * Punto de entrada del sistema Counter.
	 * 
	 * @param args
	 *            Argumentos de la invocación.
	 */
	public static void main(String[] args) {

		// Inicializar recursos por sesion.

		// Obtener la sesion unica
		UUID sessionID = SessionManagement.getInstance().createNewSessionUID(
				null);

		// Inicializar los valores
		SystemConfig sysConfig = SystemConfig.getInstance(sessionID);

		// The application name comes from the config that was just loaded for this session, so the
		// session must exist first.
		SessionManagement.getInstance().setSessionSystem(sessionID,
				sysConfig.getAppName());

		SessionManagement.getInstance().setClientCurrentSessionUUID(sessionID);

		// establecer LF
		LFStandard.configure(sysConfig.getDefaultLookAndFeel());

		// In debug mode output stays on the console. Otherwise both stdout and stderr go to one
		// log under the user version home.
		if (!sysConfig.isDebugMode()) {
			try {
				// Inicializar logging
				PetroExceptionLogger pel = PetroExceptionLogger
						.newInstance(sysConfig.getUserVersionHome());
				// Sobrescribir objetos de salida estandar a UNICO LOG
				System.setErr(pel);
				System.setOut(pel);

			} catch (Exception ex) {
				// If the logger cannot be created, the streams are not redirected, so this trace
				// goes to the console.
				ex.printStackTrace();
			}
		}
		// Instanciar formulario principal y hacerlo visible.
		new FrmMain().setVisible(true);
	}
}
