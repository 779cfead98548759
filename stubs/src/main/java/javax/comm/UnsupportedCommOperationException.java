/*
 * Stand-in for javax.comm.UnsupportedCommOperationException of Sun's Java Communications API
 * (comm.jar), which no registry serves.
 */
package javax.comm;

/**
 * Thrown when a port refuses a setting, such as line parameters or flow control.
 */
public class UnsupportedCommOperationException extends Exception {

    public UnsupportedCommOperationException() {
        super();
    }

    public UnsupportedCommOperationException(String message) {
        super(message);
    }
}
