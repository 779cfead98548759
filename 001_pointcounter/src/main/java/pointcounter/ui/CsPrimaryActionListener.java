package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the owning dialog and passes the triggering event.
 */
class CsPrimaryActionListener implements ActionListener
{
  final ColorChooserDialog owner;

  CsPrimaryActionListener(ColorChooserDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.cancel(e);
  }
}
