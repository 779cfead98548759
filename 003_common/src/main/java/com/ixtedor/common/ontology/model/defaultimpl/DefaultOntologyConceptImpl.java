/*
 * Groups ontology attributes under a named concept, together with locale translations, an order
 * number and a list of source tables. Lookups scan the attribute list in insertion order. They
 * match by name ignoring case or by translation, by rock class with a display or query visibility
 * filter, or by whether the data type is numeric. Equality compares translations locale by locale,
 * and hashCode returns a constant so hashed collections stay consistent with that equality.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefaultOntologyConceptImpl implements ItfOntologyConcept {
	
	static final long       serialVersionUID                   = 5520158199406190253L;
	
	private String strName = null;

	private List<ItfOntologyAttribute> arAtts = new ArrayList<ItfOntologyAttribute>();

	private boolean bVisible = true;

	private int intOrder = -1;
	
	private List<String> arTables = null;
	
	private Map<Locale, String> mapTranslations = new HashMap<Locale, String>();

	/**
	 * Translations are stored as given when non-null, and tables may be null, which containsTable
	 * treats as holding no table.
	 */
	public DefaultOntologyConceptImpl(String name, Map<Locale, String> translations, int order, List<String> tables) {
		this.strName = name;
		this.intOrder = order;
		this.arTables = tables;
		if (translations != null) {
			mapTranslations = translations;
		}
	}

	/**
	 * Leaves the tables null and the translation map empty.
	 */
	public DefaultOntologyConceptImpl(String name) {
		this.strName = name;
	}

	public String getName() {
		return strName;
	}

	public boolean addAttribute(ItfOntologyAttribute att) {
		return arAtts.add(att);
	}

	/**
	 * Includes hidden attributes, unlike getAttributes.
	 */
	public String[] getAttributesName() {
		int size = arAtts.size();
		int i = 0;
		String[] strNames = new String[size];
		for (ItfOntologyAttribute att : arAtts) {
			strNames[i] = att.getName();
			i++;
		}
		return strNames;
	}

    /**
     * Keeps attributes whose rock class equals any of the arguments, ignoring visibility; with
     * arguments 1 and 3, an attribute of class 3 is kept, and one with a null class is never kept.
     */
    public String[] getAttributesNameByRockClass(Integer ...rockClass) {
        List<String> lstNames = new ArrayList<String>();
        boolean found ;

        for (ItfOntologyAttribute att : arAtts) {
            found = false;
            for (Integer rc : rockClass) {
                if (rc.equals(att.getRockClass())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                lstNames.add(att.getName());
            }
        }

        // Copies the collected names into an array in attribute order.
        String [] result = new String[lstNames.size()];
        int i = 0;
        for(String attName : lstNames){
            result[i] = attName;
            i++;
        }

        return result;
    }

	/**
	 * Returns only the visible attributes, in insertion order, as a new array.
	 */
	public ItfOntologyAttribute[] getAttributes() {
		List<ItfOntologyAttribute> arValues = new ArrayList<ItfOntologyAttribute>();
		for (ItfOntologyAttribute att : arAtts) {
			if (att.isVisible()){
			arValues.add(att);
			}
		}
		return arValues.toArray(new ItfOntologyAttribute[] {});
	}

	public ItfOntologyAttribute[] getOntologyAttributes() {
		List<ItfOntologyAttribute> arValues = new ArrayList<ItfOntologyAttribute>();
		for (ItfOntologyAttribute att : arAtts) {
			// For DefaultOntologyAttributeImpl, isOntologyDefinedValue may trigger each
			// attribute's one-time value load.
			if (att.isVisible() && att.isOntologyDefinedValue()){
			arValues.add(att);
			}
		}
		return arValues.toArray(new ItfOntologyAttribute[] {});
	}

	/**
	 * Indexes the full list, hidden attributes included, and throws IndexOutOfBoundsException on a
	 * bad index.
	 */
	public ItfOntologyAttribute getAttribute(int index) {
		return arAtts.get(index);
	}

	/**
	 * Returns the first attribute whose name matches ignoring case or whose translations contain
	 * the name, so "Well.Depth" finds an attribute translated as "Depth"; a null name or no match
	 * gives null.
	 */
	public ItfOntologyAttribute getAttribute(String name) {
		boolean found = false;
		int i = 0;
		ItfOntologyAttribute otResult = null;
		if (name != null) {
			while (!found & i < arAtts.size()) {
				ItfOntologyAttribute otAttribute = arAtts.get(i);
				if (otAttribute.getName().equalsIgnoreCase(name) || otAttribute.isTranslation(name)) {
					otResult = arAtts.get(i);
					found = true;
				} else {
					i++;
				}
			}
		}
		return otResult;
	}

	public void setVisible(boolean b) {
		bVisible = b;
	}

	public boolean isVisible() {
		return bVisible;
	}

	public String toString() {
		return strName;
	}

	public void setOrder(int i) {
		intOrder = i;
	}

	public int getOrder() {
		return intOrder;
	}

	/**
	 * Orders concepts by their order number; a null or non-concept argument gives 0.
	 */
	public int compareTo(Object obj) {
		int intResult = 0;
		
		if (obj != null && obj instanceof ItfOntologyConcept){
			ItfOntologyConcept element = (ItfOntologyConcept) obj;
			if (this.getOrder()==element.getOrder()){
				intResult = 0;
			} else {
			    if (this.getOrder()<element.getOrder()){
			    	intResult = -1;
			    } else {
			    	intResult = 1;
			    } 
			}
		}
		
		return intResult;
	}

	public List<String> getTables() {
		return arTables;
	}

	/**
	 * Appends without any duplicate check, and a null list is ignored.
	 */
	public void addAttributes(List<ItfOntologyAttribute> attributes) {
		if (attributes != null) {
			arAtts.addAll(attributes);
		}
	}

	/**
	 * Removal uses the attribute's equals, which is the full name for
	 * DefaultOntologyAttributeImpl.
	 */
	public boolean removeAttribute(ItfOntologyAttribute attribute) {
		return arAtts.remove(attribute);
	}

	public boolean containsTable(String table) {
		List<String> tables = getTables();
		
		if (tables == null) {
			return false;
		}
		
		return getTables().contains(table);
	}

	public boolean containsNumericAttribute() {
		boolean bFound = false;
		int i = 0;
		// Stops at the first numeric attribute, and an empty list gives false.
		while (!bFound && i < arAtts.size()) {
			bFound = arAtts.get(i).isNumeric();
			i++;
		}
		return bFound;
	}

	public boolean containsNonNumericAttribute() {
		boolean bFound = false;
		int i = 0;
		// Stops at the first attribute that is not numeric, and an empty list gives false.
		while (!bFound && i < arAtts.size()) {
			bFound = !arAtts.get(i).isNumeric();
			i++;
		}
		return bFound;
	}

	public Map<Locale, String> getTranslations() {
		return mapTranslations;
	}

	public boolean isTranslation(String name) {
		// Only translation values are searched, not the concept's own name.
		if (name == null) {
			return false;
		} 
		// A qualified name "concept.attribute" is matched by its concept part
		String[] strTemp = name.split("\\.");
		String strSearch = name;
		if (strTemp.length > 1) {
			strSearch = strTemp[0];			
		}
		return mapTranslations.containsValue(strSearch);
	}

    /**
     * Like getAttributesNameByRockClass, but returns the attributes themselves and skips those
     * that are not visible.
     */
    public ItfOntologyAttribute[] getAttributesByRockClass(Integer... rockClass) {
        List<ItfOntologyAttribute> arValues = new ArrayList<ItfOntologyAttribute>();
        boolean found ;

        for (ItfOntologyAttribute att : arAtts) {
            if (att.isVisible()) {
                found = false;
                for (Integer rc : rockClass) {
                    if (rc.equals(att.getRockClass())) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    arValues.add(att);
                }
            }
        }
        return arValues.toArray(new ItfOntologyAttribute[]{});
    }
	
	/**
	 * Filters on query visibility instead of display visibility, so an attribute hidden from
	 * display can still appear here.
	 */
	@Override
	public ItfOntologyAttribute[] getQueryAttributesByRockClass(Integer... rockClass) {
		List<ItfOntologyAttribute> arValues = new ArrayList<ItfOntologyAttribute>();
		boolean found;

		for (ItfOntologyAttribute att : arAtts) {
			if (att.isQueryVisible()) {
				found = false;
				for (Integer rc : rockClass) {
					if (rc.equals(att.getRockClass())) {
						found = true;
						break;
					}
				}
				if (found) {
					arValues.add(att);
				}
			}
		}
		return arValues.toArray(new ItfOntologyAttribute[]{});
	}	
    
    @Override
	public boolean equals (Object obj) {
		boolean result = false;
		
		
		if (obj instanceof ItfOntologyConcept) {
			Iterator<Locale> it = this.getTranslations().keySet().iterator();
			while (it.hasNext()){
				Locale curLoc = it.next();
				if (( (ItfOntologyConcept) obj).getTranslations().get(curLoc).equals(this.getTranslations().get(curLoc))){
					result = true;
				} else {
					result = false;
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * Constant, because concepts that are equal may hold different sets of locales, so no
	 * translation-based value stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		return 0;
	}
}
