package com.ixtedor.common.xml;

import com.ixtedor.common.export.ExportConfig;
import com.ixtedor.common.io.TextWriter;

public interface XMLBuilder<T> {

	/**
	 * This method returns a String that contains the XML representation of the given object
	 * @param obj the object to transform
	 * @return the String that contains the XML representation of the given object
	 */
	String toXML(T obj);

	/**
	 * Streaming variant of toXML(T) that writes obj to writer using config.
	 */
	boolean toXML(T obj, TextWriter writer, ExportConfig config);
}
