/*
 * Reads and writes point-counting descriptions through the current DatabaseAccess, building SQL
 * text for most statements and prepared statements for groups. A description's rows share its
 * ID_DESCR code across description, tbElement, tbGroup, groupElement, compositionalPoints,
 * STAGE_POINT and PHOTO_DESCRIPTION. Reads run a query and then fetch the rows from getTableNames
 * as a list of column maps; loadDescription rebuilds a description with its compositional points,
 * while element and group rows are handed back raw for callers to assemble. saveDescription
 * replaces rather than updates: it deletes the old code's rows and writes everything again under a
 * newly drawn code.
 */
package pointcounter.ui;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.ontology.metamodel.MetaModelFactory;
import com.ixtedor.geo.model.datamodel.CompositionalPoints;
import com.ixtedor.geo.model.datamodel.ThinPoint;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.naming.NamingException;

public class DescriptionDao {
    /**
     * Owner key passed to getNextID when drawing a new code and to findByUuid when picking the
     * picture store.
     */
    private UUID ownerId;

    /**
     * Shared reader that pulls a single int or string column out of a row list for the one-value
     * loaders below.
     */
    private HashMapListReader reader = new HashMapListReader();

    public DescriptionDao(UUID ownerId) {
        this.ownerId = ownerId;
    }

    // Doubles single quotes so the value can be embedded in an SQL string literal.
    private static String escapeSql(Object value) {
        // Example: it's becomes it''s. A null value returns null, and string concatenation then
        // writes the text null into the caller's literal.
        return value == null ? null : value.toString().replace("'", "''");
    }

    /**
     * Removes the rows stored under the description's code, link and child tables first and the
     * description row itself last; a code with no rows just deletes nothing.
     */
    public void deleteDescription(IDObject description) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();
        HashMapListReader reader = new HashMapListReader();

        databaseAccess.executeCount("DELETE FROM groupElement WHERE ID_DESCR = " + description.getCode());
        databaseAccess.executeCount("DELETE FROM tbGroup WHERE ID_DESCR = " + description.getCode());
        databaseAccess.executeCount("DELETE FROM tbElement WHERE ID_DESCR = " + description.getCode());
        databaseAccess.executeCount("DELETE FROM compositionalPoints WHERE ID_DESCR = " + description.getCode());
        databaseAccess.executeCount("DELETE FROM STAGE_POINT WHERE ID_DESCR = " + description.getCode());
        databaseAccess.executeCount("DELETE FROM PHOTO_DESCRIPTION WHERE ID_DESCR = " + description.getCode());
        databaseAccess.executeCount("DELETE FROM description WHERE ID_DESCR = " + description.getCode());

    }

    /**
     * Queries the compositional-point row for the item's code and copies only the first row into a
     * new CompositionalDescription built on the item's part container. When the row list is null
     * the object comes back with nothing set. Numeric columns are read as Float and truncated by
     * intValue, so a stored FIRSTPOINTDESCRIPTIONX of 12.7 becomes 12.
     */
    public CompositionalPoints loadCompositionalPoints(ItemDescription itemDescription) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT POINTX, POINTY, FIRSTPOINTDESCRIPTIONX, FIRSTPOINTDESCRIPTIONY, LARGESTSIDE, STEPSIZE, TOTALPOINTS FROM compositionalPoints WHERE ID_DESCR = "+itemDescription.getID().getCode());

        ArrayList allCompositionalPoints = databaseAccess.getTableNames();

        CompositionalPoints compositionalPoints = new CompositionalDescription(itemDescription.getPartContainer());

        if (allCompositionalPoints != null) {
            Map info = (Map) allCompositionalPoints.get(0);
            compositionalPoints.setFirstPoint(((Float) info.get("FIRSTPOINTDESCRIPTIONX")).intValue(), ((Float) info.get("FIRSTPOINTDESCRIPTIONY")).intValue());
            compositionalPoints.setLargestSide((String) info.get("LARGESTSIDE"));
            compositionalPoints.setPointDescription((String) info.get("POINTX"), (String) info.get("POINTY"));
            compositionalPoints.setStepSize((Float) info.get("STEPSIZE"));
            compositionalPoints.setTotalPoints(((Float) info.get("TOTALPOINTS")).intValue());
        }

        return compositionalPoints;
    }

    /**
     * Removes only the point rows, compositionalPoints and STAGE_POINT, for the code, leaving the
     * description, its elements, groups and photos in place.
     */
    public void deleteCompositionalPoints(IDObject description) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeCount("DELETE FROM compositionalPoints WHERE ID_DESCR = " + description.getCode());
        databaseAccess.executeCount("DELETE FROM STAGE_POINT WHERE ID_DESCR = " + description.getCode());
    }

    /**
     * Saves by replacement. A new id is drawn first; if that fails, nothing is changed. If the item
     * already has a code, its thin-point pictures are loaded and its old rows deleted. The
     * description, element, group and compositional-point rows are then inserted under the new id.
     */
    public void saveDescription(ItemDescription description) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();
        // Running element id: constituents are numbered 0, 1, 2 and so on in the order they are
        // written.
        int i = 0;
        Double descriptionID = null;

        try {
            // A fresh id is drawn even for an existing description, so each save stores it under a
            // new code. If the query fails, nothing is deleted or written.
            descriptionID = databaseAccess.getNextID("SQ_DESC_ID_DESCR", "description", "ID_DESCR", ownerId);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (NamingException e) {
            e.printStackTrace();
        }
        if (descriptionID == null) {
            return;
        }

        // Only a description that already has a code has old rows to clear; a new one goes
        // straight to the inserts.
        if (description.getID() != null) {
            if (description.getID().getCode() != null) {

                try {
                    // The picture store is looked up by owner id; an SQLException here skips the
                    // rest of the picture loading, but the old rows are still deleted below.
                    PictureLoader dao = DataStore.forCurrentDatabase().findByUuid(ownerId);
                    // The description must be a PetrographicDescription here, or this cast throws
                    // ClassCastException.
                    if (((PetrographicDescription)description).getThinPointTable() != null) {
                        List<ThinPoint> thinPoints = ((PetrographicDescription)description).getThinPointTable().getAllThinPoints();
                        if (thinPoints != null) {
                            for (ThinPoint thinPoint : thinPoints) {
                                // Thin points without a picture are skipped; a failure for one
                                // picture is printed and the loop moves on to the next.
                                if (thinPoint.getPicture() != null) {
                                    try {
                                        // Both the full image and the thumbnail are loaded before
                                        // deleteDescription removes the PHOTO_DESCRIPTION rows
                                        // under the old code.
                                        dao.loadPictureImageIcon(description, thinPoint.getPicture());
                                        dao.loadThumbnailImageIcon(description, thinPoint.getPicture());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                deleteDescription(description.getID());
            }
        }

        // The code is replaced by the new id while the name is kept, so each insert below, which
        // reads getID().getCode(), uses the new id.
        description.setID(new IDObject(descriptionID, description.getID().getName()));

        // The description row takes its DescriptionID from the id's name, PREVIEWEDPOINTS from the
        // expected points and Observations from getName().
        databaseAccess.executeCount("INSERT INTO description(ID_DESCR, DescriptionID, PREVIEWEDPOINTS, Observations ) VALUES (" +
                descriptionID + ", '" + escapeSql(description.getID().getName()) + "', " + description.getPartContainer().getCompositionalPoints().getExpectedPoints() + ",'" + escapeSql(description.getName()) + "' )");

        // A group is stored in tbGroup and its constituents as elements linked to it in
        // groupElement, where loadGroups and loadGroupElements read them; the constituents take the
        // group's place in the element order.
        List<ConstituentElement> elements = new ArrayList<ConstituentElement>();
        List<ComponentGroup> groups = new ArrayList<ComponentGroup>();
        for (ConstituentElement part : (List<ConstituentElement>) description.getPartContainer().getPartList()) {
            if (part instanceof ComponentGroup) {
                groups.add((ComponentGroup) part);
                elements.addAll(((ComponentGroup) part).getChildren());
            } else {
                elements.add(part);
            }
        }

        // Ids are reassigned on every save and stored back on the elements, which saveGroups then
        // reads. Example: parts A, G(B, C), D give ids A=0, B=1, C=2, D=3.
        for (ConstituentElement element : elements) {
            element.setElementId(i);
            // Color is stored as the packed int from getRGB, so opaque red is written as -65536.
            databaseAccess.executeCount("INSERT INTO tbElement(ID_DESCR, ElementID, ElementName, PointsAmount, PercentAmount, Observations, Color) VALUES (" +
                    description.getID().getCode() + "," +
                    element.getElementId() + ",'" +
                    escapeSql(element.getElementName()) + "'," +
                    element.getPointsAmount() + "," +
                    element.getPercentAmount() + ",'" +
                    escapeSql(element.getObservations()) + "'," + element.getColor().getRGB() + ")");
            i++;
        }

        // Must run after the element loop, because each group's GroupID is the id just given to
        // its first constituent.
        saveGroups(databaseAccess, description.getID().getCode(), groups);

        // save compositional points:
        int firstPointX = 0;
        int firstPointY = 0;
        int totalPoints = 0;
        String positionPointX = "";
        String positionPointY = "";
        String largestSideCharX = "x";
        float stepSize = 1f;

        CompositionalPoints compositionalPoints = description.getPartContainer().getCompositionalPoints();

        if (compositionalPoints.getFirstPointX() != null) {
            firstPointX = compositionalPoints.getFirstPointX();
        }
        if (compositionalPoints.getFirstPointY() != null) {
            firstPointY = compositionalPoints.getFirstPointY();
        }
        if (compositionalPoints.getPointDescriptionX() != null) {
            positionPointX = compositionalPoints.getPointDescriptionX();
        }
        if (compositionalPoints.getPointDescriptionY() != null) {
            positionPointY = compositionalPoints.getPointDescriptionY();
        }
        if (compositionalPoints.getLargestSide() != null) {
            largestSideCharX = compositionalPoints.getLargestSide();
        }
        if (compositionalPoints.getStepSize() != null) {
            stepSize = compositionalPoints.getStepSize();
        }
        if (compositionalPoints.getTotalPoints() != null) {
            totalPoints = compositionalPoints.getTotalPoints();
        }

        // Numbers are concatenated as Java text, so a step size of 0.5f appears as 0.5 in the
        // statement.
        databaseAccess.executeCount("INSERT INTO compositionalPoints (ID_DESCR, POINTX, POINTY, FIRSTPOINTDESCRIPTIONX, FIRSTPOINTDESCRIPTIONY, LARGESTSIDE, STEPSIZE, TOTALPOINTS) " +
                "VALUES ("+description.getID().getCode()+",'"+escapeSql(positionPointX)+"','"+escapeSql(positionPointY)+"',"+firstPointX+","+firstPointY+",'"+escapeSql(largestSideCharX)+"',"+stepSize+","+compositionalPoints.getTotalPoints()+")"              );

        // The pictures are written only after all rows for the new id have been written.
        try {
            // SQL, IO and generic failures while saving pictures are printed and leave the rows
            // already inserted in place.
            PictureLoader dao = DataStore.forCurrentDatabase().findByUuid(ownerId);
            dao.savePictures(description);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GenericException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each group takes its first constituent's element id as GROUPID. Its percentage is not kept:
     * tbGroup.PERCENTAMOUNT holds at most 9.99, and the loaded group adds up its constituents'.
     */
    private void saveGroups(DatabaseAccess databaseAccess, Double code, List<ComponentGroup> groups) {
        try {
            // The two statements are prepared once and reused for every group row and every link
            // row.
            PreparedStatement group = databaseAccess.getConnection().prepareStatement(
                    "INSERT INTO tbGroup(ID_DESCR, GroupID, ElementName, PointsAmount, Observations, Color) VALUES (?, ?, ?, ?, ?, ?)");
            PreparedStatement link = databaseAccess.getConnection().prepareStatement(
                    "INSERT INTO groupElement(ID_DESCR, GroupID, ElementID) VALUES (?, ?, ?)");
            // Example: group G with constituents B=1 and C=2 gives one tbGroup row with GroupID 1
            // and groupElement rows (1, 1) and (1, 2).
            for (ComponentGroup item : groups) {
                // Each group needs at least one constituent; an empty child list makes get(0)
                // throw IndexOutOfBoundsException, which is not caught here.
                int groupId = ((ConstituentElement) item.getChildren().get(0)).getElementId();
                group.setDouble(1, code);
                group.setInt(2, groupId);
                // A null group name is stored as empty text.
                group.setString(3, item.getElementName() == null ? "" : item.getElementName());
                group.setInt(4, item.getPointsAmount());
                group.setString(5, item.getObservations());
                group.setInt(6, item.getColor().getRGB());
                group.executeUpdate();
                for (Object child : item.getChildren()) {
                    link.setDouble(1, code);
                    link.setInt(2, groupId);
                    link.setInt(3, ((ConstituentElement) child).getElementId());
                    link.executeUpdate();
                }
            }
            group.close();
            link.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the description names in DescriptionID order, read from each row under the key
     * descriptionid; an empty list comes back when the row list is null.
     */
    public ArrayList listDescriptionIds() {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT DESCRIPTIONID FROM description ORDER BY DescriptionID");

        ArrayList descriptionNames = databaseAccess.getTableNames();

        ArrayList befDisplay = new ArrayList();

        if (descriptionNames != null) {
            for (java.util.HashMap hashTable : (ArrayList<HashMap>)descriptionNames){
                befDisplay.add(hashTable.get("descriptionid"));
            }
        }

        return befDisplay;
    }

    /**
     * Returns the element rows for the code as column maps in ElementID order; the row list is
     * passed through as is, null included.
     */
    public ArrayList loadElements(IDObject descriptionFound) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT ELEMENTID, ELEMENTNAME, POINTSAMOUNT, PERCENTAMOUNT, OBSERVATIONS, COLOR FROM tbElement WHERE ID_DESCR = " + descriptionFound.getCode() + " ORDER BY ElementID");

        ArrayList elements = databaseAccess.getTableNames();
        return elements;
    }

    /**
     * Collects each distinct element name across all descriptions, sorted, wrapped by the
     * metamodel factory as ontology-defined value strings; empty when no rows come back.
     */
    public List listElementNames() {
        List befDisplay = new ArrayList();
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT DISTINCT ELEMENTNAME FROM tbElement ORDER BY ELEMENTNAME");

        ArrayList dist_elements = databaseAccess.getTableNames();

        if (dist_elements != null) {
            for (HashMap hashTable : (ArrayList<HashMap>)dist_elements) {
                String name = (String)hashTable.get("ELEMENTNAME");
                befDisplay.add(MetaModelFactory.getMetaModelFactory().newOntologyDefinedValueString(name));
            }
        }
        return befDisplay;
    }

    /**
     * Returns the raw group rows for the code in GroupID order; since GroupID is the first
     * constituent's element id, this follows the element order.
     */
    public ArrayList loadGroups(IDObject descriptionFound) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT GROUPID, ELEMENTNAME, POINTSAMOUNT, PERCENTAMOUNT, OBSERVATIONS, COLOR FROM tbGroup WHERE ID_DESCR = " + descriptionFound.getCode() + " ORDER BY GroupID");
        ArrayList groups = databaseAccess.getTableNames();
        return groups;
    }

    /**
     * Returns the ELEMENTID rows linked to one group of one description, as written by saveGroups.
     */
    public ArrayList loadGroupElements(int groupID, IDObject descriptionFound) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT ELEMENTID FROM groupElement WHERE ID_DESCR = " + descriptionFound.getCode() + " AND groupID = " + groupID);

        ArrayList elements = databaseAccess.getTableNames();

        return elements;
    }

    /**
     * Updates PreviewedPoints on the row with this name when one exists; otherwise inserts a
     * description row that names only the PreviewedPoints column.
     */
    public void savePreviewedPoints(int previewedPoints, String descriptionName) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT PREVIEWEDPOINTS FROM description WHERE DescriptionID = '" + escapeSql(descriptionName) + "'");

        ArrayList previewed = databaseAccess.getTableNames();

        if (previewed == null || previewed.size() == 0) {
            databaseAccess.executeCount("INSERT INTO description( PreviewedPoints ) VALUES ( "+ previewedPoints +")");
        } else {
            databaseAccess.executeCount("UPDATE description SET PreviewedPoints = "+ previewedPoints + " WHERE DescriptionID = '" + escapeSql(descriptionName) + "'");
        }
    }

    /**
     * Reads PREVIEWEDPOINTS for the named description through the shared reader, looked up under
     * the lowercase key previewedpoints.
     */
    public int loadPreviewedPoints(String descriptionName) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT PREVIEWEDPOINTS FROM description WHERE DescriptionID = '" + escapeSql(descriptionName) + "'");

        ArrayList points = databaseAccess.getTableNames();

        int previewedPoints = reader.getIntValue(points, "previewedpoints");
        return previewedPoints;
    }

    /**
     * Returns the OBSERVATIONS text of the description with this code, as picked out by the shared
     * reader.
     */
    public String loadObservations(IDObject descriptionFound) {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT OBSERVATIONS FROM description WHERE ID_DESCR = " + descriptionFound.getCode());

        ArrayList observations = databaseAccess.getTableNames();

        String namesRead = reader.getStringValue(observations, "OBSERVATIONS");
        return namesRead;
    }

    /**
     * Counts rows with a non-null DESCRIPTIONID; the count is aliased DESCR so the reader can find
     * it under that key.
     */
    public int countDescriptions() {
        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT COUNT(DESCRIPTIONID) DESCR FROM description");

        ArrayList descriptions = databaseAccess.getTableNames();

        int descriptions_counted = reader.getIntValue(descriptions, "DESCR");
        return descriptions_counted;
    }

    /**
     * Rebuilds a PetrographicDescription from the first row matching the name, with its code from
     * ID_DESCR, its observations and a new part container holding the loaded compositional points;
     * returns null when the row list is null. Elements and groups are not loaded here.
     */
    public ItemDescription loadDescription(String descriptionName) {
        ItemDescription itemDescription = null;

        DatabaseAccess databaseAccess = DatabaseConnector.getCurrentAccess();

        databaseAccess.executeUpdate("SELECT ID_DESCR, PREVIEWEDPOINTS, OBSERVATIONS FROM description WHERE DESCRIPTIONID = '" + escapeSql(descriptionName) + "'");

        ArrayList descriptionLoaded = databaseAccess.getTableNames();

        if (descriptionLoaded != null) {
            Map info =  (Map) descriptionLoaded.get(0);
            // ID_DESCR is read as a Long and widened to double to fit the IDObject code.
            double descriptionID = ((Long)info.get("ID_DESCR")).longValue();

            itemDescription = new PetrographicDescription(new IDObject(descriptionID, descriptionName), (String)info.get("OBSERVATIONS"), null);
            // The container must be set before loadCompositionalPoints runs, because that method
            // builds from getPartContainer().
            itemDescription.setPartContainer(EditorFactory.create().createPartContainer(itemDescription));

            itemDescription.getPartContainer().setCompositionalPoints(loadCompositionalPoints(itemDescription));
        }

        return itemDescription;
    }
}
