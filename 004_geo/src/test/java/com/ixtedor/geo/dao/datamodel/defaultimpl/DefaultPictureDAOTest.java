/*
 * Runs the picture DAO against a fresh in-memory Derby database for each test. pictureTables
 * configures the session, registers one connection as both data sources and creates the picture
 * tables. dao gets the DAO from the factory, and proxy fakes the Picture and StandardDescription
 * inputs. Each test then calls one DAO operation and checks the rows it left with plain SQL on the
 * same statement.
 */
package com.ixtedor.geo.dao.datamodel.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBType;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.db.ProvisoryDataSource;
import com.ixtedor.common.db.RunningDBType;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.image.gui.shapes.Shape;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.geo.dao.datamodel.DataModelDAOFactory;
import com.ixtedor.geo.dao.datamodel.PictureDAO;
import com.ixtedor.geo.model.datamodel.Annotation;
import com.ixtedor.geo.model.datamodel.Picture;
import com.ixtedor.geo.model.datamodel.StandardDescription;
import com.ixtedor.geo.model.datamodel.defaultimpl.AnnotatedPolygon;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The picture editor saves an annotated picture through updatePicture, once for every save.
 */
public class DefaultPictureDAOTest {

    /** Saved twice, a polygon keeps its own points, not two copies of them. */
    @Test(timeout = 30000)
    public void aPolygonSavedAgainKeepsItsPoints() throws Exception {
        UUID session = UUID.randomUUID();
        // Each test names its own database, since an in-memory Derby database lasts for the JVM's
        // life and CREATE TABLE would fail on tables an earlier test made.
        Statement st = pictureTables(session, "picturepoints");

        AnnotatedPolygon polygon = new AnnotatedPolygon(null, null,
                Arrays.asList(new Point(10, 10), new Point(40, 10), new Point(25, 30)), Color.RED, 2);
        // The polygon carries no annotations, so the check below concerns only its points.
        polygon.setAnnotations(new ArrayList<Annotation>());
        List<Shape> shapes = new ArrayList<Shape>();
        shapes.add(polygon);
        // getPictureID gives photo 1 and getShapes the one polygon; with description 10 these
        // match the ID_DESCR and ID_PHOTO filters of the query below.
        Picture picture = proxy(Picture.class, "getPictureID", Double.valueOf(1), "getShapes", shapes);
        StandardDescription descr = description(10);
        PictureDAO dao = dao(session);

        // The same picture is saved twice; three points stored once per save would give six rows,
        // 10, 40, 25, 10, 40, 25, and fail the assertion.
        dao.updatePicture(descr, picture);
        dao.updatePicture(descr, picture);

        // Filtering on ID_SHAPE = 1 expects the single polygon stored as shape 1, and ORDER BY
        // ID_POINT expects the points back in the order they were given.
        ResultSet rs = st.executeQuery("SELECT ID_POINT, NR_X FROM PHOTO_RPOINT WHERE ID_DESCR = 10 AND ID_PHOTO = 1 "
                + "AND ID_SHAPE = 1 ORDER BY ID_POINT");
        List<Integer> xs = new ArrayList<Integer>();
        while (rs.next()) {
            xs.add(rs.getInt("NR_X"));
        }
        assertEquals(Arrays.asList(10, 40, 25), xs);
    }

    /**
     * A picture file named without a dot is uploaded under its whole name, and leaves no copy of its
     * thumbnail in the temporary folder.
     */
    @Test(timeout = 30000)
    public void aFileNamedWithoutADotIsUploadedUnderItsNameLeavingNoThumbnailBehind() throws Exception {
        UUID session = SessionManagement.getInstance().createNewSessionUID(null);
        Statement st = pictureTables(session, "picturename");

        // image writes PNG data under the bare name quartz, so no suffix can be read from the file
        // name.
        dao(session).addPicture(description(10), image("quartz"), PictureDAO.STAGE_GUI_ID);

        ResultSet rs = st.executeQuery("SELECT DS_DESCRIPTION, MM_THUMBNAIL FROM PHOTO_DESCRIPTION WHERE ID_DESCR = 10");
        // The result of next is not checked; with no row for description 10, getString throws
        // instead of failing an assertion.
        rs.next();
        assertEquals("quartz", rs.getString(1));
        byte[] thumbnail = rs.getBytes(2);
        // Scans the whole temporary folder and reads only files whose name starts with thumb and
        // whose length equals the stored thumbnail; the test fails if any has identical bytes.
        for (File file : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (file.getName().startsWith("thumb") && file.length() == thumbnail.length) {
                assertFalse(file.getPath(), Arrays.equals(thumbnail, Files.readAllBytes(file.toPath())));
            }
        }
    }

    /** Copied over a description's annotated pictures, the pictures keep only the copied annotations. */
    @Test(timeout = 30000)
    public void copiedPicturesKeepOnlyTheCopiedAnnotations() throws Exception {
        UUID session = UUID.randomUUID();
        Statement st = pictureTables(session, "picturecopy");
        // Descriptions 10 and 20 each have a photo 1; the general annotation of 10 has term 5,
        // while 20 already holds term 7 as both a general and a shape annotation.
        st.execute("INSERT INTO PHOTO_DESCRIPTION (ID_DESCR, ID_PHOTO, DS_DESCRIPTION, AC_SUFFIX) "
                + "VALUES (10, 1, 'source', 'png'), (20, 1, 'target', 'png')");
        st.execute("INSERT INTO PHOTO_GENERAL_ANNOTA (ID_ANNOTA, ID_DESCR, ID_PHOTO, ID_TERM, PETRO_ID, ORDERING) "
                + "VALUES (1, 10, 1, 5, 6, 1), (2, 20, 1, 7, 8, 1)");
        st.execute("INSERT INTO PHOTO_SHAPE_ANNOTATION (ID_DESCR, ID_PHOTO, ID_SHAPE, ID_TERM, PETRO_ID) "
                + "VALUES (20, 1, 1, 7, 8)");

        dao(session).copyPictures(Double.valueOf(10), Double.valueOf(20));

        // UNION ALL keeps duplicates, so the single expected term 5 means the target's term 7 rows
        // are gone from both tables and term 5 was copied exactly once.
        ResultSet rs = st.executeQuery("SELECT ID_TERM FROM PHOTO_GENERAL_ANNOTA WHERE ID_DESCR = 20 "
                + "UNION ALL SELECT ID_TERM FROM PHOTO_SHAPE_ANNOTATION WHERE ID_DESCR = 20");
        List<Integer> terms = new ArrayList<Integer>();
        while (rs.next()) {
            terms.add(rs.getInt(1));
        }
        assertEquals(Arrays.asList(5), terms);
    }

    /** A session on a new in-memory database holding the picture tables; a statement on it. */
    private static Statement pictureTables(UUID session, String database) throws Exception {
        // Sends Derby's error log under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Properties prop = new Properties();
        prop.setProperty("app.default.language", "en_US");
        prop.setProperty("ixtedor.client", "general");
        SystemConfigImpl.createInstance(session, prop);
        // Declares embedded Java DB for both arguments, matching the embedded Derby connection
        // opened next.
        RunningDBType.createInstance(DBType.JAVADB10_EMBEDDED, DBType.JAVADB10_EMBEDDED);
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:" + database + ";create=true");
        // The one connection backs both the data and the knowledge data source, so DAO queries of
        // either kind reach the tables created here.
        DataSourceManager.registerPetroDataDS(new ProvisoryDataSource(conn));
        DataSourceManager.registerPetroKnowDS(DataSourceManager.getPetroDataDS());
        Statement st = conn.createStatement();
        st.execute("CREATE TABLE ONTOLOGY_MAPPING (NM_CONCEPT_ENUS VARCHAR(255))");
        st.execute("CREATE TABLE PHOTO_DESCRIPTION (ID_DESCR DOUBLE, ID_PHOTO DOUBLE, DS_DESCRIPTION VARCHAR(4000), "
                + "MN_PHOTO BLOB, AC_SUFFIX VARCHAR(5), MM_THUMBNAIL BLOB, TX_NOTE CLOB, ID_ORIGIN INTEGER)");
        st.execute("CREATE TABLE PHOTO_PURPOSE (ID_DESCR DOUBLE, ID_PHOTO DOUBLE, ID_PURPOSE INTEGER)");
        st.execute("CREATE TABLE PHOTO_GENERAL_ANNOTA (ID_ANNOTA DOUBLE, ID_DESCR DOUBLE, ID_PHOTO DOUBLE, "
                + "ID_TERM INTEGER, ORDERING INTEGER, PETRO_ID INTEGER)");
        st.execute("CREATE TABLE PHOTO_SHAPE (DS_FONT VARCHAR(255), DS_TAG INTEGER, DS_TEXT VARCHAR(255), "
                + "ID_DESCR DOUBLE, ID_PHOTO DOUBLE, ID_RGB INTEGER, ID_SHAPE INTEGER, NR_SIZE_FONT INTEGER, "
                + "NR_STROKE_WIDTH INTEGER, NR_X INTEGER, NR_X2 INTEGER, NR_Y INTEGER, NR_Y2 INTEGER)");
        st.execute("CREATE TABLE PHOTO_RPOINT (ID_DESCR DOUBLE, ID_PHOTO DOUBLE, ID_POINT INTEGER, "
                + "ID_SHAPE INTEGER, NR_X INTEGER, NR_Y INTEGER)");
        st.execute("CREATE TABLE PHOTO_SHAPE_ANNOTATION (ID_DESCR DOUBLE, ID_PHOTO DOUBLE, ID_SHAPE INTEGER, "
                + "ID_TERM INTEGER, PETRO_ID INTEGER)");
        // The statement stays open so tests can seed and query the same database the DAO uses.
        return st;
    }

    private static PictureDAO dao(UUID session) throws Exception {
        // The factory is chosen for ROCK_CLASS_ALL, and the DAO is requested for the same session
        // that pictureTables configured.
        return DataModelDAOFactory.getDAOFactory(Integer.valueOf(IKnowledgeBase.ROCK_CLASS_ALL), session)
                .getPictureDAO(session);
    }

    private static StandardDescription description(int id) {
        // Only getID answers, with id as a Double and the name Thin; every other getter of the
        // description returns null.
        return proxy(StandardDescription.class, "getID", new IDObject(Double.valueOf(id), "Thin"));
    }

    /** A small PNG picture in target/pictures under the given file name. */
    private static File image(String name) throws Exception {
        File file = new File("target/pictures", name);
        file.getParentFile().mkdirs();
        // A blank 64 by 48 RGB image written as PNG; the folder is created first, since writing
        // the file needs it to exist.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** An instance of type whose named getters return the given values, and the others null. */
    private static <T> T proxy(Class<T> type, final Object... getters) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        // getters alternates method names and values: for proxy(X, "getID", v),
                        // index 0 is compared with the method name and index 1 is returned.
                        // Matching is by name only, so overloads share one value.
                        for (int i = 0; i < getters.length; i += 2) {
                            if (getters[i].equals(m.getName())) {
                                return getters[i + 1];
                            }
                        }
                        // Unlisted methods, including equals and hashCode, return null; for a
                        // method with a primitive return type, the proxy then throws
                        // NullPointerException.
                        return null;
                    }
                }));
    }
}
