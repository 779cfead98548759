package pointcounter.ui;

/**
 * The outcome of an operation: its message and whether it succeeded.
 */
public interface OperationResult {

    public String getMessage();
    public boolean isSuccessful();
}
