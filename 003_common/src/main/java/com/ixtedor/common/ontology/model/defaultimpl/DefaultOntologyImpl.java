/*
 * Keeps an ontology's concepts in a list sorted by each concept's order number and finds them by
 * name or translation. A concept is added only when no existing concept matches its toString, and
 * the list is sorted again after every add. Removal and lookup go through the same first-match
 * scan. The name passed to the constructor is not kept.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultOntologyImpl implements ItfOntology {
	
	static final long serialVersionUID = 5639778021290759739L;

	private List<ItfOntologyConcept> arConcepts = new ArrayList<ItfOntologyConcept>();

	public DefaultOntologyImpl(String name) {
	}

	public boolean addConcept(ItfOntologyConcept concept) {
		boolean bResult = false;

		// Uses toString as the key, which is the name for DefaultOntologyConceptImpl; a match
		// returns false and leaves the list unchanged.
		if (this.hasConcept(concept.toString()) == -1) {
			arConcepts.add(concept);
			// Sorts by compareTo, that is by order number, and since Collections.sort is stable,
			// concepts with equal orders keep their insertion order.
			Collections.sort(arConcepts);
			bResult = true;
		}

		return bResult;
	}

	public boolean removeConcept(String name) {
		boolean bResult = false;
		int pos = this.hasConcept(name);
		if (pos != -1) {
			// Removes only the first matching concept.
			arConcepts.remove(pos);
			bResult = true;
		}
		return bResult;
	}

	/**
	 * Returns the index of the first concept whose name matches ignoring case or whose
	 * translations contain the name, or -1.
	 */
	private int hasConcept(String name) {
		int iResult = -1;
		int i = 0;
		while (i < arConcepts.size() && iResult == -1) {
			if (arConcepts.get(i).getName().equalsIgnoreCase(name) || arConcepts.get(i).isTranslation(name)) {
				iResult = i;
			} else {
				i++;
			}
		}
		return iResult;
	}

	public ItfOntologyConcept getConcept(String name) {
		ItfOntologyConcept otConcept = null;
		if (name != null) {			 
			// Only the concept part of a qualified name is searched, so "Well.Depth" looks up
			// "Well"; a null name gives null.
			String[] strTemp = name.split("\\.");
			String strSearch = name;
			if (strTemp.length > 1) {
				strSearch = strTemp[0];			
			}
			int position = this.hasConcept(strSearch);
			if (position > -1) {
				otConcept = arConcepts.get(position);
			}
		}
		return otConcept;
	}

	public ItfOntologyConcept[] getConcepts() {
		List<ItfOntologyConcept> arValues = new ArrayList<ItfOntologyConcept>();
		for (ItfOntologyConcept concept : arConcepts) {
			if (concept.isVisible()) {
				arValues.add(concept);
			}
		}
		return arValues.toArray(new ItfOntologyConcept[]{});
	}
	
	/**
	 * Keeps a visible concept when at least one attribute from getAttributes has a rock class in
	 * the list; the list must be non-null.
	 */
	public ItfOntologyConcept[] getConcepts(List<Integer> rockClass) {
		List<ItfOntologyConcept> arValues = new ArrayList<ItfOntologyConcept>();
		for (ItfOntologyConcept concept : arConcepts) {

			boolean isValid = false;

			for (ItfOntologyAttribute att : concept.getAttributes()) {
				if (rockClass.contains(att.getRockClass())) {
					isValid = true;
					break;
				}
			}

			if (concept.isVisible() && isValid) {
				arValues.add(concept);
			}
		}

		return arValues.toArray(new ItfOntologyConcept[] {});
	}

	/**
	 * Searches concepts in sorted order and returns the first attribute with the id, or null; for
	 * the default concept, hidden attributes are never found.
	 */
	public ItfOntologyAttribute loadAttributeByID(int id) {
		for (ItfOntologyConcept concept : arConcepts) {
			ItfOntologyAttribute[] arrAttribs = concept.getAttributes(); 
			for (ItfOntologyAttribute attribute : arrAttribs) {
				if (attribute.getID() == id) {
					return attribute;
				}
			}
		}
		return null;
	}
}
