/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package pointcounter.ui;

public class EmptyHolder {
}
