package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.datamodel.validators.MicroscopicValidator;

import java.util.SortedMap;

public interface Microscopic extends GeologicalObject, Part, Cloneable {

	/**
	 * As interface fields, these codes are implicitly public static final compile-time constants,
	 * and they are inlined into every class that reads them. A changed value reaches callers only
	 * after those classes are recompiled. The values run from 1 to 10, one per name, and must stay
	 * distinct so that each code identifies one attribute.
	 */
	public static final int PACKING = 1;

	public static final int SORTING = 2;

	public static final int GRAIN_SIZE = 3;

	public static final int ROUNDNESS_MODIFIER = 4;

	/**
	 * The modal codes do not sit next to their base size codes. GRAIN_SIZE is 3 but
	 * MODAL_GRAIN_SIZE is 5, so no code can be derived from another by adding 1.
	 */
	public static final int MODAL_GRAIN_SIZE = 5;

	/**
	 * A single code, even though the interface has five contact attributes, each with its own
	 * value and percentage.
	 */
	public static final int CONTACT = 6;

	public static final int CRYSTAL_SIZE = 7;

	public static final int MODAL_CRYSTAL_SIZE = 8;

	public static final int FRAGMENT_SIZE = 9;

	public static final int MODAL_FRAGMENT_SIZE = 10;

	/**
	 * Gets the grain size (granulometric class) selected by the user when it
	 * has a predefined value and the starting value when the grain size is a
	 * granulometric interval.
	 * 
	 * @return The grain size (granulometric class) selected by the user when it
	 *         has a predefined value and the starting value when the grain size
	 *         is a granulometric interval.
	 */
	public OntologyIntervalarValue<OntologyDefinedValueString> getGrainSize();

	/**
	 * Gets the numeric grain size when the grain size value is an numeric
	 * interval, else the numeric grain size is null.
	 * 
	 * @return The grain size when the grain size ontology value is an numeric
	 *         interval, else the grain size is null.
	 */
	public OntologyIntervalarMetricValue<Float> getNumericGrainSize();

	/**
	 * Gets the crystal size (textural class) selected by the user when it has a
	 * predefined value, the starting value when the crystal size is a
	 * textural (granulometric) interval.
	 * 
	 * @return The crystal size (textural class) selected by the user when it
	 *         has a predefined value, the starting value when the crystal size
	 *         is a textural (granulometric) interval.
	 */
	public OntologyIntervalarValue<OntologyDefinedValueString> getCrystalSize();

	/**
	 * Gets the numeric crystal size when the crystal size value is an numeric
	 * interval, else the numeric crystal size is null.
	 * 
	 * @return The crystal size when the crystal size ontology value is an
	 *         numeric interval, else the crystal size is null.
	 */
	public OntologyIntervalarMetricValue<Float> getNumericCrystalSize();

	/**
	 * Gets the scale and exposure value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @return The scale value.
	 */
	public OntologyIntervalarMetricValue<Integer> getScale(Integer index);

	/**
	 * Gets all the scale and exposure values indexed by the related compound
	 * material index.
	 * 
	 * @return The scale and exposure values indexed by the related compound
	 *         material.
	 */
	public SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> getAllScales();

	/**
	 * Gets the structure value
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @return The structure value.
	 */
	public OntologyDefinedValueString getStructure(Integer index);

	/**
	 * Gets all the structure values indexed by the related compound material
	 * index.
	 * 
	 * The indexes are as follow:
	 * <ul>
	 * <li><b>0</b>: The structure of a principal material (it is not a
	 * heterolithic rock).</li>
	 * <li><b>1</b>: The structure of the supporting material of a very fine
	 * grinding breccia.</li>
	 * <li><b>2</b>: The structure of the first fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>3</b>: The structure of the second fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>4</b>: The structure of the third fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>5</b>: The structure of the fourth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>6</b>: The structure of the fifth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>7</b>: The structure of the sixth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>8</b>: The structure of the seventh fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * </ul>
	 * 
	 * @return All the structure values indexed by the related compound material
	 *         index.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllStructures();

	/**
	 * Gets the modal grain size selected by the user when it has a predefined
	 * value and the starting value when the modal grain size is a grain size
	 * interval.
	 * 
	 * The index is as follow:
	 * <ul>
	 * <li><b>0</b>: The most abundant grain size for a principal material (it is
	 * not a heterolithic rock).</li>
	 * <li><b>1</b>: The most abundant grain size for the supporting material of
	 * a very fine grinding breccia.</li>
	 * <li><b>2</b>: The most abundant grain size for the first fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>3</b>: The most abundant grain size for the second fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>4</b>: The most abundant grain size for the third fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>5</b>: The most abundant grain size for the fourth fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>6</b>: The most abundant grain size for the fifth fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>7</b>: The most abundant grain size for the sixth fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>8</b>: The most abundant grain size for the seventh fragment
	 * material of a heterolithic rock (commonly a breccia)</li>
	 * </ul>
	 * 
	 * @return The most abundant grain size indexed by the related compound
	 *         material index.
	 */
	public OntologyDefinedValueString getModalGrainSize(Integer index);

	/**
	 * Gets the modal grain sizes indexed by the related compound material.
	 * 
	 * The indexes are as follow:
	 * <ul>
	 * <li><b>0</b>: The most abundant grain size for a principal material (it is
	 * not a heterolithic rock).</li>
	 * <li><b>1</b>: The most abundant grain size for the supporting material of
	 * a very fine grinding breccia.</li>
	 * <li><b>2</b>: The most abundant grain size for the first fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>3</b>: The most abundant grain size for the second fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>4</b>: The most abundant grain size for the third fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>5</b>: The most abundant grain size for the fourth fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>6</b>: The most abundant grain size for the fifth fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>7</b>: The most abundant grain size for the sixth fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>8</b>: The most abundant grain size for the seventh fragment
	 * material of a heterolithic rock (commonly a breccia)</li>
	 * </ul>
	 * 
	 * @return The modal grain size classes indexed by the related compound
	 *         material.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllModalGrainSize();

	/**
	 * Float counterpart of getAllModalGrainSize, keyed by the same material index. Read both maps
	 * for an index, because the class value and the numeric value come back in separate maps.
	 */
	public SortedMap<Integer, Float> getAllNumericModalGrainSize();

	/**
	 * Gets the modal grain size when the modal grain size is an numeric
	 * interval, else the modal grain size is null.
	 * 
	 * The index is as follow:
	 * <ul>
	 * <li><b>0</b>: The most abundant grain size for a principal material (it is
	 * not a heterolithic rock).</li>
	 * <li><b>1</b>: The most abundant grain size for the supporting material of
	 * a very fine grinding breccia.</li>
	 * <li><b>2</b>: The most abundant grain size for the first fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>3</b>: The most abundant grain size for the second fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>4</b>: The most abundant grain size for the third fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>5</b>: The most abundant grain size for the fourth fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>6</b>: The most abundant grain size for the fifth fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>7</b>: The most abundant grain size for the sixth fragment material
	 * of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>8</b>: The most abundant grain size for the seventh fragment
	 * material of a heterolithic rock (commonly a breccia)</li>
	 * </ul>
	 * 
	 * @return The modal grain size of a material class indexed by the compound
	 *         material index.
	 */
	public Float getNumericModalGrainSize(Integer index);

	/**
	 * Gets the modal crystal size selected by the user when it has a predefined
	 * value, the starting value when the crystal size is a crystal size
	 * interval.
	 * 
	 * The index is as follow:
	 * <ul>
	 * <li><b>0</b>: The most abundant crystal size for a principal material (it
	 * is not a heterolithic rock).</li>
	 * <li><b>1</b>: The most abundant crystal size for the supporting material
	 * of a very fine grinding breccia.</li>
	 * <li><b>2</b>: The most abundant crystal size for the first fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>3</b>: The most abundant crystal size for the second fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>4</b>: The most abundant crystal size for the third fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>5</b>: The most abundant crystal size for the fourth fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>6</b>: The most abundant crystal size for the fifth fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>7</b>: The most abundant crystal size for the sixth fragment
	 * material of a heterolithic rock (commonly a breccia).</li>
	 * <li><b>8</b>: The most abundant crystal size for the seventh fragment
	 * material of a heterolithic rock (commonly a breccia)</li>
	 * </ul>
	 * 
	 * @return The most abundant crystal size indexed by the related compound
	 *         material index.
	 */
	public OntologyDefinedValueString getModalCrystalSize(Integer index);

	/**
	 * Gets the all the modal crystal size selected by the user when it has a
	 * predefined value, the starting value when the crystal size is a crystal
	 * size interval.
	 * 
	 * @return All the modal crystal size selected by the user when text value.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllModalCrystalSize();

	/**
	 * Gets all the numeric modal crystal sizes indexed by the related compound
	 * material index.
	 */
	public SortedMap<Integer, Float> getAllNumericModalCrystalSize();

	/**
	 * Gets the modal crystal size when the modal crystal size is an interval
	 * value, else the numeric crystal size is null.
	 * 
	 * @return The modal crystal size when the modal crystal size ontology value
	 *         is an interval, else the modal crystal size is null.
	 */
	public Float getNumericModalCrystalSize(Integer index);

	/**
	 * Returns the fragment size (granulometric class) associated with this
	 * model.
	 * 
	 * @return The fragment size (granulometric class) associated with this
	 *         model.
	 */
	public OntologyIntervalarValue<OntologyDefinedValueString> getFragmentSize();

	/**
	 * gets the specified fragment size when the user entered a numeric interval
	 * for the fragment size field. When the user selected a textural
	 * (granulometric) text value that fragment size field has the null value.
	 * 
	 * @return The specified fragment size when the user entered a numeric
	 *         interval for the fragment size field.
	 */
	public OntologyIntervalarMetricValue<Float> getNumericFragmentSize();

	/**
	 * Gets the modal fragment size selected by the user when it has a
	 * predefined value, the starting value when the fragment size is an
	 * interval.
	 * 
	 * @return The modal fragment size selected by the user when it has a
	 *         predefined value, the starting value when the fragment size is an
	 *         interval.
	 */
	public OntologyDefinedValueString getModalFragmentSize(Integer index);

	/**
	 * Gets the modal fragment size when the modal fragment size is an interval
	 * value, else the numeric modal fragment size is null.
	 * 
	 * @return The modal fragment size when the modal fragment size is an
	 *         interval, else null.
	 */
	public Float getNumericModalFragmentSize(Integer index);

	/**
	 * Gets the modal fragment sizes selected by the user when it has a
	 * predefined value, the starting value when the fragment size is an
	 * interval.
	 * 
	 * @return All modal fragment sizes selected by the user when it has a
	 *         predefined value, the starting value when the fragment size is an
	 *         interval.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllModalFragmentSize();

	/**
	 * Gets the modal fragment sizes since the modal fragment size is an
	 * interval value, else the numeric modal fragment size is null.
	 * 
	 * @return All modal fragment sizes.
	 */
	public SortedMap<Integer, Float> getAllNumericModalFragmentSize();

	/**
	 * Gets the gravel proportion.
	 * 
	 * @return The gravel proportion.
	 */
	public Float getGravel();

	/**
	 * Gets the sand proportion.
	 * 
	 * @return The sand proportion.
	 */
	public Float getSand();

	/**
	 * Gets the mud proportion.
	 * 
	 * @return The mud proportion.
	 */
	public Float getMud();

	/**
	 * Gets the microscopic sorting value.
	 * 
	 * 
	 * @return The sorting value.
	 */
	public OntologyDefinedValueString getSorting();

	/**
	 * Gets the microscopic sorting's numerical equivalent.
	 * 
	 * @return The microscopic sorting's numerical equivalent.
	 */
	public Float getSortingNumeric();

	/**
	 * Gets the roundness value.
	 * 
	 * @return The roundness value.
	 */
	public OntologyDefinedValueString getRoundness();

	/**
	 * Gets the roundness modifier value according to the index type.
	 * 
	 * @return The roundness modifier value.
	 */
	public OntologyDefinedValueString getRoundnessModifier(Integer index);

	/**
	 * Gets all the roundness modifier values indexed by the index type.
	 * 
	 * @return The roundness modifier values.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllRoundnessModifiers();

	/**
	 * Gets the sphericity value.
	 * 
	 * @return The sphericity value.
	 */
	public OntologyDefinedValueString getSphericity();

	/**
	 * Gets the orientation value.
	 * 
	 * @return The orientation value.
	 */
	public OntologyDefinedValueString getOrientation();

	/**
	 * Gets the packing value.
	 * 
	 * @return The packing value.
	 */
	public OntologyDefinedValueString getPacking();

	/**
	 * Gets the packing index.
	 * 
	 * @return The packing index.
	 */
	public Integer getPackingIndex();

	/**
	 * Gets the support value.
	 * 
	 * @return The support value.
	 */
	public OntologyDefinedValueString getSupport();

	/**
	 * Gets the point contacts value.
	 * 
	 * @return The point contacts value.
	 */
	public OntologyDefinedValueString getPointContacts();

	/**
	 * Gets the percentage of point contacts.
	 * 
	 * @return The percentage of point contacts.
	 */
	public Float getPointContactsPercent();

	/**
	 * Gets the long contacts value.
	 * 
	 * @return The long contacts value.
	 */
	public OntologyDefinedValueString getLongContacts();

	/**
	 * Gets the long contacts percentage.
	 * 
	 * @return The long contacts percentage.
	 */
	public Float getLongContactsPercent();

	/**
	 * Gets the concave-convex contacts value.
	 * 
	 * @return The concave-convex contacts value.
	 */
	public OntologyDefinedValueString getConcaveConvexContacts();

	/**
	 * Gets the percentage of concave-convex contacts.
	 * 
	 * @return The percentage of concave-convex contacts.
	 */
	public Float getConcaveConvexContactsPercent();

	/**
	 * Gets the sutured contacts value.
	 * 
	 * @return The sutured contacts value.
	 */
	public OntologyDefinedValueString getSuturedContacts();

	/**
	 * Gets the percentage of sutured contacts.
	 * 
	 * @return The percentage of sutured contacts.
	 */
	public Float getSuturedContactsPercent();

	/**
	 * Gets the grain/non-grain contacts value.
	 * 
	 * @return The grain/non-grain contacts value.
	 */
	public OntologyDefinedValueString getGrainNonGrainContacts();

	/**
	 * Gets the percentage of grain/non-grain contacts.
	 * 
	 * @return The percentage of grain/non-grain contacts.
	 */
	public Float getGrainNonGrainContactsPercent();

	/**
	 * Gets the crystallinity value.
	 * 
	 * @return The crystallinity value.
	 */
	public OntologyDefinedValueString getCrystallinity();

	/**
	 * Gets the granularity value.
	 * 
	 * @return The granularity value.
	 */
	public OntologyDefinedValueString getGranularity();

	/**
	 * Gets the relative crystal size value.
	 * 
	 * @return The relative crystal size value.
	 */
	public OntologyDefinedValueString getRelativeCrystalSize();

	/**
	 * Gets the crystal shape perfection value.
	 * 
	 * @return The crystal shape perfection value.
	 */
	public OntologyDefinedValueString getPerfectionCrystalShape();

	/**
	 * Gets the crystal shape in three dimensions value.
	 * 
	 * @param index
	 * 
	 * @return The crystal shape in three dimensions value.
	 */
	public OntologyDefinedValueString get3DCrystalShape(Integer index);

	/**
	 * Gets all the crystal shape in three dimensions value.
	 * 
	 * @return All the crystal shape in three dimensions value.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAll3DCrystalShapes();

	/**
	 * Gets the texture value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @return The texture value.
	 */
	public OntologyDefinedValueString getTexture(Integer index);

	/**
	 * Gets all the texture values.
	 * 
	 * @return The texture values.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllTextures();

	/**
	 * Gets the greater than 2 mm fragment proportion value expressed in
	 * percent.
	 * 
	 * @return The greater than 2 mm fragment proportion value expressed in
	 *         percent.
	 */
	public Float getFragmentGreater2mm();

	/**
	 * Gets the less than 2 mm and greater than 100 µm fragment proportion
	 * value expressed in percent.
	 * 
	 * @return The less than 2 mm and greater than 100 µm fragment proportion
	 *         value expressed in percent.
	 */
	public Float getFragmentBetween100microAnd2mm();

	/**
	 * Gets the less than 100 µm fragment proportion value expressed in
	 * percent.
	 * 
	 * @return The less than 100 µm fragment proportion value expressed in
	 *         percent.
	 */
	public Float getFragmentLess100micro();

	/*--- Setters -------------------------------------------------------------*/

	/**
	 * Sets the scale and exposure value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param scale
	 *            The scale and exposure value.
	 */
	public void setScale(Integer index,
			OntologyIntervalarMetricValue<Integer> scale);

	/**
	 * Sets the structure value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param structure
	 *            The structure value.
	 */
	public void setStructure(Integer index, OntologyDefinedValueString structure);

	/**
	 * Sets the grain size (textural class) selected by the user when it has a
	 * predefined value.
	 * 
	 * @param grainSize
	 *            The grain size (textural class) selected by the user when it
	 *            has a predefined value.
	 */
	public void setGrainSize(
			OntologyIntervalarValue<OntologyDefinedValueString> grainSize);

	/**
	 * Sets the numeric grain size when the grain size value is an interval
	 * value, else the numeric grain size field is null.
	 * 
	 * @param numericGrainSize
	 *            The numeric grain size when the grain size ontology value is
	 *            an interval, else the grain size field is null.
	 */
	public void setNumericGrainSize(
			OntologyIntervalarMetricValue<Float> numericGrainSize);

	/**
	 * Sets the modal grain size selected by the user when it has a predefined
	 * value and the starting value when the modal grain size is an interval
	 * granulometric class.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param modalGranularSize
	 *            The modal grain size selected by the user when it has a
	 *            predefined value and the starting value when the grain size is
	 *            an interval.
	 */
	public void setModalGrainSize(Integer index,
			OntologyDefinedValueString modalGranularSize);

	/**
	 * Sets the numeric modal grain size when the modal grain size is an
	 * interval, else the modal grain size field is null.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param value
	 *            The modal grain size when the grain size ontology value is an
	 *            interval, else the grain size field is null.
	 */
	public void setNumericModalGrainSize(Integer index, Float value);

	/**
	 * Sets the crystal size (stereometric model) selected by the user when it
	 * has a predefined value.
	 * 
	 * @param crystalSize
	 *            The crystal size (stereometric model) selected by the user
	 *            when it has a predefined value.
	 */
	public void setCrystalSize(
			OntologyIntervalarValue<OntologyDefinedValueString> crystalSize);

	/**
	 * Sets the numeric crystal size when the crystal size value is an interval
	 * value, else the numeric crystal size field is null.
	 * 
	 * @param numericCrystalSize
	 *            The crystal size when the crystal size ontology value is an
	 *            interval, else the crystal size field is null.
	 */
	public void setNumericCrystalSize(
			OntologyIntervalarMetricValue<Float> numericCrystalSize);

	/**
	 * Sets the fragment size when the user entered a defined text for the
	 * fragment size field.
	 * 
	 * @param fragmentSize
	 *            The fragment size entered by the user when a defined text.
	 */
	public void setFragmentSize(
			OntologyIntervalarValue<OntologyDefinedValueString> fragmentSize);

	/**
	 * Sets the numeric fragment size when the user entered a numeric interval
	 * for the fragment size field.
	 * 
	 * @param fragmentSize
	 *            The numeric fragment size when the user entered a numeric
	 *            interval for the fragment size field.
	 */
	public void setNumericFragmentSize(
			OntologyIntervalarMetricValue<Float> fragmentSize);

	/**
	 * Sets the modal crystal size selected by the user when it has a predefined
	 * value, the starting value when the crystal size is a crystal size
	 * interval.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param modalCrystalSize
	 *            The modal crystal size selected by the user when it has a
	 *            predefined value, the starting value when the crystal size is
	 *            an interval.
	 */
	public void setModalCrystalSize(Integer index,
			OntologyDefinedValueString modalCrystalSize);

	/**
	 * Sets the numeric modal crystal size when the modal crystal size is an
	 * interval value, else the modal crystal size field is null.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param modalCrystalSize
	 *            The modal crystal size when the crystal size ontology value is
	 *            an interval, else the crystal size field is null.
	 */
	public void setNumericModalCrystalSize(Integer index, Float modalCrystalSize);

	/**
	 * Sets the modal fragment size in text when the fragment size is an
	 * interval.
	 * 
	 * @param index
	 * @param modalFragmentSize
	 *            The modal fragment size entered by the user when text.
	 */
	public void setModalFragmentSize(Integer index,
			OntologyDefinedValueString modalFragmentSize);

	/**
	 * Sets the modal fragment size in numbers when the fragment size is an
	 * interval.
	 * 
	 * @param index
	 * @param modalFragmentSize
	 *            The modal fragment size in numbers when the fragment size is
	 *            an interval.
	 */
	public void setNumericModalFragmentSize(Integer index,
			Float modalFragmentSize);

	/**
	 * 
	 * @param gravel
	 *            The gravel proportion.
	 */
	public void setGravel(Float gravel);

	/**
	 * 
	 * @param sand
	 *            The sand proportion.
	 */
	public void setSand(Float sand);

	/**
	 * 
	 * @param mud
	 *            The mud proportion.
	 */
	public void setMud(Float mud);

	/**
	 * Sets the sorting value.
	 * 
	 * @param sorting
	 *            The sorting value.
	 */
	public void setSorting(OntologyDefinedValueString sorting);

	/**
	 * Sets the microscopic sorting's numerical equivalent.
	 * 
	 * @param sortingNumeric
	 *            The microscopic sorting's numerical equivalent.
	 */
	public void setSortingNumeric(Float sortingNumeric);

	/**
	 * Sets the roundness value.
	 * 
	 * @param roundness
	 *            The roundness value.
	 */
	public void setRoundness(OntologyDefinedValueString roundness);

	/**
	 * Sets the roundness modifier value according to the index type.
	 * 
	 * @param index
	 * @param roundnessModifier
	 *            The roundness modifier value.
	 */
	public void setRoundnessModifier(Integer index,
			OntologyDefinedValueString roundnessModifier);

	/**
	 * Sets the sphericity value.
	 * 
	 * @param sphericity
	 *            The sphericity value.
	 */
	public void setSphericity(OntologyDefinedValueString sphericity);

	/**
	 * Sets the orientation value.
	 * 
	 * @param orientation
	 *            The orientation value.
	 */
	public void setOrientation(OntologyDefinedValueString orientation);

	/**
	 * Sets the packing value.
	 * 
	 * @param packing
	 *            The packing value.
	 */
	public void setPacking(OntologyDefinedValueString packing);

	/**
	 * Sets the packing index.
	 * 
	 * @param packingIndex
	 *            The packing index.
	 */
	public void setPackingIndex(Integer packingIndex);

	/**
	 * Sets the point contacts value.
	 * 
	 * @param pointContacts
	 *            The point contacts value.
	 */
	public void setPointContacts(OntologyDefinedValueString pointContacts);

	/**
	 * Sets the percentage of point contacts.
	 * 
	 * @param pointContactsPercentage
	 *            The percentage of point contacts.
	 */
	public void setPointContactsPercentage(Float pointContactsPercentage);

	/**
	 * Sets the long contacts value.
	 * 
	 * @param longContacts
	 *            The long contacts value.
	 */
	public void setLongContacts(OntologyDefinedValueString longContacts);

	/**
	 * Sets the long contacts values percentage.
	 * 
	 * @param longContactsPercentage
	 *            The long contacts values percentage.
	 */
	public void setLongContactsPercentage(Float longContactsPercentage);

	/**
	 * Sets the concave-convex contacts value.
	 * 
	 * @param concaveConvexContacts
	 *            The concave-convex contacts value.
	 */
	public void setConcaveConvexContacts(
			OntologyDefinedValueString concaveConvexContacts);

	/**
	 * Sets the percentage of concave-convex contacts.
	 * 
	 * @param concaveConvexContactsPercentage
	 *            The percentage of concave-convex contacts.
	 */
	public void setConcaveConvexContactsPercentage(
			Float concaveConvexContactsPercentage);

	/**
	 * Sets the sutured contacts value.
	 * 
	 * @param suturedContacts
	 *            The sutured contacts value.
	 */
	public void setSuturedContacts(OntologyDefinedValueString suturedContacts);

	/**
	 * Sets the percentage of sutured contacts.
	 * 
	 * @param suturedContactsPercentage
	 *            The percentage of sutured contacts.
	 */
	public void setSuturedContactsPercentage(Float suturedContactsPercentage);

	/**
	 * Sets the grain/non-grain contacts value.
	 * 
	 * @param grainNonGrainContacts
	 *            The grain/non-grain contacts value.
	 */
	public void setGrainNonGrainContacts(
			OntologyDefinedValueString grainNonGrainContacts);

	/**
	 * Sets the percentage of grain/non-grain contacts value.
	 * 
	 * @param grainNonGrainContactsPercentage
	 *            The percentage of grain/non-grain contacts value.
	 */
	public void setGrainNonGrainContactsPercentage(
			Float grainNonGrainContactsPercentage);

	/**
	 * Sets the support value.
	 * 
	 * @param support
	 *            The support value.
	 */
	public void setSupport(OntologyDefinedValueString support);

	/**
	 * Sets the crystallinity value.
	 * 
	 * @param crystallinity
	 *            The crystallinity value.
	 */
	public void setCrystallinity(OntologyDefinedValueString crystallinity);

	/**
	 * Sets the granularity value.
	 * 
	 * @param granularity
	 *            The granularity value.
	 */
	public void setGranularity(OntologyDefinedValueString granularity);

	/**
	 * Sets the relative crystal size value.
	 * 
	 * @param relativeCrystalSize
	 *            The relative crystal size value.
	 */
	public void setRelativeCrystalSize(
			OntologyDefinedValueString relativeCrystalSize);

	/**
	 * Sets the crystal perfection shape value.
	 * 
	 * @param perfectionCrystalShape
	 *            The crystal perfection shape value.
	 */
	public void setPerfectionCrystalShape(
			OntologyDefinedValueString perfectionCrystalShape);

	/**
	 * Sets the crystal shape in three dimensions value.
	 * 
	 * @param index
	 * 
	 * @param crystalLaminatedShape
	 *            The crystal shape in three dimensions value.
	 */
	public void set3DCrystalShape(Integer index,
			OntologyDefinedValueString crystalLaminatedShape);

	/**
	 * Sets the texture value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param texture
	 *            The texture value.
	 */
	public void setTexture(Integer index, OntologyDefinedValueString texture);

	/**
	 * Sets the greater than 2 mm fragment proportion value expressed in
	 * percent.
	 * 
	 * @param fragmentGreater2mm
	 *            The greater than 2 mm fragment proportion value expressed in
	 *            percent.
	 */
	public void setFragmentGreater2mm(Float fragmentGreater2mm);

	/**
	 * Sets the less than 2 mm and greater than 100 µm fragment proportion
	 * value expressed in percent.
	 * 
	 * @param fragmentBetween100microAnd2mm
	 *            The less than 2 mm and greater than 100 µm fragment
	 *            proportion value expressed in percent.
	 */
	public void setFragmentBetween100microAnd2mm(
			Float fragmentBetween100microAnd2mm);

	/**
	 * Sets the less than 100 µm fragment proportion value in percent.
	 * 
	 * @param fragmentLess100micro
	 *            The less than 100 µm fragment proportion value expressed in
	 *            percent.
	 */
	public void setFragmentLess100micro(Float fragmentLess100micro);

	/**
	 * The validator is held by the model and, like Macroscopic's, can be read back through
	 * getValidator.
	 */
	public void setValidator(MicroscopicValidator validator);

	public MicroscopicValidator getValidator();

	/**
	 * A public clone that narrows Object.clone's return type to Microscopic. Because no checked
	 * exception is declared here, callers need neither a cast nor CloneNotSupportedException
	 * handling.
	 */
	public Microscopic clone();
}
