/*
 * Table model that also supplies a display name for each row.
 */
package com.ixtedor.common.swing.grid;

import javax.swing.table.TableModel;

public interface GridModel extends TableModel {

    String getRowName(int row);
}
