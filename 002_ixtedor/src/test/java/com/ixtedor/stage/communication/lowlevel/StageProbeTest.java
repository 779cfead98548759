package com.ixtedor.stage.communication.lowlevel;

import com.ixtedor.stage.StageStandIn;
import com.ixtedor.stage.communication.highlevel.AbstractMechanicalStageCore;
import com.ixtedor.stage.communication.highlevel.MechanicalStageCoreFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The program finds the stage by its probe over the serial link, and the probe's answer tells the
 * stage's version, which decides the core (step size in motor steps, number format, corrections).
 */
public class StageProbeTest {

    @Test
    public void theProbeTellsEachVersionOfTheStage() throws Exception {
        for (int version = 1; version <= 5; version++) {
            StageStandIn stage = StageStandIn.start(version);
            try {
                AbstractMechanicalStageCore core = MechanicalStageCoreFactory.getStageMechanicalCore(false, false);
                assertEquals(version, core.getStageVersion());
                assertEquals("Core" + "Version" + version, core.getClass().getSimpleName().replace("MechanicalStage", ""));
            } finally {
                stage.stop();
            }
        }
    }

    /** A stage that stops answering holds a command no longer than the probe waits for its answer. */
    @Test
    public void aCommandTheStageLeavesUnansweredEnds() throws Exception {
        StageStandIn stage = StageStandIn.start(4);
        ProcessHandle standIn = ProcessHandle.current().children()
                .filter(p -> p.info().commandLine().orElse("").contains("stage_standin")).findFirst().get();
        try {
            IStageCommunication[] links = {new StageCommunication64b(false), new StageCommunication32b(false)};
            new ProcessBuilder("kill", "-STOP", "" + standIn.pid()).start().waitFor();
            for (IStageCommunication link : links) {
                Thread writer = new Thread(() -> link.write("PCF"));
                writer.setDaemon(true);
                writer.start();
                writer.join(10000);
                assertFalse(writer.isAlive());
            }
        } finally {
            new ProcessBuilder("kill", "-CONT", "" + standIn.pid()).start().waitFor();
            stage.take();
            stage.stop();
        }
    }
}
