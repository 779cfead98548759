/*
 * Macroscopic validator for igneous and metamorphic rocks. Each validateX passes the importance to
 * the inherited validateInterval with 1 as the lower bound and the matching getMaxXImportance as
 * the upper bound. The maxima are fixed: 3 for scale, structure and texture, and 2 for crystal
 * size, grain size, color, 3D crystal shape and fragment size. Changing one getter changes both
 * what callers see as the maximum and what validation accepts. getGrainSizeSorter supplies a
 * comparator that orders grain-size entries by their importance.
 */
package com.ixtedor.geo.model.datamodel.validators.igneousmetamorphic;

import com.ixtedor.common.annotation.HasKnowledge;
import com.ixtedor.common.ontology.metamodel.OntologyMultiValue;
import com.ixtedor.geo.model.datamodel.validators.MacroscopicValidator;
import com.ixtedor.geo.model.datamodel.validators.ValidatorUtils;

import java.util.Comparator;

public class MacroscopicIgneousMetamorphicValidatorImpl extends ValidatorUtils
                                                        implements MacroscopicValidator {

    /**
     * For crystal size the bounds come out as 1 and 2, because the upper bound is read from
     * getMaxCrystalSizeImportance rather than written here.
     */
    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "1 <= macroscopic.crystalsize.importance <= 2")
    public boolean validateCrystalSize(Integer importance) {
        return validateInterval(importance, 1, getMaxCrystalSizeImportance());
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "1 <= macroscopic.scale.importance <= 3")
    public boolean validateScale(Integer importance) {
        return validateInterval(importance, 1, getMaxScaleImportance());
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "1 <= macroscopic.structure.importance <= 3")
    public boolean validateStructure(Integer importance) {
        return validateInterval(importance, 1, getMaxStructureImportance());
    }

    /**
     * Orders OntologyMultiValue entries by the Integer stored under the "importance" key of
     * getAllValues. Inner rather than static, so each instance holds a reference to the enclosing
     * validator.
     */
    private class ImportanceComparator implements Comparator {

        ImportanceComparator() {
        }

        /**
         * Both arguments are cast without checks, so a non-OntologyMultiValue throws
         * ClassCastException. A missing or non-Integer "importance" throws NullPointerException or
         * ClassCastException. Example: importances 1 and 2 give a negative result, so a sort puts
         * importance 1 first.
         */
        @Override
        public int compare(Object f, Object s) {
            OntologyMultiValue first = (OntologyMultiValue)f;
            OntologyMultiValue second = (OntologyMultiValue)s;
            Integer firstImportance =
                (Integer)first.getAllValues().get("importance");
            Integer secondImportance =
                (Integer)second.getAllValues().get("importance");
            return firstImportance.compareTo(secondImportance);
        }

        /**
         * Defers to Object identity, so two separately created comparators are never equal.
         */
        @Override
        public boolean equals(Object obj) {
            boolean retValue = super.equals(obj);
            return retValue;
        }
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "macroscopic.scale.importance.max = 3")
    public int getMaxScaleImportance() {
        return 3;
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "macroscopic.structure.importance.max = 3")
    public int getMaxStructureImportance() {
        return 3;
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "macroscopic.modalcrystalsize.importance.max = 2")
    public int getMaxCrystalSizeImportance() {
        return 2;
    }

    /**
     * Color importance is accepted from 1 up to getMaxColorImportance, which is 2.
     */
    @Override
    public boolean validateColor(Integer importance) {
        return validateInterval(importance, 1, getMaxColorImportance());
    }

    @Override
    public boolean validateTexture(Integer importance) {
        return validateInterval(importance, 1, getMaxTextureImportance());
    }

    /**
     * The upper bound comes from getMax3DCrystalShapeImportance, which is 2.
     */
    @Override
    public boolean validate3DCrystalShape(Integer importance) {
        return validateInterval(importance, 1, getMax3DCrystalShapeImportance());
    }

    @Override
    public int getMaxColorImportance() {
        return 2;
    }

    @Override
    public int getMaxTextureImportance() {
        return 3;
    }

    @Override
    public int getMax3DCrystalShapeImportance() {
        return 2;
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "1 <= macroscopic.grainsize.importance <= 2")
    public boolean validateGrainSize(Integer importance) {
        return validateInterval(importance, 1, getMaxGrainSizeImportance());
    }

    /**
     * A new comparator is built on each call; it sorts ascending by importance.
     */
    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "Sort a grainsizes Set by the importance sub-property")
    public Comparator getGrainSizeSorter() {
        return new ImportanceComparator();
    }

    @Override
    @HasKnowledge(
        type = HasKnowledge.Type.CONSTRAINT,
        description = "macroscopic.modalgrainsize.importance.max = 2")
    public int getMaxGrainSizeImportance() {
        return 2;
    }

    /**
     * The string form of color shares the color maximum, so both color checks accept the same
     * range, 1 to 2.
     */
    @Override
    public boolean validateStringColor(Integer importance) {
        return validateInterval(importance, 1, getMaxColorImportance());
    }

    /**
     * The upper bound comes from getMaxFragmentSizeImportance, which is 2.
     */
    @Override
    public boolean validateFragmentSize(Integer importance) {
        return validateInterval(importance, 1, getMaxFragmentSizeImportance());
    }

    @Override
    public int getMaxFragmentSizeImportance() {
        return 2;
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    /**
     * Every instance of this class or a subclass is equal, matching the class-based hashCode;
     * anything else falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MacroscopicIgneousMetamorphicValidatorImpl) {
            return true;
        }
        return super.equals(obj);
    }
}
