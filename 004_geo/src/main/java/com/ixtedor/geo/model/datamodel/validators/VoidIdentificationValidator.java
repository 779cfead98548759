package com.ixtedor.geo.model.datamodel.validators;

/**
 * Reports 0 as the maximum number of uses, so it imposes no identification constraint and a new
 * identification starts with no use slots.
 */
public class VoidIdentificationValidator implements IdentificationValidator {

    /**
     * Protected, so instances can be created only from this package or a subclass.
     */
    protected VoidIdentificationValidator() {
    }

    @Override
    public int getMaxUse() {
        return 0;
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    /**
     * Every instance equals every other, which matches hashCode depending only on the class.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VoidIdentificationValidator) {
            return true;
        }
        return super.equals(obj);
    }
}
