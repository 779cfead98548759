package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyColorValue;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.datamodel.validators.MacroscopicValidator;

import java.util.SortedMap;

public interface Macroscopic extends GeologicalObject, Part, Cloneable {
	/**
	 * Gets the free text color value.
	 * 
	 * @return The free text color value.
	 */
	public String getColor();

	/**
	 * Gets the grain size (granulometric class) value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @return The grain size (granulometric class) value.
	 */
	public OntologyDefinedValueString getGrainSize(Integer index);

	/**
	 * Gets all the grain sizes classes values indexed by the related compound
	 * material index.
	 * 
	 * The indexes are as follow:
	 * <ul>
	 * <li><b>0</b>: The grain size of a granular material.</li>
	 * <li><b>1</b>: The grain size of the supporting material of a very fine
	 * grinding breccia.</li>
	 * <li><b>2</b>: The grain size of the first fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>3</b>: The grain size of the second fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>4</b>: The grain size of the third fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>5</b>: The grain size of the fourth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>6</b>: The grain size of the fifth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>7</b>: The grain size of the sixth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>8</b>: The grain size of the seventh fragment material of a
	 * heterolithic rock (commonly a breccia)</li>
	 * </ul>
	 * The displayed principal material is that one of index = 0.
	 * 
	 * @return All the grain sizes classes values indexed by the related
	 *         compound material index.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllGrainSizes();

	/**
	 * Gets the crystal size (textural class) value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @return The crystal size (textural class) value.
	 */
	public OntologyDefinedValueString getCrystalSize(Integer index);

	/**
	 * Gets all the crystal sizes (textural classes) values indexed by the
	 * related compound material index.
	 * 
	 * The indexes are as follow:
	 * <ul>
	 * <li><b>0</b>: The crystal size of a granular material.</li>
	 * <li><b>1</b>: The crystal size of the supporting material of a very fine
	 * grinding breccia.</li>
	 * <li><b>2</b>: The crystal size of the first fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>3</b>: The crystal size of the second fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>4</b>: The crystal size of the third fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>5</b>: The crystal size of the fourth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>6</b>: The crystal size of the fifth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>7</b>: The crystal size of the sixth fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * <li><b>8</b>: The crystal size of the seventh fragment material of a
	 * heterolithic rock (commonly a breccia).</li>
	 * </ul>
	 * The displayed principal material is that one of index = 0.
	 * 
	 * @return All the crystal sizes (textural class) values indexed by the
	 *         related compound material index.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllCrystalSizes();

	/**
	 * Gets the fragment size (granulometric class) value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @return The fragment size (granulometric class) value.
	 */
	public OntologyDefinedValueString getFragmentSize(Integer index);

	/**
	 * Gets all the fragment sizes (granulometric classes) values indexed by
	 * the related compound material index.
	 * 
	 * The displayed principal material is that one of index = 0.
	 * 
	 * @return All the fragment sizes (granulometric classes) values indexed by
	 *         the related compound material index.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllFragmentSizes();

	/**
	 * Gets the structure value.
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
	 * <li><b>0</b>: The structure of a granular material.</li>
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
	 * The displayed principal material is that one of index = 0.
	 * 
	 * @return All the structure values indexed by the related compound
	 *         material index.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAllStructures();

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
	 * Gets all the scale column and exposure values indexed by the related
	 * compound material index.
	 * 
	 * @return The scale column and exposure values indexed by the related
	 *         compound material index.
	 */
	public SortedMap<Integer, OntologyIntervalarMetricValue<Integer>> getAllScales();

	/**
	 * Gets the sorting value.
	 * 
	 * @return The sorting value.
	 */
	public OntologyDefinedValueString getSorting();

	/**
	 * Gets the shape value.
	 * 
	 * @return The shape value.
	 */
	public OntologyDefinedValueString getShape();

	/**
	 * Gets the orientation value.
	 * 
	 * @return The orientation value.
	 */
	public OntologyDefinedValueString getOrientation();

	/**
	 * Gets the support value.
	 * 
	 * @return The support value.
	 */
	public OntologyDefinedValueString getSupport();

	/**
	 * Gets the crystallinity value.
	 * 
	 * @return The crystallinity value.
	 */
	public OntologyDefinedValueString getCrystallinity();

	/**
	 * Gets the color defined value by an ontology.
	 * 
	 * @return The color defined value by an ontology.
	 */
	public OntologyColorValue getDefinedColor();

	/**
	 * Gets the color defined by an ontology according to the material
	 * relative index.
	 * 
	 * @param index
	 *            The relative index of the portion of the sample.
	 * 
	 * @return The color defined by an ontology.
	 */
	public OntologyColorValue getDefinedColor(Integer index);

	/**
	 * Gets all colors defined value by an ontology.
	 * 
	 * @return All colors defined value by an ontology.
	 */
	public SortedMap<Integer, OntologyColorValue> getAllDefinedColors();

	/**
	 * Gets all colors free text colors, indexed by their related compound
	 * rock materials.
	 * 
	 * @return All colors free text colors, indexed by their related compound
	 *         rock materials.
	 */
	public SortedMap<Integer, String> getAllStringColors();

	/**
	 * Gets the textual color of a compound rock material.
	 * 
	 * @param index
	 *            The index of the rock material.
	 * 
	 * @return The textual color of a compound rock material.
	 */
	public String getStringColor(Integer index);

	/**
	 * Sets the textual color of a compound rock material.
	 * 
	 * @param index
	 *            The index of the rock material.
	 * 
	 * @param value
	 *            The textual color of a compound rock material.
	 */
	public void setStringColor(Integer index, String value);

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
	 *            The index is the compound rock material index.
	 * 
	 * @return The crystal shape in three dimensions value.
	 */
	public OntologyDefinedValueString get3DCrystalShape(Integer index);

	/**
	 * Gets all the crystal shape in three dimensions value.
	 * 
	 * @return all the crystal shape in three dimensions value.
	 */
	public SortedMap<Integer, OntologyDefinedValueString> getAll3DCrystalShapes();

	/**
	 * Gets the texture value according to the material index.
	 * 
	 * @param index
	 *            The relative index of the portion of the sample.
	 * 
	 * @return The texture defined by an ontology.
	 */
	public OntologyDefinedValueString getTexture(Integer index);

	/**
	 * Gets all the texture values indexed by the material index.
	 * 
	 * @return The textures defined by an ontology.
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
	 *            The scale value.
	 */
	public void setScale(Integer index, OntologyIntervalarMetricValue<Integer> scale);

	/**
	 * Sets the grain size.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param grainSize
	 *            The new grain size.
	 */
	public void setGrainSize(Integer index, OntologyDefinedValueString grainSize);

	/**
	 * Sets the crystal size.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param crystalSize
	 *            The crystal size value.
	 */
	public void setCrystalSize(Integer index,
			OntologyDefinedValueString crystalSize);

	/**
	 * Sets a particular fragment size value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param fragmentSize
	 *            The fragment size value (granulometric).
	 */
	public void setFragmentSize(Integer index,
			OntologyDefinedValueString fragmentSize);

	/**
	 * Sets a particular structure value.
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
	 * Sets a particular defined color value.
	 * 
	 * @param index
	 *            The index that refers to one of the materials of a compound
	 *            rock.
	 * 
	 * @param color
	 *            The defined color value.
	 */
	public void setDefinedColor(Integer index, OntologyColorValue color);

	/**
	 * Sets the defined color of the main compound rock material.
	 * 
	 * @param color
	 *            The defined color value.
	 */
	public void setDefinedColor(OntologyColorValue color);

	/**
	 * Sets the free text color value.
	 * 
	 * @param color
	 *            The free text color value.
	 */
	public void setColor(String color);

	/**
	 * Sets the sorting value.
	 * 
	 * @param sorting
	 *            The sorting value.
	 */
	public void setSorting(OntologyDefinedValueString sorting);

	/**
	 * Sets the shape value.
	 * 
	 * @param shape
	 *            The shape value.
	 */
	public void setShape(OntologyDefinedValueString shape);

	/**
	 * Sets the orientation value.
	 * 
	 * @param orientation
	 *            The orientation value.
	 */
	public void setOrientation(OntologyDefinedValueString orientation);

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
	 * Sets the crystal shape perfection value.
	 * 
	 * @param perfectionCrystalShape
	 *            The crystal shape perfection value.
	 */
	public void setPerfectionCrystalShape(
			OntologyDefinedValueString perfectionCrystalShape);

	/**
	 * Sets the crystal shape in three dimensions value.
	 * 
	 * @param index
	 *            The index is the compound rock material index.
	 * 
	 * @param crystalShape
	 *            The crystal shape in three dimensions value.
	 */
	public void set3DCrystalShape(Integer index,
			OntologyDefinedValueString crystalShape);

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
	 * The validator is held by the model and, unlike Identification's, can be read back through
	 * getValidator.
	 */
	public void setValidator(MacroscopicValidator validator);

	public MacroscopicValidator getValidator();

	/**
	 * A public clone that narrows Object.clone's return type to Macroscopic. Callers need no cast.
	 * Because no checked exception is declared here, callers also need no
	 * CloneNotSupportedException handling.
	 */
	public Macroscopic clone();
}
