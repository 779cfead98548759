/*
 * Receives one callback for each tree level (root, basin, field, origin, unit, thin and
 * description), each with its own event type, plus selectionChanged for the raw Swing tree event.
 * Implementers must define all eight methods.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.common.swing.tree.RootSelectionEvent;

import java.util.EventListener;

import javax.swing.event.TreeSelectionEvent;

public interface TreeSelectionListener extends EventListener {

    public void rootSelectionChanged(RootSelectionEvent evt);

    public void basinSelectionChanged(BasinSelectionEvent evt);

    public void fieldSelectionChanged(FieldSelectionEvent evt);

    public void originSelectionChanged(OriginSelectionEvent evt);

    public void unitSelectionChanged(UnitSelectionEvent evt);

    public void thinSelectionChanged(ThinSelectionEvent evt);

    public void descriptionSelectionChanged(PetrographicDescriptionSelectionEvent evt);

    public void selectionChanged(TreeSelectionEvent evt);
}
