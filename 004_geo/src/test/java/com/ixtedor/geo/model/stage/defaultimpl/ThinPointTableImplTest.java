package com.ixtedor.geo.model.stage.defaultimpl;

import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.stage.DataModelFactory;

import java.awt.Color;
import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

/**
 * The rows of the advanced stage window (job 12): a row is added at its table position, counted
 * points go into copies kept by the rows, a dragged row takes its points along, the last point
 * counted is undone, and a row the window has not got reads as none.
 */
public class ThinPointTableImplTest {

    @Test(timeout = 10000)
    public void rowsKeepTheirPointsThroughAddsDragsAndUndo() {
        DataModelFactory f = DataModelFactory.getModelFactory();
        ThinPointTable table = f.newThinPointTable();
        TableItem quartz = f.newConstituentItem(0, 1);
        TableItem lithic = f.newConstituentItem(1, 1);
        TableItem feldspar = f.newConstituentItem(1, 1);
        quartz.setColor(Color.BLUE);
        feldspar.setColor(Color.GREEN);
        table.addElement(quartz);
        table.addElement(lithic);
        // A row added at position 1 goes in before the row that was there.
        table.addElement(feldspar);
        assertEquals(Arrays.asList(quartz, feldspar, lithic), table.getAllElements());

        // Each counted point is kept as a copy, equal to the point counted but its own object.
        ThinPoint counted = f.newThinPoint(1, new Point(12000, 500));
        ThinPoint kept = (ThinPoint) counted.clone();
        assertEquals(counted, kept);
        assertNotSame(counted, kept);
        table.getElementAt(0).addThinPoint(kept);
        ThinPoint p2 = f.newThinPoint(2, new Point(14000, 500));
        ThinPoint p3 = f.newThinPoint(3, new Point(16000, 500));
        table.getElementAt(2).addThinPoint(p2);
        table.getElementAt(2).addThinPoint(p3);

        // Dragging the last row to the top: taken out, then put in at the target.
        TableItem dragged = table.getElementAt(2);
        table.removeElement(2);
        table.addElement(0, dragged);
        assertEquals(Arrays.asList(lithic, quartz, feldspar), table.getAllElements());
        assertEquals(Arrays.asList(p2, p3, kept), table.getAllThinPoints());

        // Undo takes the row's last point only.
        assertEquals(p3, table.getElementAt(0).getLastThinPoint());
        table.getElementAt(0).removeThinPoint();
        assertEquals(Arrays.asList(p2), table.getElementAt(0).getThinPoints());

        // Rows past the end are none; removing one changes nothing.
        assertNull(table.getElementAt(3));
        table.removeElement(3);
        assertEquals(3, table.getAllElements().size());
    }
}
