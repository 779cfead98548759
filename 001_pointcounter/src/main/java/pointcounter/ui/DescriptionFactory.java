/*
 * Abstract factory for item descriptions and their part containers. getInstance creates the
 * concrete factory through EditorFactory.create() on the first call and then returns that same
 * object.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;

public abstract class DescriptionFactory {

    private static DescriptionFactory instance = null;

    protected DescriptionFactory() {
    }

    public abstract ItemDescription createDescription(IDObject id);

    public abstract PartContainer createPartContainer(ItemDescription petrographicDescription);

    public static DescriptionFactory getInstance() {
        if (instance == null) {
            instance = EditorFactory.create();
        }
        return instance;
    }
}
