/*
 * Stand-in for javax.comm.CommPortIdentifier of Sun's Java Communications API (comm.jar), which
 * no registry serves. It hands every call on to gnu.io.CommPortIdentifier (nrjavaserial), which
 * does the same work. Only the members StageCommunication32b calls are declared.
 */
package javax.comm;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Names one communication port of the machine and opens it.
 */
public class CommPortIdentifier {

    public static final int PORT_SERIAL = gnu.io.CommPortIdentifier.PORT_SERIAL;

    public static final int PORT_PARALLEL = gnu.io.CommPortIdentifier.PORT_PARALLEL;

    private final gnu.io.CommPortIdentifier gnuId;

    private CommPortIdentifier(gnu.io.CommPortIdentifier gnuId) {
        this.gnuId = gnuId;
    }

    /**
     * Lists every port gnu.io knows of, each wrapped in a CommPortIdentifier.
     */
    public static Enumeration getPortIdentifiers() {
        Vector<CommPortIdentifier> ids = new Vector<CommPortIdentifier>();
        Enumeration gnuIds = gnu.io.CommPortIdentifier.getPortIdentifiers();
        while (gnuIds != null && gnuIds.hasMoreElements()) {
            ids.add(new CommPortIdentifier((gnu.io.CommPortIdentifier) gnuIds.nextElement()));
        }
        return ids.elements();
    }

    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        try {
            return new CommPortIdentifier(gnu.io.CommPortIdentifier.getPortIdentifier(portName));
        } catch (gnu.io.NoSuchPortException e) {
            NoSuchPortException ex = new NoSuchPortException(portName);
            ex.initCause(e);
            throw ex;
        }
    }

    public String getName() {
        return gnuId.getName();
    }

    public int getPortType() {
        return gnuId.getPortType();
    }

    /**
     * Opens the port for the named owner, waiting at most timeout milliseconds for another owner
     * to let it go.
     */
    public SerialPort open(String appName, int timeout) throws PortInUseException {
        try {
            return new SerialPort(gnuId.open(appName, timeout));
        } catch (gnu.io.PortInUseException e) {
            PortInUseException ex = new PortInUseException(getName());
            ex.initCause(e);
            throw ex;
        }
    }
}
