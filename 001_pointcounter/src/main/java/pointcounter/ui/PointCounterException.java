/*
 * Checked exception that carries only a reason message, passed to Exception.
 */
package pointcounter.ui;

public class PointCounterException
    extends Exception {
  public PointCounterException(String reason) {
    super(reason);
  }
}
