package pointcounter.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

/**
 * Handles key events for undo & redo
 */
class UndoRedoKeyAdapter extends KeyAdapter 
{
	
	final FormUndoManager owner;
	
	UndoRedoKeyAdapter(FormUndoManager manager)
	{
		owner = manager;
	}
	
	/**
	 * Detects ctrl + 'y' and ctrl + 'z' presses and calls redo and undo
	 * methods on the undo manager for the event's source component
	 * @param ke KeyEvent
	 */
	@Override
	public void keyPressed(KeyEvent ke) 
	{
		// Only Ctrl+Y (redo) and Ctrl+Z (undo) are handled; other keys pass through.
		if (ke.isControlDown()) 
			switch (ke.getKeyCode()) 
			{
			case KeyEvent.VK_Y:
				// A pending edit is recorded first so it becomes part of history before stepping.
				if (owner.currentEdit.isValid())
					owner.recordChange(ke.getSource());
				try 
				{
					owner.redo(ke.getSource());
				}
				catch (CannotRedoException e) 
				{ }
				// The restored state becomes the new baseline for the next recorded change.
				owner.capture(ke.getSource());
				break;
			case KeyEvent.VK_Z:
				if (owner.currentEdit.isValid())
					owner.recordChange(ke.getSource());
				try 
				{
					owner.undo(ke.getSource());
				}
				catch (CannotUndoException e) 
				{ }
				owner.capture(ke.getSource());
				break;
			}
	}
}
