package com.ixtedor.common.validator.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.text.JTextComponent;

public class TextValidator {
	private static ResourceBundle rsbMsgs;

	static {
		rsbMsgs = ResourceBundle.getBundle("com/endeeper/common/i18n/MessagesBundle"); //$NON-NLS-1$
	}

	// Accepts only '-' to '9', letters, editing keys, Ctrl+C, Ctrl+V and underscore
	public void test(KeyEvent evt) throws InvalidCharTypedException {
		// Check the key that was typed
		char c = evt.getKeyChar();
		if ((c >= '-' && c <= '9') || // Numerical characters
				(c >= 'A' && c <= 'Z') || // uppercase alphabetic characters
				(c >= 'a' && c <= 'z') || // Lowercase alphabetic characters
				(c == KeyEvent.VK_BACK_SPACE) || (c == KeyEvent.VK_DELETE)
				|| // BackSpace en Del
				(c == KeyEvent.VK_TAB) || // Tab key
				(c == KeyEvent.VK_SPACE) || // <space>
				(c == KeyEvent.VK_CONTROL) ||	// Ctrl
				(c == '\u0003') || // Ctrl+C
				(c == '\u0016') || // Ctrl+V
				(c == '_') // underscore
		) {
			return; // keep normal, nothing to do
		}

		// c is not one of the valid characters that can be entered
		evt.consume(); // ignore the event
		throw new InvalidCharTypedException("Invalid character typed"); //$NON-NLS-1$
	}

	// Never use quotes in the jTextfield
	public void testQuoting(final KeyEvent evt) throws InvalidCharTypedException {
		final char c = evt.getKeyChar();
		if((c == '\'') ||	// quote
			(c == '\"') ||	// double quote
			(c == '\u2019') ||	// quote
			(c == '\u201D')) {	// double quote
			evt.consume(); // ignore the event
			throw new InvalidCharTypedException("Invalid character pasted"); //$NON-NLS-1$
		}
	}

	public void testInvalidFileNameChar(KeyEvent evt) throws InvalidCharTypedException {
		// Check the key that was typed
		char c = evt.getKeyChar();
		if ((c == '*') || // asterisk
				(c == ':') || // colon
				(c == '<') || // less-than sign
				(c == '>') || // greater-than sign
				(c == '?') || // question mark
				(c == '/') || // slash, virgule
				(c == '\\') || // back slash
				(c == '|') // vertical bar/pipe
		) {
			evt.consume(); // ignore the event
			throw new InvalidCharTypedException("Invalid character pasted"); //$NON-NLS-1$
		}
	}

	public void testClipboard(final KeyEvent evt, final Toolkit toolkit,
			final int limit) throws InvalidCharTypedException {
		final Clipboard clip = toolkit.getSystemClipboard();

		final Transferable clipText = clip.getContents(null);
		if (clipText == null) {
			return;
		}
		try {
			final String texto = (String) clipText
					.getTransferData(DataFlavor.stringFlavor);
			final String textoAnterior = ((JTextComponent) evt.getSource())
					.getText();
			if ((texto.length() + textoAnterior.length()) > limit) {
				evt.consume(); // ignore the event
				throw new InvalidCharTypedException("Text too long"); //$NON-NLS-1$
			}
			char c = 0;
			for (int i = 0; i < texto.length(); i++) {
				c = texto.charAt(i);
				if ((c == '\'') || (c == '\"') || (c == (char) KeyEvent.VK_TAB) || (c == (char) KeyEvent.VK_ENTER)
						|| (c == '\u2019') || (c == '\u201D'))
				{
					evt.consume(); // ignore the event
					throw new InvalidCharTypedException("Invalid character pasted"); //$NON-NLS-1$
				}
			}
		} catch (final UnsupportedFlavorException UFEx) {
		} catch (final IOException IOEx) {
		}
	}

	public void testClipboardLimit(final KeyEvent evt, final Toolkit toolkit,
			final int limit) throws InvalidCharTypedException {
		final Clipboard clip = toolkit.getSystemClipboard();
		final Transferable clipText = clip.getContents(null);
		if (clipText == null) {
			return;
		}
		try {
			final String text = (String) clipText
					.getTransferData(DataFlavor.stringFlavor);
			final String previousText = ((JTextComponent) evt.getSource()).getText();
			if ((text.length() + previousText.length()) > limit) {
				evt.consume(); // ignore the event
				throw new InvalidCharTypedException(rsbMsgs.getString("Text_too_long!")); //$NON-NLS-1$
			}
		} catch (final UnsupportedFlavorException UFEx) {
		} catch (final IOException IOEx) {
		}
	}
}
