package com.ixtedor.stage.communication.lowlevel;

import com.ixtedor.stage.StageStandIn;
import com.ixtedor.stage.communication.highlevel.AbstractMechanicalStageCore;
import com.ixtedor.stage.communication.highlevel.MechanicalStageCoreFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
}
