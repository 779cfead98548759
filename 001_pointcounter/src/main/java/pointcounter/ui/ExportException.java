package pointcounter.ui;

/**
 * Exception thrown if exporting of the 
 * description fails.
 *          
 */
public class ExportException 
extends Exception
{	
	/**
	 * Constructor
	 * @param msg Exception message
	 */
	public ExportException(String msg)
	{ super(msg); }
}
