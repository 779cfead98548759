/*
 * Ignores every updateParentInterface call, so a subclass overrides only the callback it needs.
 * Registered as it is, it takes no action when PetrobrWellSearchPanel switches trees.
 */
package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.gui.identificationtree.StandardPetrographicTree;

public class WellSearchPanelAdapter implements WellSearchPanelListener {

	public WellSearchPanelAdapter (){
	}// ----------------------------------------------------------------------

	/**
	 * @see com.ixtedor.gui.identificationtree.petrobrimpl.WellSearchPanelListener#updateParentInterface(com.ixtedor.gui.identificationtree.StandardPetrographicTree)
	 */
	public void updateParentInterface (StandardPetrographicTree p_wellTree) {
	}// -------------------------------------------------------------------------
}// ============================================================================
