package pointcounter.ui;

/**
 * Transposition states, each with its stored integer value.
 */
public enum Transposition {

    /**
     * NOT_TRANSPOSED gives 0 and TRANSPOSED gives 1 through getValue.
     */
    NOT_TRANSPOSED(0), TRANSPOSED(1);
    private int value;

    Transposition(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
