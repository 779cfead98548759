/*
 * Looks up a description's point coordinates in the CompositionalPoints table, using the object's
 * code as ID_DESCR. Both methods fetch the current DatabaseAccess from DatabaseConnector, run the
 * query, and read the result rows from getTableNames as HashMaps.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.string.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the compositional point coordinates of a description from the database.
 */
public class PointCoordinateReader {

    private String pointQuery;
    private String descrQuery;
    private ArrayList lastRows;
    private ArrayList resultRows;
    private DatabaseAccess database;
    private EmptyHolder placeholder = new EmptyHolder();
    private HashMapListReader helper = new HashMapListReader();

    /**
     * Scans every row and keeps the value from the last one, read under the key pointx. It returns
     * an empty string when no rows come back and reconnects the access after reading.
     */
    public String getPointX(IDObject ci) {
        String pointX = "";
        database = DatabaseConnector.getCurrentAccess();
        pointQuery = "SELECT pointX FROM CompositionalPoints WHERE ID_DESCR = " + ci.getCode();
        database.executeUpdate(pointQuery);
        resultRows = database.getTableNames();
        if (resultRows != null) {
            for (int i = 0; i < resultRows.size(); i++) {
                HashMap row = (HashMap) resultRows.get(i);
                pointX = (String) row.get("pointx");
            }
        }
        database.reconnect();
        return pointX;
    }

    public boolean hasPoints(IDObject ci) {
        database = DatabaseConnector.getCurrentAccess();
        descrQuery = "Select ID_DESCR, PointX, PointY from CompositionalPoints where ID_DESCR = " + ci.getCode();

        database.executeUpdate(descrQuery);
        lastRows = database.getTableNames();
        // Only the first row counts: the result is true when either PointX or PointY is non-empty,
        // and false when both are null or empty or when no row exists.
        if (lastRows != null && lastRows.size() > 0) {
            HashMap currentRow = (HashMap) lastRows.get(0);
            String pointX = (String) currentRow.get("PointX");
            String y = (String) currentRow.get("PointY");
            if (StringHelper.isNullOrEmpty(pointX) &&
                    StringHelper.isNullOrEmpty(y)) {
                return false;
            }
            return true;
        }

        return false;
    }
}
