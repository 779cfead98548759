/*
 * JFreeChart panel that starts with no chart attached.
 */
package com.ixtedor.common.swing;

import org.jfree.chart.ChartPanel;

public class ChartPanelIxtedor extends ChartPanel {

    public ChartPanelIxtedor() {
        super(null);
    }
}
