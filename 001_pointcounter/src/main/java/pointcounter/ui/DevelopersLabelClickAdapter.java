package pointcounter.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The class contains an event implementation required for events handling.
 */
class DevelopersLabelClickAdapter extends MouseAdapter 
{

	final AboutDialog owner;
	
	DevelopersLabelClickAdapter(AboutDialog aboutDialog)
	{
		this.owner = aboutDialog;
	}
	
    /**
     * Event handler for mouse clicking operation. Shows appropriate panel for operation
     * requested through event.  
     */
    @Override
    public void mouseClicked(MouseEvent e) 
    {
        // Any click on the component triggers the handler; the button is not checked.
        owner.onDevelopersClicked(e);
    }
}
