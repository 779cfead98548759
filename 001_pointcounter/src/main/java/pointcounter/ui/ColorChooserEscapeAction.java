/*
 * Cancels the owning dialog when the action fires, passing null to cancel rather than the
 * triggering event.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColorChooserEscapeAction extends AbstractAction
{

  final ColorChooserDialog owner;

  ColorChooserEscapeAction(ColorChooserDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    owner.cancel(null);
  }
}
