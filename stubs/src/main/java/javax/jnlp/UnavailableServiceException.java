/*
 * Stand-in for javax.jnlp.UnavailableServiceException of the Java Web Start API (JNLP), which is
 * not served.
 */
package javax.jnlp;

public class UnavailableServiceException extends Exception {

    public UnavailableServiceException(String message) {
        super(message);
    }
}
