/*
 * Forwards composition load, save, template transfer, map clearing and existence checks to the old
 * remote composition service, always passing the stored connection and session. Every method uses
 * the same recovery. A RemoteAccessException opens a retry dialog that re-enters the method on
 * yes. A PropertyFileMissingException registers the session's properties file with the
 * system-config controller, then makes one more attempt whose failures go to ExceptionHandler.
 * Saving runs the helper steps in a fixed order: set the item ordering, fold the items into the
 * composition, send it, then post-process the saved composition.
 */
package com.ixtedor.geo.controller.data.service;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.PropertyFileMissingException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.TryAgainServerConnection;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.ControllerCompositionHelper;
import com.ixtedor.geo.controller.data.IControllerComposition;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.composition.CompositionItem;
import com.ixtedor.geo.service.IOldCompositionService;
import com.ixtedor.geo.service.OldServiceFactory;

import java.util.List;
import java.util.UUID;

import javax.swing.JOptionPane;

import org.springframework.remoting.RemoteAccessException;

/**
 * Controller class of the datamodel element: Composition.
 */

@Deprecated
public class ControllerCompositionServiceImpl implements IControllerComposition {

	private final IOldCompositionService service;

	private final DBAlternativeConnection dbAltConn;

	private final UUID sessionID;

	/**
	 * The constructor has package access, so only code in this package can create the controller.
	 */
	ControllerCompositionServiceImpl(DBAlternativeConnection dbAltConnect, UUID sessionID) {
		service = OldServiceFactory.getInstance(sessionID).getCompositionService();
		dbAltConn = dbAltConnect;
		this.sessionID = sessionID;
	}

	/**
	 * Loads the Composition requested by id.
	 */
	@Override
	public Composition loadComposition(PetrographicDescription id) throws GenericException, SessionException {
		try {
			Composition compos = service.loadComposition(id, dbAltConn, sessionID);
			compos.setParent(id);
			return compos;
		} catch (RemoteAccessException ex) {
			// Declining the retry rethrows the remote failure.
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return loadComposition(id);
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				// The composition returned on this path is also linked to its description.
				Composition compos = service.loadComposition(id, dbAltConn, sessionID);
				compos.setParent(id);
				return compos;
			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {

				ExceptionHandler.process(e, null);
			}
			// Once ExceptionHandler has handled the error, the caller gets null instead of a
			// composition.
			return null;
		}

	}

	/**
	 * Saves the Composition object and its CompositionItems in the database.
	 */
	@Override
	public void saveComposition(Composition composition, List<CompositionItem> items) throws GenericException, SessionException {
		try {
			// Both preparation steps run before the service call, so the service receives a
			// composition already prepared from the item list.
			ControllerCompositionHelper.updateOrdering(items);
			ControllerCompositionHelper.processModelBeforeSaving(items, composition);

			service.saveComposition(composition, dbAltConn, sessionID);

			// Post-processing runs only when the service call returned without an exception.
			ControllerCompositionHelper.processModelAfterSaving(composition);

		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// The retry goes through the one-argument overload, which rebuilds the items from
				// the composition rather than reusing this list. Declining rethrows the failure.
				saveComposition(composition);
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				// now, call the original save method

				ControllerCompositionHelper.updateOrdering(items);
				ControllerCompositionHelper.processModelBeforeSaving(items, composition);

				service.saveComposition(composition, dbAltConn, sessionID);

				ControllerCompositionHelper.processModelAfterSaving(composition);
			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {

				ExceptionHandler.process(e, null);
			}
		}

	}

	@Override
	public void saveComposition(Composition composition) throws GenericException, SessionException {
		// The items come from the composition's own contents, so this overload saves whatever the
		// model already holds.
		List<CompositionItem> items = ControllerCompositionHelper.extractItemsFromModel(composition);
		saveComposition(composition, items);
	}


	/**
	 * Transfers Template from the origin Composition to the destination Composition
	 */
	@Override
	public PetrographicDescription transferTemplate(PetrographicDescription template, PetrographicDescription pd) throws GenericException, SessionException {
		try {
			return service.transferTemplate(template, pd, dbAltConn, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				return transferTemplate(template, pd);
			}
			// Unlike the other methods, declining the retry here returns null rather than
			// rethrowing.
			return null;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				return service.transferTemplate(template, pd, dbAltConn, sessionID);

			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {

				ExceptionHandler.process(e, null);
			}
		}
		// Also reached when the second attempt fails and ExceptionHandler has reported it.
		return null;

	}

	/**
	 * Clears the compositional map of the given composition.
	 * 
	 * @param composition
	 * @throws GenericException
	 * @throws SessionException
	 */
	@Override
	public void clearCompositionalMap(Composition composition) throws GenericException, SessionException {
		try {
			// A remote failure that the user declines to retry is rethrown.
			service.clearCompositionalMap(composition, dbAltConn, sessionID);
		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// The nested call handles its own failures, so this frame only returns after it.
				clearCompositionalMap(composition);
				return;
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				// A failure of this second attempt is reported, not retried, and the method
				// returns normally.
				service.clearCompositionalMap(composition, dbAltConn, sessionID);

			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {

				ExceptionHandler.process(e, null);
			}
		}

	}

	@Override
	public boolean existsComposition(IDObject description) throws GenericException, SessionException {
		try {

			return service.existsComposition(description, dbAltConn, sessionID);

		} catch (RemoteAccessException ex) {
			if (TryAgainServerConnection.showTryAgainPaneWait() == JOptionPane.YES_OPTION) {
				// Declining the retry rethrows the remote failure.
				return existsComposition(description);
			}
			throw ex;
		} catch (PropertyFileMissingException ex) {
			try {
				ControllerFactory.getInstance().getControllerSystemConfig(sessionID).addPropertyFile(SystemConfigImpl.getInstance(sessionID).getPropertiesFile());

				return service.existsComposition(description, dbAltConn, sessionID);

			} catch (GenericException e) {

				ExceptionHandler.process(e, null);
			} catch (PropertyFileMissingException e) {

				ExceptionHandler.process(e, null);
			}
			// When the second attempt fails, the caller sees false, the same answer given for a
			// composition that does not exist.
			return false;
		}

	}

}
