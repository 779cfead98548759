/*
 * Forwards each action event, together with the converter given at construction, to the static
 * DialConverter.handleRun.
 */
package pointcounter.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tool.converter.DialConverter;

public class DialConverterActionListener implements ActionListener {
	final DialConverter converter;

	public DialConverterActionListener(DialConverter converter){
		this.converter = converter;
	}

	public void actionPerformed(ActionEvent evt) {
		DialConverter.handleRun(converter, evt);

    }
}
