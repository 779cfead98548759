package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tool.converter.DialConverter;

/**
 * Support class to operate inside JDialog
 * Allows the containing class to protect the state 
 * of the dialog
 * Sets up Action handling
 */
public class ConverterSourceBrowseListener implements ActionListener
{
    /**
     * Dialog whose source-browse handler this button triggers; fixed at construction.
     */
    final DialConverter converter;
    
    /**
     * Constructor
     * @param converter The DialConverter instance which is the 
     * calling context
     */
    public ConverterSourceBrowseListener(DialConverter converter)
    {
        this.converter = converter;
    }
    
    /**
     * Action handling
     */
    public void actionPerformed(ActionEvent e) 
    {
        // The static handler receives the dialog explicitly, so one handler serves every dialog
        // instance.
        DialConverter.handleBrowseSource(converter, e);
    }
}
