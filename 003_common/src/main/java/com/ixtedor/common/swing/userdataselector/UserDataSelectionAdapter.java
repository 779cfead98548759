/*
 * Gives empty versions of all four selection callbacks, so a subclass overrides only the ones it
 * needs.
 */
package com.ixtedor.common.swing.userdataselector;

import com.ixtedor.common.swing.tree.RootSelectionEvent;

import javax.swing.event.TreeSelectionEvent;

public class UserDataSelectionAdapter implements UserDataSelectionListener {

    public void rootSelectionChanged(RootSelectionEvent evt) {}

    public void userSelectionChanged(UserSelectionEvent evt) {}

    public void dataSelectionChanged(DataSelectionEvent evt) {}

    public void selectionChanged(TreeSelectionEvent evt) {}

}
