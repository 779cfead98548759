package com.ixtedor.counter.gui;

import com.ixtedor.counter.launcher.CounterLauncher;
import com.ixtedor.stage.StageStandIn;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Exit saves the step and the counting axis, and the next start reads them. Exit ends the program,
 * so each start runs in a JVM of its own, with this class's main as the user.
 */
public class ExitJobTest {

    @Test
    public void exitSavesStepAndAxisAndTheNextStartReadsThem() throws Exception {
        Gui.firstRun();
        StageStandIn stage = StageStandIn.start(4);
        try {
            assertEquals("1.0 x", start("exit"));
            assertEquals("2.0 y", start("show"));
        } finally {
            stage.stop();
        }
    }

    private static String start(String job) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "--add-exports", "java.sql.rowset/com.sun.rowset=ALL-UNNAMED",
                "-Duser.home=" + System.getProperty("user.home"),
                "-Dgnu.io.rxtx.SerialPorts=" + StageStandIn.LINK,
                "-cp", System.getProperty("java.class.path"), ExitJobTest.class.getName(), job)
                .redirectErrorStream(true).start();
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("the program did not end");
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        assertEquals(out, 0, p.exitValue());
        return out;
    }

    /** Starts the program, prints its step and axis; "exit" then picks 2.0 and y and ends it by File, Exit. */
    public static void main(String[] args) throws Exception {
        PrintStream out = System.out;
        CounterLauncher.main(args);
        FrmMain frame = Gui.await(FrmMain.class);
        JComboBox<?> step = Gui.get(frame, "stepComboBox"), axle = Gui.get(frame, "axleComboBox");
        out.println(step.getSelectedItem() + " " + axle.getSelectedItem());
        out.flush();
        if (!args[0].equals("exit")) {
            System.exit(0);
        }
        Gui.edt(() -> {
            step.setSelectedItem("2.0");
            axle.setSelectedItem("y");
        });
        Gui.clickLater(Gui.get(frame, "mnuExit"));
    }
}
