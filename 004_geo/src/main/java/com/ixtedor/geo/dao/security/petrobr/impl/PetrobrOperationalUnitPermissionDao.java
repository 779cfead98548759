package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.EnumExecutionEnvironment;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.DigitalSignatureHelper;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.util.HexaHelper;
import com.ixtedor.geo.dao.query.DAOUtil;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrOperationalUnitPermissionDao;
import com.ixtedor.petrobrauth.PetrobrAuthenticator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Database implementation for the DAO pattern for the class with operational unit permission checks.
 * For each Dao method the permission that gives access to the information is described
 * based on the defined unit.
 */
public class PetrobrOperationalUnitPermissionDao implements IPetrobrOperationalUnitPermissionDao, IClientAccessLicenseManagement{
    /**
     * Column used in the IN restriction; the query that receives the clause must expose it
     * unqualified under this name.
     */
    private static final String FIELD_ID_OPERATIONAL_UNIT = "ID_OPERATIONAL_UNIT";
    private final ItfClassVerifier clVerifier;
    private final UUID sessionID;
    private final DBAlternativeConnection dbAltConn;

    public PetrobrOperationalUnitPermissionDao(UUID sessionID) {
        this(null, sessionID);
    }

    public PetrobrOperationalUnitPermissionDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        clVerifier = SecurityDAOFactory.getDAOFactory(dbAltConn, sessionID).getClassVerifierDAO(sessionID);        
    }
    
    /**
     * Ids of the units where the user holds the given permission names; buildRestriction treats a
     * null result like an empty one.
     */
    protected List<Long> getUserOperationalUnits(String usrID, String... permissions) {
        return PetrobrAuthenticator.getUserOperationalUnits(sessionID, usrID, permissions);
    }
    
    /**
     * Add the given SQL Where clause the restriction for operational unit based on the current user
     * access permissions.
     * If the current user does not have access permissions the returned string is 0 = 1
     * This method will add the where clause to the given sql where.
     * @param usr
     * @param where
     * @return the given where clause (where clause received as parameter) plus ID_OPERATIONAL_UNIT restriction
     * @throws GenericException 
     */
    @Override
    public String insertOperationalUnitPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        // Basic permission checks
        if(clVerifier.isClass(usr.getID(), 500000)){return where;}
        
        // Users of class 500000 have already returned with the clause unchanged, even when it is
        // null. A null or whitespace-only clause is dropped, so the result is the restriction
        // alone with no leading AND. Example: null gives " ID_OPERATIONAL_UNIT IN (3,7) "; "A = 1"
        // gives " (A = 1 ) AND  ID_OPERATIONAL_UNIT IN (3,7) ".
        boolean bEmpty = false;
        String strInitial;
        if(where == null){
            strInitial = "";
            bEmpty = true;
        } else if(where.trim().length() == 0){
            strInitial = "";
            bEmpty = true;
        } else{
            strInitial = DAOUtil.parenthesizeConditions(where);
        }

        StringBuilder stbResult = new StringBuilder(strInitial);
        EnumExecutionEnvironment env = SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment();
        String strRestriction;
        // Outside development, rows are limited to units where the user holds CONSULTA_PETRO; in
        // development every row passes.
        if(env != EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT){
            strRestriction = buildRestriction(this.getUserOperationalUnits((String)usr.getID(), "CONSULTA_PETRO"));
        }
        else{
            strRestriction = "1 = 1";
        }
        
        if (bEmpty){
            stbResult.append(strRestriction);
        }
        else{
            stbResult.append(" AND ");
            stbResult.append(strRestriction);
        }
        return stbResult.toString();
    }
    
    /**
     * Add the given SQL Where clause the restriction for operational unit based on the current user
     * access permissions.
     * If the current user does not have access permissions the returned string is 0 = 1
     * This method will add the where clause to the given sql where.
     * @param usr
     * @param where
     * @return the given where clause (where clause received as parameter) plus ID_OPERATIONAL_UNIT restriction
     * @throws GenericException 
     */
    @Override
    public String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        // Same result as insertOperationalUnitPermission; here the restriction starts as 1 = 1 and
        // is replaced only outside development.
        String strInitial = "";
        boolean bEmpty = false;
        // This class check runs before null handling, so those users get the clause back as
        // passed, possibly null.
        if(clVerifier.isClass(usr.getID(), 500000)){return where;}
        if(where == null){
            strInitial = "";
            bEmpty = true;
        } else if(where.trim().length() == 0){
            strInitial = "";
            bEmpty = true;
        } else{
            strInitial = DAOUtil.parenthesizeConditions(where);
        }
        StringBuilder stbResult = new StringBuilder(strInitial);
        String strRestriction = "1 = 1";
        EnumExecutionEnvironment env = SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment();
        if(env !=  EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT){
            strRestriction = buildRestriction(this.getUserOperationalUnits((String)usr.getID(), "CONSULTA_PETRO"));
        } 
        if (bEmpty){
            stbResult.append(strRestriction);
        }
        else{
            stbResult.append(" AND " + strRestriction);
        }
        
        return stbResult.toString();
    }
    
    /**
     * Create A where clause condition that restrains the operational unit 
     * access based on the Operational unit ids received
     * @param lstIDs
     * @return 
     */
    private String buildRestriction(List<Long> lstIDs){
        // A null or empty list yields " 0=1 ", which matches no rows. Example: [3, 7] gives "
        // ID_OPERATIONAL_UNIT IN (3,7) ".
        StringBuilder stbResult = new StringBuilder();
        if(lstIDs == null){
            stbResult.append(" 0=1 ");
        }
        else if(lstIDs.size() == 0){
            stbResult.append(" 0=1 ");
        }
        else{
            stbResult.append(" ");
            stbResult.append(FIELD_ID_OPERATIONAL_UNIT).append(" IN (");
            for(Long id: lstIDs){
                stbResult.append(id + ",");
            }
            // Drops the trailing comma left by the loop; this branch always has at least one id,
            // so a comma is there to remove.
            stbResult.deleteCharAt(stbResult.length() - 1);
            stbResult.append(") ");
        }
        return stbResult.toString();
    }
    
    /**
     * Checks if the received user id has the given permissions.
     * Always true in the development environment.
     * @param usrID
     * @param permissions
     * @return true if the user has the permissions false otherwise
     */
    protected boolean hasPermissions(String usrID, String... permissions){
        // Development short-circuits before the authenticator is consulted.
        EnumExecutionEnvironment env = SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment();
        if(env ==  EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT){
            return true;
        }
        return PetrobrAuthenticator.hasPermission(sessionID, usrID, permissions);
    }
    
    public boolean isDescriptionUser(ItfSessionUser usr){
        return this.hasPermissions((String)usr.getID(), "DESCRICAO_PETRO");
    }
    
    @Override
    public boolean isQueryUser(ItfSessionUser usr){
        return this.hasPermissions((String)usr.getID(), "CONSULTA_PETRO");
    }
    
    @Override
    public boolean isSystemUser(ItfSessionUser usr){
        // Checks the same permission as isQueryUser.
        return this.hasPermissions((String)usr.getID(), "CONSULTA_PETRO");
    }
    
    @Override
    public String insertDescriptionPermission(ItfSessionUser usr, String where){
        // No description restriction is applied; the clause is returned unchanged
        return where;
    }
    
    /**
     * Verify if an user can create descriptions in the unit described by the idOperationalUnit
     * @return true if the user has permission to create new descriptions false otherwise.
     */
    @Override
    public boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit) throws GenericException, SessionException {
        // In development any user may describe in any unit; the class check is skipped too.
        EnumExecutionEnvironment env = SystemConfigImpl.getInstance(sessionID).getExecutionEnvironment();
        if(env ==  EnumExecutionEnvironment.IXTEDOR_DEVELOPMENT){
            return true;
        }
        boolean bResult = false;
        bResult = clVerifier.isClass(usr.getID(), 500000);
        if(!bResult){
            String strUsrID = (String)usr.getID();
            // The unit must be among those returned for both permission names. longValue() is
            // autoboxed to Long, so contains compares by value against the Long elements. A null
            // code throws.
            List<Long> lstOpUnits = this.getUserOperationalUnits(strUsrID, "DESCRICAO_PETRO", "CONSULTA_PETRO");
            if (lstOpUnits != null && lstOpUnits.contains((idOperationalUnit.getCode()).longValue())) {
                bResult = true;
            }
        }
        return bResult;
    }
    
    /**
     * Verifies if exists a free CAL (Client Access License) for the system software
     * and set the CAL to the current software.
     * @return
     * @throws GenericException 
     */      
    @Override
    public boolean isFreeCAL() throws GenericException{
        // An app name not listed leaves the source null. "AC_SOURCE = NULL" matches no row in SQL,
        // so the method returns false.
        boolean result = false;
        String strSystemSrc = null;
        if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("petroledge")){
            strSystemSrc = "PL";
        } else if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")){
            strSystemSrc = "HLI";
        } else if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")){
            strSystemSrc = "HLM";
        } else if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")){
            strSystemSrc = "HL";
        } else if(SystemConfigImpl.getInstance(sessionID).getAppName().equals("rockviewer")){
            strSystemSrc = "RV";
        } 
        Long currentTime = (System.currentTimeMillis());
        // 60000 ms × 3 = 180000 ms. A license is free when IN_USAGE is 0 or its last usage is more
        // than 180000 ms old. Example: last use at t, it can be claimed after t + 180000.
        Long expireTime = (60000l * 3l); //delay=60000ms, value= 3min
        String sqlQuery = "SELECT TX_LICENSE, TX_SIGNED_LICENSE FROM IXTEDOR_LICENSE " +
                " WHERE AC_SOURCE = ? AND " +
                " (IN_USAGE = 0 OR ((? - DT_LAST_USAGE) > ?))";
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        PreparedStatement pstmt2 = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, strSystemSrc);
            pstmt.setLong(2, currentTime);
            pstmt.setLong(3, expireTime);
            rs = pstmt.executeQuery();
            // Stops at the first row whose signature verifies; rows with bad signatures are
            // skipped.
            while ((!result) && rs.next()) {
                String strLicense  = rs.getString("TX_LICENSE");
                String strSignedLicense  = rs.getString("TX_SIGNED_LICENSE");
                if(this.verifySignature(strLicense, strSignedLicense)){
                    //Free license and valid license key
                    SystemConfigImpl.CAL_LICENSE = strLicense;
                    // nextInt(99999) gives a token from 0 to 99998. CAL_LICENSE and CAL_TOKEN are
                    // static, so one claim is shared by every instance in the JVM.
                    Random rdGen = new Random();
                    SystemConfigImpl.CAL_TOKEN = rdGen.nextInt(99999);
                    
                    //Set current client software as using the current license
                    sqlQuery = "UPDATE IXTEDOR_LICENSE SET IN_USAGE = 1, DT_LAST_USAGE = ? , NR_TOKEN = ? " +
                            " WHERE TX_LICENSE = ?";
                    // Writing this client's token means a later claimant of the same license
                    // overwrites it, and this client then fails the token check in
                    // updateLastTimeCALUsage.
                    pstmt2 = connData.prepareStatement(sqlQuery);
                    pstmt2.setLong(1, currentTime);
                    pstmt2.setInt(2, SystemConfigImpl.CAL_TOKEN);
                    pstmt2.setString(3, SystemConfigImpl.CAL_LICENSE);
                    pstmt2.executeUpdate();
                    result = true;
                    pstmt2.close();
                }
            }
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
                if (pstmt2 != null) {
                    pstmt2.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }

        return result;
    }
    
    /**
     * The certificate resource is copied to a temporary file because the helper loads the key from
     * a File. Every call creates a new file, deleted only at JVM exit. Any exception yields false.
     */
    private boolean verifySignature(String key, String signedKey ){
        try{
            InputStream inputStream = DigitalSignatureHelper.class.getResourceAsStream("keyendeepercontrol.x509");
            File cert = File.createTempFile("cert", ".x509");
            cert.deleteOnExit();
            OutputStream out = new FileOutputStream(cert);
            int read = 0;
            byte[] bytes = new byte[1024];
            //Copy the bundled certificate to the temporary file
            while ((read = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, read);
            }
            inputStream.close(); 
            out.flush();
            out.close();
            String alias = "ixtedor_control";
            String pwd = "<KEYSTORE_PASSWORD>";

            PublicKey publicKey = DigitalSignatureHelper.getPublicKeyFromFile(cert, alias, pwd);

            // signedKey is hex text decoded to bytes; key is encoded with the platform default
            // charset, so both sides must agree on that encoding.
            if (!DigitalSignatureHelper.verifySignature(publicKey, key.getBytes(), HexaHelper.hexStringToByteArray(signedKey))) {
                return false;
            }
        } catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Verifies if the current system CAL is valid
     * @return true if it is valid false otherwise
     * @throws GenericException 
     */
    @Override
    public boolean updateLastTimeCALUsage() throws GenericException{
        // The license stays valid only if exactly one row has CAL_LICENSE and its token equals
        // CAL_TOKEN; zero or duplicate rows give false.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            String sqlQuery = "SELECT NR_TOKEN FROM IXTEDOR_LICENSE WHERE TX_LICENSE = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, SystemConfigImpl.CAL_LICENSE);            
            rs = pstmt.executeQuery();
            int count = 0;
            boolean validToken = false;
            while (rs.next()) {
                //Verifies if there is only one token and if the current system has the same token 
                Integer intToken = rs.getInt("NR_TOKEN");
                if (intToken.equals(SystemConfigImpl.CAL_TOKEN)) {
                    validToken = true;
                }
                count++;
            }
            if (count != 1) {
                //Invalid or multiple tokens for a single usage license
                validToken = false;
            }
            rs.close();
            pstmt.close();
            
            //Update token and last usage time of valid licenses
            if(validToken){
                // Refreshing DT_LAST_USAGE keeps isFreeCAL from treating this license as free for
                // another 3 minutes, so callers must refresh more often than that to keep it.
                Long currentTime = (System.currentTimeMillis());
                sqlQuery = "UPDATE IXTEDOR_LICENSE SET DT_LAST_USAGE = ? , IN_USAGE = 1 " +
                    " WHERE TX_LICENSE = ?";
                pstmt = connData.prepareStatement(sqlQuery);
                pstmt.setLong(1, currentTime);
                pstmt.setString(2, SystemConfigImpl.CAL_LICENSE);
                pstmt.executeUpdate();
                pstmt.close();
            }
            return validToken;
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
    
    /**
     * Unassign currente system CAL.
     * This method should be used only when system is shuting donw or the 
     * user want to let a cal free.
     * @throws GenericException 
     */
    @Override
    public void unassignCAL() throws GenericException{
        // Releases by license text only, without checking the token; DT_LAST_USAGE and NR_TOKEN
        // are left as they are. If CAL_LICENSE is null, no row matches.
        String sqlQuery = "UPDATE IXTEDOR_LICENSE SET IN_USAGE = 0 " +
                    " WHERE TX_LICENSE = ?";
        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, SystemConfigImpl.CAL_LICENSE);
            pstmt.executeUpdate();
        } catch (SQLException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } catch (NamingException ex) {
            throw new GenericException(ex.getMessage(), ex);
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException ex) {
                throw new GenericException(ex.getMessage(), ex);
            }
            ConnectionHelper.requestClose(connData, sessionID);
        }
    }
}
