/*
 * Declares reading and saving the magma placement data of a petrographic description: the
 * placement itself, its set of microscopic evidences and a list of composition evidence items.
 * Each kind has a getter and a matching save method, and every method may throw SQL or naming
 * exceptions.
 */
package com.ixtedor.geo.dao.datamodel;

import com.ixtedor.geo.model.datamodel.IPetrobrIgneousMetamorphicCompositionItem;
import com.ixtedor.geo.model.datamodel.MagmaPlacement;
import com.ixtedor.geo.model.datamodel.MagmaPlacementMicroscopicEvidenceSet;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;

import java.util.List;

public interface MagmaPlacementDAO {

    public MagmaPlacement getMagmaPlacement(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

    public void saveMagmaPlacement(MagmaPlacement mp) throws java.sql.SQLException, javax.naming.NamingException;

    public MagmaPlacementMicroscopicEvidenceSet getMicroscopicEvidences(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

    public void saveMicroscopicEvidenceSet(MagmaPlacementMicroscopicEvidenceSet mpMicroscopicEvidenceSet) throws java.sql.SQLException, javax.naming.NamingException;

    public List<IPetrobrIgneousMetamorphicCompositionItem> getCompositionEvidenceSet(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

    /**
     * Unlike the getter, this takes the whole description rather than the list of composition
     * items.
     */
    public void saveCompositionEvidenceSet(PetrographicDescription pd) throws java.sql.SQLException, javax.naming.NamingException;

}
