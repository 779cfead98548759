/*
 * Swing list model for IDObject search results. setData replaces the whole content at once and
 * fires matching removal and addition events, so an attached list redraws.
 */
package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.common.beans.IDObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractListModel;

public class SearchResultsListModel extends AbstractListModel {
	private List<IDObject> lstSearchResults = new ArrayList<IDObject>();

	/**
	 * Old rows are removed before new ones are added, which fires two events. Example: 3 old
	 * results replaced by 5 fire removed 0..2, then added 0..4. An empty array fires only the
	 * removal.
	 */
	public void setData(IDObject[] arrResults) {
		clear();
		lstSearchResults.addAll( Arrays.asList(arrResults) );
		if (!lstSearchResults.isEmpty()) {
			fireIntervalAdded(this, 0, lstSearchResults.size() - 1);
		}
	}//------------------------------------------------------------------------

	public void clear() {
		int size = lstSearchResults.size();
		lstSearchResults.clear();
		// Nothing is fired when the list was already empty, which avoids an interval of 0..-1.
		if (size > 0) {
			fireIntervalRemoved(this, 0, size - 1);
		}
	}//------------------------------------------------------------------------

	public int getSize() {
		return lstSearchResults.size();
	}//-----------------------------------------------------------------------------------------------

	public Object getElementAt(int index) {
		return lstSearchResults.get(index);
	}//-----------------------------------------------------------------------------------------------
}// ============================================================================
