package com.ixtedor.geo.model.datamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.model.datamodel.Annotation;

/**
 * Non-proxied default implemetantion of {@link Annotation}
 */
public class AnnotationImpl implements Annotation 
{	
        static final long serialVersionUID = 3713506176272873761L;
	
	/* concept associated to annotation */
	private ItfOntologyConcept ontoConcept;
	
	/* attribute associated to annotation */
	private ItfOntologyAttribute ontoAttribute;
	
	/* value used for annotation */
	private OntologyDefinedValueString ontoValue;

	/* associated parent id (can be either a petrografic image, section, etc ...) */
	private Double dblParentId;
	
	/**
	 * Class constructor
	 * @param parentId parent id of petrographic image on which sits this annotation
	 * @param ontoConcept concept associated to annotation
	 * @param ontoAttribute attribute associated to annotation
	 * @param ontoValue value used for annotation
	 */
	public AnnotationImpl(Double parentId, ItfOntologyConcept ontoConcept, ItfOntologyAttribute ontoAttribute, OntologyDefinedValueString ontoValue)
	{
		// The parent id is kept but takes no part in equals or hashCode.
		this.dblParentId   = parentId;
		this.ontoConcept   = ontoConcept;
		this.ontoAttribute = ontoAttribute;
		this.ontoValue     = ontoValue;		
	}
	
	@Override
	public ItfOntologyConcept getOntoConcept() 
	{
		return this.ontoConcept;
	}

	@Override
	public void setOntoConcept(ItfOntologyConcept ontoConcept) 
	{
		this.ontoConcept = ontoConcept;		
	}

	@Override
	public ItfOntologyAttribute getOntoAttribute() 
	{
		return this.ontoAttribute;
	}

	@Override
	public void setOntoAttribute(ItfOntologyAttribute ontoAttribute) 
	{
		this.ontoAttribute = ontoAttribute;		
	}

	@Override
	public OntologyDefinedValueString getOntoValue() 
	{
		return this.ontoValue;
	}

	@Override
	public void setOntoValue(OntologyDefinedValueString ontoValue) 
	{
		this.ontoValue = ontoValue;		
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
	public String toString()
	{
		// Concept, attribute and value must all be non-null, or this throws NullPointerException.
		String strOut = this.ontoConcept.getName() + " - " + this.ontoAttribute.getName() + " - " + this.ontoValue.getValue();
		return strOut;
	}
	
	
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof Annotation))
		{
			return false;
		}
		
		Annotation annot = (Annotation)obj;
		// Two annotations match on concept name, attribute ID and value index. Both values must be
		// OntologyDefinedValueIndex instances, or the cast throws ClassCastException.
		if(!(this.ontoConcept.getName().equals(annot.getOntoConcept().getName()))
		   || (this.ontoAttribute.getID() != annot.getOntoAttribute().getID())
		   || !(((OntologyDefinedValueIndex)this.ontoValue).getIndex().equals(((OntologyDefinedValueIndex)annot.getOntoValue()).getIndex())))
		{
			return false;
		}
		
		return true;
	}
	
	
	@Override
	public int hashCode()
	{
		// Built from the same three fields as equals, so equal annotations give equal hashes. An
		// int overflow in the sum just wraps.
		return this.ontoConcept.getName().hashCode() + this.ontoAttribute.getID() + ((OntologyDefinedValueIndex)this.ontoValue).getIndex().intValue();
	}


}
