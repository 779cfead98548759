package pointcounter.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * encapsulates the result of an operation
 */
public class OperationStatus implements OperationResult {

    /**
     * operation is successful
     */
    public static int IDLE = 0;
    /**
     * operation has failed indicated by exception
     */
    public static int FAILED = 1;
    /**
     * Starts IDLE and becomes FAILED on the first recorded error. Nothing in this class sets it
     * back.
     */
    private int state = IDLE;
    private List errors = new ArrayList();
    private String message = null;

    /**
     * true while no error has been recorded
     */
    public boolean isSuccessful() {
        return state == IDLE;
    }

    /**
     * A null exception is ignored and leaves the state unchanged.
     */
    public void addError(Exception e) {
        if (e != null) {
            errors.add(e);
            state = FAILED;
        }
    }

    @Override
    public String getMessage() {
        // Null until setMessage is called.
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
