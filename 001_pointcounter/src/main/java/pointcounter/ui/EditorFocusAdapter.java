package pointcounter.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Handles focus events for editable components
 */
class EditorFocusAdapter extends FocusAdapter 
{
	final FormUndoManager owner;
	
	EditorFocusAdapter(FormUndoManager manager)
	{
		owner = manager;
	}
		
	/**
	 * Records state of the components when focus is gained.
	 * @param fe FocusEvent
	 */
	@Override
	public void focusGained(FocusEvent fe) 
	{
		// The state on focus gain is the baseline for the change recorded on focus loss.
		owner.capture(fe.getSource());
	}
	
	/**
	 * Records modification into the undo vector when focus is lost
	 * @param fe FocusEvent
	 */
	@Override
	public void focusLost(FocusEvent fe) 
	{
		// Together with focusGained, a focus visit counts as one undoable edit.
		owner.recordChange(fe.getSource());
	}
}
