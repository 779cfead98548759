package com.ixtedor.gui.identificationtree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Selection model of the petrographic tree. Several nodes may be selected together only when they
 * sit on the same level, for example several thins or several descriptions; a node of another
 * level starts a new selection. This keeps thin and description selections apart.
 */
public class ThinSelectionModel extends DefaultTreeSelectionModel {

    public ThinSelectionModel() {
        super();
    }

    /**
     * Keeps only the paths on the level of the last one, which is the node the user acted on.
     */
    @Override
    public void setSelectionPaths(TreePath[] paths) {
        super.setSelectionPaths(sameLevelPaths(paths));
    }

    /**
     * Adds the paths when they are on the level of the current selection; otherwise they replace
     * it.
     */
    @Override
    public void addSelectionPaths(TreePath[] paths) {
        TreePath[] newPaths = sameLevelPaths(paths);
        TreePath current = getLeadSelectionPath();
        if (current == null || newPaths == null || newPaths.length == 0
                || current.getPathCount() == newPaths[newPaths.length - 1].getPathCount()) {
            super.addSelectionPaths(newPaths);
        } else {
            super.setSelectionPaths(newPaths);
        }
    }

    private TreePath[] sameLevelPaths(TreePath[] paths) {
        if (paths == null || paths.length == 0 || paths[paths.length - 1] == null) {
            return paths;
        }
        int level = paths[paths.length - 1].getPathCount();
        List<TreePath> lstPaths = new ArrayList<TreePath>();
        for (TreePath path : paths) {
            if (path != null && path.getPathCount() == level) {
                lstPaths.add(path);
            }
        }
        return lstPaths.toArray(new TreePath[lstPaths.size()]);
    }
}
