/*
 * Subclass of PhotoDescriptionDAO that only passes its UUID to the superclass constructor.
 */
package pointcounter.ui;

import java.sql.SQLException;
import java.util.UUID;

public class IdentifiedItem extends PhotoDescriptionDAO {
   public IdentifiedItem(UUID id) throws SQLException {
	  super(id);
   }
}
