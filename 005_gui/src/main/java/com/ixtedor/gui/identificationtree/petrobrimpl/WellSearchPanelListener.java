package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.gui.identificationtree.StandardPetrographicTree;

import java.util.EventListener;

/**
 * Notified by PetrobrWellSearchPanel each time it changes which tree is shown.
 */
public interface WellSearchPanelListener extends EventListener {
	/**
	 *
	 * @param p_wellTree The tree that is now shown
	 */
	public void updateParentInterface (StandardPetrographicTree p_wellTree);
}// ============================================================================
