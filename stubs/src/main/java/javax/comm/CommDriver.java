/*
 * Stand-in for javax.comm.CommDriver of Sun's Java Communications API (comm.jar), which no
 * registry serves. Only the member StageCommunication32b calls is declared.
 */
package javax.comm;

/**
 * A port driver that is loaded by name and initialised once before ports are listed.
 */
public interface CommDriver {

    /**
     * Prepares the driver so that its ports can be listed and opened.
     */
    void initialize();
}
