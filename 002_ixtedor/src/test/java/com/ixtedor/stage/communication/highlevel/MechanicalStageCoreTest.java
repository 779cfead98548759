package com.ixtedor.stage.communication.highlevel;

import com.ixtedor.stage.communication.lowlevel.IStageCommunication;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The stage moves one software step per counted point: each move is one frame of the stage protocol,
 * and a move past the travel range is refused without a frame.
 */
public class MechanicalStageCoreTest {

    /** Records the frames written to the stage; a version 4 stage. */
    private static class RecordingLink implements IStageCommunication {
        final List<String> frames = new ArrayList<String>();
        byte[] content = new byte[0];
        public byte[] getPortContent() { return content; }
        public boolean getPortStatus() { return true; }
        public int getStageVersion() { return MechanicalStageCoreVersion4.VERSION_ID; }
        public boolean readPort() { return true; }
        public boolean setPort(String port) { return true; }
        public void write(String string) { frames.add(string); }
    }

    @Test
    public void movesOneStepAndRefusesToLeaveTheTravelRange() {
        RecordingLink link = new RecordingLink();
        MechanicalStageCoreVersion4 core = new MechanicalStageCoreVersion4(link, false, true);

        // 1.0 mm at 0.0005 mm a motor step: 2000 motor steps, 10000 position units.
        Point forward = core.moveYForward();
        assertEquals(10000, forward.y);
        Point back = core.moveYBack();
        assertEquals(0, back.y);
        assertNull(core.moveYBack());

        List<String> expected = new ArrayList<String>();
        expected.add("PAY002000F");
        expected.add("PRY002000F");
        assertEquals(expected, link.frames);
    }

    /** With no window listening, turning the joystick off still takes the position it left the stage at. */
    @Test
    public void disablingTheJoystickTakesUpThePositionTheStageReports() {
        RecordingLink link = new RecordingLink();
        link.content = "000000,040000".getBytes();
        AbstractMechanicalStageCore[] cores = {new MechanicalStageCoreVersion4(link, false, true),
                new MechanicalStageCoreVersion5(link, false, true)};
        for (AbstractMechanicalStageCore core : cores) {
            Point reported = core.getCurrentPosition();
            core.disableJoystick();
            // one 1.0 mm step back from where the joystick left it, not refused at y 0
            assertEquals(reported.y - 10000, core.moveYBack().y, 1);
        }
    }
}
