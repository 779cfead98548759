package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.image.gui.shapes.Polygon;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.xml.XMLHelper;
import com.ixtedor.geo.model.datamodel.AnnotatedShape;
import com.ixtedor.geo.model.datamodel.Annotation;

import java.awt.Color;
import java.awt.Point;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Default implementation of {@link AnnotatedShape} for polygon
 */
public class AnnotatedPolygon extends Polygon implements AnnotatedShape
{
	
        static final long serialVersionUID = -1998081960649245336L;
	
	/* list of annotations on this shape */
	private List<Annotation> lstPsAnnotation;
	
	/* representative label for the shape */
	private OntologyDefinedValueString odvLabel;
	
	/* shape color */
	private OntologyDefinedValueString odvColor;
	
	/* shape id */
	private Integer intIdShape;	
	
	/* the corresponding parent id (petrographic image id) */
	private Double dblParentId;
	
	/* subtitle identifier per locale */
	private Map<Locale,String> mapSubtitleIdentifier; 
	
	/* subtitle value per locale */
	private Map<Locale,String> mapSubtitleValue; 	
	
	/**
     * Class constructor
     * @param parentId the corresponding parent id (petrographic image id)
     * @param idShape shape id
     * @param lstCoordinates list of coordinates
     * @param typeColor path color
     * @param iWidth path width
     */
	public AnnotatedPolygon(Double parentId, Integer idShape, List<Point> lstCoordinates, Color typeColor, int iWidth)
	{
		// Annotations, label, RGB color and both subtitle maps stay null until their setters are
		// called.
		super(lstCoordinates,typeColor, iWidth);
		this.dblParentId = parentId;
		this.intIdShape = idShape;		
	}	
		
	
	@Override
	public List<Annotation> getAnnotations() 
	{
		return this.lstPsAnnotation;
	}

	@Override
	public void setAnnotations(List<Annotation> lstAnnotations) 
	{
		this.lstPsAnnotation = lstAnnotations;
		
	}

	@Override
	public OntologyDefinedValueString getLabel() 
	{
		return this.odvLabel;
	}

	@Override
	public void setLabel(OntologyDefinedValueString odvLabel) 
	{
		this.odvLabel = odvLabel;		
	}
	
	@Override
	public Integer getIdShape() 
	{
		return this.intIdShape;
	}
			
	@Override
	public void setIdShape(Integer intIdShape) 
	{
		this.intIdShape = intIdShape;		
	}
	
	@Override
	public Double getParentId() 
	{
		return this.dblParentId;
	}

	@Override
	public void setParentId(Double id) 
	{
		this.dblParentId = id;		
	}


	@Override
	public Map<Locale, String> getShapeSubtitleIdentifier() 
	{
		return this.mapSubtitleIdentifier;
	}


	@Override
	public void setShapeSubtitleIdentifier(Map<Locale, String> mapSubtitleIdentifier) 
	{
		this.mapSubtitleIdentifier = mapSubtitleIdentifier;
		
	}

	@Override
	public OntologyDefinedValueString getRGBColor() 
	{
		return this.odvColor;
	}

	@Override
	public void setRGBColor(OntologyDefinedValueString odvColor) 
	{
		this.odvColor = odvColor;
		
	}


	@Override
	public void setShapeSubtitleValue(Map<Locale, String> mapSubtitleValue) 
	{
		this.mapSubtitleValue = mapSubtitleValue;		
	}


	@Override
	public Map<Locale, String> getShapeSubtitleValue() 
	{
		return this.mapSubtitleValue;
	}
	
	/**
     * This method tests if this shape annotations are same as another shape argument annotations 
     * @param shp shape to be compared
     * @return true if same annotations
     */
	@Override
	public boolean sameAnnotations(AnnotatedShape shp)
	{
		// both null ?
		if(this.lstPsAnnotation == null && shp.getAnnotations() == null)
		{
			return true;
		}
		// both contains but not of same size ?
		else if(this.lstPsAnnotation != null && shp.getAnnotations() != null)
		{
			if(this.lstPsAnnotation.size() != shp.getAnnotations().size())
			{
				return false;
			}
		}
		// one is non null, but the other is ?
		else
		{
			return false;
		}
		
		// both are same size, let's test all its content
		for(Annotation annot1 : this.lstPsAnnotation)
		{
			boolean bfound = false;
			for(Annotation annot2 : shp.getAnnotations())
			{
				if(annot2.equals(annot1))
				{
					bfound = true;
					break;
				}
			}
			if(!bfound)
			{
				return false;
			}
			
		}
		return true;
	}
	
	@Override
	public String getSubtitle(Locale locLanguage)
	{
		// Both subtitle maps must be set before this is called. A locale missing from the
		// identifier map is printed as the text "null". Only the value goes through XMLHelper, so
		// the identifier is inserted into the HTML as is.
		return "<html><b>"+ this.getShapeSubtitleIdentifier().get(locLanguage) + ":</b> " + XMLHelper.replaceSpecialCharacters(this.getShapeSubtitleValue().get(locLanguage));
	}
	
	/**
	 * Method used to clone an annotated shape
	 */
	@Override
	public Object clone()
	{	
		// Built through the constructor rather than super.clone(). The annotation list, label, RGB
		// color and subtitle maps are the same objects as in this shape, so a change made through
		// one shape shows in the other.
		AnnotatedPolygon clone = new AnnotatedPolygon(this.getParentId(), this.getIdShape(),this.getPoints(), this.getColor(),this.getStrokeWidth());
		
		clone.setAnnotations(this.getAnnotations());
		clone.setLabel(this.getLabel());
		clone.setRGBColor(this.getRGBColor());
		clone.setColor(this.getColor());
		clone.setShapeSubtitleIdentifier(this.getShapeSubtitleIdentifier());
		clone.setShapeSubtitleValue(this.getShapeSubtitleValue());
		
		return clone;
	}
	
	/**
	 * Will compare this polygon color with the color of the given object, if it is an annotated polygon
	 */
	@Override
	public boolean hasSameSubtitleIdentifier(Object obj)
	{
		if(!(obj instanceof AnnotatedPolygon))
		{
			return false;
		}
		
		Polygon polyObj = (Polygon)obj;
		
		// Only the Polygon drawing color decides the result; the subtitle maps are never read. A
		// null color on the other polygon throws NullPointerException.
		if(polyObj.getColor().equals(this.getColor()))
		{
			return true;
		}
		
		return false;
	}

	@Override
	public void set(AnnotatedShape annotShape) 
	{
		// Only annotation data is copied. Shape id, parent id, points and drawing color keep their
		// current values.
		this.setAnnotations(annotShape.getAnnotations());
		this.setLabel(annotShape.getLabel());
		this.setRGBColor(annotShape.getRGBColor());
		this.setShapeSubtitleIdentifier(annotShape.getShapeSubtitleIdentifier());
		this.setShapeSubtitleValue(annotShape.getShapeSubtitleValue());
	}
	
	
}
