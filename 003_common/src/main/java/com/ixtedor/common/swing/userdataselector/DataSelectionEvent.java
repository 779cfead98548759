package com.ixtedor.common.swing.userdataselector;

import java.awt.AWTEvent;

/** 数据选择改变事件 */
public class DataSelectionEvent extends AWTEvent
{

    private Object data = null;

    /**
     * Creates a DataSelectionEvent.
     */
    public DataSelectionEvent(Object source, int id, Object data)
    {
        super(source, id);
        // The selected data is kept as passed, null included, and handed back by getData.
        this.data = data;
    }

    public Object getData() {
        return data;
    }

}
