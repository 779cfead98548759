/*
 * Petrophysical values of a geological part, each held as a nullable Float so an unmeasured value
 * can stay null instead of zero. Porosity comes as horizontal and vertical percentages, and
 * permeability as horizontal, vertical and transverse absolute values. A density value sits beside
 * them.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.datamodel.validators.PetrophysicsValidator;

public interface Petrophysics extends GeologicalObject, Part {

    public Float getHorizontalPorosityPercentage();

    public Float getVerticalPorosityPercentage();

    public Float getHorizontalPermeability();

    public Float getVerticalPermeability();

    public Float getTransverseAbsolutePermeability();

    public Float getDensity();

    /**
     * The validator travels with the object and is swapped through setValidator, so checks can
     * differ from one instance to another.
     */
    public PetrophysicsValidator getValidator();

    // SETTERS
    public void setHorizontalPorosityPercentage(
            Float horizontalPorosityPercentage);

    public void setVerticalPorosityPercentage(Float verticalPorosityPercentage);

    public void setHorizontalPermeability(Float horizontalPermeability);

    public void setVerticalPermeability(Float verticalPermeability);

    public void setTransverseAbsolutePermeability(
            Float transverseAbsolutePermeability);

    public void setDensity(Float density);

    public void setValidator(PetrophysicsValidator validator);
}
