/*
 * Keeps undo and redo histories as snapshots of a description, each a DescriptionDetails holding
 * the title plus cloned copies of its element and group lists. Index 0 holds the newest snapshot
 * on each stack: push inserts at the front and pop removes from there, yielding null when no
 * snapshot is there. takeUndo and takeRedo simply delegate to the pops.
 */
package pointcounter.ui;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Stores and manages undo and redo actions
 */
public class UndoRedoStack 
{
    
	private Vector undoStack = new Vector();
    private Vector redoStack = new Vector();

    public UndoRedoStack() 
    {
    }
    
    public DescriptionDetails takeRedo()
    {
    	return popRedo();
    }
    
    public DescriptionDetails takeUndo()
    {
    	return popUndo();
    }
    
    public void recordUndo(ArrayList e, ArrayList g, String d)
    {
    	/* Create new snapshot */
    	DescriptionDetails dd = new DescriptionDetails();
    	dd.setTitle(d);
    	ArrayList ce = new ArrayList(e.size());
    	// Each element is cloned so later edits to the live elements do not change the stored
    	// snapshot; groups are ConstituentElement objects too and are cloned the same way.
    	for(int i = 0; i < e.size(); i++)
    		ce.add( ((ConstituentElement)e.get(i)).clone() );
    	dd.setElements(ce);
    	ArrayList cg = new ArrayList(g.size());
    	for(int i = 0; i < g.size(); i++)
    		cg.add( ((ConstituentElement)g.get(i)).clone() );
    	dd.setGroups(cg);
    	pushUndo(dd);
    }
    
    public void recordRedo(ArrayList e, ArrayList g, String d)
    {
    	/* Create new snapshot */
    	DescriptionDetails dd = new DescriptionDetails();
    	dd.setTitle(d);
    	ArrayList ce = new ArrayList(e.size());
    	for(int i = 0; i < e.size(); i++)
    		ce.add( ((ConstituentElement)e.get(i)).clone() );
    	dd.setElements(ce);
    	ArrayList cg = new ArrayList(g.size());
    	for(int i = 0; i < g.size(); i++)
    		cg.add( ((ConstituentElement)g.get(i)).clone() );
    	dd.setGroups(cg);
    	pushRedo(dd);    	
    }
    
    public DescriptionDetails popUndo()
    {
        if (undoStack.size() > 0)
        	return (DescriptionDetails) undoStack.remove(0);
        return null;
    }

    public void pushUndo(DescriptionDetails dd) 
    {
    	undoStack.insertElementAt(dd, 0);
        // setSize(100) cuts the history to 100 entries, dropping the oldest ones at the end.
        undoStack.setSize(100);
    }
    
    public DescriptionDetails popRedo() 
    {
        if (redoStack.size() > 0)
        	return (DescriptionDetails) redoStack.remove(0);
        return null;
    }

    public void pushRedo(DescriptionDetails dd) 
    {
    	redoStack.insertElementAt(dd, 0);
        // Same 100-entry limit as the undo history.
        redoStack.setSize(100);
    }
    
    public void clearRedo() {
        redoStack.clear();
    }
}
