package com.ixtedor.common.xml;

import java.util.List;

import org.jdom.Element;

/**
 * Reads one T from an element at getRootPath(); problems found while reading are listed by
 * getErrors().
 */
public interface XMLObjectReader<T> {

	/**
	 * This method transforms the information contained in the given XML Element into an Object
	 * @param elemData the Element that contains the data used to construct the Object
	 * @param ctx the context
	 * @return the Object constructed with information contained in the given XML Element
	 */
	public T toObject(Object ctx, Element elemData);

	/**
	 * This method returns the path of the root Element expected
	 * @return the path of the root Element expected
	 */
	public String getRootPath();

	/**
	 * This method returns the List of XMLReaderError found during the process of transforming the XML data information
	 * to an Object
	 * @return the List of XMLReaderError found during the process of transforming the XML data information to an Object
	 */
	public List<XMLReaderError> getErrors();

}
