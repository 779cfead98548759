package pointcounter.ui;

import com.ixtedor.common.db.RunningDBType;

import java.sql.SQLException;
import java.util.UUID;

/**
 * This class contains the factory method
 * for its implementations
 *
 */
public abstract class DataStore {
	
	/**
	 * Finalizes the factory.
	 */
	@Override
	public void finalize() {
	}

	/**
	 * Based on current RunningDBType, returns the appropriate
	 * implementation of this class. 
	 * 
	 * @return Factory implementation for current RunningDBType.
	 */
	public static DataStore forCurrentDatabase() {
		// Unknown types fall to default and return null, so callers must handle null.
		int dbtype = RunningDBType.getInstance().getDataDBType();
		
		switch (dbtype) {
			case 1:
			{
				return new NodeFactory();
			}
			case 0:
			case 2:
			case 3:
			case 4:
			{
				return new EntityFactory();
			}
			default:
			{
				return null;
			}
		}
	}

	/**
	 * Given PictureLoader identifier, finds the PictureLoader object.
	 * 
	 * @param id The uuid PictureLoader to find for.
	 * @return The fetched PictureLoader.
	 */
	public abstract PictureLoader findByUuid(UUID id) throws SQLException;
}
