/*
 * Forwards an action event to exitAction on the main frame it was given at construction.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitActionListener implements ActionListener 
{
	final MainFrame controller;
	
	ExitActionListener(MainFrame controller)
	{
		this.controller = controller;
	}
	
    public void actionPerformed(ActionEvent e) 
    {
        controller.exitAction(e);
    }
}
