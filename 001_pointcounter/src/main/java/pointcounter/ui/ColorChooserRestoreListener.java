/*
 * Hands each action event, together with the dialog it was built for, to the color chooser
 * dialog's static restore request.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the action to the owning dialog's restoreDefaults.
 */
class ColorChooserRestoreListener implements ActionListener
{
  final ColorChooserDialog owner;

  ColorChooserRestoreListener(ColorChooserDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The handler is static, so the owning dialog must be passed in explicitly.
    ColorChooserDialog.requestRestore(owner, e);
  }
}
