/*
 * Declares the operations for named description templates: saving and removing a
 * DescriptionTemplate, checking whether a name is unique, reading a template's date, and listing
 * all templates or fetching one by name. It also covers fetching a Composition template and
 * transferring Composition data.
 */
package com.ixtedor.geo.controller.data;

import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.model.datamodel.Composition;
import com.ixtedor.geo.model.datamodel.DescriptionTemplate;

import java.util.Date;
import java.util.List;

/**
 * Utility functionalities for petrographic description template <br>
 * <font color=red><b>Note:</b> Use com.ixtedor.dictionary.EnumSystemProperties on configuration file (system.xml) to access name for default template</font>
 *
 */
public interface IControllerPetrographicDescriptionTemplate 
{
	void saveTemplate( DescriptionTemplate template ) throws GenericException, SessionException;
	void removeTemplate( DescriptionTemplate template ) throws GenericException, SessionException;
	
	boolean isUnique( String name ) throws GenericException, SessionException;
	Date getTemplateDate( String name ) throws GenericException, SessionException;
	List<DescriptionTemplate> getAllTemplates() throws GenericException, SessionException;
	DescriptionTemplate getTemplate( String name ) throws GenericException, SessionException;
	/**
	 * Composition templates are fetched by a Double ID rather than by template name.
	 */
	Composition getCompositionTemplate( Double id ) throws GenericException, SessionException;
	
	/**
	 * The argument order is destination first, then source, which is the reverse of the
	 * source-first order used by the transferTemplate methods elsewhere in this package.
	 */
	public Composition transferComposition( Composition destination , Composition source ) throws GenericException, SessionException;
}
