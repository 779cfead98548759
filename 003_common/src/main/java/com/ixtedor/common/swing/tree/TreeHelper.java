/*
 * Expands a JTree level by level through its model and returns the row index of the last node it
 * placed.
 */
package com.ixtedor.common.swing.tree;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

///////////////////////////////////////////////////////////////////
/** This class is none instantiable */
public class TreeHelper {
        
    private TreeHelper() {
   }
    
    /** 展开至指定层(depth)，根节点(depth=0) */
    public static int expandJTreeNode(JTree jTree, TreeModel model, Object nodeValue, int row, int depth){
        // Leaves and null nodes have nothing to expand, so the row comes back unchanged and the
        // caller's scan resumes from it.
        if (nodeValue ==null || model.isLeaf(nodeValue))
            return row;
        jTree.expandRow(row);
        if (depth==0)
            return row;
        // Each child is matched by scanning forward from the row after the previous child's
        // subtree. The loop stops once the visible rows run out.
        for(int i=0; row+1 <  jTree.getRowCount() && i<model.getChildCount(nodeValue); i++){
            row ++;
            Object nodeChild = model.getChild(nodeValue, i);
            if (nodeChild ==  null)
                break;
            TreePath pathChild;
            // Rows belonging to the previous sibling's expanded descendants are skipped until the
            // child itself is found.
            while ((pathChild=jTree.getPathForRow(row)) != null && pathChild.getLastPathComponent()!= nodeChild){
                row++;
            }
            if (pathChild == null)
                break;
            // The recursion returns the last row it reached inside the child's subtree, so the
            // next sibling's search starts after it.
            row = expandJTreeNode(jTree, model, nodeChild, row, depth-1);
        }
        return row; 
    }
}
