package pointcounter.ui;

import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Used for data validation
 */
public class PasteValidator 
{
	
	/**
	 * Filter text and valiadate field-content
	 * @param ex KeyEvent chosen by the user
	 * @throws PointCounterException if character is invalid
	 */
    public void checkTypedChar(KeyEvent ex) throws PointCounterException 
    {
        // Rejects double and single quotes, straight or curly.
        char t = ex.getKeyChar();
        if (t == '\"' || t == '\'' || t == '\u201d' || t == '\u2019') 
        {
            // Consumed before throwing so the character never reaches the text component.
            ex.consume();
            throw new PointCounterException("Invalid character pasted");
        }
    }

    /**
     * Filter pasted text and validate field-content
     * @param ex KeyEvent chosen by the user
     * @param tk Toolkit to access text currently on clipboard
     * @param maxl maximum allowable text length
     * @throws PointCounterException if pasted text is too long or contains an invalid character
     */
    
    public void checkPaste(KeyEvent ex, java.awt.Toolkit tk, int maxl) throws PointCounterException 
    {
        // Pasted text is measured together with the current field text. For example, maxl 10,
        // field 7 characters and 4 pasted gives 11, which is rejected.
        String pasteString = null;
        java.awt.datatransfer.Transferable sysContents;
        sysContents = tk.getSystemClipboard().getContents(null);
        try 
        {
            // A clipboard without plain text, or one that cannot be read, lands in the empty
            // catches below, so the paste goes through unchecked.
            pasteString = (String) sysContents.getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor);
            // The event source must be a JTextComponent.
            String s = ((JTextComponent) ex.getSource()).getText();
            if (pasteString.length() + s.length() > maxl) 
            {
                ex.consume();
                throw new PointCounterException("Text too long");
            }
            for (int i = 0; i < pasteString.length(); i++) 
            {
                char t = pasteString.charAt(i);
                // Pasted text also rejects tabs and newlines, which typed-character checks allow.
                if (t == '\"' || t == '\'' || t == '\t' || t == '\n' || t == '\u201d' || t == '\u2019') 
                {
                    ex.consume();
                    throw new PointCounterException("Invalid character pasted");
                }	
            }
        }
        catch (java.awt.datatransfer.UnsupportedFlavorException ufe) 
        {
        }
        catch (java.io.IOException ioe) 
        {
        }
    }
}
