package pointcounter.ui;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Runs a class's main in a child JVM on a fresh home, which is also its working folder, with the
 * test class path, so that a start is tried as a user runs it: with no session, connection or window
 * left by another test.
 */
public final class ChildJvm {

    private ChildJvm() {
    }

    /** Runs main with args; it must end by itself with status 0. Returns what it printed. */
    public static String run(File home, Class<?> main, String... args) throws Exception {
        File log = new File(home, main.getSimpleName() + ".log");
        List<String> cmd = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "--add-exports", "java.sql.rowset/com.sun.rowset=ALL-UNNAMED",
                "-Duser.home=" + home,
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                main.getName()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(home).redirectErrorStream(true).redirectOutput(log).start();
        if (!p.waitFor(100, TimeUnit.SECONDS)) {
            Process dump = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/jcmd").getPath(),
                    String.valueOf(p.pid()), "Thread.print").redirectErrorStream(true).start();
            String threads = new String(dump.getInputStream().readAllBytes());
            p.destroyForcibly();
            fail("still running after 100 s: " + new String(Files.readAllBytes(log.toPath())) + threads);
        }
        String out = new String(Files.readAllBytes(log.toPath()));
        assertEquals(out, 0, p.exitValue());
        return out;
    }
}
