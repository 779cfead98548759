/*
 * The test packs an empty JGrid in a frame and then gives it a two-row model. After validation it
 * reads the width of the row header view of the grid's first child, which it takes to be a scroll
 * pane. A width above zero means the header was laid out for the rows added after the first
 * layout.
 */
package com.ixtedor.common.swing.grid;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * A grid laid out while empty and then given a model with rows shows a row header for them.
 */
public class JGridTest {

    @Test
    public void aModelSetOnAShownGridGetsItsRowLabels() throws Exception {
        final JGrid grid = new JGrid();
        final int[] width = new int[1];
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                frame.add(grid);
                frame.pack();
                grid.setModel(new Rows("Quartz", "Feldspar"));
                frame.validate();
                width[0] = ((JScrollPane) grid.getComponent(0)).getRowHeader().getView().getWidth();
                frame.dispose();
            }
        });
        assertTrue("row header " + width[0] + " wide", width[0] > 0);
    }

    private static class Rows extends DefaultTableModel implements GridModel {

        private final String[] names;

        Rows(String... names) {
            // This builds a table of names.length rows and one column of null cells; the rows'
            // labels come only from getRowName.
            super(names.length, 1);
            this.names = names;
        }

        /**
         * row runs from 0 to names.length - 1, the same as the model's row count.
         */
        public String getRowName(int row) {
            return names[row];
        }
    }
}
