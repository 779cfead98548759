/*
 * Keeps undo and redo histories of value snapshots for groups of Swing input components. Each
 * source component is registered with the components it covers. Gaining focus snapshots their
 * values into editableState. Losing focus takes a fresh snapshot, and if it differs, the earlier
 * one is pushed onto the undo stack and redo is cleared. Ctrl+Z and Ctrl+Y pop index 0 of one
 * stack, push the current values onto the other stack, and write the popped values back.
 * createUndoStates must run before the close or key paths, because they read editableState.
 */
package com.ixtedor.common.undo;

import java.util.HashMap;
import java.util.Vector;

public class UndoManager {
    
    /* The stack where are stored the operations that can be undone */
    private Vector undoActionsStack = null;
    
    /* The stack where are stored the operations that can be redone */
    private Vector redoActionsStack = null;
    
    /* The mapping between each text component from a page and the associated textual fields
     involved in a editing operation.
     For example the text component = JTextPane and the associated textual labels
     */
    private HashMap componentsMapping = null;
    
    /* The current editable state */
    private EditableState editableState;
    
    /**
     * Supplies the "Edit" text that getStates looks for in combo boxes.
     */
    private java.util.ResourceBundle rsbMsgs;

    
    /**
     * Creates a new instance of UndoManager.
     */
    public UndoManager() {
        
        this.undoActionsStack = new Vector();
        this.redoActionsStack = new Vector();
        
        this.componentsMapping = new HashMap();
        
        // getBundle throws MissingResourceException when the bundle cannot be found, so
        // construction fails in that case.
        rsbMsgs = java.util.ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");
    }
    
    /**
     * Creates a new instance of UndoManager with a specified capacity.
     */
    public UndoManager(int capacity) {
        
        this.undoActionsStack = new Vector();
        this.redoActionsStack = new Vector();
        
        this.componentsMapping = new HashMap();
        
        rsbMsgs = java.util.ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle");

        // The field initializer of 500 runs before this body, so the argument replaces it.
        this.capacity = capacity;
    }
   
    
    /**
     * Each call replaces editableState with a fresh open snapshot of the group registered for
     * source. If the source was never registered, components is null and getStates throws a
     * NullPointerException.
     */
    public void createUndoStates(Object source){
        
        Object[] components = (Object[])this.componentsMapping.get(source);
        Object[] states = this.getStates(components);
        
        this.editableState =
                new EditableState(source,components,states);
    }
    
    /**
     * Arrays of different lengths never match; nested arrays from list snapshots are compared
     * element by element, and nulls match only nulls.
     */
    private boolean statesEquals(Object[] states1, Object[] states2){
        // When the lengths differ, the loop never runs and the result is false. Example: {"a", {x,
        // y}} matches {"a", {x, y}} through the recursive comparison of the list snapshot.
        boolean equals = states1.length == states2.length;
        for(int i = 0; i < states1.length && equals; i++ )
            if( states1[i] instanceof Object[])
                equals = statesEquals((Object[])states1[i],(Object[])states2[i]);
            else
                if(states1[i] == null){
                    if(states1[i] != states2[i])
                        equals = false;
                }else
                    if(!states1[i].equals(states2[i]))
                        equals = false;
        
        return equals;
    }
    
    /**
     * The snapshot is compared with the one taken by createUndoStates. Visiting a component
     * without changing anything leaves both stacks alone.
     */
    public void closeUndoStates(Object source){
        Object[] components = (Object[])this.componentsMapping.get(source);
        Object[] states = this.getStates(components);
        
        if(!this.statesEquals( this.editableState.getStates(), states)){
            
            // A closed state tells the Ctrl+Z and Ctrl+Y handlers that it is already on the stack.
            this.editableState.close();
            
            // Index 0 is the newest entry, so undo always pops the most recent change.
            this.undoActionsStack.add(0,this.editableState);
            
            // Once the stack grows past capacity, the oldest entry at the end is dropped.
            if(this.undoActionsStack.size() > this.capacity)
                this.undoActionsStack.remove(this.undoActionsStack.lastElement());
            
            // A new edit starts a fresh branch of history, so older redo entries no longer apply.
            this.redoActionsStack.clear();
        }
    }
    
    
    /**
     * The result holds one entry per component, in the same order, and undoRedoCase writes the
     * entries back by that index.
     */
    private Object[] getStates(Object[] components){
        Object[] aux = new Object[components.length];
        
        for(int i = 0; i < components.length; i++){
            Object component = components[i];
            // This check must come before the JTextField branch, because JFormattedTextField is a
            // subclass of it. The text is cut at the first space, so "12.5 kg" is stored as
            // "12.5".
            if(component instanceof javax.swing.JFormattedTextField){
                aux[i] = ((javax.swing.text.JTextComponent)component).getText();
                if(((String)aux[i]).indexOf(' ')!=-1)
                    aux[i] = ((String)aux[i]).substring(0,((String)aux[i]).indexOf(' '));
            }else
                if(component instanceof javax.swing.JTextField ||
                        component instanceof javax.swing.JTextArea){
                    aux[i] = ((javax.swing.text.JTextComponent) component).getText();
                }else
                    if(component instanceof javax.swing.JComboBox){
                        // The combo box's selected item is stored. If that item is the very "Edit"
                        // string object from the bundle, the first item is stored instead.
                        aux[i] = ((javax.swing.JComboBox) component).getSelectedItem();
                        /* The combo may have edit item, so the comparison will above with
                         the edit item, so then to avoid this situation we set the first item
                         in the case it is selected the edit option. */
                        if(aux[i] == rsbMsgs.getString("Edit"))
                            aux[i] = ((javax.swing.JComboBox) component).getItemAt(0);
                    }else
                        if(component instanceof javax.swing.JList){
                            // The elements are copied into a new array, so the snapshot keeps the
                            // contents as they were. statesEquals compares this array element by
                            // element.
                            javax.swing.ListModel model = ((javax.swing.JList) component).getModel();
                            Object[] items = new Object[model.getSize()];
                            for(int j = 0; j < model.getSize(); j++)
                                items[j] = model.getElementAt(j);
                            aux[i] = items;
                        }else
                            if(component instanceof javax.swing.JCheckBox){
                                aux[i] = new Boolean(((javax.swing.JCheckBox) component).isSelected());
                            }else{
                                // A component of any other type yields null, and statesEquals then
                                // matches it only with another null.
                                System.out.println("No such component in the interface!");
                                aux[i] = null;
                            }
        }
        
        return aux;
    }
    
    /**
     * Stores the group and attaches the focus and key handlers. The source is cast, so it must be
     * a JComponent. No mouse handler is added here.
     */
    public void addUndoManager(Object source, Object[] components){
        
        this.componentsMapping.put(source, components);
        this.addFocusListener(source);
        this.addKeyListener(source);
    }
    
    public void addFocusListener(Object source){
        ((javax.swing.JComponent)source).addFocusListener(new java.awt.event.FocusAdapter(){
            // The snapshot taken on focus gain becomes the baseline for the next focus loss.
            public void focusGained(java.awt.event.FocusEvent evt){
        /* When the focus is gained a new editable state is created: */
                UndoManager.this.createUndoStates(evt.getSource());            
            }
            
            public void focusLost(java.awt.event.FocusEvent evt){
        /* When the focus is lost the corresponding editable state is closed unless it has
         the same state as the previous one. */
                UndoManager.this.closeUndoStates(evt.getSource());
            }
        });
    }
    
    public void addMouseListener(Object source){
        ((javax.swing.JComponent)source).addMouseListener(new java.awt.event.MouseAdapter(){
            // Both snapshots are taken back to back, so they normally match and nothing is pushed.
            // The net effect is that editableState is reset to the current values.
            public void mouseClicked(java.awt.event.MouseEvent evt){
                UndoManager.this.createUndoStates(evt.getSource());
                UndoManager.this.closeUndoStates(evt.getSource());
                
            }
        });
    }
    
    public void addKeyListener(Object source){
        ((javax.swing.JComponent)source).addKeyListener(new java.awt.event.KeyAdapter(){
            public void keyPressed(java.awt.event.KeyEvent evt){
                if(evt.isControlDown()){
                    switch(evt.getKeyCode()){
                        case java.awt.event.KeyEvent.VK_Z:
                            // A pending change is pushed first, so the first Ctrl+Z restores the
                            // values the component had when it gained focus.
                            if(UndoManager.this.editableState.isOpen())
                                UndoManager.this.closeUndoStates(evt.getSource());
                            
                            try{
                                // On an empty stack the undo fails and the exception is swallowed,
                                // so the key press does nothing.
                                UndoManager.this.undo(evt.getSource());
                            }catch(javax.swing.undo.CannotUndoException ex){};
                            // A fresh baseline is needed so the next focus loss compares against
                            // the restored values, not the ones in place before the undo.
                            UndoManager.this.createUndoStates(evt.getSource());
                            break;
                        case java.awt.event.KeyEvent.VK_Y:
                            // A pending change is pushed first, and that push clears the redo
                            // stack.
                            if(UndoManager.this.editableState.isOpen())
                                UndoManager.this.closeUndoStates(evt.getSource());
                            
                            try{
                                UndoManager.this.redo(evt.getSource());
                            }catch(javax.swing.undo.CannotRedoException ex){};
                            UndoManager.this.createUndoStates(evt.getSource());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
    
    /**
     * Hiding the popup first keeps an open combo list from staying over the values that are about
     * to change.
     */
    private void undo(Object source) throws javax.swing.undo.CannotUndoException{
        try{
            if(source instanceof javax.swing.JComboBox)
                ((javax.swing.JComboBox)source).hidePopup();
            
            // On an empty Vector, remove(0) throws ArrayIndexOutOfBoundsException, which is turned
            // into CannotUndoException below.
            EditableState undoing = (EditableState)this.undoActionsStack.remove(0);
            
            Object[] components = undoing.getComponents();
            Object[] states = this.getStates(components);
            
            // The current values are saved as a redo entry before the older ones are restored.
            EditableState redoing = new EditableState(undoing.getSource(),components,states);
            redoing.close();//It is closed so as to become available for redoing operations
            
            this.redoActionsStack.add(0, redoing);
            
            this.undoRedoCase(undoing);
        }catch(ArrayIndexOutOfBoundsException ex){
            throw new javax.swing.undo.CannotUndoException();
        }
    }
    
    private void redo(Object source) throws javax.swing.undo.CannotRedoException{
        try{
            if(source instanceof javax.swing.JComboBox)
                ((javax.swing.JComboBox)source).hidePopup();
            
            // Mirrors undo: index 0 is the most recently undone state.
            EditableState redoing = (EditableState)this.redoActionsStack.remove(0);
            
            Object[] components = redoing.getComponents();
            Object[] states = this.getStates(components);
            
            EditableState undoing = new EditableState(redoing.getSource(),components,states);
            undoing.close();//It is closed so as to become available for undoing operations
            
            this.undoActionsStack.add(0, undoing);
            
            this.undoRedoCase(redoing);
        }catch(ArrayIndexOutOfBoundsException ex){
            throw new javax.swing.undo.CannotRedoException();
        }
    }
    
    /**
     * Writes a stored snapshot back into its components, in the same order getStates used.
     * Formatted text fields take the first branch as text components. At the end, focus moves to
     * the last component in the group.
     */
    private void undoRedoCase(EditableState editingState){
        
                Object[] components = editingState.getComponents();
                Object[] states = editingState.getStates();
                
                for(int i = 0; i < components.length; i++){
                    Object component = components[i];
                    Object state = states[i];
                    if(component instanceof javax.swing.JTextField ||
                            component instanceof javax.swing.JTextArea ||
                            component instanceof javax.swing.JFormattedTextField ){
                        ((javax.swing.text.JTextComponent)component).setText((String)state);
                    }else
                        if(component instanceof javax.swing.JComboBox){
                            this.loadEditableField((javax.swing.JComboBox)component, state);
                        }else
                            if(component instanceof javax.swing.JList){
                                javax.swing.ListModel model = ((javax.swing.JList)component).getModel();
                                ((javax.swing.JList)component).setListData((Object[])state);
                                ((javax.swing.JList)component).firePropertyChange("ListData",0,1);
                            }else
                                if(component instanceof javax.swing.JCheckBox){
                                    ((javax.swing.JCheckBox)component).setSelected(((Boolean)state).booleanValue());
                                }
                }
                 
                ((javax.swing.JComponent)components[components.length-1]).requestFocus();
    }
    
    /**
     * The value is passed straight to setSelectedItem.
     */
    private void loadEditableField(javax.swing.JComboBox combo, Object value) {
        combo.setSelectedItem(value);
    }
    
    /**
     * Registers a group without attaching any listeners, so the caller wires the events itself,
     * for example through addMouseListener.
     */
    public void createMapping(Object source, Object[] components){
        this.componentsMapping.put(source, components);
    }
    
    /**
     * Used by the no-argument constructor. The int constructor replaces it.
     */
    private int capacity = 500;
}
