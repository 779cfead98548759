/*
 * Contract for a cloneable, serializable shape tied to its owner by a Double parent ID, carrying
 * an annotation list, an ontology-valued label and RGB color, and per-locale subtitle identifier
 * and value maps, with getSubtitle(Locale) returning a single string for one locale.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface AnnotatedShape extends Cloneable,Serializable{
	
	/**
	 * Fixed integer codes 0, 1 and 2 named for arrow, label and polygon; no method of this
	 * interface takes or returns them.
	 */
	public static final int ARROW= 0;
	public static final int LABEL= 1;
	public static final int POLYGON= 2;
	
	Double getParentId();

	void setParentId(Double parentID);
	
	Integer   getIdShape();
		
	void     setIdShape(Integer idShape);
	
	List<Annotation>    getAnnotations();

	void     setAnnotations(List<Annotation> annotations);
	
	
	OntologyDefinedValueString getLabel();
	

	void setLabel(OntologyDefinedValueString label);
	
	OntologyDefinedValueString getRGBColor();
	
	void setRGBColor(OntologyDefinedValueString rgbColor);
	
	
	Map<Locale,String>   getShapeSubtitleIdentifier();
	
	void setShapeSubtitleIdentifier(Map<Locale,String> subtitleIdentifier);

	void setShapeSubtitleValue(Map<Locale,String> subtitleValue);
	
	Map<Locale,String>    getShapeSubtitleValue();

	String getSubtitle(Locale locale);
	
	boolean sameAnnotations(AnnotatedShape nps);
	
	boolean hasSameSubtitleIdentifier(Object a);
	
	public Object clone();
	
	void set(AnnotatedShape origin);
}
