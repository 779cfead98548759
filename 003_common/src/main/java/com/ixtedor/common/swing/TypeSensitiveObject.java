package com.ixtedor.common.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * 
 * =======================================================================<br>
 * This class represents a type-sensitive component. Basically it is an
 * associate between a JTextField and a JList that are in sync.<br>
 * Selecting an item from the list causes that item to appear in the textfield.
 * Typing parts of a single item in the text field causes the item to show up
 * in the list.
 * 
 * 
 */
public class TypeSensitiveObject
{
    /**
     * Both fields are set once in the constructor and are never reassigned.
     */
    private JList listRef;
    private JTextField textFieldRef;
    /**
     * This flag is static, so it is shared by every instance. While it is true, list selection
     * changes do not write back into a text field.
     */
    private static boolean editingTextfield;
    
    /**
     * 
     * Creates a new instance of TypeSensitiveObject 
     * @param textField - The textfield to use in this component
     * @param list - The JList whose values to use in this component.
     */
    public TypeSensitiveObject(JTextField textField, JList list){
        // Listeners are registered in this order: text field keys, then list selection, then list
        // keys.
        listRef = list;
        textFieldRef = textField;
        editingTextfield = false;
        
        // add keylistener to the textfield
        textFieldRef.addKeyListener(new KeyAdapter(){
            @Override
            public void keyPressed(KeyEvent evt){
                JTextField source = (JTextField)evt.getSource();
                boolean up = false;
                switch(evt.getKeyCode()){
                    case KeyEvent.VK_BACK_SPACE:
                        // With a selection, typically the auto-completed tail, backspace extends
                        // the selection one character left, so the tail and the last typed
                        // character are deleted together.
                        if(source.getSelectedText() != null){
                            int start = source.getSelectionStart();
                            int end = source.getSelectionEnd();
                            // extend the selection one character to the left; moveCaretPosition throws
                            // IllegalArgumentException when the selection already starts at 0, in which
                            // case the original selection is restored
                            try {
                                source.setCaretPosition(end);
                                source.moveCaretPosition(start-1);
                            } catch(IllegalArgumentException iaEx){
                                source.select(start, end);
                            }
                        }
                        break;
                    case KeyEvent.VK_UP:
                        // There is no break here on purpose: UP falls through to the DOWN handling
                        // with a step of -1 instead of +1.
                        up = true;
                    case KeyEvent.VK_DOWN:
                        listRef.setSelectedIndex(listRef.getSelectedIndex() + (up ? -1 : 1));
                        listRef.ensureIndexIsVisible(listRef.getSelectedIndex());
                        // Focus moves to the list, so further arrow keys are handled by the list's
                        // key listener below.
                        listRef.requestFocus();
                        break;
                    case KeyEvent.VK_PASTE:
                        setBestMatch(source, listRef, evt);
                        break;
                    default:
                        break;
                }
            }
            
            @Override
            public void keyTyped(KeyEvent evt){
                // The flag brackets setBestMatch so the list selection it makes does not overwrite
                // the text being typed through setTextFieldText.
                editingTextfield = true;
                JTextField source = (JTextField)evt.getSource();
                setBestMatch(source, listRef, evt);
                editingTextfield = false;
            }            
        });
        
        // add listeselectionlistener to the list
        listRef.addListSelectionListener(new ListSelectionListener(){
            public void valueChanged(ListSelectionEvent evt){
                setTextFieldText();
            }            
        });
        
        // add key listener to list
        listRef.addKeyListener(new KeyAdapter(){
           @Override
            public void keyReleased(KeyEvent evt){
                switch(evt.getKeyCode()){
                    case KeyEvent.VK_UP:
                    case KeyEvent.VK_DOWN:
                        // Arrow navigation inside the list copies the newly selected item into the
                        // text field on key release.
                        setTextFieldText();
                        break;
                    default:
                        break;
                }
            }
        });
    }
    
    /**
     * Method that sets the text field text to the selected value
     */
    private void setTextFieldText(){
        Object item = listRef.getSelectedValue();
        // Nothing is written when there is no selection or while the text field is being edited.
        if(item != null && !editingTextfield){
            textFieldRef.setText(item.toString());
        }
    }
    
    /**
     * 
     * @param textField - The textfield to set text to
     * @param list - The JList whose values to use for matching
     * @param evt - The KeyEvent
     */
    private void setBestMatch(JTextField textField, JList list, KeyEvent evt){
        int size = list.getModel().getSize();
        String textFieldText = textField.getText();
        
        // create the "what the textfield would look like if *all* text were selected"
        String typedText = textFieldText;
        // Example: with the text "Qua" and 'r' typed, typedText becomes "Quar". Action keys and
        // control chords add no character.
        if(!evt.isActionKey() && !evt.isControlDown()){
            typedText += evt.getKeyChar();
        }
        
        // create the textual string when some text is selected
        if(textField.getSelectedText() != null){
            // The selected range is replaced by the typed character. Example: "Quartz" with 3..6
            // selected and 'r' typed gives "Qua" + "r" = "Quar".
            typedText = "";
            int start = textField.getSelectionStart();
            int end = textField.getSelectionEnd();
            for(int i = 0; i < textFieldText.length(); i++){
                if(i == start){
                    typedText += evt.getKeyChar();
                } else if(i < start || i >= end){
                    typedText += textFieldText.charAt(i);
                }
            }
        }
        
        // find a match between the textual string typed and listitems
        for (int i = 0; i < size; i++) {
            Object obj = list.getModel().getElementAt(i);
            String value = obj == null ? null : obj.toString();
            if (value != null && (value.startsWith(typedText))) {
                // bingo, we've found our match. Set the value in the textfield
                evt.consume();
                int caretPosition = textField.getSelectionStart();
                textField.setText(value);
                
                try {
                    // setText leaves the caret at the end of the text, so this selects from just
                    // after the typed character to the end. Example: caret 3, value "Quartz", so
                    // "tz" is selected. With control held (paste) the offset is 0.
                    textField.moveCaretPosition(caretPosition + (evt.isControlDown() ? 0 : 1));
                } catch(IllegalArgumentException iaEx){
                    // an out-of-range caret position is ignored here
                }
                list.setSelectedIndex(i);
                list.ensureIndexIsVisible(i);
                return;
            }
        }
    }
    
    
}
