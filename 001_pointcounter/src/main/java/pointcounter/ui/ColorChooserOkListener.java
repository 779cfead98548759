/*
 * Passes a button's action event, unchanged, to the owning dialog's confirm method.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorChooserOkListener implements ActionListener
{
  final ColorChooserDialog owner;

  ColorChooserOkListener(ColorChooserDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.confirm(e);
  }
}
