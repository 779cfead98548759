/*
 * Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, the Windows look and feel that
 * only the JDKs built for Windows ship. Elsewhere it lets the code compile and run with the
 * cross-platform Metal look and feel in its place. On a Windows JDK the JDK's own class is used.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
