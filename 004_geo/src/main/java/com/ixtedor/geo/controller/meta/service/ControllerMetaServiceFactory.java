package com.ixtedor.geo.controller.meta.service;

import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.geo.controller.meta.IControllerMetaAdditionalAnalysis;
import com.ixtedor.geo.controller.meta.IControllerMetaClassification;
import com.ixtedor.geo.controller.meta.IControllerMetaComposition;
import com.ixtedor.geo.controller.meta.IControllerMetaIdentification;
import com.ixtedor.geo.controller.meta.IControllerMetaLaboratorialAnalysis;
import com.ixtedor.geo.controller.meta.IControllerMetaMacroscopic;
import com.ixtedor.geo.controller.meta.IControllerMetaMagmaPlacement;
import com.ixtedor.geo.controller.meta.IControllerMetaMicroscopic;
import com.ixtedor.geo.controller.meta.IControllerMetaPetrogenesis;
import com.ixtedor.geo.controller.meta.IControllerMetaPoreSystem;
import com.ixtedor.geo.controller.meta.IControllerMetaTotal;

import java.util.UUID;

/**
 * Deprecated entry point for the meta controller implementations. Every getter builds a new object
 * on each call, and nothing is cached or shared between callers, so two calls with the same
 * session return distinct objects.
 */
@Deprecated
public class ControllerMetaServiceFactory {

    /**
     * Created lazily by getInstance. The factory holds no other state, so any instance behaves the
     * same.
     */
    private static ControllerMetaServiceFactory instance = null;

    /**
     * Private, so getInstance is the only way to obtain the factory.
     */
    private ControllerMetaServiceFactory() {
    }

    /**
     * Objekt Factory für ControllerMetaModell Implementationen.
     * 
     * @return die Factory
     */
    public static ControllerMetaServiceFactory getInstance() {
        if (instance == null) {
            instance = new ControllerMetaServiceFactory();
        }
        return instance;
    }

    /**
     * Liefert ein IControllerMetaAdditionalAnalysis Objekt.
     * 
     * @return ein IControllerMetaAdditionalAnalysis Objekt
     * @throws GenericException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaAdditionalAnalysis getControllerMetaAdditionalAnalysis(final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException {
        return new ControllerMetaAdditionalAnalysisServiceImpl(dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaClassification Objekt.
     * 
     * @return ein IControllerMetaClassification Objekt
     */
    @Deprecated
    public IControllerMetaClassification getControllerMetaClassification(final DBAlternativeConnection dbAltConnect, final UUID sessionID) {
        return new ControllerMetaClassificationServiceImpl(dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaComposition Objekt.
     * 
     * @return ein IControllerMetaComposition Objekt
     * @throws GenericException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaComposition getControllerMetaComposition(final UUID sessionID) throws GenericException, SessionException {
        // Unlike most getters here, this one takes no database connection, only the session.
        return new ControllerMetaCompositionServiceImpl(sessionID);
    }

    /**
     * Liefert ein IControllerMetaIdentification Objekt.
     * 
     * @return ein IControllerMetaIdentification Objekt
     */
    @Deprecated
    public IControllerMetaIdentification getControllerMetaIdentification(final Integer rockClass, final DBAlternativeConnection dbAltConnect, final UUID sessionID) {
        // rockClass is handed to the implementation as given, null included; the factory does not
        // check it.
        return new ControllerMetaIdentificationServiceImpl(rockClass, dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaLaboratorialAnalysis Objekt.
     * 
     * @return ein IControllerMetaLaboratorialAnalysis Objekt
     * @throws GenericException im Fehlerfall
     * @throws SessionException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaLaboratorialAnalysis getControllerMetaLaboratorialAnalysis(final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException, SessionException {
        return new ControllerMetaLaboratorialAnalysisServiceImpl(dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaMacroscopic Objekt.
     * 
     * @return ein IControllerMetaMacroscopic Objekt
     * @throws GenericException im Fehlerfall
     * @throws SessionException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaMacroscopic getControllerMetaMacroscopic(final Integer rockClass, final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws SessionException, GenericException {
        // rockClass is passed through unchecked, as in getControllerMetaIdentification.
        return new ControllerMetaMacroscopicServiceImpl(rockClass, dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaMagmaPlacement Objekt.
     * 
     * @return ein IControllerMetaMagmaPlacement Objekt
     * @throws GenericException im Fehlerfall
     * @throws SessionException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaMagmaPlacement getControllerMetaMagmaPlacement(final Integer rockClass, final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException, SessionException {
        // rockClass is passed through unchecked, as in getControllerMetaIdentification.
        return new ControllerMetaMagmaPlacementServiceImpl(rockClass, dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaMicroscopic Objekt.
     * 
     * @return ein IControllerMetaMicroscopic Objekt
     * @throws GenericException im Fehlerfall
     * @throws SessionException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaMicroscopic getControllerMetaMicroscopic(final Integer rockClass, final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws SessionException, GenericException {
        // rockClass is passed through unchecked, as in getControllerMetaIdentification.
        return new ControllerMetaMicroscopicServiceImpl(rockClass, dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaPetrogenesis Objekt.
     * 
     * @return ein IControllerMetaPetrogenesis Objekt
     * @throws GenericException im Fehlerfall
     * @throws SessionException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaPetrogenesis getControllerMetaPetrogenesis(final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException, SessionException {
        return new ControllerMetaPetrogenesisServiceImpl(dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaPoreSystem Objekt.
     * 
     * @return ein IControllerMetaPoreSystem Objekt
     * @throws SessionException im Fehlerfall
     * @throws GenericException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaPoreSystem getControllerMetaPoreSystem(final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws SessionException, GenericException {
        // The pore-system constructor fetches the old service for the session right away. That
        // lookup therefore runs on every call to this getter and is not reused across calls.
        return new ControllerMetaPoreSystemServiceImpl(dbAltConnect, sessionID);
    }

    /**
     * Liefert ein IControllerMetaTotal Objekt.
     * 
     * @return ein IControllerMetaTotal Objekt
     * @throws GenericException im Fehlerfall
     */
    @Deprecated
    public IControllerMetaTotal getControllerMetaTotal(final Integer rockClass, final DBAlternativeConnection dbAltConnect, final UUID sessionID) throws GenericException {
        // rockClass is passed through unchecked, as in getControllerMetaIdentification.
        return new ControllerMetaTotalServiceImpl(rockClass, dbAltConnect, sessionID);
    }

}
