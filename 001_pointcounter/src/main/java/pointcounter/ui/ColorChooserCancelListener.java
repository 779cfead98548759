/*
 * Passes a button's action event, unchanged, to the owning dialog's cancel method.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorChooserCancelListener implements ActionListener
{
  final ColorChooserDialog owner;

  ColorChooserCancelListener(ColorChooserDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.cancel(e);
  }
}
