/*
 * Stand-in for javax.comm.NoSuchPortException of Sun's Java Communications API (comm.jar), which
 * no registry serves.
 */
package javax.comm;

/**
 * Thrown when no port with the asked name exists.
 */
public class NoSuchPortException extends Exception {

    public NoSuchPortException() {
        super();
    }

    public NoSuchPortException(String message) {
        super(message);
    }
}
