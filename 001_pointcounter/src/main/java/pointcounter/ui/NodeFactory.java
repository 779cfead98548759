package pointcounter.ui;

import java.sql.SQLException;
import java.util.UUID;

/**
 * Data store that creates {@link IdentifiedDescription} entries
 * @see DataStore
 */
public class NodeFactory extends DataStore {

    /**
     * Cleanup data store instance (delegates to {@link DataStore#finalize()})
     */
    @Override
    public void finalize() {
        // Releases resources through the parent store's finalize and adds no cleanup of its own.
        super.finalize();
    }

    /**
     * Create an entry for the identifier
     * @param uuid unique identifier
     * @return a new entry for the provided identifier 
     */
    @Override
    public PictureLoader findByUuid(UUID uuid) throws SQLException {
        // Each call builds a new entry, so two lookups with the same identifier never return the
        // same instance.
        return new IdentifiedDescription(uuid);
    }
}
