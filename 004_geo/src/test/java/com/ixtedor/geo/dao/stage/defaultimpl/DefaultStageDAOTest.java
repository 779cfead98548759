/*
 * Tests the stage controller's save, load and update of counted thin points against an in-memory
 * Derby database. The @BeforeClass method registers the session settings, the database type and a
 * data source over one connection, then creates the tables and descriptions 10 and 11. The static
 * Statement on that connection lets count read back what the controllers wrote. Each test builds a
 * point table through DataModelFactory, passes it to a controller from controller(id) and checks
 * the stored rows with SQL counts. The two tests use different descriptions, so their rows never
 * mix.
 */
package com.ixtedor.geo.dao.stage.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.ProvisoryDataSource;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.stage.IControllerDataStage;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.TableItem;
import com.ixtedor.geo.model.datamodel.ThinPoint;
import com.ixtedor.geo.model.datamodel.ThinPointTable;
import com.ixtedor.geo.model.stage.DataModelFactory;

import java.awt.Color;
import java.awt.Point;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 12 of PointCounter: the advanced stage window stores the points it counted in STAGE_POINT
 * through the stage controller and reads them back when the description is opened again.
 */
public class DefaultStageDAOTest {

    /**
     * One random session id serves both the settings created in database() and every controller,
     * so the controllers find those settings.
     */
    private static final UUID SESSION = UUID.randomUUID();
    /**
     * Set in database() and used only by count. It shares the connection the controllers write
     * through, so it sees their rows.
     */
    private static Statement st;

    @BeforeClass
    public static void database() throws Exception {
        // Sends Derby's error log into target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The program's settings (pointcounter/config/version.properties) and its Java DB.
        Properties prop = new Properties();
        prop.setProperty("app.default.language", "en_US");
        prop.setProperty("ixtedor.client", "general");
        SystemConfigImpl.createInstance(SESSION, prop);
        RunningDBType.createInstance(DBType.JAVADB10_EMBEDDED, DBType.JAVADB10_EMBEDDED);
        // The memory: prefix keeps the database in the JVM only, and create=true makes it on the
        // first connection.
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:stagepoints;create=true");
        // Registers the connection as the Petro data source, so the controller calls below read
        // and write this database.
        DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(conn));
        // The tables as PointCounter's AbstractDatabase makes them.
        st = conn.createStatement();
        st.execute("CREATE TABLE description (ID_DESCR INT NOT NULL, PRIMARY KEY (ID_DESCR))");
        st.execute("CREATE TABLE PHOTO_DESCRIPTION (ID_DESCR INT NOT NULL, ID_PHOTO NUMERIC(15,0) NOT NULL, "
                + "PRIMARY KEY (ID_DESCR, ID_PHOTO), FOREIGN KEY (ID_DESCR) REFERENCES DESCRIPTION)");
        // The key (ID_DESCR, ID_POINT) lets a point id repeat only across descriptions. The
        // (ID_DESCR, ID_PHOTO) foreign key is not checked while ID_PHOTO is null, so points saved
        // without a photo need no PHOTO_DESCRIPTION row.
        st.execute("CREATE TABLE STAGE_POINT (ID_DESCR INT NOT NULL, ID_POINT NUMERIC(15,0) NOT NULL, "
                + "ID_COMPOSITION NUMERIC(15,0), ID_CLASS NUMERIC(15,0), ID_GROUP NUMERIC(1,0), "
                + "X_LOCATION NUMERIC(15,0), Y_LOCATION NUMERIC(15,0), TX_OBSERVATION VARCHAR(4000), "
                + "ID_COLOR NUMERIC(11,0), ID_PHOTO NUMERIC(15,0), PRIMARY KEY (ID_DESCR, ID_POINT), "
                + "FOREIGN KEY (ID_DESCR) REFERENCES DESCRIPTION ON DELETE CASCADE, "
                + "FOREIGN KEY (ID_DESCR, ID_PHOTO) REFERENCES PHOTO_DESCRIPTION)");
        // Both descriptions must exist before points can reference them. The first test uses 10
        // and the second uses 11.
        st.execute("INSERT INTO description VALUES (10), (11)");
    }

    /**
     * Counted, a row's only point undone, saved, reopened: the points come back in their table
     * rows, and the row left empty is put back between them from the table's point map.
     */
    @Test(timeout = 30000)
    public void pointsComeBackInTheirRowsAroundARowLeftEmpty() throws Exception {
        IControllerDataStage stage = controller(10);
        DataModelFactory f = DataModelFactory.getModelFactory();
        ThinPointTable table = f.newThinPointTable();
        // Three rows at positions 0 to 2, each of class 1 as the last assertion checks.
        for (int row = 0; row < 3; row++) {
            table.addElement(f.newConstituentItem(row, 1));
        }
        // Points 1 and 2 go in row 0, point 3 in row 1 and point 4 in row 2.
        table.getElementAt(0).addThinPoint(f.newThinPoint(1, new Point(12000, 500)));
        table.getElementAt(0).addThinPoint(f.newThinPoint(2, new Point(14000, 500)));
        table.getElementAt(1).addThinPoint(f.newThinPoint(3, new Point(16000, 500)));
        table.getElementAt(2).addThinPoint(f.newThinPoint(4, new Point(18000, 500)));
        // Undoes point 3, which leaves row 1 empty and three points to store.
        table.getElementAt(1).removeThinPoint();
        table.getElementAt(0).setColor(Color.BLUE);
        // Index 1 of row 0 is point 2, so only point 2 gets the observation.
        table.getElementAt(0).getThinPoints().get(1).setObservation("Zoned quartz");
        stage.saveThinPoints(table);
        // Points 1, 2 and 4 are stored, and the empty row adds no record.
        assertEquals(3, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = 10"));

        // The map PointCounter builds: row -> {points in the row -> row index}.
        Map<Integer, Map<Integer, Integer>> rows = new TreeMap<Integer, Map<Integer, Integer>>();
        // Each inner key is the row's point count: 2, 0 and 1, as saved. The value -1 is passed as
        // it stands.
        int[] points = {2, 0, 1};
        for (int row = 0; row < points.length; row++) {
            Map<Integer, Integer> info = new TreeMap<Integer, Integer>();
            info.put(points[row], -1);
            rows.put(row, info);
        }
        // A new controller for description 10 reads the stored rows back.
        ThinPointTable loaded = controller(10).loadThinPoints(rows);
        // Three rows come back although only rows 0 and 2 have stored points. Row 1 is rebuilt
        // from the map.
        assertEquals(3, loaded.getAllElements().size());
        TableItem quartz = loaded.getElementAt(0);
        assertEquals(Color.BLUE, quartz.getColor());
        assertEquals(2, quartz.getThinPoints().size());
        ThinPoint second = quartz.getThinPoints().get(1);
        assertEquals(2, second.getPointID());
        assertEquals(new Point(14000, 500), second.getPointLocation());
        assertEquals("Zoned quartz", second.getObservation());
        // Point 1 was saved without an observation, so it reads back as null.
        assertNull(quartz.getThinPoints().get(0).getObservation());
        assertTrue(loaded.getElementAt(1).getThinPoints().isEmpty());
        assertEquals(4, loaded.getElementAt(2).getThinPoints().get(0).getPointID());
        assertEquals(1, loaded.getElementAt(2).getCompositionalClass());

        // A description never saved has no points to read.
        assertTrue(controller(null).loadThinPoints(rows).getAllElements().isEmpty());
    }

    /**
     * The observation saved on a point of a stored description reaches that point's row alone;
     * an emptied observation is stored as none. Unsaved, the description has nothing to update.
     */
    @Test(timeout = 30000)
    public void anObservationIsSavedOnItsOwnPoint() throws Exception {
        DataModelFactory f = DataModelFactory.getModelFactory();
        ThinPointTable table = f.newThinPointTable();
        table.addElement(f.newConstituentItem(0, 1));
        ThinPoint first = f.newThinPoint(1, new Point(100, 200));
        ThinPoint second = f.newThinPoint(2, new Point(300, 200));
        table.getElementAt(0).addThinPoint(first);
        table.getElementAt(0).addThinPoint(second);
        // Description 11 keeps this test's rows apart from the first test's.
        IControllerDataStage stage = controller(11);
        stage.saveThinPoints(table);

        second.setObservation("Rim");
        // Only point 2's row is written, and point 1's observation stays null.
        stage.updateThinPoint(second);
        assertEquals(1, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = 11 AND TX_OBSERVATION = 'Rim' AND ID_POINT = 2"));
        assertEquals(1, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = 11 AND TX_OBSERVATION IS NULL"));

        // An empty observation is stored as NULL, which gives the count of 2 below.
        second.setObservation("");
        stage.updateThinPoint(second);
        assertEquals(2, count("SELECT COUNT(*) FROM STAGE_POINT WHERE ID_DESCR = 11 AND TX_OBSERVATION IS NULL"));

        first.setObservation("Not stored");
        // With a null id the update writes nothing, so no row holds the text.
        controller(null).updateThinPoint(first);
        assertEquals(0, count("SELECT COUNT(*) FROM STAGE_POINT WHERE TX_OBSERVATION = 'Not stored'"));
    }

    /** The stage window's controller for a description with the given id, null when unsaved. */
    private static IControllerDataStage controller(Integer id) throws Exception {
        // A null id gives a null IDObject, which stands for a description that was never saved.
        final IDObject idObject = id == null ? null : new IDObject(Double.valueOf(id), "Stage count");
        // The dynamic proxy answers getID with idObject and returns null from every other method.
        // A method with a primitive return type would therefore throw NullPointerException.
        StandardDescription descr = (StandardDescription) Proxy.newProxyInstance(
                StandardDescription.class.getClassLoader(), new Class<?>[]{StandardDescription.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        return "getID".equals(m.getName()) ? idObject : null;
                    }
                });
        return ControllerFactory.getInstance().getControllerDataStage(descr, null, SESSION);
    }

    /**
     * Returns column 1 of the first row. It is only called with COUNT(*) queries, which always
     * yield exactly one row.
     */
    private static int count(String sql) throws Exception {
        ResultSet rs = st.executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }
}
