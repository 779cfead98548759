/*
 * Tests two exports from the File menu: the composition table to a spreadsheet, and every stored
 * description to HTML pages. exportXls goes through the report layout dialog, then the file
 * chooser, answers the overwrite question when asked, and waits for the success status. The test
 * then reads the spreadsheet back with jxl. HTML pages go into a temporary folder and are read as
 * UTF-8 text. An export to a folder that does not exist is checked too.
 */
package pointcounter.ui;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import javax.swing.JRadioButton;

import jxl.Sheet;
import jxl.Workbook;

import pointcounter.config.SystemConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 2 and 3: File > Export to XLS writes the composition table as a spreadsheet in the layout
 * chosen, and File > Export to HTML writes a page for every stored description. No browser can open
 * here, which must not fail an export.
 */
public class ExportJobsTest extends CompositionFixture {

    /**
     * Each test gets a fresh folder that is removed afterwards, so no export sees an earlier run's
     * files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** One constituent per line, then per column into the same file, which the chooser asks to overwrite. */
    @Test(timeout = 60000)
    public void exportsTheTableAsXlsInTheChosenLayout() throws Exception {
        File xls = new File(tmp.getRoot(), "counts.xls");

        // The first export writes a new file, so no overwrite question is expected.
        exportXls("Not_transposed", xls, false);
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // There are 4 rows: a header plus Quartz, Feldspar and Lithic. Names sit in column 1 and
        // counts in column 2.
        assertEquals(4, sheet.getRows());
        assertEquals(M.getString("Constituent_Identification"), sheet.getCell(1, 0).getContents());
        assertEquals("Quartz", sheet.getCell(1, 1).getContents());
        assertEquals("3", sheet.getCell(2, 1).getContents());
        assertEquals("Lithic", sheet.getCell(1, 3).getContents());
        assertEquals("1", sheet.getCell(2, 3).getContents());

        // The second export goes to the same file, so the chooser's overwrite question is answered
        // Yes.
        exportXls("Transposed", xls, true);
        sheet = Workbook.getWorkbook(xls).getSheet(0);
        // Transposed, the sheet has 5 rows and 4 columns. Names run along row 1 and counts along
        // row 2, so Feldspar is in column 2 with 2 points.
        assertEquals(5, sheet.getRows());
        assertEquals(4, sheet.getColumns());
        assertEquals(M.getString("Constituent_Identification"), sheet.getCell(0, 1).getContents());
        assertEquals("Feldspar", sheet.getCell(2, 1).getContents());
        assertEquals("2", sheet.getCell(2, 2).getContents());
        // The chosen layout stays as the stored preference.
        assertEquals(Transposition.TRANSPOSED, DataLayoutPreferences.getInstance().getDataLayout());
    }

    /** Stored descriptions become one HTML page each; a folder that doesn't exist exports nothing. */
    @Test(timeout = 60000)
    public void exportsEveryDescriptionAsHtml() throws Exception {
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.saveDescription("Thin section A");
                // The ampersand in the added constituent checks that the pages escape it as &amp;.
                table.incrementConstituent("Calcite & clay");
                frame.saveDescription("Thin section B");
            }
        });
        List names = frame.repository.listDescriptionIds();
        assertTrue(names.contains("Thin section A") && names.contains("Thin section B"));

        File missing = new File(tmp.getRoot(), "missing");
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Export_to_HTML...").doClick();
            }
        });
        Choosers.choose(missing, 10000);
        // A missing folder sets no status to wait for, so the test sleeps instead. It then checks
        // that nothing was created.
        Thread.sleep(1000);
        flush();
        assertEquals("", status());
        assertFalse(missing.exists());

        File dir = tmp.newFolder("html");
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Export_to_HTML...").doClick();
            }
        });
        Choosers.choose(dir, 10000);
        waitForStatus(M.getString("File(s)_successfully_generated."));

        // Page names join the Counterledge text, the description name and the upper-cased default
        // language, for example Counterledge_Thin section B_EN.html.
        String lang = SystemConfig.getInstance(frame.clientUuid).getDefaultLanguage().getLanguage().toUpperCase();
        String[] files = dir.list();
        // One page per distinct stored name. The HashSet drops repeated IDs.
        assertEquals(new HashSet(names).size(), files.length);
        String page = read(new File(dir, M.getString("Counterledge") + "_Thin section B_"
                + lang + ".html"));
        assertTrue(page.contains("<h1>Thin section B</h1>"));
        assertTrue(page.contains("<td>Quartz</td>") && page.contains("<td>3</td>"));
        assertTrue(page.contains("<td>Calcite &amp; clay</td>"));
        // A stored description named Example, which this test does not save, is exported too.
        assertTrue(read(new File(dir, M.getString("Counterledge") + "_Example_" + lang + ".html"))
                .contains("This an example."));
    }

    /** Chooses the layout in the report dialog, the file in the chooser, and answers the overwrite question. */
    private void exportXls(final String layoutKey, File xls, boolean overwrite) throws Exception {
        // Queued, because the menu item opens a modal dialog.
        Dialogs.later(new Runnable() {
            public void run() {
                menu("Export_to_XLS...").doClick();
            }
        });
        final ReportConfigDialog layout = Dialogs.waitFor(ReportConfigDialog.class, 10000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // Walks the dialog's radio buttons by index and clicks the one whose text is the
                // layout's message.
                for (int i = 0; ; i++) {
                    JRadioButton b = Menus.find(layout, JRadioButton.class, i);
                    if (M.getString(layoutKey).equals(b.getText())) {
                        b.doClick();
                        return;
                    }
                }
            }
        });
        Dialogs.press(layout, M.getString("OK"));
        Choosers.choose(xls, 10000);
        if (overwrite) {
            Dialogs.answer("yes", 10000);
        }
        // The export counts as finished only once the status shows the success message.
        waitForStatus(M.getString("File(s)_successfully_generated."));
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
