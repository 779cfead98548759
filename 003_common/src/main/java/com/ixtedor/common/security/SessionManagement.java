/*
 * Keeps one process-wide registry of sessions. Each session is keyed by a random UUID and holds a
 * user, a system ID and a last-activity time. Callers get the single instance and register a
 * session through a createNewSessionUID overload or setClientCurrentSessionUUID. They then read or
 * change its user and system by ID, refresh it with setSessionAlive and drop it with killSession.
 * The registry map and the client-current UUID are shared by every caller, and
 * updateClientCurrentSession requires that UUID to be set first.
 */
package com.ixtedor.common.security;

import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.i18n.I18NProviderCommon;

import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SessionManagement {

    private Map<UUID,SessionData> mapSessions = new ConcurrentHashMap();
    private UUID clientCurrentSessionUUID;
    private final ResourceBundle rsbMsgs = I18NProviderCommon.getInstance().getBundle();
    private static SessionManagement instance;

    private SessionManagement(){
        //private : singleton pattern
    }
    /**
     * Synchronized so that two threads arriving first at the same moment cannot each build their
     * own instance.
     */
    public static synchronized SessionManagement getInstance(){
        if(instance == null) {
            instance = new SessionManagement();
        }
        return instance;
    }

    /**
     * Creates unique random number as UUID. Verify if exists in mapSession. If not, register with sessionUser and systemID.
     * @param user
     * @param systemID
     * @return
     */
    public UUID createNewSessionUID(ItfSessionUser user,String systemID){
        UUID sessionUID;
        sessionUID= UUID.randomUUID();

        // The key set is a live view of the map, so the loop below checks against the sessions
        // registered at the time of each check.
        Set<UUID> setSessionUID = mapSessions.keySet();

        // Draws new UUIDs until one is not already a key, so put does not replace a session
        // already registered under that ID.
        while(setSessionUID.contains(sessionUID)){
            sessionUID=UUID.randomUUID();
        }

        SessionData sysSession= new SessionData(sessionUID,user,systemID);
        mapSessions.put(sessionUID,sysSession);

        return sessionUID;
    }

    /**
     * Creates unique random number as UUID. Verify if exists in mapSession. If not, register with systemID.
     * @param systemID
     * @return
     */
    public UUID createNewSessionUID(String systemID){
        UUID sessionUID;
        sessionUID= UUID.randomUUID();

        Set<UUID> setSessionUID = mapSessions.keySet();

        while(setSessionUID.contains(sessionUID)){
            sessionUID=UUID.randomUUID();
        }

        SessionData sysSession= new SessionData(sessionUID,systemID);
        mapSessions.put(sessionUID,sysSession);

        return sessionUID;
    }

    /**
     * Retrieves user object related to a session
     * @param sessionUID
     * @return
     * @throws SessionException
     */
    public ItfSessionUser getSessionUser(UUID sessionUID) throws SessionException{
        // A missing ID yields a SessionException with a localized message rather than a null user.
        if(mapSessions.get(sessionUID)==null){
            throw new SessionException(rsbMsgs.getString("No_Session_User"));
        }else{
            return mapSessions.get(sessionUID).getUser();
        }
    }
    /**
     * Expects sessionUID to be registered already; the same holds for the other per-ID getters and
     * setters below, which take the entry straight from the map.
     */
    public void setSessionUser(UUID sessionUID, ItfSessionUser user){
        mapSessions.get(sessionUID).setUser(user);
    }

    public String getSessionSystem(UUID sessionUID){
        return mapSessions.get(sessionUID).getSystemID();
    }
    public void setSessionSystem(UUID sessionUID, String systemID){
        mapSessions.get(sessionUID).setSystemID(systemID);
    }

    /**
     * Removing an ID that is not registered leaves the map unchanged.
     */
    public void killSession(UUID sessionUID){
        mapSessions.remove(sessionUID);
    }

    public void setSessionAlive(UUID sessionUID){
        mapSessions.get(sessionUID).setAlive();
    }
    /**
     * Returns the registry map itself rather than a copy, so changes made through it affect every
     * caller of the instance.
     */
    public Map<UUID,SessionData> getMapSessions(){
        return this.mapSessions;
    }

    /**
     * Per-session record; lastActiveTime is stamped at construction and by setAlive, and isAlive
     * compares the time since then against a fixed timeout.
     */
    public static class SessionData{
        private UUID sessionUID;
        private ItfSessionUser user;
        private String systemID;
        private long lastActiveTime;
        /**
         * 1000*60*30 = 1,800,000 ms, a timeout of thirty minutes.
         */
        private final long TIME_DEAD_SESSION = 1000*60*30;

        SessionData(UUID sessionUID,ItfSessionUser user,String systemID){
            this.sessionUID=sessionUID;
            this.user=user;
            this.systemID=systemID;
            this.setAlive();
        }
        /**
         * Leaves user null; used by the system-only overload of createNewSessionUID and by
         * setClientCurrentSessionUUID.
         */
        SessionData(UUID sessionUID,String systemID){
            this.sessionUID=sessionUID;
            this.systemID=systemID;
            this.setAlive();
        }

        public UUID getSessionUID(){
            return sessionUID;
        }
        public void setAlive(){
            lastActiveTime=System.currentTimeMillis();
        }
        public boolean isAlive(){
            long currentTime=System.currentTimeMillis();
            // The comparison is strict, so a session idle for exactly 1,800,000 ms still counts as
            // alive, and at 1,800,001 ms it is dead.
            if((currentTime-lastActiveTime)>TIME_DEAD_SESSION){
                return false;
            }else{
                return true;
            }
        }
        public ItfSessionUser getUser() {
            return user;
        }

        public void setUser(ItfSessionUser user) {
            this.user = user;
        }

        public String getSystemID() {
            return systemID;
        }

        public void setSystemID(String systemID) {
            this.systemID = systemID;
        }
    }

    public UUID getClientCurrentSessionUUID() {
        return clientCurrentSessionUUID;
    }

    /**
     * Records the UUID and, if it is not yet in the map, registers a session for it with no user
     * and a null system ID, so later per-ID calls find an entry.
     */
    public void setClientCurrentSessionUUID(UUID clientCurrentSessionUUID) {
        this.clientCurrentSessionUUID = clientCurrentSessionUUID;
        if (!mapSessions.containsKey(clientCurrentSessionUUID)) {
            mapSessions.put(clientCurrentSessionUUID,new SessionData(clientCurrentSessionUUID,null));
        }
    }

    /**
     * Both the UUID and its map entry must exist; after killSession on the current ID this throws
     * even though the UUID field is still set.
     */
    public void updateClientCurrentSession(ItfSessionUser user, String systemID) throws SessionException {
        if (clientCurrentSessionUUID != null && mapSessions.containsKey(clientCurrentSessionUUID)) {
            this.setSessionUser(this.clientCurrentSessionUUID, user);
            this.setSessionSystem(this.clientCurrentSessionUUID, systemID);
        } else {
            throw new SessionException("The current client session ID was not set yet!");
        }
    }
}
