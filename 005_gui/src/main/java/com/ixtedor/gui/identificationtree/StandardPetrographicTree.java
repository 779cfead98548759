/*
 * Declares what a petrographic identification tree offers its host: registering mouse and
 * selection listeners, queries on the current selection, switches for the thin and description
 * levels, and loading for a well or an outcrop identifier. Only method signatures are given here,
 * so how the tree reacts to each call depends on the implementing class.
 */
package com.ixtedor.gui.identificationtree;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.Thin;

import java.util.List;

public interface StandardPetrographicTree {

    void addTreeMouseListener(TreeMouseListener listener);

    void addTreeSelectionListener(TreeSelectionListener listener);

    List<PetrographicDescription> getSelectedDescriptions();

    void removeAllTreeSelectionListener();

    boolean selectionContainsDescription();

    void setEnableDescriptionLevel(boolean enable);

    void setEnableThinLevel(boolean enable);

    boolean isPossibleToDisableThinLevel();

    void setVisible(boolean b);

    void expandOrigin(String originName);

    void initCriterionTree(IDObject wellID);

    void initCriterionTreeByOutcrop(IDObject outcropID);

    void refreshTree();

    void setThinListenersEnabled(boolean enabled);

    boolean isThinListenersEnabled();

    void runThinListeners(Thin thinFromDescription);

    Thin getSelectedThin();

    void openSelectedDescription(StandardDescription description);
}
