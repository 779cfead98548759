/*
 * Totals for a petrographic description, grouped into extrabasinal, intrabasinal, igneous and
 * metamorphic constituent totals plus a volume total. Each group is a separate object replaced
 * through its own setter. Beside these fixed groups, a map from OntologyTotalCustom keys to Double
 * values carries custom totals, and clone is narrowed to return Total.
 */
package com.ixtedor.geo.model.datamodel;

import com.ixtedor.common.ontology.metamodel.OntologyTotalCustom;
import com.ixtedor.geo.model.datamodel.part.Parent;
import com.ixtedor.geo.model.datamodel.part.Part;
import com.ixtedor.geo.model.datamodel.total.TotalExtrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIgneousConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalIntrabasinalConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalMetamorphicConstituents;
import com.ixtedor.geo.model.datamodel.total.TotalVolume;

import java.util.Map;

/**
 *
 * A Total represents the grain constitution analysis of a Petrographic
 * Description.<br/>
 * 
 */
public interface Total extends GeologicalObject, Part, Parent, Cloneable {

    /** Value to be set by default when not defined */
    public static final float MICROPOROSITY_NOTDEFINED = -512f;

    /**
     * An undefined microporosity is marked by MICROPOROSITY_NOTDEFINED and not by null, because
     * that constant is a primitive float, so a value of -512 read back means not defined.
     */
    public TotalExtrabasinalConstituents getExtrabasinalConstituents();

    public TotalIntrabasinalConstituents getIntrabasinalConstituents();

    public TotalVolume getVolume();

    public TotalIgneousConstituents getIgneousConstituents();

    public TotalMetamorphicConstituents getMetamorphicConstituents();

    public Map<OntologyTotalCustom, Double> getCustomTotal();

    public void setExtrabasinalConstituents(
            TotalExtrabasinalConstituents extrabasinalConstituents);

    public void setIntrabasinalConstituents(
            TotalIntrabasinalConstituents intrabasinalConstituents);

    public void setVolume(TotalVolume volume);

    /**
     * No setter exists for a single entry, so one custom total is changed by handing over a whole
     * map.
     */
    public void setCustomTotal(Map<OntologyTotalCustom, Double> customTotal);

    public void setIgneousConstituents(
            TotalIgneousConstituents igneousConstituents);

    public void setMetamorphicConstituents(
            TotalMetamorphicConstituents metamorphicConstituents);

    public Total clone();
}
