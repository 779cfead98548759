/*
 * Checks that a stage DAO from OracleStageDAOFactory built with an alternative connection clears
 * points in the database registered under that connection's key. Two in-memory Derby databases,
 * each with a minimal STAGE_POINT, are registered: one as the Petro data source and one under
 * KEY_PETRO_DATA_TO_EXPORT. The loop runs once for the general client and once for Petrobr. Each
 * pass seeds one row in both databases, clears description 10 through the factory's DAO, and
 * expects only the export database to lose its row.
 */
package com.ixtedor.geo.dao.stage.oracleimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.DatabaseKeyEnum;
import com.ixtedor.common.db.ProvisoryDataSource;
import com.ixtedor.geo.model.datamodel.StandardDescription;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.UUID;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A stage DAO asked of a factory made with an alternative connection works on that connection's
 * database, both the Oracle one and, when that connection is Petrobr's, the Petrobr one.
 */
public class OracleStageDAOFactoryTest {

    @Test(timeout = 30000)
    public void theStageDAOUsesTheFactorysConnection() throws Exception {
        UUID session = UUID.randomUUID();
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Properties prop = new Properties();
        prop.setProperty("app.default.language", "en_US");
        prop.setProperty("ixtedor.client", "general");
        SystemConfigImpl.createInstance(session, prop);
        // Distinct names give two separate in-memory databases.
        Statement running = database("stagerunning");
        Statement other = database("stageother");
        DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(running.getConnection()));
        DataSourceManager.registerDataSource(DatabaseKeyEnum.KEY_PETRO_DATA_TO_EXPORT,
                new ProvisoryDataSource(other.getConnection()));
        // Id 10 matches the ID_DESCR of the rows inserted in the loop.
        final IDObject id = new IDObject(Double.valueOf(10), "Stage count");
        StandardDescription descr = (StandardDescription) Proxy.newProxyInstance(
                StandardDescription.class.getClassLoader(), new Class<?>[]{StandardDescription.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        return "getID".equals(m.getName()) ? id : null;
                    }
                });

        for (Integer client : new Integer[]{SystemConfig.CLIENT_GENERAL, SystemConfig.CLIENT_PETROBR}) {
            // The three values fill the three columns that database() creates, with no photo.
            running.execute("INSERT INTO STAGE_POINT VALUES (10, 1, NULL)");
            other.execute("INSERT INTO STAGE_POINT VALUES (10, 1, NULL)");
            DBAlternativeConnection alt = new DBAlternativeConnection();
            alt.setDBKey(DatabaseKeyEnum.KEY_PETRO_DATA_TO_EXPORT);
            alt.setClient(client);
            new OracleStageDAOFactory(alt).getStageDAO(session).clearThinPoints(descr, false);
            // The export database lost its row and the running one kept its row.
            assertEquals(0, count(other));
            assertEquals(1, count(running));
            // Removes the kept row, so the next pass again starts with one row per database.
            running.execute("DELETE FROM STAGE_POINT");
        }
    }

    private static Statement database(String name) throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:" + name + ";create=true");
        Statement st = conn.createStatement();
        // Only the three columns the inserts fill.
        st.execute("CREATE TABLE STAGE_POINT (ID_DESCR INT NOT NULL, ID_POINT NUMERIC(15,0) NOT NULL, ID_PHOTO NUMERIC(15,0))");
        return st;
    }

    private static int count(Statement st) throws Exception {
        ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM STAGE_POINT");
        rs.next();
        return rs.getInt(1);
    }
}
