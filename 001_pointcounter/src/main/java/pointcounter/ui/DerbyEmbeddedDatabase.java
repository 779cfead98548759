/*
 * Embedded Derby variant of AbstractDatabase: a failure to load the driver class is printed
 * instead of thrown, the URL is built from the path alone, and next ids come from JavaDBHelper.
 */
package pointcounter.ui;

import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.common.db.exceptions.DBDriverException;

import java.sql.SQLException;
import java.util.UUID;

public class DerbyEmbeddedDatabase extends AbstractDatabase {

	public DerbyEmbeddedDatabase() throws DBDriverException {
		super();
	}

	@Override
	protected void initDatabaseContents() {
		try {
			Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String buildUrl(String host, String path, String port) {
		// Host and port are ignored, so path data/pc gives jdbc:derby:data/pc.
		String url = "jdbc:derby:" + path;
		return url;
	}

	public String getEmbeddedDatabasePath() {
		return getDatabasePath();

	}

	/**
	 * sequence and sessionId are unused; a SQLException is printed and null returned.
	 */
	public Double getNextID(String sequence, String table, String column, UUID sessionId){
		Double next = null;
		try {
			next = JavaDBHelper.getNextIdentityValue(table, column);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
	    }
		return next;
	}

}
