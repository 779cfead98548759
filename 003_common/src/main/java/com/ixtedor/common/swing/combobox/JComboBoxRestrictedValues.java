package com.ixtedor.common.swing.combobox;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 
 * 
 * =======================================================================<br>
 * Represents a combobox with a list of available values - behaviour is
 * restricted here to being able to pass in an attribute rather than a concept
 * and values. Attribute is then able to load up the possible values from its
 * value list
 * 
 * 
 */
public class JComboBoxRestrictedValues extends JComboBoxValues {
	private ItfOntologyAttribute attribute = null;

	public JComboBoxRestrictedValues() {
		super();
	}

	public JComboBoxRestrictedValues(ItfOntologyAttribute attribute) {
		super();
		setAttribute(attribute);
	}

	public void setAttribute(ItfOntologyAttribute attribute) {
		// The attribute is stored even when it is null. In that case the combobox ends up empty.
		this.attribute = attribute;
		// reset the combobox model and reload the values
		super.removeAllItems();

		String[] arrValues = loadValues(attribute);
		for (String value : arrValues) {
			addItem(value);
		}
	}

	public ItfOntologyAttribute getAttribute() {
		return attribute;
	}

	private String[] loadValues(ItfOntologyAttribute attribute) {
		// The TreeSet removes duplicate values and sorts the rest in natural String order. A null
		// attribute or a null value list yields an empty array.
		Set<String> setValues = new TreeSet<String>();
		if (attribute != null) {
			List<OntologyDefinedValueString> lstValues = attribute.getValidValues();
			if (lstValues != null) {
				for (OntologyDefinedValueString value : lstValues) {
					setValues.add(value.getValue());
				}
			}
		}
		return setValues.toArray(new String[0]);
	}
}
