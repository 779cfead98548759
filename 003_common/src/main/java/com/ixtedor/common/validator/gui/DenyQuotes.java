package com.ixtedor.common.validator.gui;

import java.awt.event.KeyEvent;

// Determines, once measured to concise the key pressing inspection
public class DenyQuotes {
 /**
  * Removes quotes
  */
 public String removeQuotes(String text)
     {
   // Null is returned as is; otherwise every single and double quote is removed.
   if (text != null) {
    text = text.replaceAll("'", "");
    text = text.replaceAll("\"", "");
   }
   return text;
  }

 /**
  * Tests the key
  */
 public boolean testKey(KeyEvent evt) {
  boolean b = false;
  // A quote key is consumed and reported as false.
  if ((evt.getKeyChar() != '\'') && (evt.getKeyChar() != '\"'))
   b = true;
  else
   evt.consume(); // Arrest the propagation of the event
  return b;
 }
}
