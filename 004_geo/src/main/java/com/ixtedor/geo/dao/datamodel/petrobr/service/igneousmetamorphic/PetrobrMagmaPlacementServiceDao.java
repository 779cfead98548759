/*
 * Reads and writes a petrographic description's magma placement, its microscopic evidence set and
 * the evidence tied to its composition items. Each call is forwarded to the magma placement
 * service from ServiceFactory. Every method reduces the description to its ID code through
 * getPetrographicDescriptionId, which gives null when the description has no ID. The two
 * composition evidence methods read the item list from the description's igneous/metamorphic
 * composition, so that composition must already be attached. A GenericException is passed to
 * ExceptionHandler.process and not rethrown, so the getters then return null and the savers return
 * normally.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.MagmaPlacementDAO;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IMagmaPlacementService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMagmaPlacementServiceDao extends BaseDao implements MagmaPlacementDAO {

    /**
     * Fetched once in the constructor for the session and used by every method with the inherited
     * sessionId.
     */
    private final IMagmaPlacementService service;

    public PetrobrMagmaPlacementServiceDao(
            DBAlternativeConnection dbAltConn,
            UUID sessionId)
            throws SQLException {

        super(dbAltConn, sessionId);

        service = ServiceFactory.getInstance(sessionId).getMagmaPlacementService();

    }

    @Override
    public MagmaPlacement getMagmaPlacement(PetrographicDescription pgdDescr) throws SQLException, NamingException {
        MagmaPlacement magmaPlacement = null;
        try{

            // pgdDescr must be non-null, because the helper dereferences it. Only its ID may be
            // absent.
            Double idDescr = getPetrographicDescriptionId(pgdDescr);

            magmaPlacement = service.getMagmaPlacement(sessionId, idDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return magmaPlacement;
    }

    @Override
    public void saveMagmaPlacement(MagmaPlacement magmaPlacement) throws SQLException, NamingException {
        // This runs outside the try block, so only the service call's GenericException is handled.
        // The parent must be a PetrographicDescription.
        PetrographicDescription pgdDescr = (PetrographicDescription) magmaPlacement.getParent();

        Double parentId = getPetrographicDescriptionId(pgdDescr);

        try {
            service.saveMagmaPlacement(sessionId,parentId,magmaPlacement);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    @Override
    public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(PetrographicDescription pgdDescr) throws SQLException, NamingException {
        MagmaPlacementMicroscopicEvidenceSet evidenceSet = null;

        try{

            Double idDescr = getPetrographicDescriptionId(pgdDescr);

            evidenceSet = service.getMicroscopicEvidences(sessionId, idDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }

        return evidenceSet;
    }

    @Override
    public void saveMicroscopicEvidenceSet(MagmaPlacementMicroscopicEvidenceSet microscopicEvidences)
            throws SQLException, NamingException {

        try{
            // The evidence set's parent must be a PetrographicDescription. Its ID is the key for
            // the saved evidences.
            PetrographicDescription pgdDescr = (PetrographicDescription) microscopicEvidences.getParent();
            Double parentId = getPetrographicDescriptionId(pgdDescr);

            // Only the evidence collection is passed, not the set object that wraps it.
            service.saveMicroscopicEvidenceSet(sessionId, parentId,
                    microscopicEvidences.getMicroscopicEvidences());
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    /**
     *
     * @param pgdDescr
     * @return The composition item evidences loaded by the service
     * @throws SQLException
     * @throws NamingException
     */
    @Override
    public List<IPetrobrIgneousMetamorphicCompositionItem> getCompositionEvidenceSet(PetrographicDescription pgdDescr)
            throws SQLException, NamingException {
        List<IPetrobrIgneousMetamorphicCompositionItem> petroBrCompositionItems = null;
        try{
            Double idDescr = getPetrographicDescriptionId(pgdDescr);

            List<IgneousMetamorphicCompositionItem> compositionItems;
            // With an ID, the current items come from the description's composition. Without one,
            // an empty list is sent, so an unsaved description needs no composition here.
            if(idDescr != null){
                compositionItems = pgdDescr.getComposition()
                        .getIgneousMetamorphicComposition()
                        .getAllItems();
            }else{
                compositionItems = new ArrayList<IgneousMetamorphicCompositionItem>(0);
            }

            // The service gets the description ID and the items, and returns them as a list of
            // IPetrobrIgneousMetamorphicCompositionItem.
            petroBrCompositionItems = service.getCompositionEvidenceSet(sessionId, idDescr, compositionItems);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
            // After handling, the stack trace is also printed to standard error, and the method
            // returns null.
            ex.printStackTrace();
        }

        return petroBrCompositionItems;
    }

    @Override
    public void saveCompositionEvidenceSet(PetrographicDescription pgdDescr)
            throws SQLException, NamingException {
        Double idDescr = getPetrographicDescriptionId(pgdDescr);

        // The items are read even when idDescr is null, so any description passed here must carry
        // a composition with an igneous/metamorphic part.
        List<IgneousMetamorphicCompositionItem> compositionItems = pgdDescr.getComposition().getIgneousMetamorphicComposition().getAllItems();

        try{
            service.saveCompositionEvidenceSet(sessionId, idDescr, compositionItems);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }

    /**
     * Get the petrographic description ID.
     *
     * @param pgdDescr
     * @return The petrographic description ID, or <code>null</code> if the <code>pgdDescr</code> ID is <code>null</code>
     */
    private static Double getPetrographicDescriptionId(PetrographicDescription pgdDescr) {

        Double idDescr;
        // For example, a description that has never been saved has no ID object, and this returns
        // null, which each service call receives unchanged.
        if (pgdDescr.getPetrographicDescriptionID() != null) {
            idDescr = pgdDescr.getPetrographicDescriptionID().getCode();
        } else {
            idDescr = null;
        }

        return idDescr;
    }
}
