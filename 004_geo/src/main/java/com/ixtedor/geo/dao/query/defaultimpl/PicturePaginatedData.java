/*
 * Loads the picture rows linked to a set of descriptions, pages them four at a time, and turns
 * each row into a description ID paired with a Picture. The two-argument constructor loads the
 * ontology, the Photo concept and a description controller, but no pictures. The three-argument
 * constructor also stores the query and calls loadPicturesIDs, which builds a join query, fetches
 * the rows, drops the header row and recomputes the last page offset. Paging then works as in
 * PaginatedData: the offset starts at -1, and getCurrentPageData loads a description for each
 * picture on the chosen page.
 */
package com.ixtedor.geo.dao.query.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.SystemConfig;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.IOntologyLoader;
import com.ixtedor.common.ontology.model.ItfOntology;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfOntologyQuery;
import com.ixtedor.common.ontology.model.ItfPetroQueryOntology;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.ItfTableAttribute;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyAttributeImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyQueryImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultQueryPredicateImpl;
import com.ixtedor.geo.controller.ControllerFactory;
import com.ixtedor.geo.controller.data.IControllerPetrographicDescription;
import com.ixtedor.geo.controller.query.IUtilQuery;
import com.ixtedor.geo.model.datamodel.DataModelFactory;
import com.ixtedor.geo.model.datamodel.IPictureFileBase;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public class PicturePaginatedData {

    public static final int MAX_PAGE = 4;
    // Current offset.
    private int intCurrentOffset = -1;
    // Max offset.
    private int intMaxOffset = 0;
    // Ontology
    IOntologyLoader oLoader = null;
    ItfOntology onto = null;
    ItfOntologyConcept conceptPhoto = null;
    // Stored data
    List<Vector> picturesData = null;
    // Query attributes
    ItfOntologyQuery otQuery = null;
    private IControllerPetrographicDescription controllerDescr;
    private UUID sessionID;
    private final DataModelFactory dmFactory;

    /**
     * Constructor load Picture by Descriptions using request query *
     */
    public PicturePaginatedData(Object[] descriptionIDs, ItfOntologyQuery query, UUID sessionID) {
        // The shared set-up runs first, and otQuery must be assigned before loadPicturesIDs
        // because that method reads it to add the PhotoPurpose filters.
        this(descriptionIDs, sessionID);

        otQuery = query;
        loadPicturesIDs(descriptionIDs);
    }

    /**
     * Constructor preparing the ontology and the description controller,
     * without loading any picture.
     *
     * @param descriptionIDs
     * @param sessionID
     */
    public PicturePaginatedData(Object[] descriptionIDs, UUID sessionID) {
        this.sessionID = sessionID;
        dmFactory = DataModelFactory.getModelFactory(this.sessionID);

        oLoader = ControllerFactory.getInstance().getOntologyLoader(sessionID);
        onto = oLoader.loadOntology();
        conceptPhoto = onto.getConcept("Photo");

        // The controller is built for sedimentary rocks unless the application name is one of the
        // three listed, which use the igneous/metamorphic rock class instead.
        if (!SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")
                && !SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")
                && !SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")) {
            controllerDescr = ControllerFactory.getInstance().getControllerPetrographicDescription(IKnowledgeBase.ROCK_CLASS_SEDIMENTARY, null, this.sessionID);
        } else {
            controllerDescr = ControllerFactory.getInstance().getControllerPetrographicDescription(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC, null, this.sessionID);
        }
    }

    /**
     * Load Pictures have descriptionID apply ontologyQuery
     *
     * @param descriptionIDs
     */
    public void loadPicturesIDs(Object[] descriptionIDs) {
        // Earlier rows are dropped first; with null IDs the list stays empty and prepareData sets
        // up a single empty page.
        picturesData = new ArrayList<Vector>();
        if (descriptionIDs == null) {
            prepareData();
            return;
        }

        // Dummy 
        ItfOntologyQuery query = new DefaultOntologyQueryImpl();

        // Find conceptPhoto apply PetroQueryOntology
        IUtilQuery utQuery = ControllerFactory.getInstance().getUtilQuery(null, sessionID);
        ItfPetroQueryOntology utOnto = utQuery.getOntology();
        String strConcept = utOnto.getInitialConceptName();
        String strMainKey = utOnto.getJoinAttributeName();
        // This is the Photo concept of the query ontology, which is separate from conceptPhoto
        // from the general ontology loader.
        ItfOntologyConcept concPhotoPQ = utOnto.getConcept("Photo");
        ItfOntologyAttribute attribMain = concPhotoPQ.getAttribute(strMainKey);

        ItfOntologyAttribute attSample = utOnto.getConcept(strConcept).getAttribute(strMainKey);
        String strField = attSample.getMap().get(0).toString();

        List<ItfTableAttribute> lstTblAttrib = attribMain.getMap();
        String strPhotoTableIDField = lstTblAttrib.get(0).getFullname();

        // Builds a join condition between the initial concept's first mapped field for the join
        // attribute and the Photo table's mapped column for the same attribute. It carries only
        // raw SQL, so it is attached to an unnamed attribute of conceptPhoto.
        String strSQL = "(" + strField + " = " + strPhotoTableIDField + ")";
        ItfOntologyAttribute attribDummy = new DefaultOntologyAttributeImpl(conceptPhoto, "");
        ItfQueryPredicate predDummy = new DefaultQueryPredicateImpl(attribDummy, "", strSQL);

        query.addPredicate(predDummy);

        // The Query predicate params only apply to Photo Concept
        if (otQuery != null) {
            ItfOntologyAttribute attribPhotoPurposePQ = concPhotoPQ.getAttribute("PhotoPurpose");
            ItfOntologyAttribute attribPhotoID = concPhotoPQ.getAttribute("PhotoID");

            // Keep only the PhotoPurpose predicates of the Photo Concept
            for (ItfQueryPredicate predicate : otQuery.getPredicates()) {
                ItfOntologyAttribute attrib = predicate.getAttribute();
                // A predicate is kept only if its attribute's concept has the Photo concept's name
                // and the attribute has the PhotoPurpose name; every other predicate of otQuery is
                // ignored.
                if (attrib.getParent().getName().equals(concPhotoPQ.getName())
                        && attrib.getName().equals(attribPhotoPurposePQ.getName())) {

                    // Each match adds three predicates: the original, a copy carrying its SQL
                    // text, and a join from PhotoID's first mapped column to PhotoPurpose's
                    // second. Two matching predicates therefore add that join twice.
                    query.addPredicate(predicate);

                    predDummy = new DefaultQueryPredicateImpl(attrib, "", predicate.getSQLPredicate());
                    query.addPredicate(predDummy);

                    // Add SQL predicate relationship between Photo and PhotoPurpose
                    String photoIDSql = attribPhotoID.getMap().get(0).getFullname();
                    // Index 1 is used, so the PhotoPurpose attribute needs at least two table
                    // mappings, or get throws.
                    String purposePhotoIDSql = attribPhotoPurposePQ.getMap().get(1).getFullname();
                    strSQL = "(" + photoIDSql + " = " + purposePhotoIDSql + ")";
                    predDummy = new DefaultQueryPredicateImpl(new DefaultOntologyAttributeImpl(concPhotoPQ, "PhotoPurposeID"), "", strSQL);
                    query.addPredicate(predDummy);

                }
            }
        }

        // load Picture for this descriptions IDs
        try {
            // If this call fails, the handler runs and picturesData keeps the empty list set
            // above, which gives one empty page.
            picturesData = utQuery.getVectorData(concPhotoPQ, descriptionIDs, query);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (SessionException ex) {
            ExceptionHandler.process(ex, null, ex.getMessage());
        }

        // Row 0 is the column-name header; removing it leaves only picture rows to page through.
        if (picturesData != null && picturesData.size() > 0) {
            // Remove first row with column name.
            picturesData.remove(0);
        }
        prepareData();

    }

    private void prepareData() {
        if (picturesData != null && !picturesData.isEmpty()) {
            // This is the zero-based last page index: 9 rows give (9-1)/4 = 2, which is three
            // pages; empty or missing data still counts as one page.
            intMaxOffset = ((picturesData.size() - 1) / MAX_PAGE);
        } else {
            intMaxOffset = 0;
        }
    }

    /**
     * On the last page the offset stays and the same pictures are built again.
     */
    public List<Vector> nextPage(Integer... rockClass) {
        if (hasNextPage()) {
            intCurrentOffset++;
        }

        return getCurrentPageData(rockClass);
    }

    public List<Vector> previousPage(Integer... rockClass) {
        if (hasPreviousPage()) {
            intCurrentOffset--;
        }

        return getCurrentPageData(rockClass);
    }

    private List<Vector> getCurrentPageData(Integer... rockClass) {


        final List<Vector> lstObjs = new ArrayList<Vector>(PicturePaginatedData.MAX_PAGE);

        try {
            // An offset of -1 means no page is chosen yet, so an empty list is returned.
            if (picturesData != null && intCurrentOffset >= 0) {
                // Reads rows from offset*4 up to the smaller of offset*4+4 and the row count;
                // offset 2 with 9 rows reads only row 8.
                for (int i = (0 + (intCurrentOffset * PicturePaginatedData.MAX_PAGE));
                        i < ((intCurrentOffset * PicturePaginatedData.MAX_PAGE) + PicturePaginatedData.MAX_PAGE)
                        && i < picturesData.size() && (intCurrentOffset * PicturePaginatedData.MAX_PAGE) < picturesData.size();
                        i++) {

                    // Each row must hold strings. Column 0 is the description ID returned to the
                    // caller, and columns 1 (description code) and 2 (picture ID) are parsed as
                    // doubles. Column 3 is the suffix and column 4 the description text; column 5
                    // is not read.
                    String descID = (String) picturesData.get(i).get(0);
                    String descCode = (String) picturesData.get(i).get(1);
                    String pictID = (String) picturesData.get(i).get(2);
                    String suffix = (String) picturesData.get(i).get(3);
                    String description = (String) picturesData.get(i).get(4);
                    Vector<Object> aux = new Vector<Object>();

                    // Each picture triggers its own description load, so a full page makes four
                    // loads; a non-numeric code or ID throws NumberFormatException, which is not
                    // caught here.
                    PetrographicDescription pdescr = controllerDescr.loadDescription(new IDObject(Double.valueOf(descCode), ""), true);
                    Picture pict = dmFactory.newPicture(pdescr, Double.valueOf(pictID), suffix, description, this.sessionID);

                    // For the one client compared here, columns 6 and 7 carry the picture and
                    // thumbnail GUIDs, which are trimmed and set on the picture; the picture must
                    // then implement IPictureFileBase.
                    if (SystemConfigImpl.getInstance(this.sessionID).getClient() == SystemConfig.CLIENT_PETROBR) {
                        String strPictureGUID = ((String) picturesData.get(i).get(6)).trim();
                        String strThumbnailGUID = ((String) picturesData.get(i).get(7)).trim();
                        ((IPictureFileBase) pict).setPictureGUID(strPictureGUID);
                        ((IPictureFileBase) pict).setThumbnailGUID(strThumbnailGUID);
                    }

                    // Each page entry is a two-element vector: the description ID string, then its
                    // Picture.
                    aux.add(descID);
                    aux.add(pict);
                    lstObjs.add(aux);
                }
            }

        } catch (SessionException ex) {
            // The try wraps the whole loop, so a failure on one row ends the page there and the
            // entries built so far are returned.
            ExceptionHandler.process(ex, null, ex.getMessage());
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return lstObjs;
    }

    public boolean hasNextPage() {
        // This starts out true even with no pictures, because the offset begins at -1 and
        // intMaxOffset is at least 0.
        return (intCurrentOffset < intMaxOffset);
    }

    public boolean hasPreviousPage() {
        return (intCurrentOffset > 0);
    }

    public int currentPage() {
        return (intCurrentOffset + 1);
    }

    public int pages() {
        return (intMaxOffset + 1);
    }

    public List<Vector> page(int page, Integer... rockClass) {
        // Takes a one-based page number; out-of-range numbers keep the current offset.
        if (page <= pages() && page > 0) {
            intCurrentOffset = page - 1;
        }

        return getCurrentPageData(rockClass);
    }
}
