/*
 * Client-server Derby variant of AbstractDatabase with no embedded path; unlike the embedded
 * variant, getNextID passes SQLException to the caller.
 */
package pointcounter.ui;

import com.ixtedor.common.db.JavaDBHelper;
import com.ixtedor.common.db.exceptions.DBDriverException;

import java.sql.SQLException;
import java.util.UUID;

public class DerbyNetworkDatabase extends AbstractDatabase {

	public DerbyNetworkDatabase() throws DBDriverException {
		super();
	}

	@Override
	protected void initDatabaseContents() {
		try {
			Class.forName("org.apache.derby.jdbc.ClientDriver").newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String buildUrl(String host, String path, String port) {
		return "jdbc:derby://" + host + ":" + port + "/" + path;
	}

	public String getEmbeddedDatabasePath() {
		return null;
	}

	public Double getNextID(String sequence, String table, String column, UUID sessionId) throws SQLException {
		Double next = JavaDBHelper.getNextIdentityValue(table, column);
		return next;
	}

}
