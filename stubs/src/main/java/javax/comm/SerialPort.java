/*
 * Stand-in for javax.comm.SerialPort of Sun's Java Communications API (comm.jar), which no
 * registry serves. It hands every call on to an open gnu.io.SerialPort (nrjavaserial), which does
 * the same work. Only the members StageCommunication32b calls are declared.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An open RS-232 port: its streams, line settings and close.
 */
public class SerialPort {

    public static final int DATABITS_8 = gnu.io.SerialPort.DATABITS_8;

    public static final int STOPBITS_1 = gnu.io.SerialPort.STOPBITS_1;

    public static final int PARITY_NONE = gnu.io.SerialPort.PARITY_NONE;

    public static final int FLOWCONTROL_NONE = gnu.io.SerialPort.FLOWCONTROL_NONE;

    private final gnu.io.SerialPort gnuPort;

    SerialPort(gnu.io.SerialPort gnuPort) {
        this.gnuPort = gnuPort;
    }

    public InputStream getInputStream() throws IOException {
        return gnuPort.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return gnuPort.getOutputStream();
    }

    public void notifyOnDataAvailable(boolean enable) {
        gnuPort.notifyOnDataAvailable(enable);
    }

    public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException {
        try {
            gnuPort.setSerialPortParams(baudrate, dataBits, stopBits, parity);
        } catch (gnu.io.UnsupportedCommOperationException e) {
            UnsupportedCommOperationException ex = new UnsupportedCommOperationException(e.getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    public void setFlowControlMode(int flowcontrol) throws UnsupportedCommOperationException {
        try {
            gnuPort.setFlowControlMode(flowcontrol);
        } catch (gnu.io.UnsupportedCommOperationException e) {
            UnsupportedCommOperationException ex = new UnsupportedCommOperationException(e.getMessage());
            ex.initCause(e);
            throw ex;
        }
    }

    public void close() {
        gnuPort.close();
    }
}
