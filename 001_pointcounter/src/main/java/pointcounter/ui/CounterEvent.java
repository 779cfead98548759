/*
 * Plain event object that carries only its source and adds no fields.
 */
package pointcounter.ui;

import java.util.EventObject;

public class CounterEvent extends EventObject {

	public CounterEvent(Object source) {
		super(source);
	}

}
