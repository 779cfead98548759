/*
 * One test sets up a session and a system config with empty properties, writes a small HTML file
 * and converts it with the "report.xsl" stylesheet twice. The PDF written into an existing
 * temporary folder must report true; the one aimed into a subfolder that was never created must
 * report false. The third argument is false in both calls.
 */
package com.ixtedor.common.pdf.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.security.SessionManagement;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An HTML report turned into a PDF through a stylesheet: transform tells whether the PDF was made.
 */
public class PDFTransformerImplTest {

    @Test(timeout = 60000)
    public void aPdfThatCannotBeWrittenIsReportedAsFailed() throws Exception {
        UUID session = UUID.randomUUID();
        // The config instance is created for the same UUID that is made the client's current
        // session.
        SessionManagement.getInstance().setClientCurrentSessionUUID(session);
        SystemConfigImpl.createInstance(session, new Properties());
        File dir = Files.createTempDirectory(new File("target").toPath(), "pdf").toFile();
        File html = new File(dir, "report.html");
        Files.write(html.toPath(), "<html><body><p>Quartz 42%</p></body></html>".getBytes(StandardCharsets.UTF_8));
        PDFTransformerImpl transformer = new PDFTransformerImpl("report.xsl");

        assertTrue(transformer.transform(html.getPath(), new File(dir, "report.pdf").getPath(), false));
        // The folder given for the PDF does not exist.
        assertFalse(transformer.transform(html.getPath(), new File(dir, "gone/report.pdf").getPath(), false));
    }
}
