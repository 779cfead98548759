package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;

/**
 * The constructor is private, so instances come only from create().
 */
public class EditorFactory extends DescriptionFactory {

    private EditorFactory() {
    }

    public static EditorFactory create() {
        EditorFactory factory = new EditorFactory();

        return factory;
    }

    @Override
    public PartContainer createPartContainer(ItemDescription model) {
        CompositionalObject object = new CompositionalObject(model);
        return object;
    }

    @Override
    public ItemDescription createDescription(IDObject model) {
        // New descriptions get an empty string and null for the remaining constructor arguments.
        ItemDescription settings = new PetrographicDescription(model, "", null);
        return settings;
    }
}
