package pointcounter.ui;

import java.util.UUID;

public class EntityFactory extends DataStore {

    public EntityFactory() {
        super();
    }

    @Override
    public void finalize ()
    {
        super.finalize();
    }

    @Override
    public PictureLoader findByUuid(UUID uuid) {
        // Creates a new IdentifiedItem on every call; nothing is looked up or cached.
        return new IdentifiedItem(uuid);
    }
}
