package pointcounter.ui;

/**
 * filter for values at an index
 */
public interface ValueAcceptor {

    /**
     * Returns true when the fraction at the given index passes this filter.
     */
    public boolean accept(Double fraction, Integer index);
}
