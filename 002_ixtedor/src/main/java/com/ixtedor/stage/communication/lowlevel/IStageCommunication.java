/*
 * Contract for a serial device link: choose a port, send commands, poll replies, report version.
 */
package com.ixtedor.stage.communication.lowlevel;

public interface IStageCommunication
{
    public byte[] getPortContent();

    public boolean getPortStatus();

    public int getStageVersion();

    public boolean readPort();

    public boolean setPort(String port);

    public void write(String string);
}
