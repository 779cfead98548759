package com.ixtedor.common.validator;

/**
 * Holds a float range in which 0 means an unset bound. Every check also passes a comparand of 0.
 */
public class ConsistencyValidator {

	float beginning = 0;

	float ending = 0;

	public ConsistencyValidator() {
		beginning = 0;
		ending = 0;
	}

	/**
	 * Bounds are swapped into order only when both are nonzero. For example, (5, 2) becomes 2..5,
	 * while (5, 0) keeps 5 as an open-ended beginning.
	 */
	public ConsistencyValidator(float beginning, float ending) {
		float aux = 0;
		if( beginning > ending && beginning != 0 && ending != 0 ) {
			aux = beginning;
			beginning = ending;
			ending = aux;
		}
		this.beginning = beginning;
		this.ending = ending;
	}

	/** Het punt moet gelegen zijn tussen de begin en eindpunt of gelijk
	 * aan beide of een van beiden
	 */
	public boolean isBetweenEqual(float comp) {

		// With beginning 2 and ending 5, the values 2 and 5 pass here but fail isBetweenNotEqual.
		return (beginning == 0 && ending == 0) || // Als begin/eindpunten niet gedefinieerd
			   (beginning == 0 && comp <= ending) || // Als begin niet gedefinieerd
			   (ending == 0 && comp >= beginning) || // Als eind niet gedefinieerd
			   (comp >= beginning && comp <= ending) ||  // Als comp tussen begin/eind is
			   comp == 0; // Als comp niet gedefinieerd is


	}

	/** Het punt moet gelegen zijn tussen de begin en eindpunt en niet gelijk
	 * aan beide
	 */
	public boolean isBetweenNotEqual(float comp) {

		return (beginning == 0 && ending == 0) || // Als begin/eindpunten niet gedefinieerd
		(beginning == 0 && comp < ending) || // Als begin niet gedefinieerd
		(ending == 0 && comp > beginning) || // Als eind niet gedefinieerd
		(comp > beginning && comp < ending) ||  // Als comp tussen begin/eind is
		comp == 0; // Als comp niet gedefinieerd is


	}

	/** Het punt moet gelegen zijn tussen de begin en eindpunt en niet gelijk
	 * aan het eindpunt.
	 * */
	public boolean isBetweenEqualBeginning(float comp) {

		return (beginning == 0 && ending == 0) || // Als begin/eindpunten niet gedefinieerd
			   (beginning == 0 && comp < ending) || // Als begin niet gedefinieerd
			   (ending == 0 && comp >= beginning) || // Als eind niet gedefinieerd
			   (comp >= beginning && comp < ending) ||  // Als comp tussen begin/eind is
			   comp == 0; // Als comp niet gedefinieerd is
	}

}
