/*
 * An interval value that also carries a unit of measure. Equality and the hash code extend the
 * interval checks with the unit, and toString prints each bound followed by the unit.
 */
package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValue;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarMetricValue;

public class OntologyIntervalarMetricValueImpl<T> extends OntologyIntervalarValueImpl implements OntologyIntervalarMetricValue {
    /**
     * The unit may stay null; toString then shows mm.
     */
    private OntologyDefinedValue odvMetricUnit = null;

    /**
     * The arguments run high first, then low, as in the base interval.
     */
    protected OntologyIntervalarMetricValueImpl(T high, T low, OntologyDefinedValue unit) {
        super(high, low);
        odvMetricUnit = unit;
    }


    public OntologyDefinedValue getMetricUnit() {
        return odvMetricUnit;
    }

    @Override
    public boolean equals(Object other) {
      // The base result already covers the bounds, the parent and the label.
      boolean isEqual = (super.equals(other));

      // A plain interval is never equal to this one, even with the same bounds.
      if (!(other instanceof OntologyIntervalarMetricValueImpl))
        return false;

      final OntologyIntervalarMetricValueImpl o = (OntologyIntervalarMetricValueImpl) other;

      // The units are compared null-safely, so two missing units match.
      isEqual &= odvMetricUnit != null ? odvMetricUnit.equals(o.odvMetricUnit) : o.odvMetricUnit == null;

      return isEqual;
    }

    @Override
    public int hashCode() {
      int hash = super.hashCode();
      // Mixes the unit hash into the interval hash with factor 29; a null unit adds 0.
      hash = 29 * hash + (this.odvMetricUnit != null ? this.odvMetricUnit.hashCode() : 0);
      return hash;
    }

    @Override
    public String toString() {
        // With low 10, high 20 and no unit this gives "[10 mm, 20 mm]".
        String metricUnit = odvMetricUnit != null ? odvMetricUnit.getValue().toString() : "mm";
        return String.format("[%s %s, %s %s]",
                            getLowValue().toString(), metricUnit,
                            getHighValue().toString(), metricUnit);
    }
}
