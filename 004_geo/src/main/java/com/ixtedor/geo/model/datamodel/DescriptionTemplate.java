/*
 * Serializable holder linking an IDDescription template and its last-update Date to
 * PetrographicDescription data, with an excludable flag.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.beans.IDDescription;

import java.io.Serializable;
import java.util.Date;

public interface DescriptionTemplate extends Serializable{

	void setTemplate(IDDescription template);
	
	IDDescription getTemplate();
	
	Date getLastUpdate();
	
	void setLastUpdate(Date l);
	
	void setData(PetrographicDescription d);
	
	PetrographicDescription getData();
	
	void setExcludable(boolean e);
	
	boolean isExcludable();
	
}
