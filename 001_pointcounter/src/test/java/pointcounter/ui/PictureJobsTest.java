/*
 * Works the advanced stage window's picture panel for one saved description with three counted
 * points. A generated picture is attached to the quartz point, described and exported. For the
 * feldspar point an oversized file is refused and a smaller picture is attached and removed again,
 * checked by row counts in PHOTO_DESCRIPTION and STAGE_POINT. The description is then saved,
 * reopened and shown again, and the quartz point must still carry its picture.
 */
package pointcounter.ui;

import com.ixtedor.stage.gui.AdvancedStageGUI;
import com.ixtedor.stage.gui.defaultimpl.StageDescriptionPhotosGUI;

import java.awt.Color;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static pointcounter.ui.BehindTrialCheck.waitFor;

/**
 * Job 12, 3: the picture panel of the advanced stage window attaches, describes, exports and
 * removes the pictures of counted points, and they are read back with the description.
 */
public class PictureJobsTest extends StageFixture {

    @Test(timeout = 90000)
    public void picturesOfCountedPointsAreKeptWithTheDescription() throws Exception {
        openStageWindow("Stage_Advanced_Mode");
        count("Quartz", "Feldspar", "Lithic");
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // The name given here is the one BehindTrialCheck.reopen looks up further down.
                frame.saveDescription("Stage pictures");
            }
        });
        final AdvancedStageGUI advanced = (AdvancedStageGUI) composition.stage;
        // Index 0 takes the first picture panel found depth first in the stage window.
        final StageDescriptionPhotosGUI photos = Menus.find(advanced, StageDescriptionPhotosGUI.class, 0);

        // The quartz point gets a picture, which is described and exported.
        selectRow(0);
        // The table row picks the constituent and the list click moves to its first point, so
        // Import attaches the picture to that point.
        selectPoint(advanced, 0);
        Dialogs.press(photos, panelText("Import"));
        Choosers.choose(picture("quartz", Color.RED), 5000);
        // Export turning enabled is the sign the import has finished, since the chooser is
        // answered while the panel works on its own.
        waitFor(enabled(photos, "Export"));
        Dialogs.press(photos, panelText("Change_description"));
        answerInput("Quartz grain");
        waitFor(field(photos, "Quartz grain"));
        final File exported = new File("target/stage-exported.png").getAbsoluteFile();
        // Removing any earlier export makes the length check below depend on this run's export.
        exported.delete();
        Dialogs.press(photos, panelText("Export"));
        // The chosen name has no extension, yet the test waits for stage-exported.png, so the
        // panel is expected to add it.
        Choosers.choose(new File("target/stage-exported").getAbsoluteFile(), 5000);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return exported.length() > 0;
            }
        });
        // 64 is the width of the image that picture() draws.
        assertEquals(64, ImageIO.read(exported).getWidth());

        // The feldspar point: a picture over 2 MB is refused, a smaller one is attached and then
        // removed again.
        selectRow(1);
        selectPoint(advanced, 0);
        Dialogs.press(photos, panelText("Import"));
        Choosers.choose(oversized(), 5000);
        assertEquals(text("Maximum_image_size_exceeded"), Dialogs.answer("ok", 10000));
        Dialogs.press(photos, panelText("Import"));
        Choosers.choose(picture("feldspar", Color.GREEN), 5000);
        waitFor(enabled(photos, "Remove"));
        double id = frame.currentDescription.getID().getCode();
        // Two rows: the quartz picture plus the feldspar one just attached; after Remove one is
        // left, and only one stage point still refers to a photo.
        assertEquals(2, count("SELECT COUNT(*) FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ?", id));
        Dialogs.press(photos, panelText("Remove"));
        Dialogs.answer("yes", 5000);
        waitFor(enabled(photos, "Import"));
        assertEquals(1, count("SELECT COUNT(*) FROM PHOTO_DESCRIPTION WHERE ID_DESCR = ?", id));
        assertEquals(1, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = ? AND ID_PHOTO IS NOT NULL", id));

        // Saved again and reopened, the quartz point shows its picture.
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.saveDescription("");
            }
        });
        BehindTrialCheck.reopen(frame, "Stage pictures");
        Dialogs.later(new Runnable() {
            public void run() {
                frame.initiateItem.doClick();
            }
        });
        // Initiate after reopening must bring the stage window back before the panel can be
        // searched.
        waitForStage();
        final AdvancedStageGUI loaded = (AdvancedStageGUI) composition.stage;
        final StageDescriptionPhotosGUI shown = Menus.find(loaded, StageDescriptionPhotosGUI.class, 0);
        // The recorded path is replayed before the quartz point is selected again.
        replayPath(loaded);
        selectRow(0);
        selectPoint(loaded, 0);
        waitFor(field(shown, "Quartz grain"));
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // The second label found depth first is expected to hold the picture's icon.
                assertNotNull(Menus.find(shown, JLabel.class, 1).getIcon());
                assertTrue(button(shown, panelText("Export")).isEnabled());
            }
        });
    }
}
