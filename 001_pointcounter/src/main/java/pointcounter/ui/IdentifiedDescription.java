/*
 * Subclass of PhotoDescriptionDAO that only forwards the owner id to its parent.
 */
package pointcounter.ui;

import java.sql.SQLException;
import java.util.UUID;

public class IdentifiedDescription extends PhotoDescriptionDAO {
    public IdentifiedDescription(UUID ownerId) throws SQLException {
        super(ownerId);
    }
}
