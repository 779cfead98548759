/*
 * Narrows the inherited picture-purpose lookup to values valid for the igneous/metamorphic rock
 * class. It relies on the parent's ontology field and getValue helper, and its constructors only
 * forward to DefaultMetaPicturePurposeDAO.
 */
package com.ixtedor.geo.dao.metamodel.defaultimpl.igneousmetamorphic;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.geo.dao.metamodel.defaultimpl.DefaultMetaPicturePurposeDAO;
import com.ixtedor.geo.util.RockClassUtil;

import java.sql.SQLException;
import java.util.Collection;
import java.util.UUID;

import javax.naming.NamingException;

public class DefaultMetaPicturePurposeIgneMetaDAO extends DefaultMetaPicturePurposeDAO {
    public DefaultMetaPicturePurposeIgneMetaDAO(UUID sessionID) throws SQLException {
        // Passes a null alternative connection, leaving how that is handled to the parent
        // constructor.
        this(null, sessionID);
    }

    public DefaultMetaPicturePurposeIgneMetaDAO(DBAlternativeConnection dbAltConn, UUID sessionID) throws SQLException {
        super(dbAltConn, sessionID);
    }

    @Override
    public Collection<OntologyDefinedValueString> getPicturePurposes() throws SQLException, NamingException {
        // Reads the PhotoPurpose attribute of the Photo concept and asks for its
        // TYPE_PHOTO_PURPOSE values, restricted to the classes that RockClassUtil reports as
        // compatible with igneous/metamorphic.
        ItfOntologyConcept concept = ontology.getConcept("Photo");
        ItfOntologyAttribute attribute = concept.getAttribute("PhotoPurpose");
        // rock class 8: igneous/metamorphic
        return getValue(attribute, "TYPE_PHOTO_PURPOSE", RockClassUtil.getCompatibleRockClass(IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC));
    }
}
