/*
 * Answers each lookup by building a new IdentifiedItem from the given UUID, while finalize simply
 * defers to DataStore's finalize.
 */
package pointcounter.ui;

import java.sql.SQLException;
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
    public PictureLoader findByUuid(UUID uuid) throws SQLException {
        return new IdentifiedItem(uuid);
    }
}
