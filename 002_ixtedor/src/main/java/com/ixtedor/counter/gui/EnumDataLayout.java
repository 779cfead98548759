/*
 * Spreadsheet data layouts, each with an integer id that ExportPreferences stores.
 */
package com.ixtedor.counter.gui;

public enum EnumDataLayout
{

    NOT_TRANSPOSED(0),
    TRANSPOSED(1);
    private int id;

    EnumDataLayout(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
