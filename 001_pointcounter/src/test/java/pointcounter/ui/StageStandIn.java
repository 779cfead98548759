package pointcounter.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the stage stand-in (stubs/stage/stage_standin.py, a motorised stage played on a
 * pseudo-terminal) for the tests of the stage windows, points nrjavaserial at it, and keeps what it
 * prints: each frame it was sent and the position it moved to, in motor steps.
 */
final class StageStandIn {

    private static final Pattern POSITION = Pattern.compile("pos (\\d+),(\\d+)");

    private final Process process;
    private final List<String> lines = new ArrayList<String>();

    private StageStandIn(Process process) {
        this.process = process;
    }

    /** Starts the stand-in and waits until it has linked its terminal. */
    static StageStandIn start() throws Exception {
        File link = new File("target/ttyStage").getAbsoluteFile();
        File script = new File("../stubs/stage/stage_standin.py").getAbsoluteFile();
        Process p = new ProcessBuilder("python3", script.getPath(), "--link", link.getPath())
                .redirectErrorStream(true).start();
        final StageStandIn stage = new StageStandIn(p);
        final BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        synchronized (stage.lines) {
                            stage.lines.add(line);
                        }
                    }
                } catch (Exception e) {
                    // the stand-in was stopped
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
        for (int i = 0; i < 100 && stage.frames().isEmpty(); i++) {
            Thread.sleep(50);
        }
        if (stage.frames().isEmpty()) {
            throw new IllegalStateException("the stage stand-in did not start");
        }
        // nrjavaserial's own list of ports, read when the program first looks for the stage.
        System.setProperty("gnu.io.rxtx.SerialPorts", link.getPath());
        return stage;
    }

    /** Everything printed so far. */
    List<String> frames() {
        synchronized (lines) {
            return new ArrayList<String>(lines);
        }
    }

    /** Whether a frame starting with the given text was sent, e.g. "PJF" or "PRX". */
    boolean received(String frame) {
        for (String line : frames()) {
            if (line.startsWith(frame)) {
                return true;
            }
        }
        return false;
    }

    /** The position, in motor steps, after the last frame, as {x, y}. */
    int[] position() {
        List<String> all = frames();
        for (int i = all.size() - 1; i >= 0; i--) {
            Matcher m = POSITION.matcher(all.get(i));
            if (m.find()) {
                return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
            }
        }
        return new int[]{0, 0};
    }

    /** Forgets what was printed so far. */
    void clear() {
        synchronized (lines) {
            lines.clear();
        }
    }

    void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
