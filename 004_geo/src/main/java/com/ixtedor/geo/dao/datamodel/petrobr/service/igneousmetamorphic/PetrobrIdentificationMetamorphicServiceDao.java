/*
 * Loads and saves the identification of a metamorphic rock's petrographic description through the
 * metamorphic identification service from ServiceFactory. Loading turns the description into its
 * ID code, fetches the identification and sets the description as its parent. Saving climbs from
 * the identification to the description and on to its Thin, then sends the description ID, thin
 * ID, in-use flag and the ontology indexes of the uses. A GenericException from the service is
 * passed to ExceptionHandler.process and not rethrown, so a failed load yields null and a failed
 * save returns quietly.
 */
package com.ixtedor.geo.dao.datamodel.petrobr.service.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.ExceptionHandler;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.geo.dao.BaseDao;
import com.ixtedor.geo.dao.datamodel.IdentificationDAO;
import com.ixtedor.geo.model.datamodel.Identification;
import com.ixtedor.geo.model.datamodel.PetrographicDescription;
import com.ixtedor.geo.model.datamodel.Thin;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.geo.service.dao.IIdentificationService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.UUID;

import javax.naming.NamingException;

public class PetrobrIdentificationMetamorphicServiceDao
extends BaseDao implements IdentificationDAO {
    /**
     * This initializer runs only after the BaseDao constructor has finished, so the inherited
     * sessionId is already available when the service is looked up.
     */
    private final IIdentificationService service =
            ServiceFactory.getInstance(sessionId)
            .getIdentificationMetamorphicService();

    public PetrobrIdentificationMetamorphicServiceDao(UUID sessionID)
    throws SQLException, NamingException, SessionException{
        // Chains to the two-argument constructor with a null alternative connection.
        this(null, sessionID);
    }

    public PetrobrIdentificationMetamorphicServiceDao(DBAlternativeConnection dbAltConn, UUID sessionID)
    throws SQLException, NamingException, SessionException{
        super(dbAltConn, sessionID);
    }

    @Override
    public Identification loadIdentification(PetrographicDescription petrdescr, Locale loc)
            throws SessionException, GenericException{
        // The locale is ignored, and the result is the same as the one-argument overload.
        return loadIdentification(petrdescr);
    }

    @Override
    public Identification loadIdentification(PetrographicDescription petrDescr)
    throws SessionException, GenericException{
        Double idDescr;
        Identification result = null;

        // petrDescr must be non-null. Only its ID may be missing, in which case null is sent to
        // the service.
        if (petrDescr.getPetrographicDescriptionID() != null) {
            idDescr = petrDescr.getPetrographicDescriptionID().getCode();
        }
        else {
            idDescr = null;
        }
        
        try {
            result = service.getIdentification(this.sessionId, idDescr);
            // The parent link is what saveIdentification relies on to find the description and its
            // Thin.
            result.setParent(petrDescr);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
        
        return result;
    }

    @Override
    public void saveIdentification(Identification identification)
    throws SQLException, NamingException, SessionException{
        try {
            PetrographicDescription petrDescr =
                                    (PetrographicDescription) identification.getParent();

            Double descriptionId = null;

            // A null parent leaves descriptionId, isInUse and idThin null. A parent without an ID
            // leaves only descriptionId null.
            if (petrDescr == null) {
                descriptionId = null;
            }
            else if (petrDescr.getPetrographicDescriptionID() != null) {
                descriptionId = petrDescr.getPetrographicDescriptionID().getCode();
            }

            // A non-null parent must be a PetrographicDescription whose own parent is a
            // Thin. That Thin supplies the thin ID that is saved with it.
            Boolean isInUse = petrDescr == null ? null : petrDescr.inUse();
            Double idThin = petrDescr == null ? null : ((Thin) petrDescr.getParent()).getThinID().getCode();

            Collection<OntologyDefinedValueString> uses = identification.getUses();
            // The capacity covers every use, but null uses are skipped. For example, four uses
            // with two nulls send two indexes.
            Collection<Integer> usesIndexes = new ArrayList<Integer>(uses.size());

            for(OntologyDefinedValueString use : uses){
                if(use == null) continue;

                // Every non-null use must be an OntologyDefinedValueIndex, and only its integer
                // index is kept.
                Integer useIndex = ((OntologyDefinedValueIndex) use).getIndex();
                usesIndexes.add(useIndex);
            }

            // The argument order is session, description ID, thin ID, identification, in-use flag,
            // then use indexes.
            service.saveIdentification(sessionId, descriptionId, idThin, identification, isInUse, usesIndexes);
        } catch (GenericException ex) {
            ExceptionHandler.process(ex, null);
        }
    }
}
