/*
 * Looks up a key in each HashMap of a list and keeps only the last map's value; a null or empty
 * list gives null or 0.
 */
package pointcounter.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class HashMapListReader {
	public String getStringValue (ArrayList list, String key) {
		String retVal = null;
		
		if (list != null) {
			for (int i=0; i<list.size(); i++) {
				retVal = (String)((HashMap)list.get (i)).get (key);
			}
		}
		return retVal;
	}

	
	public int getIntValue (ArrayList list, String key) {
		int retVal = 0;
		
		if (list != null) {
			for (int i=0; i<list.size(); i++) {
				retVal = ((Number)((HashMap)list.get (i)).get (key)).intValue();
			}
		}
		return retVal;
	}	

}
