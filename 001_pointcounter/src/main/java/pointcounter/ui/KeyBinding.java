package pointcounter.ui;

/**
 * holds the association of a key and the text of its button and menu entry
 */
public class KeyBinding {

    private String text;
    private Character key;

    /**
     * Both values are stored as given, without checks, so either may be null.
     */
    public KeyBinding(Character key, String text) {
        super();
        this.key = key;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Character getKey() {
        return key;
    }
}
