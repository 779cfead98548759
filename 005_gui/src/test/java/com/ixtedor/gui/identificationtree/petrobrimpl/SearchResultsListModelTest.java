package com.ixtedor.gui.identificationtree.petrobrimpl;

import com.ixtedor.common.beans.IDObject;

import javax.swing.JList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The result list of the well and outcrop search dialogs: a new search shows its own rows, and the
 * row picked in the last search goes with it.
 */
public class SearchResultsListModelTest {

    @Test
    public void newResultsReplaceTheShownRowsAndTheirSelection() {
        SearchResultsListModel model = new SearchResultsListModel();
        JList<Object> list = new JList<Object>(model);
        model.setData(new IDObject[] {new IDObject(1.0, "W1"), new IDObject(2.0, "W2"), new IDObject(3.0, "W3")});
        list.setSelectedIndex(2);

        model.setData(new IDObject[] {new IDObject(4.0, "W4")});
        assertEquals(-1, list.getSelectedIndex());

        IDObject[] found = {new IDObject(5.0, "W5"), new IDObject(6.0, "Well with a longer name"), new IDObject(7.0, "W7")};
        model.setData(found);
        assertEquals(new JList<Object>(found).getPreferredSize(), list.getPreferredSize());
    }
}
