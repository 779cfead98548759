/*
 * Two tests call updateByFile with a zip built on disk and a listener whose latch is released by
 * updateCompleted or updateInterrupted. They then inspect the updates directory and read its
 * descriptor back through UpdateDescriptorManager. The first test checks, for system version
 * 3.1.9.1110, which patches are copied. It also checks that the record keeps the earlier entry
 * first, followed by the new ones in archive order. The second test gives an archive without
 * descriptor.xml and expects an InvalidUpdateFileException naming the archive, with nothing
 * recorded.
 */
package com.ixtedor.common.updater;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The updater's "from file" option: the patches of an update archive that fit this version are
 * copied into the updates directory and recorded there; the others, and those already recorded,
 * are left out. An archive without a descriptor is refused.
 */
public class ControllerUpdaterTest {

    @Test(timeout = 30000)
    public void copiesAndRecordsOnlyTheApplicablePatchesOfAnArchive() throws Exception {
        File work = Files.createTempDirectory(new File("target").toPath(), "updater").toFile();
        File updates = new File(work, "updates");
        // Only this test creates the folder; in the other test it is missing, and its listing
        // afterwards shows it was created with Temp and descriptor.xml.
        updates.mkdirs();
        // 3.1.11 was fetched before: it is recorded and must not be copied again.
        Files.write(new File(updates, "descriptor.xml").toPath(), ("<ixtedorUpdates><update><version>3.1.11.1110"
                + "</version><fileHash>0</fileHash><fileName>p-3.1.11.zip</fileName></update></ixtedorUpdates>")
                .getBytes(StandardCharsets.UTF_8));
        // This is 3.1.9: 3.1.10 and 3.2.0 are newer; 4.1.10 is another major version, 3.1.9 itself is not new.
        File archive = archive(work, "3.1.10.1110", "3.2.0.1110", "4.1.10.1110", "3.1.9.1110", "3.1.11.1110");

        // run returns only once the listener's latch is released, or fails the test after 20
        // seconds.
        Listener listener = run(updates, archive);

        // One message only, in English because run sets the en_US locale.
        assertEquals(Arrays.asList("Update completed"), listener.messages);
        assertEquals(null, listener.interruption);
        assertTrue(new File(updates, "p-3.1.10.zip").isFile());
        assertTrue(new File(updates, "p-3.2.0.zip").isFile());
        // Sorted because File.list gives no fixed order. Exactly these three names mean the
        // 4.1.10, 3.1.9 and 3.1.11 patches were not copied and the Temp folder was removed.
        assertEquals(Arrays.asList("descriptor.xml", "p-3.1.10.zip", "p-3.2.0.zip"), sorted(updates.list()));
        List<String> recorded = new ArrayList<String>();
        for (UpdateModel m : new UpdateDescriptorManager(new File(updates, "descriptor.xml").getPath()).getDownloadedUpdates()) {
            recorded.add(m.getVersion() + " " + m.getFilePath());
        }
        // The entry recorded before the run comes first, then the copied patches in the order the
        // archive lists them.
        assertEquals(Arrays.asList("3.1.11.1110 p-3.1.11.zip", "3.1.10.1110 p-3.1.10.zip", "3.2.0.1110 p-3.2.0.zip"), recorded);
        assertFalse("temporary folder left", new File(updates, "Temp").exists());
    }

    @Test(timeout = 30000)
    public void refusesAnArchiveWithoutDescriptor() throws Exception {
        File work = Files.createTempDirectory(new File("target").toPath(), "updater").toFile();
        File updates = new File(work, "updates");
        File archive = new File(work, "no-descriptor.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive));
        zip.putNextEntry(new ZipEntry("p-3.1.10.zip"));
        zip.write(1);
        zip.close();

        Listener listener = run(updates, archive);

        // The message shows what was caught, or "null" when the run completed instead of being
        // interrupted.
        assertTrue(String.valueOf(listener.interruption), listener.interruption instanceof InvalidUpdateFileException);
        assertEquals(archive.getPath(), ((InvalidUpdateFileException) listener.interruption).getFileName());
        // After the refusal the Temp folder is still there, unlike after the successful run above.
        assertEquals(Arrays.asList("Temp", "descriptor.xml"), sorted(updates.list()));
        assertTrue(new UpdateDescriptorManager(new File(updates, "descriptor.xml").getPath()).getDownloadedUpdates().isEmpty());
    }

    /** Runs the update from the archive as the updater dialog does for version 3.1.9.1110 and waits for its end. */
    private static Listener run(File updates, File archive) throws InterruptedException {
        UpdateInfo info = new UpdateInfo();
        info.setUpdateDirectory(updates.getPath());
        info.setUpdateDescriptorFile("descriptor.xml");
        info.setLocale(new Locale("en", "US"));
        info.setSystemVersion("3.1.9.1110");
        Listener listener = new Listener();
        // The wait below covers an update that ends on another thread after this call has
        // returned.
        new ControllerUpdater(info).updateByFile(archive.getPath(), listener);
        assertTrue("update did not end", listener.done.await(20, TimeUnit.SECONDS));
        return listener;
    }

    /** An update archive: its descriptor lists one patch file p-a.b.c.zip a version, and holds the files. */
    private static File archive(File dir, String... versions) throws Exception {
        File file = new File(dir, "update.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        StringBuilder xml = new StringBuilder("<ixtedorUpdates>");
        for (String v : versions) {
            // The patch name drops the last dotted part: "3.1.10.1110" has its last '.' at index
            // 6, giving "3.1.10" and so "p-3.1.10.zip".
            String name = "p-" + v.substring(0, v.lastIndexOf('.')) + ".zip";
            xml.append("<update><version>").append(v).append("</version><fileHash>0</fileHash><fileName>")
                    .append(name).append("</fileName></update>");
            zip.putNextEntry(new ZipEntry(name));
            // Each patch entry holds just the text of its version.
            zip.write(v.getBytes(StandardCharsets.UTF_8));
        }
        // The descriptor is added after all patch entries and lists every version given, including
        // the ones the updater must skip.
        zip.putNextEntry(new ZipEntry("descriptor.xml"));
        zip.write(xml.append("</ixtedorUpdates>").toString().getBytes(StandardCharsets.UTF_8));
        zip.close();
        return file;
    }

    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<String>(Arrays.asList(names));
        java.util.Collections.sort(list);
        return list;
    }

    private static class Listener extends DownloadableUpdateListenerAdapter {
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> messages = new ArrayList<String>();
        /**
         * Set only by updateInterrupted, so it stays null when the run completes; the test reads
         * it after the latch is released.
         */
        volatile Exception interruption;

        @Override
        public void addMessage(String msg) {
            messages.add(msg);
        }

        @Override
        public void updateCompleted() {
            done.countDown();
        }

        @Override
        public void updateInterrupted(Exception ex) {
            interruption = ex;
            done.countDown();
        }
    }
}
