package pointcounter.ui;

import javax.swing.JFrame;

import tool.converter.DialConverter;

/**
 * Specific implementation of the interface Runnable
 * Allows creation of the DialConverter
 * instance on demand
 */
public final class ConverterLauncher implements Runnable 
{
	/**
	 * Creates the dialog, makes it visible
	 */	
    public void run() 
    {
        // The dialog is modal and its owner frame is never shown, so the dialog stands alone.
        DialConverter dialog = new DialConverter(new JFrame(), true);
        dialog.addWindowListener(new WindowCloseExit(this));
        // Being modal, this call blocks until the dialog closes.
        dialog.setVisible(true);
    }

}
