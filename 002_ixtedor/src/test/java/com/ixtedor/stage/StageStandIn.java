package com.ixtedor.stage;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the stage stand-in (stubs/stage/stage_standin.py, the stage played on a pseudo-terminal) for a
 * test, points nrjavaserial at it, and keeps the frames it answered.
 */
public final class StageStandIn {

    /**
     * The name nrjavaserial is given; the stand-in links its terminal there. nrjavaserial locks a
     * port by its last name part in /var/lock, so each test run takes its own; and it aborts the JVM
     * on a port path of over about 52 characters, so the link stays short, in /tmp.
     */
    public static final File LINK = new File("/tmp/ttyStage" + ProcessHandle.current().pid());

    private final Process process;
    private final List<String> lines = new ArrayList<String>();
    private int taken = 1;

    private StageStandIn(Process process) {
        this.process = process;
    }

    /** Starts a stage of the given version (1 to 5) and waits until its terminal is linked. */
    public static StageStandIn start(int version) throws Exception {
        File script = new File("../stubs/stage/stage_standin.py").getAbsoluteFile();
        Process p = new ProcessBuilder("python3", script.getPath(), "--version", "" + version,
                "--link", LINK.getPath()).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        final StageStandIn stage = new StageStandIn(p);
        final BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) {
                    synchronized (stage.lines) {
                        stage.lines.add(line);
                    }
                }
            } catch (Exception e) {
                // the stand-in was stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        for (int i = 0; i < 100 && stage.count() == 0; i++) {
            Thread.sleep(50);
        }
        if (stage.count() == 0) {
            throw new IllegalStateException("the stage stand-in did not start");
        }
        System.setProperty("gnu.io.rxtx.SerialPorts", LINK.getPath());
        return stage;
    }

    private int count() {
        synchronized (lines) {
            return lines.size();
        }
    }

    /** The frames answered since the last call, e.g. "PRX002000F". */
    public List<String> take() throws InterruptedException {
        Thread.sleep(200);
        List<String> frames = new ArrayList<String>();
        synchronized (lines) {
            for (; taken < lines.size(); taken++) {
                frames.add(lines.get(taken).split(" ")[0]);
            }
        }
        return frames;
    }

    /** Whether a frame starting with the given text was answered since the last take, e.g. "PJF". */
    public boolean received(String frame) {
        synchronized (lines) {
            for (int i = taken; i < lines.size(); i++) {
                if (lines.get(i).startsWith(frame)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The position after the last frame, in motor steps, as {x, y}. */
    public int[] position() {
        synchronized (lines) {
            String last = lines.get(lines.size() - 1);
            String[] xy = last.substring(last.lastIndexOf(' ') + 1).split(",");
            return new int[] {Integer.parseInt(xy[0]), Integer.parseInt(xy[1])};
        }
    }

    public void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
