package com.ixtedor.common.swing.combobox;

import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.swing.JComboBoxAttributes;

import java.util.Collection;
import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * 
 * 
 * =======================================================================<br>
 * JComboBoxAttributes where attributes are constrained to the value that is
 * currently selected - this is in the case of the main compositional attributes
 * which have a subset of the name of the concept that contains them... e.g.
 * Constituent_name has restricted values to those evident for the concept
 * 'Constituent'
 */
public class JComboBoxCompositionMainAttributes extends JComboBoxAttributes {
	/**
	 * Field initializers run before the constructor bodies, so the bundle is ready when
	 * initAttribNames runs. A missing key throws MissingResourceException.
	 */
	private ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();

	Collection<String> lstCompAttrNames;

	/** new combobox */
	public JComboBoxCompositionMainAttributes() {
		super();
		// get the collection
		initAttribNames();
	}

	/**
	 * constructor using given concept
	 * 
	 * @param concept
	 *            concept to use
	 */
	public JComboBoxCompositionMainAttributes(ItfOntologyConcept concept) {
		super();
		// get the collection
		initAttribNames();
		// initAttribNames must run first, because setConcept filters attributes against
		// lstCompAttrNames.
		setConcept(concept);
	}

	/**
	 * Builds the lower-case names of the main compositional attributes.
	 */
	private void initAttribNames() {
		// The names are lower-cased here and attribute names are lower-cased in setConcept, so
		// matching ignores case. The TreeSet collapses duplicate translations.
		lstCompAttrNames = new TreeSet<String>();
		lstCompAttrNames.add(rsbMsgs.getString("Constituent_name").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Constituent_Set").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Location").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Modifier").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Qualifier").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Habit").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation_Constituent").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation_Constituent_Set").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Paragenetic_Relation_Constituent_Location").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Porosity").toLowerCase());
		lstCompAttrNames.add(rsbMsgs.getString("Pore_Set").toLowerCase());
	}

	/**
	 * Setting concept to a mother concept e.g. "Primary Composition" results in
	 * a combobox being populated with just the main compositional attributes
	 * 
	 * @param concept
	 *            a main compositional concept (with attributes that are sub
	 *            set of full list of anything attached to this composition)
	 */
	@Override
	public void setConcept(ItfOntologyConcept concept) {
        String strConcName = concept == null ? null : concept.getName();
		// Only these four composition concepts, matched ignoring case, get the filtered list. Any
		// other concept falls through to the full behaviour of the superclass.
		if (concept == null || strConcName.equalsIgnoreCase(rsbMsgs.getString("Primary_Composition"))
				|| strConcName.equalsIgnoreCase(rsbMsgs.getString("Diagenetic_Composition"))
				|| strConcName.equalsIgnoreCase(rsbMsgs.getString("Pore_Composition"))
				|| strConcName.equalsIgnoreCase(rsbMsgs.getString("IGME_Composition"))) {
			// reset all items in this combobox
			super.removeAllItems();
			if (concept != null) {
				// get the attributes, and just add the main ones
				ItfOntologyAttribute[] arAttribs = concept.getAttributes();
				// Kept attributes are added in the concept's own order, not in the sorted name
				// order.
				for (int i = 0; i < arAttribs.length; i++) {
					String strAttrib = arAttribs[i].getName().toLowerCase();
					if (lstCompAttrNames.contains(strAttrib))
						super.addItem(arAttribs[i]);
				}
			}
		} else {
			super.setConcept(concept);
		}
	}
}
