/*
 * Connects to a serial device through the javax.comm API after extracting a native Windows driver
 * library from the application's jar and loading it. Each constructor loads the driver at most
 * once per JVM through a static flag, then either scans ports or opens a named one. The chosen
 * port is probed by sending a command and matching the reply bytes to a device version; if nothing
 * matches, StageCommunicationFailedException is thrown. The probe closes the port, so each later
 * write reopens it, sends its command, polls for a reply into the shared 16-byte buffer and closes
 * it again. Debug mode skips the port search and makes write do nothing.
 */
package com.ixtedor.stage.communication.lowlevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.comm.CommDriver;
import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.UnsupportedCommOperationException;

public class StageCommunication32b implements IStageCommunication
{
    /**
     * Set from the probe result by the constructors and setPort; write only acts when it is true.
     */
    private boolean portFound = false;
    /**
     * Holds the last port tried: searchPort overwrites it for each candidate, and openPort reopens
     * serialPort from it, so it must point at the found port before write is called.
     */
    private CommPortIdentifier portId;
    private SerialPort serialPort;

    private String portName;

    /**
     * Taken from whichever serialPort object is currently open, and refreshed on each open, probe
     * and write.
     */
    private OutputStream outputStream;
    private InputStream inputStream;

    /**
     * Stays 4 until a probe recognises a reply; getStageVersion returns it as is.
     */
    protected int intStageVersion = 4;

    /**
     * Receives every read from readPort, at most 16 bytes per read starting at index 0; the probe
     * classifies it and getPortContent hands out this same array.
     */
    byte[] bitReadBuf = new byte[16];

    /**
     * Only the boolean constructor changes it; when it is true no port is opened.
     */
    private boolean isDebug = false;

    /**
     * Static, so one successful load serves every instance; a failure leaves it false and the next
     * constructor retries the whole extraction.
     */
    private static boolean driverOk = false;

    public StageCommunication32b(boolean debugStatus) throws StageCommunicationFailedException
    {
        // Runs before any port lookup so that the native driver is loaded and initialised before
        // ports are enumerated.
        initDriver();
        isDebug = debugStatus;
        if (!isDebug)
        {
            // searchPort both selects the port and sets intStageVersion from its reply.
            portFound = searchPort();
            if (!portFound)
            {
                throw new StageCommunicationFailedException();
            }
        }
    }

    /**
     * Opens the named port; setPort upper-cases the name, so "com3" resolves as "COM3".
     */
    public StageCommunication32b(String port) throws StageCommunicationFailedException
    {
        initDriver();
        if (!isDebug)
        {
            setPort(port);
            if (!portFound)
            {
                throw new StageCommunicationFailedException();
            }
        }
    }

    @Override
    public int getStageVersion()
    {
        return intStageVersion;
    }

    /**
     * Copies the driver file out of the jar that holds the resource into the temp directory, makes
     * the class loader search there, loads it, and initialises the driver class by name.
     * Exceptions are printed and swallowed, so construction continues and driverOk stays false.
     */
    private void initDriver()
    {
        String driverName = "win32com.dll";

        if(!driverOk)
        {
            try
            {
                URL url = this.getClass().getResource("/" + driverName);

                // The cast only succeeds when the resource URL points into a jar; otherwise the
                // exception lands in the outer catch.
                JarURLConnection urlConnection = (JarURLConnection)url.openConnection();
                JarFile jar = urlConnection.getJarFile();
                InputStream inStream = null;
                // Every entry whose name contains the driver name matches, and the last match's
                // stream is kept; with no match inStream stays null and the copy fails into the
                // catch blocks.
                Enumeration entries = jar.entries();
                while(entries.hasMoreElements())
                {
                    JarEntry jFile = (JarEntry)entries.nextElement();
                    String entry = jFile.getName();
                    if(entry.contains(driverName))
                    {
                        inStream = jar.getInputStream(jFile);
                    }
                }

                byte[] buf = new byte[1024];
                FileOutputStream outStream = null;
                int n;
                try
                {
                    // The file name is appended straight to the java.io.tmpdir value with no
                    // separator added, and any existing file is overwritten.
                    outStream = new FileOutputStream(System.getProperty("java.io.tmpdir") + driverName);
                    // Copies in 1024-byte chunks until read returns -1.
                    while ((n = inStream.read(buf, 0, 1024)) > -1)
                    {
                        outStream.write(buf, 0, n);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (outStream != null)
                    {
                        outStream.close();
                    }
                }

                inStream.close();

                /* poner el path donde se a cargado la librería */
                final Field field = ClassLoader.class.getDeclaredField("sys_paths");
                final boolean accessible = field.isAccessible();
                if(!accessible) field.setAccessible(true);
                final Object original = field.get(ClassLoader.class);
                // The class loader caches its library search path in sys_paths; setting that field
                // to null makes the next loadLibrary rebuild the path from java.library.path,
                // which is pointed at the temp directory first.
                field.set(ClassLoader.class, null);
                try
                {
                    System.setProperty("java.library.path", System.getProperty("java.io.tmpdir"));
                    String libName = "win32com";
                    // loadLibrary maps the base name to the platform file name, so on Windows it
                    // looks for win32com.dll, the file just written.
                    System.loadLibrary(libName);
                }
                finally
                {
                    // Restores the cached path and the field's accessibility even when loading
                    // fails; java.library.path itself stays set to the temp directory.
                    field.set(ClassLoader.class, original);
                    field.setAccessible(accessible);
                }

                
                // The driver class is created by name and initialised; driverOk is set only after
                // this step, so any earlier exception skips it.
                CommDriver cDriver = (CommDriver)Class.forName("com.sun.comm.Win32Driver").newInstance();
                
                cDriver.initialize();

                driverOk = true;
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * In debug mode reports true, since no port was opened to check.
     */
    @Override
    public boolean getPortStatus()
    {
        if (!isDebug)
        {
            return portFound;
        }
        else
        {
            return true;
        }
    }

    /**
     * Looks up the port by its upper-cased name, opens it and probes it. portFound is cleared
     * first, so an unknown name, a port already in use or an unrecognised reply all return false;
     * an unknown name also prints the stack trace.
     */
    @Override
    public boolean setPort(String port)
    {
        portFound = false;
        try
        {
            portId = CommPortIdentifier.getPortIdentifier(port.toUpperCase());
            portName = portId.getName();

            openPort();
            // The probe closes the port before it returns, so on success the port stays closed
            // until write reopens it.
            portFound = serialPort != null && testPort();
        }
        catch (NoSuchPortException err)
        {
            err.printStackTrace();
        }
        return portFound;
    }

    /**
     * Tries each port the driver lists except parallel ones and stops at the first whose probe
     * reply is recognised. Ports already in use are skipped silently, and a port that rejects the
     * serial settings is closed and skipped. On success portId, portName and serialPort describe
     * the found port, which later openPort calls rely on.
     */
    private boolean searchPort()
    {
        Enumeration ports;
        boolean found = false;

        ports = CommPortIdentifier.getPortIdentifiers();

        if (ports != null)
        {
            while (ports.hasMoreElements() & !found)
            {
                portId = (CommPortIdentifier) ports.nextElement();
                if (portId.getPortType() != CommPortIdentifier.PORT_PARALLEL)
                {
                    portName = portId.getName();

                    try
                    {
                        // Opened under a fixed owner name, waiting up to 2000 ms for a port held
                        // by another owner.
                        serialPort = (SerialPort) portId.open("PetroGrapher", 2000);
                        try
                        {
                            outputStream = serialPort.getOutputStream();
                        }
                        catch (IOException e)
                        {
                        }
                        catch (NullPointerException er)
                        {
                        }

                        try
                        {
                            // 19200 baud, 8 data bits, 1 stop bit, no parity and no flow control,
                            // the same settings openPort applies.
                            serialPort.setSerialPortParams(19200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
                            serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
                            found = testPort();
                        }
                        catch (UnsupportedCommOperationException e)
                        {
                            serialPort.close();
                        }
                        catch (NullPointerException er)
                        {
                        }
                    }
                    catch (PortInUseException e)
                    {
                    }
                }
            }
        }

        return found;
    }

    /**
     * Probes the open port. It sends P, S and F as single writes 20 ms apart, waits 800 ms, then
     * polls up to three times at 800 ms intervals. With no reply it sends the three letters in one
     * write and polls twice more at 1000 ms intervals, so the worst case is about 60 + 800 + 2400
     * + 2000 = 5260 ms. Returns true only when the reply matches a version pattern, which is then
     * stored in intStageVersion.
     */
    private boolean testPort()
    {
        boolean boolStage = false;
        boolean startedStage = false;
        int i, attempt = 0;
        Arrays.fill(bitReadBuf, (byte) 0);

        try
        {
            inputStream = serialPort.getInputStream();

            serialPort.notifyOnDataAvailable(true);

            try
            {
                outputStream = serialPort.getOutputStream();
            }
            catch (NullPointerException er)
            {
            }

            if (!startedStage)
            {
                outputStream.write("P".getBytes());
                sleep(20);
                outputStream.write("S".getBytes());
                sleep(20);
                outputStream.write("F".getBytes());
                sleep(20);

                sleep(800);
                attempt = 0;
                while (!startedStage & attempt < 3)
                {
                    sleep(800);
                    startedStage = readPort();
                    attempt++;
                }
            }

            // Reached only after the polls for the split command got nothing; attempt is reset so
            // the second loop gets two tries.
            if (!startedStage)
            {
                outputStream.write("PSF".getBytes());
                attempt = 0;
            }

            // Skipped entirely when the first polling loop already got a reply.
            while (!startedStage & attempt < 2)
            {
                sleep(1000);
                startedStage = readPort();
                attempt++;
            }

            // Closed before classification whether or not a reply came.
            serialPort.close();

            // Identify the stage version from its reply
            if (bitReadBuf[0] == 79 & bitReadBuf[1] == 107)
            {
                // Bytes 79 then 107 at indices 0 and 1 are checked first and return at once, so
                // they take precedence over every later pattern.
                intStageVersion = 1;
                return true;
            }
            else
            {
                // Version 3 is matched at index 0 or 12. Versions 4 and 5 are matched at index 0
                // or 14. bitReadBuf is cleared before probing, so bytes from an earlier reply
                // cannot match.
                if (bitReadBuf[0] == 86 & bitReadBuf[1] == 51
                        || (bitReadBuf[12] == 86 & bitReadBuf[13] == 51))
                {
                    intStageVersion = 3;
                    boolStage = true;

                }
                else
                {
                    // Reached only when no version-3 pair matched; for example, a reply starting
                    // 86, 52 sets version 4.
                    if (bitReadBuf[0] == 86 & bitReadBuf[1] == 52
                            || (bitReadBuf[14] == 86 & bitReadBuf[15] == 52))
                    {
                        intStageVersion = 4;
                        boolStage = true;

                    }
                    else
                    {
                        // A reply starting 86, 53, or with that pair at indices 14 and 15, sets
                        // version 5.
                        if (bitReadBuf[0] == 86 & bitReadBuf[1] == 53
                               || (bitReadBuf[14] == 86 & bitReadBuf[15] == 53))
                        {
                            intStageVersion = 5;
                            boolStage = true;
                        }
                        else
                        {
                            // Fallback when no pair matched: a byte 44 anywhere in indices 0 to 8
                            // sets version 2, while a 44 only at index 9 or later leaves the reply
                            // unrecognised.
                            for (i = 0; i < 9; i++)
                            {
                                if (bitReadBuf[i] == 44)
                                {
                                    intStageVersion = 2;
                                    boolStage = true;
                                }
                            }
                        }
                    }
                }
            }

            // With no match the probe fails and intStageVersion keeps its earlier value, 4 unless
            // a previous probe changed it.
            if (!boolStage)
            {
                return false;
            }

            return true;
        }
        catch (IOException e)
        {
            // An I/O failure while sending closes the port and counts as no device.
            serialPort.close();
            return false;
        }
    }

    /**
     * Does nothing in debug mode, where serialPort may never have been opened.
     */
    private void closePort()
    {
        if (!isDebug)
        {
            serialPort.close();
        }
    }

    /**
     * An interrupt only ends the wait early and is swallowed, so the polling loops carry on.
     */
    private void sleep(int time)
    {
        try
        {
            Thread.sleep(time);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Non-blocking poll: it reads only when available() reports bytes, then fills bitReadBuf from
     * index 0 with at most 16 bytes. A 2-byte reply therefore replaces indices 0 and 1 and leaves
     * the rest as they were. Returns true whenever something was read, however short, and false on
     * any exception, including a null inputStream.
     */
    public boolean readPort()
    {
        boolean boolRead = false;

        try
        {
            if (inputStream.available() != 0)
            {
                inputStream.read(bitReadBuf);
                boolRead = true;

            }
            else
            {
                boolRead = false;
            }
        }
        catch (Exception e)
        {
        }
        return boolRead;
    }

    /**
     * If the port is in use, serialPort is set to null and nothing else is done.
     */
    private void openPort()
    {
        try
        {
            // Uses its own owner name and waits up to 2000 ms for another owner to release the
            // port.
            serialPort = (SerialPort) portId.open("StageCommunication", 2000);
        }
        catch (PortInUseException e)
        {
            serialPort = null;
            return;
        }

        try
        {
            // A failure here is ignored, and outputStream keeps its previous stream.
            outputStream = serialPort.getOutputStream();
        }
        catch (IOException e)
        {
        }

        try
        {
            // If the driver rejects these settings, the failure is ignored and the port stays open
            // with whatever settings it had.
            serialPort.setSerialPortParams(19200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
            serialPort.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
        }
        catch (UnsupportedCommOperationException e)
        {
        }
    }

    /**
     * Sends the command one character per write with 20 ms gaps. Then it polls every 50 ms until
     * any reply arrives, for at most 3.2 s as the probe waits, and closes the port; with no reply
     * it returns as after an IOException. Does nothing in debug mode or when no port was found.
     */
    @Override
    public void write(String command)
    {
        if (!isDebug)
        {
            try
            {
                if (portFound)
                {
                    // Reopens the port because the probe and every earlier write closed it.
                    openPort();
                    if (serialPort == null)
                    {
                        // A port in use ends the command without sending anything.
                        return;
                    }
                    for (int i = 0; i < command.length(); i++)
                    {
                        // Each character becomes its own write, encoded with the platform default
                        // charset.
                        outputStream.write(command.substring(i, i + 1).getBytes());
                        sleep(20);
                    }
                    try
                    {
                        // The input stream is fetched after the command is sent; a failure leaves
                        // the previous stream in place for readPort.
                        inputStream = serialPort.getInputStream();
                    }
                    catch (Exception e)
                    {
                    }

                    sleep(50);
                    boolean writeEnd = false;
                    int attempt = 0;
                    while (!writeEnd & attempt < 64)
                    {
                        if (readPort())
                        {
                            writeEnd = true;
                        }
                        else
                        {
                            sleep(50);
                            attempt++;
                        }
                    }

                    // Closed after every command; the reply, if any, stays in bitReadBuf for
                    // getPortContent.
                    closePort();
                }
            }
            catch (IOException e)
            {
                closePort();
            }
        }
    }


    /**
     * Returns the live buffer rather than a copy, so later reads change what the caller holds;
     * bytes past the last read's length may come from earlier replies.
     */
    @Override
    public byte[] getPortContent()
    {
        return bitReadBuf;
    }
}
