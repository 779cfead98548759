/*
 * Two tests run the download engine against a local HTTP server on the loopback address, each with
 * a destination file already written as an earlier, stopped run would leave it. Any of the
 * listener's interrupted, finished or failed callbacks releases one latch. The test waits up to 20
 * seconds for it and then compares the file on disk with the served bytes. The shared serve helper
 * ignores any Range header and always answers 200 with the whole body, so a resume that appended
 * to the kept part would leave a longer file than the patch.
 */
package com.ixtedor.common.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * The updater fetches each patch with the download engine, which resumes a patch left half
 * fetched by an earlier run.
 */
public class DownloadEngineTest {

    @Test(timeout = 30000)
    public void resumingFromAServerWithoutRangesKeepsTheFileWhole() throws Exception {
        // The byte at index i is i mod 256 as a signed byte, so index 1000 holds (byte) 1000 =
        // -24; a shift by any amount that is not a multiple of 256 changes the contents.
        final byte[] patch = new byte[3000];
        for (int i = 0; i < patch.length; i++) {
            patch[i] = (byte) i;
        }
        HttpServer server = serve(patch);
        try {
            // The file name matches the served path, so the download writes over the partial file
            // left below.
            File dest = new File(Files.createTempDirectory(new File("target").toPath(), "download").toFile(), "p-3.1.10.zip");
            // The first 1000 bytes, left by an earlier run that was cut off.
            Files.write(dest.toPath(), Arrays.copyOf(patch, 1000));

            // A count of one lets the first ending callback release the wait; a later countDown on
            // the zero latch has no effect.
            final CountDownLatch done = new CountDownLatch(1);
            DownloadEngine engine = new DownloadEngine(new DownloadListener() {
                public void downloadInterrupted(Exception ex) { done.countDown(); }
                public void downloadStarted(DownloadProcessState dps) { }
                public void downloadFinished(DownloadProcessState dps) { done.countDown(); }
                public void downloadUpdated(DownloadProcessState dps) { }
                public void downloadFailed() { done.countDown(); }
            });
            // The port is the one the server got when bound to port 0, read back after start.
            engine.addDownload(new DownloadModel(new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), "/p-3.1.10.zip"), dest.getPath()));
            engine.start();

            // await returns false when no callback arrives within 20 seconds; the test timeout of
            // 30 seconds bounds the whole run.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            // Had the 3000 served bytes been appended to the 1000 kept, the file would be 4000
            // bytes long and this comparison would fail.
            assertArrayEquals(patch, Files.readAllBytes(dest.toPath()));
        } finally {
            // Stopping with a delay of 0 closes the server at once, even when the test has failed.
            server.stop(0);
        }
    }

    /** A plain server: it answers every request with the whole file (200), Range or not. */
    private static HttpServer serve(final byte[] patch) throws IOException {
        // Port 0 asks the system for a free port; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/p-3.1.10.zip", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // The status and the length of 3000 are the same whatever the request asked for.
                exchange.sendResponseHeaders(200, patch.length);
                OutputStream out = exchange.getResponseBody();
                out.write(patch);
                out.close();
            }
        });
        server.start();
        return server;
    }

    @Test(timeout = 30000)
    public void aPatchAlreadyFullyFetchedFinishesTheQueue() throws Exception {
        final byte[] patch = new byte[3000];
        HttpServer server = serve(patch);
        try {
            File dest = new File(Files.createTempDirectory(new File("target").toPath(), "download").toFile(), "p-3.1.10.zip");
            // Fetched whole by an earlier run whose queue was not finished.
            Files.write(dest.toPath(), patch);

            final CountDownLatch done = new CountDownLatch(1);
            // A one-element array, because the anonymous listener can only write to an effectively
            // final local; the latch release makes the write visible after await.
            final boolean[] finished = new boolean[1];
            DownloadEngine engine = new DownloadEngine(new DownloadListener() {
                public void downloadInterrupted(Exception ex) { done.countDown(); }
                public void downloadStarted(DownloadProcessState dps) { }
                public void downloadFinished(DownloadProcessState dps) { finished[0] = true; done.countDown(); }
                public void downloadUpdated(DownloadProcessState dps) { }
                public void downloadFailed() { done.countDown(); }
            });
            engine.addDownload(new DownloadModel(new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), "/p-3.1.10.zip"), dest.getPath()));
            engine.start();

            assertTrue(done.await(20, TimeUnit.SECONDS));
            // All three callbacks release the latch, so this tells a finished queue apart from a
            // failure or interruption.
            assertTrue("the queue did not finish", finished[0]);
            assertArrayEquals(patch, Files.readAllBytes(dest.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
