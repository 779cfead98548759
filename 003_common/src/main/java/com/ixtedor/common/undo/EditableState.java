package com.ixtedor.common.undo;

//////////////////////////////////////////////////////////////////
/* This class is used to record an editable state. It specifies the
 component, the source and the value*/
public class EditableState {
    
    private Object source = null;
    private Object[] components = null;
    private Object[] states = null;
    
    /**
     * Open becomes false only through close and never returns to true.
     */
    private boolean open;
    
    /**
     * Creates a new instance of EditableState.
     */
    public EditableState(Object source, Object[] components, Object[] states ) {
        this.source = source;
        // The arrays are kept by reference, so later changes to them show up in this state.
        this.components = components;
        this.states = states;
        
        /* The state is considered open until it is closed
         that is (after the source gained the focus it has still no changes) */
        this.open = true;
    }
    
    public Object[] getComponents(){
        return this.components;
    }
    
    public Object[] getStates(){
        return this.states;
    }
    
    public Object getSource(){
        return source;
    }
    
    public void close(){
        this.open = false;
    }
    
    public boolean isOpen(){
        return open;
    }
}
