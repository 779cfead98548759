package com.ixtedor.common.ontology.metamodel;

import com.ixtedor.common.model.datamodel.DataUser;
import com.ixtedor.common.ontology.metamodel.defaultimpl.MetaModelFactoryImpl;

import java.util.Locale;
import java.util.Map;

/**
 * The Class MetaModelFactory represents a factory for creating objects (value objects) in the ontology package.
 */
public abstract class MetaModelFactory {

	/** The singleton meta model factory. */
	private static MetaModelFactory mmfSingletonFactory = null;
	
	/**
	 * Instantiates a new ontology defined value string.
	 *
	 * @param value the value
	 * @return the ontology defined value string
	 */
	public abstract OntologyDefinedValueString newOntologyDefinedValueString(final String value);
	
	/**
	 * Instantiates a new ontology defined value string.
	 *
	 * @param translations the translations
	 * @param idx the idx
	 * @return the ontology defined value string
	 */
	public abstract OntologyDefinedValueString newOntologyDefinedValueString(final Map<Locale,String> translations, final Locale idx);
	
	/**
	 * Instantiates a new ontology defined value index.
	 *
	 * @param index the index
	 * @param ordering the ordering
	 * @param value the value
	 * @return the ontology defined value index
	 */
	public abstract OntologyDefinedValueIndex newOntologyDefinedValueIndex(final Integer index, final Integer ordering, final String value);
	
	/**
	 * Instantiates a new ontology defined value index.
	 *
	 * @param index the index
	 * @param ordering the ordering
	 * @param translations the translations
	 * @param idx the idx
	 * @return the ontology defined value index
	 */
	public abstract OntologyDefinedValueIndex newOntologyDefinedValueIndex(final Integer index, final Integer ordering, final Map<Locale,String> translations, final Locale idx);
	
	/**
	 * Instantiates a new ontology color value.
	 *
	 * @param index the index
	 * @param code the code
	 * @param ordering the ordering
	 * @param value the value
	 * @return the ontology color value
	 */
	public abstract OntologyColorValue newOntologyColorValue(final Integer index, final String code,final Integer ordering, final String value);
	
	/**
	 * Instantiates a new ontology color value.
	 *
	 * @param index the index
	 * @param code the code
	 * @param ordering the ordering
	 * @param translations the translations
	 * @param idx the idx
	 * @return the ontology color value
	 */
	public abstract OntologyColorValue newOntologyColorValue(final Integer index, final String code,final Integer ordering, final Map<Locale,String> translations, final Locale idx);
	
	/**
	 * Instantiates a new ontology defined value.
	 *
	 * @param <T> the generic type
	 * @param value the value
	 * @return the ontology defined value
	 */
	public abstract <T> OntologyDefinedValue<T> newOntologyDefinedValue(final T value);
	
	/**
	 * Instantiates a new ontology intervalar metric value.
	 *
	 * @param <T> the generic type
	 * @param lowValue the low value
	 * @param highValue the high value
	 * @param metricUnit the metric unit
	 * @return the ontology intervalar metric value
	 */
	public abstract <T> OntologyIntervalarMetricValue<T> newOntologyIntervalarMetricValue(final T lowValue, final T highValue, final OntologyDefinedValue metricUnit);
	
	/**
	 * Instantiates a new ontology intervalar value.
	 *
	 * @param <T> the generic type
	 * @param lowValue the low value
	 * @param highValue the high value
	 * @return the ontology intervalar value
	 */
	public abstract <T> OntologyIntervalarValue<T> newOntologyIntervalarValue(final T lowValue, final T highValue);
	
	/**
	 * Instantiates a new ontology multi value.
	 *
	 * @param <T> the generic type
	 * @return the ontology multi value
	 */
	public abstract <T> OntologyMultiValue<T> newOntologyMultiValue();
	
	/**
	 * Instantiates a new ontology multi value.
	 *
	 * @param <T> the generic type
	 * @param values the values
	 * @return the ontology multi value
	 */
	public abstract <T> OntologyMultiValue<T> newOntologyMultiValue(final Map<String,T> values);
	
	/**
	 * Instantiates a new ontology total custom.
	 *
	 * @param idOntologyEntity the identifier
	 * @param ontologyName the name
	 * @param dtUser the data user 
	 * @return the ontology total custom object
	 */
	public abstract OntologyTotalCustom newOntologyTotalCustom(final Double idOntologyEntity, final String ontologyName, final DataUser dtUser);
	
	/**
	 * Instantiates a new ontology total query.
	 *
	 * @param ontTotalCustomParent the parent total custom object  
	 * @return the ontology total query object
	 */
	public abstract OntologyTotalQuery newOntologyTotalQuery(final OntologyTotalCustom ontTotalCustomParent);
	
	/**
	 * Gets the meta model factory.
	 *
	 * @return the meta model factory
	 */
	public static MetaModelFactory getMetaModelFactory() {
		
		// The instance is created on the first call and held in a static field, so every later
		// call returns that same object.
		if(mmfSingletonFactory == null) {
			// The concrete type always comes from MetaModelFactoryImpl; callers reach it only
			// through this accessor and the abstract methods above.
			mmfSingletonFactory = MetaModelFactoryImpl.getMetaModelFactoryImpl();
		}
		
		return mmfSingletonFactory;
	}
	
}
