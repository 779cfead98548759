/*
 * Carries the DataUser whose selection changed, together with the usual AWT source and event id,
 * to user-selection listeners.
 */
package com.ixtedor.common.swing.userdataselector;

import com.ixtedor.common.model.datamodel.DataUser;

import java.awt.AWTEvent;

/** 用户选中改变事件 */
public class UserSelectionEvent extends AWTEvent
{
    
    private DataUser data = null;
    
    /**
     * Creates a UserSelectionEvent.
     */
    public UserSelectionEvent(Object source, int id, DataUser data) 
    {
        super(source, id);
        this.data = data;
    }

    public DataUser getData() {
        return data;
    }
    
}
