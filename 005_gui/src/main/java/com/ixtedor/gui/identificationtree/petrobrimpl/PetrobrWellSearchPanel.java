/*
 * Swing panel with outcrop, wells and back buttons that switch a host view between two
 * petrographic trees: the conventional tree and a well tree rebuilt from a search. The host passes
 * both trees in through initializePanelData and registers WellSearchPanelListener objects, which
 * are told which tree is showing after each switch. Choosing a well or outcrop opens a search
 * dialog, refills the well tree from the chosen object, hides the conventional tree and enables
 * back. Back reverses the visibility and disables itself. The outcrop button shows only when the
 * session client is CLIENT_PETROBR, and the panel only when the effective client is.
 */
package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.gui.i18n.I18NProviderGUI;
import com.ixtedor.gui.identificationtree.StandardPetrographicTree;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.JOptionPane;
import javax.swing.JTree;

/**
 * 
 * @see StandardPetrographicTree
 */
public class PetrobrWellSearchPanel extends javax.swing.JPanel {
	/**
	 * Shared by every instance and reassigned by each constructor. It must be set before
	 * initComponents, which reads the button captions from it.
	 */
	private static ResourceBundle rsbMsgs = null;

	/**
	 * Conventional tree, restored by the back button; null until initializePanelData is called.
	 */
	private StandardPetrographicTree pTree = null;
	/**
	 * Tree refilled by well and outcrop searches and shown in place of pTree.
	 */
	private StandardPetrographicTree pTreeWell = null;
	/**
	 * Listeners are notified in registration order. Duplicates are kept, so a listener added twice
	 * is called twice per switch.
	 */
	private Collection<WellSearchPanelListener> colWellEvent = null;

	/**
	 * Optional connection handed to both search dialogs. When it reports a client, that client
	 * decides the panel's visibility instead of the session configuration.
	 */
	private DBAlternativeConnection dbAltConn = null;

	/**
	 * Session captured at construction and used by initCustom; setVisible looks up the current
	 * session again instead.
	 */
	private final UUID sessionID;

	public PetrobrWellSearchPanel() {
		this(null);
	}

	public PetrobrWellSearchPanel(DBAlternativeConnection dbAltConn) {
		this.dbAltConn = dbAltConn;
		this.sessionID = SessionManagement.getInstance().getClientCurrentSessionUUID();
		colWellEvent = new ArrayList<WellSearchPanelListener>();
		rsbMsgs = I18NProviderGUI.getInstance().getBundle();
		// The bundle has to be loaded first because initComponents looks up every caption in it.
		initComponents();
		// Starts disabled because no search has filled the well tree yet.
		backButtonIxtedor.setEnabled(false);
		initCustom();
		setVisible();
	}

	private void initCustom() {
		// Only the session's client is checked here; the alternative connection's client does not
		// affect the outcrop button.
		if(SystemConfigImpl.getInstance(sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
			outcropButtonIxtedor.setVisible(true);
		}else {
			outcropButtonIxtedor.setVisible(false);
		}
	}

	/**
	 * Must be called before any button is clicked, since every handler dereferences both trees.
	 * Only references are stored, so visibility changes act on the caller's own trees.
	 */
	public void initializePanelData(StandardPetrographicTree conventionalTree, StandardPetrographicTree wellTree) {
		pTree = conventionalTree;
		pTreeWell = wellTree;
	}// -------------------------------------------------------------------------


	private void initComponents() {//GEN-BEGIN:initComponents
		wellButtonIxtedor = new com.ixtedor.common.swing.JButtonIxtedor();
		backButtonIxtedor = new com.ixtedor.common.swing.JButtonIxtedor();
		uselessLabelIxtedor1 = new com.ixtedor.common.swing.JLabelIxtedor();
		outcropButtonIxtedor = new com.ixtedor.common.swing.JButtonIxtedor();

		// Single row: the empty label in column 0 takes all spare width (weightx 1.0), pushing
		// outcrop, wells and back into columns 1 to 3 at the right edge.
		setLayout(new java.awt.GridBagLayout());

		wellButtonIxtedor.setText(rsbMsgs.getString("wells..."));
		wellButtonIxtedor.setMaximumSize(new java.awt.Dimension(90, 25));
		wellButtonIxtedor.setMinimumSize(new java.awt.Dimension(90, 25));
		wellButtonIxtedor.setPreferredSize(new java.awt.Dimension(90, 25));
		wellButtonIxtedor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				wellButtonIxtedorActionPerformed(evt);
			}
		});

		GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
		add(wellButtonIxtedor, gridBagConstraints);

		backButtonIxtedor.setText(rsbMsgs.getString("Basins"));
		backButtonIxtedor.setMaximumSize(new java.awt.Dimension(90, 25));
		backButtonIxtedor.setMinimumSize(new java.awt.Dimension(90, 25));
		backButtonIxtedor.setPreferredSize(new java.awt.Dimension(90, 25));
		backButtonIxtedor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				backButtonIxtedorActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
		add(backButtonIxtedor, gridBagConstraints);

		uselessLabelIxtedor1.setText("");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		add(uselessLabelIxtedor1, gridBagConstraints);

		outcropButtonIxtedor.setText(rsbMsgs.getString("outcrops_search"));
		outcropButtonIxtedor.setMaximumSize(new java.awt.Dimension(120, 25));
		outcropButtonIxtedor.setMinimumSize(new java.awt.Dimension(120, 25));
		outcropButtonIxtedor.setPreferredSize(new java.awt.Dimension(120, 25));
		outcropButtonIxtedor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				outcropButtonIxtedorActionPerformed(evt);
			}
		});

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
		add(outcropButtonIxtedor, gridBagConstraints);

	}//GEN-END:initComponents

	/**
	 * No-argument overload, so it does not replace Component.setVisible(boolean) and can be called
	 * again to re-evaluate. Example: the session client is not CLIENT_PETROBR but
	 * dbAltConn.getClient() returns CLIENT_PETROBR, so idClient becomes CLIENT_PETROBR and the
	 * panel is shown. A null connection or null client leaves the session value in charge.
	 */
	public void setVisible() {
		int idClient = SystemConfigImpl.getInstance(SessionManagement.getInstance().getClientCurrentSessionUUID()).getClient();
		if(dbAltConn != null && dbAltConn.getClient() != null) {
			idClient = dbAltConn.getClient();
		}

		if(idClient == SystemConfig.CLIENT_PETROBR) {
			super.setVisible(true);
		}else {
			super.setVisible(false);
		}
	}

	/**
	 * Adiciona um <b>listener </b> a este <b>Painel </b>.
	 *
	 * @param p_wellListener
	 */
	public void addWellSearchPanelListener (WellSearchPanelListener p_wellListener) {
		// No null check here; null entries are skipped when events are dispatched.
		colWellEvent.add(p_wellListener);
	}//------------------------------------------------------------------------

	/**
	 * Remove todos os <b>listeners </b> adicionados a esse <b>Painel </b>.
	 */
	public void removeAllListeners () {
		colWellEvent.clear( );
	}//------------------------------------------------------------------------

	private void runUpdateParentInterfaceEvent (StandardPetrographicTree p_tree) {
		if (colWellEvent != null) {
			for (Iterator<WellSearchPanelListener> iter = colWellEvent.iterator(); iter.hasNext(); ) {
				WellSearchPanelListener l = iter.next();
				if (l != null) {
					// Each listener gets the tree that has just been made visible.
					l.updateParentInterface(p_tree);
				}
			}
		}
	}// -------------------------------------------------------------------------

	private void backButtonIxtedorActionPerformed (ActionEvent evt) {//GEN-FIRST:event_backButtonIxtedorActionPerformed
		// Visibility is swapped before listeners run, so they see the conventional tree already
		// showing.
		pTreeWell.setVisible(false);
		pTree.setVisible(true);

		((JTree) pTree).expandRow(0);
		backButtonIxtedor.setEnabled(false);

		runUpdateParentInterfaceEvent(pTree);
}//GEN-LAST:event_backButtonIxtedorActionPerformed

	private void wellButtonIxtedorActionPerformed (ActionEvent evt) {//GEN-FIRST:event_wellButtonIxtedorActionPerformed
		// Each click builds a fresh dialog, so no search state carries over. Its option is read
		// right after setVisible returns, which relies on the dialog blocking until closed.
		PetrobrWellSearchDialog wellSearchDialog = new PetrobrWellSearchDialog( JOptionPane.getFrameForComponent( this ), true, dbAltConn );
		wellSearchDialog.setVisible( true );

		try {
			// Any option other than OK_OPTION leaves both trees and the back button unchanged.
			if( wellSearchDialog.getOption() != JOptionPane.OK_OPTION )
				return;

			/*
			 * Quando acionado o botão de OK, desabilita os listeners temporariamente, atualiza a árvore e
			 * reabilita os listeners.
			 */
			pTreeWell.setThinListenersEnabled( false );
			pTreeWell.initCriterionTree( (IDObject) wellSearchDialog.getSelectedValue() );
			pTreeWell.setThinListenersEnabled( true );

			// With listeners enabled again, they are run once, explicitly, after the rebuild has
			// finished.
			pTreeWell.runThinListeners( null );
			pTree.setVisible( false );
			pTreeWell.setVisible( true );
			backButtonIxtedor.setEnabled( true );
			runUpdateParentInterfaceEvent( pTreeWell );

		} catch( java.lang.NullPointerException e ){
			e.printStackTrace( );
		}
	}//GEN-LAST:event_wellButtonIxtedorActionPerformed

	private void outcropButtonIxtedorActionPerformed (ActionEvent evt) {//GEN-FIRST:event_outcropButtonIxtedorActionPerformed
		// Same flow as the wells button, but the tree is refilled from the chosen outcrop, so both
		// searches share pTreeWell and one back button.
		PetrobrOutcropSearchDialog outcropSearchDialog = new PetrobrOutcropSearchDialog( JOptionPane.getFrameForComponent( this ), true, dbAltConn );
		outcropSearchDialog.setVisible( true );

		try {
			if( outcropSearchDialog.getOption() != JOptionPane.OK_OPTION ) return;

			pTreeWell.setThinListenersEnabled( false );
			pTreeWell.initCriterionTreeByOutcrop( (IDObject) outcropSearchDialog.getSelectedValue() );
			pTreeWell.setThinListenersEnabled( true );

			pTreeWell.runThinListeners( null );
			pTree.setVisible( false );
			pTreeWell.setVisible( true );
			backButtonIxtedor.setEnabled( true );

			runUpdateParentInterfaceEvent( pTreeWell );
		}catch( java.lang.NullPointerException e ){
			e.printStackTrace( );
		}
	}//GEN-LAST:event_outcropButtonIxtedorActionPerformed

	/**
	 * Enabled only while pTreeWell is the tree on show.
	 */
	private com.ixtedor.common.swing.JButtonIxtedor backButtonIxtedor;
	private com.ixtedor.common.swing.JButtonIxtedor outcropButtonIxtedor;
	private com.ixtedor.common.swing.JLabelIxtedor uselessLabelIxtedor1;
	private com.ixtedor.common.swing.JButtonIxtedor wellButtonIxtedor;
	// End of variables declaration//GEN-END:variables

}// ============================================================================
