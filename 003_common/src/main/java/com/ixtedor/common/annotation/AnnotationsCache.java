/*
 * Records ontology string values grouped by concept and then by attribute, and answers whether a
 * concept, an attribute or one value has been recorded. addValue builds the per-concept list and
 * the per-attribute AttributeValues entry the first time they are needed, then appends to them.
 * The contains methods look up the concept through attribute.getParent(), so a lookup finds an
 * attribute only if it was added under the concept its parent returns.
 */
package com.ixtedor.common.annotation;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnnotationsCache implements Serializable {

    static final long serialVersionUID = -5573967945236910659L;
    /**
     * Keyed by concept. When filled through addValue, each list holds one AttributeValues per
     * distinct attribute (compared with equals) added under that concept.
     */
    Map<ItfOntologyConcept, List<AttributeValues>> mapValues;

    public AnnotationsCache() {
        mapValues = new HashMap<ItfOntologyConcept, List<AttributeValues>>();
    }

    public void addValue(
            final ItfOntologyConcept concept,
            final ItfOntologyAttribute attribute,
            final OntologyDefinedValueString value) {
        AttributeValues attValue;
        List<AttributeValues> lstAttValues;
        boolean found;
        // The concept is known, so scan its list for an entry with an equal attribute and append
        // the value there; a new entry is created only when no entry matches.
        if (mapValues.containsKey(concept)) {
            lstAttValues = mapValues.get(concept);
            found = false;
            for (AttributeValues attValue_i : lstAttValues) {
                if (attValue_i.getAttribute().equals(attribute)) {
                    attValue_i.addValue(value);
                    found = true;
                    break;
                }
            }
            if (!found) {
                attValue = new AttributeValues(attribute);
                attValue.addValue(value);
                lstAttValues.add(attValue);
            }
        } else {
            // This is the first value for the concept, so the list and its first entry are created
            // together.
            attValue = new AttributeValues(attribute);
            attValue.addValue(value);
            lstAttValues = new ArrayList<AttributeValues>();
            lstAttValues.add(attValue);
            mapValues.put(concept, lstAttValues);
        }
    }

    public boolean containsConcept(ItfOntologyConcept concept) {
        return (mapValues.containsKey(concept));
    }

    public boolean containsAttribute(ItfOntologyAttribute attribute) {
        AttributeValues attValues;
        List<AttributeValues> lstAttributeValues;
        boolean found = false;
        // The key is the attribute's parent, not a concept passed by the caller. If attribute A
        // was added under concept C1 but A.getParent() returns C2, this returns false.
        ItfOntologyConcept concept = attribute.getParent();
        if (containsConcept(concept)) {
            lstAttributeValues = mapValues.get(concept);
            for (Iterator<AttributeValues> it = lstAttributeValues.iterator();
                    it.hasNext();) {
                attValues = it.next();
                if (attValues.getAttribute().equals(attribute)) {
                    found = true;
                    break;
                }
            }
        }
        return (found);
    }

    public boolean containsValue(ItfOntologyAttribute attribute,
            OntologyDefinedValueString value) {
        AttributeValues attValues;
        List<AttributeValues> lstAttributeValues;
        boolean found = false;
        ItfOntologyConcept concept = attribute.getParent();
        // A true result here means mapValues holds a list for the concept, so the get below cannot
        // return null.
        if (containsAttribute(attribute)) {
            lstAttributeValues = mapValues.get(concept);
            for (Iterator<AttributeValues> it = lstAttributeValues.iterator();
                    it.hasNext();) {
                attValues = it.next();
                if (attValues.getAttribute().equals(attribute)) {
                    for (OntologyDefinedValueString odvs : attValues.getValues()) {
                        if (odvs.equals(value)) {
                            found = true;
                            // This break leaves only the inner loop; the outer loop keeps
                            // scanning, but found stays true.
                            break;
                        }
                    }
                }
            }
        }
        return found;
    }
}
