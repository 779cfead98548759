package com.ixtedor.common.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;

import java.util.Locale;

/**
 * Implementacja ontologicznej wartości wyrażonej w przedziale.
 *
 */
public class OntologyIntervalarValueImpl<T> extends OntologyValueImpl implements OntologyIntervalarValue<T> {
    /**
     * Bounds are stored as given. The constructor does not check their order, and either bound may
     * be null.
     */
    private T tHighValue = null;
    private T tLowValue = null;

    protected OntologyIntervalarValueImpl(T high, T low) {
        this.tHighValue = high;
        this.tLowValue = low;
    }

    public T getLowValue() {
        return tLowValue;
    }

    public T getHighValue() {
        return tHighValue;
    }

    /**
     * Returns true only when low is non-null and equal to high, as in [4, 4]. [1, 4] gives false.
     */
    public boolean isProperInterval() {
        if (tLowValue != null)
            return tLowValue.equals(tHighValue);
        else
            return false;
    }

    /**
     * This implementation throws UnsupportedOperationException. This type of
     * OntologyValue doesn't hold single value. Instead use getHighValue() or
     * getLowValue().
     *
     * @return never returns normally
     */
    public T getValue() {
        // An interval holds two bounds, so single-value access is refused.
        throw new UnsupportedOperationException();
    }

    /**
     * This implementation throws UnsupportedOperationException. This type of
     * OntologyValue doesn't hold single value. Instead use getHighValue() or
     * getLowValue().
     *
     * @return never returns normally
     */
    public Object getValue(Locale locale) {
        throw new UnsupportedOperationException();
    }

    /**
     * Check if given parameter is an element of the closed range represented
     * by this interval.
     *
     * @param value value to check
     * @return true if <code>value</code> is between lowValue and highValue.
     * False otherwise.
     */
    public boolean constains(T value) {
        if (value == null)
            return false;
        // The value's own compareTo is used against both bounds, so a null bound or a bound of
        // another type may make it throw.
        if (value instanceof Comparable) {
            // Both ends are inclusive. With bounds 1 and 5, the values 1 and 5 are contained and 6
            // is not.
            if (((Comparable) value).compareTo(tLowValue) >= 0 &&
                ((Comparable) value).compareTo(tHighValue) <= 0) {
                return true;
            }
        }else
            throw new UnsupportedOperationException();
        return false;
    }

    /**
     * Check if given parameter is an element of range represented by this
     * interval, treated as left open, right closed.
     *
     * @param value value to check
     * @return true if <code>value</code> is greater than lowValue and not
     * greater than highValue. False otherwise.
     */
    public boolean constainsLeftOpenRightClosed(T value) {
        if (value == null)
            return false;
        if (value instanceof Comparable) {
            // The low end is exclusive. With bounds 1 and 5, 1 is not contained but 5 is.
            if (((Comparable) value).compareTo(tLowValue) > 0 &&
                ((Comparable) value).compareTo(tHighValue) <= 0) {
                return true;
            }
        }else
            throw new UnsupportedOperationException();
        return false;
    }

    @Override
    public boolean equals(Object other) {
      // The parent attribute and label are included, so intervals with the same bounds but
      // different parents are not equal.
      boolean isEqual = super.equals(other);

      if (!(other instanceof OntologyIntervalarValueImpl))
        return false;

      final OntologyIntervalarValueImpl o = (OntologyIntervalarValueImpl) other;

      isEqual &= tHighValue != null ? tHighValue.equals(o.tHighValue) : o.tHighValue == null;
      isEqual &= tLowValue != null ? tLowValue.equals(o.tLowValue) : o.tLowValue == null;

      return isEqual;
    }

    @Override
    public int hashCode() {
      int hash = super.hashCode();
      hash = 97 * hash + (this.tHighValue != null ? this.tHighValue.hashCode() : 0);
      hash = 97 * hash + (this.tLowValue != null ? this.tLowValue.hashCode() : 0);
      return hash;
    }

    @Override
    public String toString() {
        // Both bounds must be non-null here, unlike in equals and hashCode.
        return String.format("[%s, %s]", tLowValue.toString(), tHighValue.toString());
    }
}
