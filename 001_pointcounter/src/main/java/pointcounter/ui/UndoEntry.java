package pointcounter.ui;

/**
 * Represents each element of the redo and undo stacks
 */
public class UndoEntry 
{
	
//	target a field that was modified
	private Object target;
	
//	represents field state before modification
	private Object[] arguments;
	
//	represents field state after modification
	private Object[] results;
	
//	defines if an entry is actual
	private boolean valid;
	
	/**
	 * Constructor
	 * @param target A field which was modified
	 * @param arguments Field's content before modification
	 * @param results Field's content after modification
	 */
	public UndoEntry(Object target, Object[] arguments, Object[] results) 
	{
		this.target = target;
		this.arguments = arguments;
		this.results = results;
		valid = true;
	}
	
	/**
	 * Getter for arguments
	 * @return arguments Field content before modification
	 */
	public Object[] getArguments() 
	{
		return arguments;
	}
	
	/**
	 * Getter for results
	 * @return results Field content after modification
	 */
	public Object[] getResults() 
	{
		return results;
	}
	
	/**
	 * Getter for target
	 * @return target Field which was modified
	 */
	public Object getTarget() 
	{
		return target;
	}
	
	/**
	 * Invalidates entry
	 */
	public void invalidate() 
	{
		valid = false;
	}
	
	/**
	 * Return's entry's validity
	 * @return valid True if entry is valid, false otherwise
	 */
	public boolean isValid() 
	{
		return valid;
	}
}
