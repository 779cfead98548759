/*
 * Stand-in for javax.comm.PortInUseException of Sun's Java Communications API (comm.jar), which
 * no registry serves.
 */
package javax.comm;

/**
 * Thrown when a port is already owned by another application.
 */
public class PortInUseException extends Exception {

    public PortInUseException() {
        super();
    }

    public PortInUseException(String message) {
        super(message);
    }
}
