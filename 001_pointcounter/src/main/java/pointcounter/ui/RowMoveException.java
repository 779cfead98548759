/*
 * Checked exception whose string form is a localized message. The message comes from a resource
 * bundle loaded when each instance is created.
 */
package pointcounter.ui;

import java.util.ResourceBundle;

@SuppressWarnings("serial")
public class RowMoveException extends Exception
{
  private MessageBundleLoader bundleProvider = new MessageBundleLoader();

  private ResourceBundle messages = bundleProvider.getBundle();

  @Override
  public String toString()
  {
    return messages.getString("It's_not_possible_to_move_the_row");
  }
}
