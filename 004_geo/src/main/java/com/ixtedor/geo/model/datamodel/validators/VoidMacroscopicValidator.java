/*
 * Null-object macroscopic validator that holds no state. Every validate method returns true for
 * any importance, including null, every getMax...Importance returns 0, and getGrainSizeSorter
 * returns null.
 */
package com.ixtedor.geo.model.datamodel.validators;

import java.util.Comparator;

public class VoidMacroscopicValidator implements MacroscopicValidator {

    /**
     * Protected, so only subclasses and classes in this package can create instances.
     */
    protected VoidMacroscopicValidator() {
    }

    @Override
    public boolean validateGrainSize(Integer importance) {
        return true;
    }

    @Override
    public boolean validateCrystalSize(Integer importance) {
        return true;
    }

    @Override
    public boolean validateScale(Integer importance) {
        return true;
    }

    @Override
    public boolean validateStructure(Integer importance) {
        return true;
    }

    /**
     * Returns no comparator, so callers that sort grain sizes with this result must handle null;
     * List.sort(null) falls back to natural ordering.
     */
    @Override
    public Comparator getGrainSizeSorter() {
        return null;
    }

    @Override
    public int getMaxScaleImportance() {
        return 0;
    }

    @Override
    public int getMaxStructureImportance() {
        return 0;
    }

    @Override
    public int getMaxGrainSizeImportance() {
        return 0;
    }

    @Override
    public int getMaxCrystalSizeImportance() {
        return 0;
    }

    @Override
    public boolean validateColor(Integer importance) {
        return true;
    }

    @Override
    public boolean validateTexture(Integer importance) {
        return true;
    }

    @Override
    public boolean validate3DCrystalShape(Integer importance) {
        return true;
    }

    @Override
    public int getMaxColorImportance() {
        return 0;
    }

    @Override
    public int getMaxTextureImportance() {
        return 0;
    }

    @Override
    public int getMax3DCrystalShapeImportance() {
        return 0;
    }

    @Override
    public boolean validateStringColor(Integer importance) {
        return true;
    }

    @Override
    public boolean validateFragmentSize(Integer importance) {
        return true;
    }

    @Override
    public int getMaxFragmentSizeImportance() {
        return 0;
    }

    /**
     * Hashes by class, so all instances, which equals treats as equal, share one hash code.
     */
    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    /**
     * Any instance of this class or a subclass counts as equal; other objects fall back to
     * Object's identity check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VoidMacroscopicValidator) {
            return true;
        }
        return super.equals(obj);
    }
}
