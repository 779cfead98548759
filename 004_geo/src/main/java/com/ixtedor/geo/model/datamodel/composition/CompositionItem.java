package com.ixtedor.geo.model.datamodel.composition;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.model.datamodel.GeologicalObject;
import com.ixtedor.geo.model.datamodel.part.Part;

import java.awt.Color;

/**
 * Generic interface for adding ontology to objects that will hold the composition percentage itens
 */
public interface CompositionItem extends GeologicalObject, Part, Cloneable  {

    /**
     * Increase the amount in 1 point
     */
    void incAmount();   

    /**
     * @return the amount
     */
    Integer getPointsAmount();

    /**
     * Update the number of points counted
     *
     * @param amount number of points
     */
    void setPointsAmount(Integer amount);

    /**
     * @return the amount'
     */
    Float getPercentAmount();

    /**
     * @param amount the amount to set
     */
    void setPercentAmount(Float amount);

    /**
     * @return the location
     */
    OntologyDefinedValueString getLocation();

    /**
     * @param location the location to set
     */
    void setLocation(OntologyDefinedValueString location);

    /**
     * Set the value or the text of the Composition item
     * Ex: Clastos bloco tamanho II, Óxido de ferro
     *
     * @param nominalAmount    the nominal amount to set
     */
    void setNominalAmount(OntologyDefinedValueString nominalAmount);

    /**
     * @return the nominalAmount
     */
    OntologyDefinedValueString getNominalAmount();

    /**
     * @param color the present color
     */
    void setColor(Color color);

    /**
     * @return the color of the itens
     */
    Color getColor();

    /**
     * @param description the description to set
     */
    void setDescription(String description);

    /**
     * @return the description
     */
    String getDescription();

    /**
     * @return the ordering
     */
    Integer getOrdering();

    /**
     * @param ordering the ordering
     */
    void setOrdering(Integer ordering);

    /**
     * @return the percent amount formatted to decimals (amount is rounded)
     */
    Float getFormattedPercentAmount(int decimals);

    /**
     * Clone the item
     * {@inheritDoc}
     */
    Object clone();
}
