/*
 * Factory reached only through create(), since the constructor is private; it builds
 * CompositionalObject part containers and PetrographicDescription objects with an empty string and
 * null as their extra arguments.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;

public class EditorFactory extends DescriptionFactory {

    private EditorFactory() {
    }

    public static EditorFactory create() {
        return new EditorFactory();
    }

    @Override
    public PartContainer createPartContainer(ItemDescription model) {
        return new CompositionalObject(model);
    }

    @Override
    public ItemDescription createDescription(IDObject model) {
        return new PetrographicDescription(model, "", null);
    }
}
