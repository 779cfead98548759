/*
 * Null-object petrophysics validator. Each porosity and permeability check returns true for any
 * value, including null, and all instances compare equal and share the class hash code.
 */
package com.ixtedor.geo.model.datamodel.validators;

public class VoidPetrophysicsValidator implements PetrophysicsValidator {

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected VoidPetrophysicsValidator() {
    }

    @Override
    public boolean validateHorizontalPorosityPercentage(Float percentage) {
        return true;
    }

    @Override
    public boolean validateVerticalPorosityPercentage(Float percentage) {
        return true;
    }

    @Override
    public boolean validateHorizontalPermeability(Float value) {
        return true;
    }

    @Override
    public boolean validateVerticalPermeability(Float value) {
        return true;
    }

    @Override
    public boolean validateTransverseAbsolutePermeability(Float value) {
        return true;
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VoidPetrophysicsValidator) {
            return true;
        }
        return super.equals(obj);
    }
}
