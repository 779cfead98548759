/*
 * Holds one attribute of an ontology concept: its name, its full name "parent.name", two
 * visibility flags, an order number, type codes, table-attribute mappings, locale translations and
 * an optional list of defined values. The defined values are either set directly or fetched from a
 * value loader. When a loader is present, the fetch happens once, on the first call to
 * getValidValues, getValue, getValueByID or isOntologyDefinedValue, and the result is then kept.
 * Equality and hashing go by the full name, and ordering goes by the order number.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.AttributeDataTypes;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyValueLoader;
import com.ixtedor.common.ontology.model.ItfTableAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DefaultOntologyAttributeImpl implements ItfOntologyAttribute {

	private ItfOntologyConcept cParent = null;

	private String strName = null;

	private int intID = -1;

	private String strFullName = null;

	private String strSrcTable = null;

	private boolean bVisible = true;
	
	private boolean bQueryVisible = true;

	private int intType = -1;

	private List<ItfTableAttribute> arMap = new ArrayList<ItfTableAttribute>();

	private int intOrder = -1;

	private List<OntologyDefinedValueString> lstValues = null;

	private ItfOntologyValueLoader vLoader = null;

	private boolean isValueLoaded = false;

	private Map<Locale, String> mapTranslations = new HashMap<Locale, String>();

	private Integer intRockClass = null;

	private int intDataType = -1;

	public DefaultOntologyAttributeImpl(ItfOntologyConcept parent, String name) {
		this.cParent = parent;
		this.strName = name;
		// The full name is built once, here, from the parent's name, so the parent must be
		// non-null; for example, parent "Well" and name "Depth" give "Well.Depth".
		this.strFullName = cParent.getName() + "." + name;
	}

	public DefaultOntologyAttributeImpl(ItfOntologyConcept parent, String name,
			Map<Locale, String> translations, String srcTable, int type,
			int dataType, int order, List<ItfTableAttribute> map,
			ItfOntologyValueLoader valueLoader, Integer rockClass) {
		this.cParent = parent;
		this.strName = name;
		// A null map keeps the empty default; a non-null map is stored as given, so the caller and
		// this object share it.
		if (translations != null) {
			mapTranslations = translations;
		}
		this.strSrcTable = srcTable;
		this.strFullName = cParent.getName() + "." + name;
		this.intType = type;
		this.intDataType = dataType;
		this.intOrder = order;
		// The list is stored by reference, and addMapItem needs it to be non-null.
		this.arMap = map;
		this.vLoader = valueLoader;
		this.intRockClass = rockClass;
	}

	public DefaultOntologyAttributeImpl(ItfOntologyConcept parent, String name,
			Map<Locale, String> translations, int id, String srcTable,
			int type, int dataType, int order, List<ItfTableAttribute> map,
			ItfOntologyValueLoader valueLoader, Integer rockClass) {
		// Delegates to the id-less constructor and then sets the id, which would otherwise stay
		// -1.
		this(parent, name, translations, srcTable, type, dataType, order, map,
				valueLoader, rockClass);
		this.intID = id;
	}

	public DefaultOntologyAttributeImpl(ItfOntologyConcept parent, String name,
			Map<Locale, String> translations, int id, String srcTable,
			int type, int dataType, int order, List<ItfTableAttribute> map,
			Integer rockClass) {
		// Passes no loader, so defined values can only come from setValidValues or addValidValue.
		this(parent, name, translations, srcTable, type, dataType, order, map,
				null, rockClass);
		this.intID = id;
	}

	public String getName() {
		return strName;
	}

	public int getID() {
		return intID;
	}

	public String getSourceTable() {
		return strSrcTable;
	}

	public boolean addMapItem(ItfTableAttribute att) {
		return arMap.add(att);
	}

	public List<ItfTableAttribute> getMap() {
		return arMap;
	}

	public void setType(int type) {
		intType = type;
	}

	public int getType() {
		return intType;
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
	 * Orders by the order number, so order 2 against order 5 gives -1; null or a non-attribute
	 * argument gives 0.
	 */
	public int compareTo(Object obj) {
		int intResult = 0;

		if (obj != null && obj instanceof ItfOntologyAttribute) {
			ItfOntologyAttribute element = (ItfOntologyAttribute) obj;
			if (getOrder() == element.getOrder()) {
				intResult = 0;
			} else if (getOrder() < element.getOrder()) {
				intResult = -1;
			} else {
				intResult = 1;
			}
		}

		return intResult;
	}

	/**
	 * Replaces the whole mapping list rather than appending to it.
	 */
	public void addMap(List<ItfTableAttribute> map) {
		this.arMap = map;
	}

	public int getDataType() {
		return intDataType;
	}

	public ItfOntologyConcept getParent() {
		return cParent;
	}

	public String getFullName() {
		return strFullName;
	}

	/**
	 * Two attributes with the same full name, compared case-sensitively, are equal whatever their
	 * other fields; a non-attribute argument falls back to identity.
	 */
	public boolean equals(Object o) {
		boolean b = false;
		if (o instanceof ItfOntologyAttribute) {
			ItfOntologyAttribute att = (ItfOntologyAttribute) o;
			if (att != null) {
				b = att.getFullName().equals(strFullName);
			}
		} else {
			b = super.equals(o);
		}
		return b;
	}

	/**
	 * Hashes the same full name that equals compares, which keeps the two consistent.
	 */
	public int hashCode() {
		return strFullName.hashCode();
	}

	public boolean isNumeric() {
		return intDataType == AttributeDataTypes.TYPE_NUMBER;
	}

	/**
	 * Returns null when there is no loader and no value was ever set or added.
	 */
	public List<OntologyDefinedValueString> getValidValues() {
		this.refreshValidValues();
		return lstValues;
	}

	public void setValidValues(List<OntologyDefinedValueString> values) {
		lstValues = values;
	}

	/**
	 * Creates the list on first use and skips a value the list already contains by equals.
	 */
	public void addValidValue(OntologyDefinedValueString value) {
		if (lstValues == null) {
			lstValues = new ArrayList<OntologyDefinedValueString>();
		}
		if (!lstValues.contains(value)) {
			lstValues.add(value);
		}
	}

	// Loads the values from the loader once, on first access
	private void refreshValidValues() {
		if (isValueLoaded == false && vLoader != null) {
			// When a loader is present, this replaces any list set or added before the first read.
			lstValues = vLoader.loadValues(this);
			// The flag is set even when the loader returns null, so the loader is never called
			// twice.
			isValueLoaded = true;
		}
	}

	/**
	 * A null name gives false, and the attribute's own name is not checked here, only its
	 * translation values, with an exact case-sensitive match.
	 */
	public boolean isTranslation(String name) {
		if (name == null) {
			return false;
		}
		// A qualified name "concept.attribute" is matched by its attribute part
		String[] strTemp = name.split("\\.");
		String strSearch = name;
		if (strTemp.length > 1) {
			// For "a.b.c" only "b" is searched; for "Depth" the whole string is searched.
			strSearch = strTemp[1];
		}
		return mapTranslations.containsValue(strSearch);
	}

	public Map<Locale, String> getTranslations() {
		return mapTranslations;
	}

	/**
	 * Returns the first defined value that accepts the text as a translation, or null when none
	 * does or when no list exists.
	 */
	public OntologyDefinedValueString getValue(String value) {
		OntologyDefinedValueString oResult = null;
		this.refreshValidValues();
		if (lstValues != null) {
			for (int i = 0; i < lstValues.size() && oResult == null; i++) {
				OntologyDefinedValueString v = lstValues.get(i);
				if (v.isTranslation(value)) {
					oResult = v;
				}
			}
		}
		return oResult;
	}

	public OntologyDefinedValueString getValueByID(Integer id) {
		OntologyDefinedValueString oResult = null;
		this.refreshValidValues();
		if (lstValues != null) {
			for (int i = 0; i < lstValues.size() && oResult == null; i++) {
				OntologyDefinedValueString v = lstValues.get(i);
				// Every defined value must be an OntologyDefinedValueIndex, or the cast throws
				// ClassCastException.
				if (((OntologyDefinedValueIndex) v).getIndex().equals(id)) {
					oResult = v;
				}
			}
		}
		return oResult;
	}

	/**
	 * True once any list exists, even an empty one; it may trigger the one-time load.
	 */
	public boolean isOntologyDefinedValue() {
		this.refreshValidValues();
		return lstValues != null;
	}

	public Integer getRockClass() {
		return intRockClass;
	}

	public void setRockClass(Integer rockClass) {
		this.intRockClass = rockClass;
	}

	@Override
	public boolean isQueryVisible() {
		// This flag is separate from bVisible and is used by the concept's query-side lookups.
		return bQueryVisible;
	}

	@Override
	public void setQueryVisible(boolean b) {
		bQueryVisible = b;
	}

}
