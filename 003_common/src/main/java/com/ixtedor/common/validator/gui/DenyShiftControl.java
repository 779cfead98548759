package com.ixtedor.common.validator.gui;

import java.awt.event.KeyEvent;

// Determines, once measured to concise the key pressing inspection
public class DenyShiftControl {
 /**
  * Tests the key
  */
 public boolean test(KeyEvent evt) {
  boolean b = false;
  int c = evt.getKeyCode();
  // Uses the key code, because Ctrl and Shift presses carry no key character.
  if ((c != KeyEvent.VK_CONTROL) && (c != KeyEvent.VK_SHIFT))
   b = true;
  else
   evt.consume(); // Arrest the propagation of the event
  return b;
 }

}
