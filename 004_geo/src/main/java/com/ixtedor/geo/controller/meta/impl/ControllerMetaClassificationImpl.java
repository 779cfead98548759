/*
 * Answers classification-method queries through a MetaClassificationDAO that the constructor
 * obtains once from TriangleClassificationDAOFactory for the given connection and session. Results
 * are maps from a method-type value to the list of method entries under that type. For single
 * classification the rock class picks which types are merged, and for multi classification the
 * session's system configuration decides. A metamorphic entry can also be built in memory from a
 * resource bundle instead of a stored method list. Each SQL and naming failure is rethrown as
 * GenericException carrying the original message and cause.
 */
package com.ixtedor.geo.controller.meta.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueIndex;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.geo.controller.meta.IControllerMetaClassification;
import com.ixtedor.geo.dao.inference.tclassification.MetaClassificationDAO;
import com.ixtedor.geo.dao.inference.tclassification.TriangleClassificationDAOFactory;
import com.ixtedor.geo.i18n.I18NProviderGeo;
import com.ixtedor.geo.model.inferencemodel.classification.EnumClassificationMethodType;
import com.ixtedor.geo.model.inferencemodel.tclassification.ITriangleClassificationMethod;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.naming.NamingException;

public class ControllerMetaClassificationImpl implements IControllerMetaClassification {

    /**
     * Every method shares this DAO, so one controller always queries with the connection and
     * session it was built with.
     */
    private final MetaClassificationDAO metaClassificationDAO;
    private final DBAlternativeConnection dbAltConn;
    /**
     * Used to reach the per-session SystemConfigImpl, both for the locale manager and for the
     * isHardledge flag.
     */
    private final UUID sessionID;

    public ControllerMetaClassificationImpl(UUID sessionID)
            throws GenericException, SessionException {
        this(null, sessionID);
    }

    /**
     * Only SQLException is wrapped here; the constructor also declares SessionException and lets
     * it propagate.
     */
    public ControllerMetaClassificationImpl(DBAlternativeConnection dbAltConn, UUID sessionID) throws GenericException, SessionException {
        this.sessionID = sessionID;
        this.dbAltConn = dbAltConn;
        try {
            metaClassificationDAO = TriangleClassificationDAOFactory.getDAOFactory(dbAltConn, sessionID).getMetaClassificationDAO(sessionID);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Rock class 1 returns the igneous methods and 2 the metamorphic ones; any other value returns
     * the textural, compositional, provenance and carbonates methods merged, plus custom ones when
     * present. For example, rockClass 3 yields a single map holding keys from up to five types. A
     * null rockClass fails with NullPointerException at intValue.
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getSingleClassificationMethods(Integer rockClass)
            throws GenericException, SessionException {
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> methods = null;
        try {
            if (1 == rockClass.intValue()) {
                methods = metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.IGNEOUS);
            } else if (2 == rockClass.intValue()) {
                methods = metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.METAMORPHIC);
            } else {
                methods = metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.TEXTURAL);
                // Each putAll replaces any entry whose key equals one already present, so the
                // order of types decides which list is kept when a key repeats.
                methods.putAll(metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.COMPOSITIONAL));
                methods.putAll(metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.PROVENANCE));
                methods.putAll(metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.CARBONATES));
                // CUSTOM is queried twice, once to test for null and once to merge, because putAll
                // cannot take a null map.
                if (metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.CUSTOM) != null) {
                    methods.putAll(metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.CUSTOM));
                }
            }
            return methods;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * For rock class 2, builds a one-entry map with the metamorphic type name as key and a single
     * method of index 20, labelled from the Metamorphic_Classification bundle key. Only the type
     * name is read from the DAO. Any other rock class returns null.
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getMetamorphicFakeClassificationMethod(Integer rockClass)
            throws GenericException, SessionException {
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> methods = null;
        try {
            if (2 == rockClass.intValue()) {
                LocaleManager locMan = SystemConfigImpl.getInstance(sessionID).getLocaleManager();
                // The type key takes the METAMORPHIC enum ID as its index and the DAO's name for
                // that type, in the default locale.
                OntologyDefinedValueIndex otType = new OntologyDefinedValueIndexImpl(EnumClassificationMethodType.METAMORPHIC.getID(), 1,
                        metaClassificationDAO.getTriangleTypeName(EnumClassificationMethodType.METAMORPHIC), locMan.getDefaultLocale());
                ResourceBundle rsbMsgs = I18NProviderGeo.getInstance().getBundle();
                Map<Locale, String> mapLocale = new HashMap<Locale, String>();
                // Only the default locale gets a label; a key missing from the geo bundle makes
                // getString throw MissingResourceException.
                mapLocale.put(locMan.getDefaultLocale(), rsbMsgs.getString("Metamorphic_Classification"));
                OntologyDefinedValueIndex odviMetamorphicMethod = new OntologyDefinedValueIndexImpl(20, 1, mapLocale, locMan.getDefaultLocale());

                methods = new HashMap<OntologyDefinedValueString, List<OntologyDefinedValueString>>();
                List<OntologyDefinedValueString> lstValues = new ArrayList<OntologyDefinedValueString>();
                lstValues.add(odviMetamorphicMethod);
                methods.put(otType, lstValues);
            }
            return methods;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * When the configuration reports isHardledge, returns the igneous methods with entries of
     * index 19 or 25 removed from the list under key 6. Otherwise it merges the textural,
     * compositional, provenance and, when present, custom methods, leaving out carbonates, which
     * getSingleClassificationMethods does include.
     */
    @Override
    public Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> getMultiClassificationMethods()
            throws GenericException {
        Map<OntologyDefinedValueString, List<OntologyDefinedValueString>> methods = null;
        try {
            if (SystemConfigImpl.getInstance(sessionID).isHardledge()) {
                methods = metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.IGNEOUS);
                // methods with index 19 or 25 are left out
                List<OntologyDefinedValueString> lstToRemove = new ArrayList<OntologyDefinedValueString>();
                // Matches are first collected in a separate list and removed afterwards, because
                // removing from the list during this for-each would fail with
                // ConcurrentModificationException.
                for (OntologyDefinedValueString value : methods.get(6)) {
                    // The cast requires every entry in this list to be an
                    // OntologyDefinedValueIndex; any other implementation raises
                    // ClassCastException.
                    OntologyDefinedValueIndex index = (OntologyDefinedValueIndex) value;
                    if (index.getIndex() == 19 || index.getIndex() == 25) {
                        lstToRemove.add(value);
                    }
                }
                for (OntologyDefinedValueString value : lstToRemove) {
                    // Removal changes the list held inside the map returned by the DAO, so the
                    // caller receives the pruned list.
                    methods.get(6).remove(value);
                }
            } else {
                methods = metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.TEXTURAL);
                methods.putAll(metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.COMPOSITIONAL));
                methods.putAll(metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.PROVENANCE));
                if (metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.CUSTOM) != null) {
                    methods.putAll(metaClassificationDAO.getTriangleClassificationMethodsByType(EnumClassificationMethodType.CUSTOM));
                }
            }
            return methods;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    @Override
    public EnumClassificationMethodType getMethodType(OntologyDefinedValueString method)
            throws GenericException {
        try {
            return metaClassificationDAO.getMethodType(method);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Loads the full triangle method definition matching the given name value.
     */
    @Override
    public ITriangleClassificationMethod getTriangleClassificationMethodByName(OntologyDefinedValueString name)
            throws GenericException, SessionException {
        try {
            return metaClassificationDAO.loadClassificationMethod(name);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Resolves a stored method ID to its name value.
     */
    @Override
    public OntologyDefinedValueString getMethodNameByID(int id)
            throws GenericException {
        try {
            return metaClassificationDAO.getMethodNameByID(id);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }

    /**
     * Reports whether the DAO holds a method with this plain-string name.
     */
    @Override
    public boolean existsMethod(String name) throws GenericException {
        try {
            return metaClassificationDAO.existsMethod(name);
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        }
    }
}
