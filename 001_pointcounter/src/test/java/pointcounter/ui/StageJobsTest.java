package pointcounter.ui;

import com.ixtedor.common.swing.ColorChooser;
import com.ixtedor.gui.image.navigator.NavigatorPanel;
import com.ixtedor.stage.gui.AdvancedStageGUI;
import com.ixtedor.stage.gui.FreeStageGUI;
import com.ixtedor.stage.gui.GraphicalPointsConfiguration;
import com.ixtedor.stage.gui.ModeSelectionDialog;
import com.ixtedor.stage.gui.StageTrackDialog;
import com.ixtedor.stage.util.CompositionalMapHelper;

import java.awt.Color;
import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JTextArea;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pointcounter.ui.BehindTrialCheck.waitFor;

/**
 * Job 12 with the stage stand-in on the serial link: the stage windows move the stage (1), the
 * points counted through the advanced window are stored with the description and read back (2),
 * and a count through the free window is saved like any other (4).
 */
public class StageJobsTest extends StageFixture {

    /** Job 12, 1: mode choice, free window, step over, track, controller, advanced window's Go. */
    @Test(timeout = 90000)
    public void stageWindowsMoveTheStage() throws Exception {
        // The first choice offered is the free window; the advanced one is chosen and remembered.
        ModeSelectionDialog modes = initiate();
        assertTrue(radio(modes, "Stage_Free_Mode").isSelected());
        click(radio(modes, "Stage_Advanced_Mode"));
        Dialogs.press(modes, "OK");
        waitForStage();
        assertTrue(composition.stage instanceof AdvancedStageGUI);
        assertTrue(stage.received("PSF"));

        // Go to X,Y: a point beyond the 40 mm of travel is refused, one inside is reached.
        Container goPanel = button((Container) composition.stage, text("Go")).getParent();
        type(goPanel, "50", "0");
        Dialogs.press(goPanel, text("Go"));
        assertEquals("The X coordinate must be lower than 40.0.", Dialogs.answer("ok", 5000));
        type(goPanel, "10", "5");
        int[] before = stage.position();
        Dialogs.press(goPanel, text("Go"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stage.position()[1] != 0;
            }
        });
        assertEquals(before[0] + 20000, stage.position()[0], 10);
        assertEquals(10000, stage.position()[1], 10);
        stage.take();
        Dialogs.press((Container) composition.stage, text("Joystick"));
        waitFor(received("PJF"));

        // A new description releases the stage; the remembered choice is offered, the free window
        // is taken, and its arrows move the stage over the link.
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.closeDescription();
            }
        });
        modes = initiate();
        assertTrue(radio(modes, "Stage_Advanced_Mode").isSelected());
        click(radio(modes, "Stage_Free_Mode"));
        Dialogs.press(modes, "OK");
        waitForStage();
        assertTrue(composition.stage instanceof FreeStageGUI);
        final int[] home = stage.position();
        click(arrow((Container) composition.stage, "east.gif"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stage.position()[0] != home[0];
            }
        });
        final int[] east = stage.position();
        assertEquals(home[1], east[1]);

        // Step over moves one step along the counting axis (x); the track dialog's OK with Change
        // turns the direction round, and the stage steps the other way.
        click(frame.stepOverItem);
        final int stepped = stage.position()[0];
        assertTrue(stepped != east[0]);
        Dialogs.later(new Runnable() {
            public void run() {
                frame.trackItem.doClick();
            }
        });
        StageTrackDialog track = Dialogs.waitFor(StageTrackDialog.class, 5000);
        Dialogs.press(track, text("OK"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return stage.position()[0] != stepped;
            }
        });
        assertEquals(east[0], stage.position()[0]);

        // The controller item brings the stage window back.
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                ((FreeStageGUI) composition.stage).setVisible(false);
                frame.controllerItem.doClick();
                assertTrue(((FreeStageGUI) composition.stage).isShowing());
            }
        });
    }

    /**
     * Job 12, 2: points counted through the advanced window, coloured and observed, are stored with
     * the description and read back; counting again waits until the recorded path is replayed.
     */
    @Test(timeout = 90000)
    public void countedPointsAreStoredAndReadBack() throws Exception {
        openStageWindow("Stage_Advanced_Mode");
        final int[] start = stage.position();
        count("Quartz", "Quartz", "Feldspar", "Lithic");
        assertEquals("4", composition.pointsField.getText());
        assertEquals(start[0] + 8000, stage.position()[0]);

        // The two quartz points turn blue; the first one gets an observation.
        final AdvancedStageGUI advanced = (AdvancedStageGUI) composition.stage;
        // The first point's marker stays on the map once the counted points are drawn.
        assertEquals(1, Menus.find(advanced, NavigatorPanel.class, 0).getNavigatorElementList()
                .getElementsHavingInfo(GraphicalPointsConfiguration.FIRST_POINT, Boolean.TRUE).size());
        selectRow(0);
        Dialogs.press(advanced, text("Color"));
        final ColorChooser colours = Dialogs.waitFor(ColorChooser.class, 5000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                colours.setSelectedColor(Color.BLUE);
            }
        });
        Dialogs.press(colours, text("OK"));
        selectPoint(advanced, 0);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                Menus.find(advanced, JTextArea.class, 0).setText("Zoned quartz");
            }
        });
        Dialogs.press(advanced, text("Save"));

        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                // A constituent with no points yet, stored with the others.
                composition.pointTable.addConstituent("Matrix");
                frame.saveDescription("Stage count");
            }
        });
        double id = frame.currentDescription.getID().getCode();
        assertEquals(4, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = ?", id));
        assertEquals(2, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = ? AND ID_COLOR = " + Color.BLUE.getRGB(), id));
        assertEquals(1, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = ? AND TX_OBSERVATION = 'Zoned quartz'", id));
        assertTrue(new PointCoordinateReader().getPointX(frame.currentDescription.getID()).length() > 0);

        // Read back: the advanced window opens at once with the stored points.
        BehindTrialCheck.reopen(frame, "Stage count");
        assertTrue(composition.hasStageData());

        // Deleting the empty row first asks to erase the stored points; Cancel keeps both.
        final int rows = composition.pointTable.getRowCount();
        assertEquals("Matrix", composition.pointTable.model.getRow(rows - 1).getElementName());
        selectRow(rows - 1);
        Dialogs.later(new Runnable() {
            public void run() {
                Menus.item(frame, "Delete").doClick();
            }
        });
        Dialogs.answer("cancel", 5000);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals(rows, composition.pointTable.getRowCount());
                assertTrue(composition.hasStageData());
            }
        });
        Dialogs.later(new Runnable() {
            public void run() {
                frame.initiateItem.doClick();
            }
        });
        waitForStage();
        final AdvancedStageGUI loaded = (AdvancedStageGUI) composition.stage;
        assertTrue(loaded.informationLoaded);
        assertEquals(Color.BLUE.getRGB(), CompositionalMapHelper.getTableItemColor(0).getRGB());

        // Counting before the recorded path is replayed is refused; after it, the count goes on.
        count("Quartz");
        assertEquals("4", composition.pointsField.getText());
        assertEquals(text("Move_stage_next_quantified_point"), status());
        // The refused point leaves the shares of the four points: Quartz 2, Feldspar 1, Lithic 1.
        assertEquals(50f, composition.pointTable.model.getRow(0).getPercentAmount(), 0.01f);
        assertEquals(25f, composition.pointTable.model.getRow(2).getPercentAmount(), 0.01f);
        replayPath(loaded);
        assertEquals(start[0] + 8000, stage.position()[0], 10);
        count("Quartz");
        assertEquals("5", composition.pointsField.getText());
        selectRow(0);
        selectPoint(loaded, 0);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                assertEquals("Zoned quartz", Menus.find(loaded, JTextArea.class, 0).getText());
            }
        });
    }

    /**
     * Job 12, 4: points counted through the free window, which moves the stage at each one, are
     * saved with the description like any count (none in STAGE_POINT) and read back.
     */
    @Test(timeout = 90000)
    public void freeWindowCountIsSavedAndReadBack() throws Exception {
        final String name = "Free count " + System.nanoTime();
        // As after a start: no advanced window has filled the thin point table (a test before may have).
        CompositionalMapHelper.updateThinPointTable(null);
        openStageWindow("Stage_Free_Mode");
        int[] start = stage.position();
        count("Quartz", "Feldspar", "Quartz");
        assertTrue(stage.position()[0] != start[0]);
        BehindTrialCheck.onEdt(new Runnable() {
            public void run() {
                frame.saveDescription(name);
            }
        });
        assertEquals(0, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = ?", frame.currentDescription.getID().getCode()));

        BehindTrialCheck.reopen(frame, name);
        assertEquals("3", composition.pointsField.getText());
        assertEquals(2, composition.pointTable.model.getRow(0).getPointsAmount().intValue());
        assertEquals("Feldspar", composition.pointTable.model.getRow(1).getElementName());
        frame.repository.deleteDescription(frame.currentDescription.getID());
    }
}
