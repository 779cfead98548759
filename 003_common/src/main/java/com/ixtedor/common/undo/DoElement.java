package com.ixtedor.common.undo;

/////////////////////////////////////////////////////////////////
/*
 Class is used for undoing a list that does not require focus to be restored
 at the end of undoing. This class is used to do and undo (not redo) an elem.
 from the jlist
 */
public class DoElement {
    
    /**
     * Both fields are stored as passed, without checks, and no method here changes them.
     */
    int op = -1;
    Object obj = null;
    
    /**
     * Creates a new instance of DoElement
     */
    public DoElement(int operation, Object element) {
        op = operation;
        obj = element;
    }
    
    public Object getElement(){
        return obj;
    }
    
    public int getOp(){
        return op;
    }
}
