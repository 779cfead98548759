package pointcounter.ui;

/**
 * no filter at all
 */
public class AcceptAllFilter implements ValueAcceptor {

    @Override
    public boolean accept(Double fraction, Integer index) {
        // Accepts every value, including a null fraction or index.
        return true;
    }
}
