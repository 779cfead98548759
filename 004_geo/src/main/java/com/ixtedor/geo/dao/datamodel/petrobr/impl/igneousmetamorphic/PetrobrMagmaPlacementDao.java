/*
 * Data access for the magma placement, composition evidence and microscopic evidence of a
 * petrographic description, exposed through the Petrobr interface. All reading and saving is done
 * by the default implementation it extends. Each overridden method passes its arguments unchanged
 * to the superclass and returns its result. Behaviour on null IDs, empty lists or SQL failures is
 * therefore whatever the default implementation does.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.impl.igneousmetamorphic;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.dao.datamodel.defaultimpl.igneousmetamorphic.DefaultMagmaPlacementDAO;
import com.ixtedor.geo.dao.datamodel.petrobr.IPetrobrMagmaPlacementDao;
import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.IgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidence;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrMagmaPlacementDao extends DefaultMagmaPlacementDAO    
implements IPetrobrMagmaPlacementDao{

    /**
     * The session ID goes to the default implementation's constructor, which may throw SQL, naming
     * or session exceptions before the object exists.
     */
    public PetrobrMagmaPlacementDao(UUID sessionID) throws SQLException, NamingException, SessionException {
        super(sessionID);
    }

    @Override
    public List<IPetrobrIgneousMetamorphicCompositionItem> getCompositionEvidenceSet(Double idDescr, List<IgneousMetamorphicCompositionItem> compositionItems) throws SQLException, NamingException {
        return super.getCompositionEvidenceSet(idDescr, compositionItems);
    }

    @Override
    public MagmaPlacement getMagmaPlacement(Double petrographicDescriptionID) throws SQLException, NamingException {
        return super.getMagmaPlacement(petrographicDescriptionID);
    }

    @Override
    public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(Double petrographicDescriptionID) throws SQLException, NamingException {
        return super.getMicroscopicEvidences(petrographicDescriptionID);
    }

    @Override
    public void saveCompositionEvidenceSet(Double parentId, List<IgneousMetamorphicCompositionItem> compositionItems) throws SQLException, NamingException {
        super.saveCompositionEvidenceSet(parentId, compositionItems);    
    }

    @Override
    public void saveMagmaPlacement(Double magmaPlacementParentId, MagmaPlacement magmaPlacement) throws SQLException, NamingException {
        super.saveMagmaPlacement(magmaPlacementParentId, magmaPlacement);
    }

    @Override
    public void saveMicroscopicEvidenceSet(Double parentId, List<MagmaPlacementMicroscopicEvidence> lstMicroscopicEvidences) throws SQLException, NamingException {
        super.saveMicroscopicEvidenceSet(parentId, lstMicroscopicEvidences);
    }
    
    
}
