package com.ixtedor.common.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Saving a description draws its id as MAX+1 through the registered data source, whose one
 * connection must stay open for the program after each call.
 */
public class JavaDBHelperTest {

    @Test
    public void nextIdIsOneOnAnEmptyTableThenMaxPlusOne() throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:ids;create=true");
        Statement st = conn.createStatement();
        st.executeUpdate("CREATE TABLE description (ID_DESCR INTEGER)");
        DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(conn));

        assertEquals(1d, JavaDBHelper.getNextIdentityValue("description", "ID_DESCR"), 0);
        st.executeUpdate("INSERT INTO description VALUES (40)");
        assertEquals(41d, JavaDBHelper.getNextIdentityValue("description", "ID_DESCR"), 0);
        assertFalse(conn.isClosed());
    }
}
