/*
 * Releases the per-session instances held by the system configuration, locale, service,
 * authentication, picture controller and inference model factories when a session ends. It also
 * runs one background thread that periodically finds sessions that are no longer alive and tears
 * them down. Each release in destroyInstances is keyed by the session UUID. The shared cache is
 * the one instance without a session key, and it is dropped only when the session map is empty.
 * The monitor kills a session in SessionManagement before destroying its instances, so the
 * empty-map check sees the map after that kill.
 */
package com.ixtedor.geo.util;

import com.ixtedor.common.cache.CacheSystem;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.security.SessionManagement;
import com.ixtedor.common.security.impl.AuthManagerFactoryImpl;
import com.ixtedor.common.security.impl.DefaultAuthManagerImpl;
import com.ixtedor.geo.controller.stage.ControllerPictureFactory;
import com.ixtedor.geo.model.inferencemodel.graphinference.GraphInferenceModelFactory;
import com.ixtedor.geo.service.ServiceFactory;
import com.ixtedor.petrobrauth.PetrobrAuthenticator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Class used to destroy instances of an connection.
 */
public class InstancesManager {

    /**
     * Guards startMonitorSessions so that repeated calls start a single monitor thread; it is set
     * only after the thread is started and is never reset.
     */
    private static boolean bolMonitorStarted = false;
    /**
     * Interval in milliseconds between scans: 7,200,000 / 1000 / 3600 = 2 hours, so a session that
     * dies just after a scan keeps its instances for nearly that long.
     */
    private static final long TIME_CHECK_SESSION = 7200000L;//2 hours

    /**
     * The cache check reads the session map as it is at call time, so a caller that wants the
     * cache dropped with the last session must remove that session from SessionManagement before
     * calling this.
     */
    public static void destroyInstances(UUID sessionID) {

        //Reseting the System Config
        SystemConfigImpl.destroyInstance(sessionID);

        //Reseting the localeManager
        LocaleManager.destroyInstance(sessionID);

        //Reseting the serviceFactory
        ServiceFactory.destroyInstance(sessionID);

        //Reseting the cache when there are no more sessions
        if (SessionManagement.getInstance().getMapSessions().isEmpty()) {
            // CacheSystem takes no session ID, so a single cache is shared by all sessions and can
            // only be released once no session remains.
            CacheSystem.destroyInstance();
        }

        //Reseting the authenticator
        AuthManagerFactoryImpl.destroyInstance(sessionID);
        // The auth manager factory and the default auth manager each keep their own per-session
        // instance, so both are released.
        DefaultAuthManagerImpl.destroyInstance(sessionID);
        //Reseting the picture controller factory
        ControllerPictureFactory.destroyInstance(sessionID);

        //Reseting the InfModelFactory
        GraphInferenceModelFactory.destroyInstance(sessionID);

        PetrobrAuthenticator.destroyInstance(sessionID);

        LocaleManager.destroyInstance(sessionID);
    }

    /**
     * Method that starts a monitor to check if there are connections alive. If not, destroy their instances.
     */
    public static void startMonitorSessions() {
        if (!bolMonitorStarted) {
            // The loop below has no exit condition; only an InterruptedException ends it, through
            // the catch at the bottom.
            Thread thMonitor = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        while (true) {
                            //Sleep
                            Thread.sleep(TIME_CHECK_SESSION);

                            //Getting the map
                            Map<UUID, SessionManagement.SessionData> mapSessions = SessionManagement.getInstance().getMapSessions();
                            // Dead sessions are collected first and killed in a second loop, so
                            // the session map is not changed while its key set is being iterated.
                            List<UUID> lstSessionsToKill = new ArrayList<>();
                            UUID sessionID;
                            Set<UUID> setSessionIDs = mapSessions.keySet();
                            for (UUID objUUID : setSessionIDs) {
                                sessionID = objUUID;
                                if (!mapSessions.get(sessionID).isAlive()) {
                                    lstSessionsToKill.add(sessionID);
                                }
                            }

                            for (UUID uuidSes : lstSessionsToKill) {
                                //Killing a session
                                SessionManagement.getInstance().killSession(uuidSes);

                                //Destroying instances
                                destroyInstances(uuidSes);
                            }
                        }
                    } catch (InterruptedException ex) {
                        // After an interrupt the thread ends for good, and because
                        // bolMonitorStarted stays true, later calls to startMonitorSessions will
                        // not start another monitor.
                        ex.printStackTrace();
                    }
                }
            });
            thMonitor.start();
            bolMonitorStarted = true;
        }
    }
}
