/*
 * Limits what a session user may see and do, and claims, keeps and releases a shared client access
 * license stored in IXTEDOR_LICENSE. insertDescriptionPermission narrows an SQL WHERE clause to
 * the descriptions the user is linked to, unless the user is in an exempt class. The is*User
 * checks ask the class verifier about fixed class numbers. isFreeCAL claims a free or expired
 * license row whose signature verifies, and puts its license text and a random token into static
 * fields of SystemConfigImpl. updateLastTimeCALUsage and unassignCAL read those same static
 * fields, so isFreeCAL must succeed first, and every instance in the JVM shares the claimed
 * license.
 */
package com.ixtedor.geo.dao.security.defaultimpl;

import com.ixtedor.common.beans.IDObject;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.exception.SessionException;
import com.ixtedor.common.security.DigitalSignatureHelper;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.security.ItfAccessPermission;
import com.ixtedor.common.security.ItfClassVerifier;
import com.ixtedor.common.security.ItfSessionUser;
import com.ixtedor.common.util.HexaHelper;
import com.ixtedor.geo.dao.query.DAOUtil;
import com.ixtedor.geo.dao.security.ItfManageUserDescriptionDAO;
import com.ixtedor.geo.dao.security.SecurityAdminDAOFactory;
import com.ixtedor.geo.dao.security.SecurityDAOFactory;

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
 * Implementa as permissões de acesso
 *
 */
public class DefaultAccessPermissionDAO implements ItfAccessPermission, IClientAccessLicenseManagement {

    private static final String FIELD_USER_ID = "ID_USER";
    private static final String FIELD_DESCR_ID = "ID_DESCR";
    /**
     * Answers whether a user ID belongs to a numbered class; every permission check below goes
     * through it.
     */
    private ItfClassVerifier clVerifier = null;
    /**
     * Supplies the description list that insertDescriptionPermission turns into an IN restriction.
     */
    private ItfManageUserDescriptionDAO usrDescrDAO = null;

    /**
     * Passed to every factory, config and connection call so they act for the same session.
     */
    private UUID sessionID;

    /**
     * May be null, as the one-argument constructor passes it; it is forwarded unchanged to the
     * factories and to ConnectionHelper.
     */
    private DBAlternativeConnection dbAltConn;

    public DefaultAccessPermissionDAO(UUID sessionID) {
        // Delegates with a null alternative connection.
        this(null, sessionID);
    }


    public DefaultAccessPermissionDAO(DBAlternativeConnection dbAltConn, UUID sessionID) {
        this.dbAltConn = dbAltConn;
        this.sessionID = sessionID;
        // Both helper DAOs are fetched once here and reused for the life of this object.
        clVerifier = SecurityDAOFactory.getDAOFactory(dbAltConn, sessionID).getClassVerifierDAO(sessionID);
        usrDescrDAO = SecurityAdminDAOFactory.getDAOFactory(dbAltConn, this.sessionID).getManageUserDescriptionDAO(sessionID);
    }



    /**
     * Insere  na clausula WHERE a restrição de descrições, considerando o usuário
     */    
    @Override
    public String insertDescriptionPermission(ItfSessionUser usr, String where) throws GenericException, SessionException {
        String strInitial = "";
        boolean bEmpty = false;
        // Members of class 500000 or 500001 get the clause back exactly as passed, even null or
        // blank, with no restriction added.
        if (clVerifier.isClass(usr.getID(), 500000) || clVerifier.isClass(usr.getID(), 500001)) {
            return where;
        }
        // A null or blank clause gets the restriction alone, with no leading AND. Otherwise the
        // clause is wrapped in parentheses, after a leading WHERE if any, and the restriction is
        // joined with AND. For example, "A = 1" with descriptions 3 and 7 gives " (A = 1 ) AND
        // ID_DESCR IN (3,7) ", and "WHERE A = 1" gives "WHERE ( A = 1 ) AND  ID_DESCR IN (3,7) ".
        if (where == null) {
            strInitial = "";
            bEmpty = true;
        } else {
            if (where.trim().length() == 0) {
                strInitial = "";
                bEmpty = true;
            } else {
                strInitial = DAOUtil.parenthesizeConditions(where);
            }
        }
        StringBuilder stbResult = new StringBuilder(strInitial);
        // This default stays when getDescriptions throws, so a failed lookup gives a clause that
        // matches no rows rather than one that matches all.
        String strRestriction = " 0 = 1 ";
        try {
            strRestriction = buildRestriction(usrDescrDAO.getDescriptions(usr));
        } catch (Exception e) {
        }
        if (bEmpty) {
            stbResult.append(strRestriction);
        } else {
            stbResult.append(" AND " + strRestriction);
        }
        return stbResult.toString();
    }

    /**
     * Turns description IDs into an IN condition on ID_DESCR; a null or empty list gives " 0=1 ",
     * which no row satisfies. For codes 3 and 7 the loop builds " ID_DESCR IN (3,7," and the last
     * step gives " ID_DESCR IN (3,7) ".
     */
    private String buildRestriction(List<IDObject> lstIDs) {
        StringBuilder stbResult = new StringBuilder();
        if (lstIDs == null) {
            stbResult.append(" 0=1 ");
            return stbResult.toString();
        }
        if (lstIDs.size() == 0) {
            stbResult.append(" 0=1 ");
            return stbResult.toString();
        }
        stbResult.append(" " + FIELD_DESCR_ID + " IN (");
        for (IDObject id : lstIDs) {
            stbResult.append(id.getCode() + ",");
        }
        // The list has at least one entry here, so the last character is always the trailing
        // comma.
        stbResult.deleteCharAt(stbResult.length() - 1);
        stbResult.append(") ");
        return stbResult.toString();
    }

    /**
     * Insere  na clausula WHERE a restrição de unidades operacionais, considerando o usuário
     */
    @Override
    public String insertOperationalUnitPermission(ItfSessionUser usr, String where) {
        // No operational-unit restriction is applied; the clause is returned as given.
        return where;
    }

    /**
     * Verifica se o usuário tem autorização de edição de descrição
     * @throws com.ixtedor.common.exception.GenericException
     * @throws com.ixtedor.common.exception.SessionException
     */
    public boolean isDescriptionUser(ItfSessionUser usr) throws GenericException, SessionException {
        // True for class 500000, 16 or 500003, the same set isSystemUser checks. The || stops at
        // the first class that matches, so there are at most three verifier calls.
        return clVerifier.isClass(usr.getID(), 500000) || clVerifier.isClass(usr.getID(), 16) || clVerifier.isClass(usr.getID(), 500003);
    }

    /**
     * Verifica se o usuário tem autorização de consulta
     * @throws com.ixtedor.common.exception.GenericException
     * @throws com.ixtedor.common.exception.SessionException
     */
    @Override
    public boolean isQueryUser(ItfSessionUser usr) throws GenericException, SessionException {
        // True for class 500000 or 500004.
        return clVerifier.isClass(usr.getID(), 500000) || clVerifier.isClass(usr.getID(), 500004);
    }

    /**
     * Verifica se o usuário tem autorização administrativa
     * @throws com.ixtedor.common.exception.GenericException
     * @throws com.ixtedor.common.exception.SessionException
     */
    @Override
    public boolean isSystemUser(ItfSessionUser usr) throws GenericException, SessionException {
        return clVerifier.isClass(usr.getID(), 500000) || clVerifier.isClass(usr.getID(), 16) || clVerifier.isClass(usr.getID(), 500003);
    }

    /**
     * Insere  na clausula WHERE a restrição de unidades operacionais, considerando o usuário
     */
    @Override
    public String insertOperationalUnitQueryPermission(ItfSessionUser usr, String where) {
        // Returns the clause unchanged, like insertOperationalUnitPermission.
        return where;
    }

    @Override
    public boolean canCreateDescription(ItfSessionUser usr, IDObject idOperationalUnit) {
        // Grants creation to every user for every unit.
        return true;
    }

    @Override
    public boolean isFreeCAL() throws GenericException {
        boolean result = false;
        String strSystemSrc = null;

        // Maps the configured application name to the AC_SOURCE code. For an unrecognised name the
        // code stays null, and an SQL comparison with NULL is never true, so no row matches and
        // the method returns false.
        if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("petroledge")) {
            strSystemSrc = "PL";
        } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-i")) {
            strSystemSrc = "HLI";
        } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge-m")) {
            strSystemSrc = "HLM";
        } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("hardledge")) {
            strSystemSrc = "HL";
        } else if (SystemConfigImpl.getInstance(sessionID).getAppName().equals("rockviewer")) {
            strSystemSrc = "RV";
        } 

        Long currentTime = System.currentTimeMillis();
        // A row counts as free when IN_USAGE is 0, or when its last use is more than this many
        // milliseconds ago. For example, last use at 1,000,000 and now 1,200,000 gives 200,000 >
        // 180,000, so the row is free even with IN_USAGE = 1. This is how a client that stops
        // refreshing loses its license.
        Long expireTime = 180000L; // 3 * 60 * 1000

        // se o tempo atual menos o tempo da última alocação for maior que o tempo de expiração então a licença
        // deve ser considerada livre 

        // RESTRINGIR ÀS LICENÇAS PERTENCENTES À RESTRIÇÃO
        String sqlQuery = "SELECT TX_LICENSE, TX_SIGNED_LICENSE FROM IXTEDOR_LICENSE " +
                " WHERE AC_SOURCE = ? AND " +
                " (IN_USAGE = 0 OR ((? - DT_LAST_USAGE) > ?))";

        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, strSystemSrc);
            pstmt.setLong(2, currentTime);
            pstmt.setLong(3, expireTime);

            rs = pstmt.executeQuery();
            // Only the first matching row is tried. If its signature fails, the method returns
            // false without looking at the other rows.
            if (rs.next()) {
                String strLicense = rs.getString("TX_LICENSE");
                String strSignedLicense = rs.getString("TX_SIGNED_LICENSE");

                if (verifySignature(strLicense, strSignedLicense)) {
                    // login OK
                    SystemConfigImpl.CAL_LICENSE = strLicense;

                    // The token (0 to 99998) is written both to the row and to the static field.
                    // updateLastTimeCALUsage compares the two to tell whether another client has
                    // since claimed the row.
                    Random rdGen = new Random();
                    SystemConfigImpl.CAL_TOKEN = rdGen.nextInt(99999);

                    // Marks the row in use, stamps the current time and stores this client's
                    // token. DT_LAST_USAGE and the query's time comparison use the same
                    // epoch-millisecond clock.
                    sqlQuery = "UPDATE IXTEDOR_LICENSE SET IN_USAGE = 1, DT_LAST_USAGE = ? , " +
                            "NR_TOKEN = ?  WHERE TX_LICENSE = ?";

                    PreparedStatement pstmt2 = connData.prepareStatement(sqlQuery);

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
            // Closes the result set and then the statement, then hands the connection back through
            // ConnectionHelper.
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
        return result;
    }

    /**
     * getPublicKeyFromFile needs a File, so the certificate resource is copied into a temporary
     * file, which is deleted when the JVM exits. The resource name is resolved relative to
     * DigitalSignatureHelper's package. The key's bytes, in the platform default charset, are then
     * checked against the hex-decoded signature. Any exception, such as a missing resource, bad
     * hex or an unreadable key, is printed and gives false.
     */
    private boolean verifySignature(String key, String signedKey) {
       try {
           InputStream inputStream = DigitalSignatureHelper.class.getResourceAsStream("keyendeepercontrol.x509");
           File cert = File.createTempFile("cert",".x509");
           cert.deleteOnExit();

            // Copies in 1024-byte chunks until read reports end of stream (-1).
            OutputStream out = new FileOutputStream(cert);
            int read = 0;
            byte[] bytes = new byte[1024];

            while ((read = inputStream.read(bytes)) != -1) {
            out.write(bytes, 0, read);
            }

            inputStream.close();
            out.flush();
            out.close();

            String  alias = "ixtedor_control";
            String pwd = "KEYSTORE_PASSWORD";
            // Loads the public key stored under the alias in the copied certificate file.
            PublicKey publicKey = DigitalSignatureHelper.getPublicKeyFromFile(cert, alias, pwd);

            if (!DigitalSignatureHelper.verifySignature(publicKey, key.getBytes(), HexaHelper.hexStringToByteArray(signedKey))) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


     /* Atualiza o último horário de utilização e valida o CAL com base no token

     @returns false se o CAL foi usurpado por outra conexão*/ 
    @Override
    public boolean updateLastTimeCALUsage() throws GenericException {

        // Refreshes the license claimed by isFreeCAL. It returns false, and writes nothing, when
        // the row no longer holds this client's token.
        Connection connData = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {

            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);

            // double-check com token

            String sqlQuery = "SELECT NR_TOKEN FROM IXTEDOR_LICENSE WHERE TX_LICENSE = ?";
            pstmt = connData.prepareStatement(sqlQuery);
            // Looks up the row by the license text that isFreeCAL stored in the static field.
            pstmt.setString(1, SystemConfigImpl.CAL_LICENSE );

            rs = pstmt.executeQuery();

            boolean validToken = false;
            int count = 0;
            // Each row with the license text is counted. The token counts as valid only when
            // exactly one row exists, so a missing row or a duplicated license text both give
            // false.
            while (rs.next()) {
                Integer intToken = rs.getInt("NR_TOKEN");
                if (intToken.equals(SystemConfigImpl.CAL_TOKEN)) {
                    validToken = true;
                }
                count++;
            }

            if (count != 1) {
                validToken = false;
            }

            // Closed early so the statement variable can be reused for the update; the finally
            // block closes them again, which JDBC treats as a no-op on closed objects.
            rs.close();
            pstmt.close();

            // When another client claimed the row after it expired, that client's token is stored
            // there, so this client gets false and leaves that claim untouched.
            if (validToken) {
                Long currentTime = System.currentTimeMillis();

                sqlQuery = "UPDATE IXTEDOR_LICENSE SET " +
                        "DT_LAST_USAGE = ? , IN_USAGE = 1  WHERE TX_LICENSE = ?";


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

    @Override
    public void unassignCAL() throws GenericException {
        // Clears only IN_USAGE, leaving the token and timestamp. The row is then claimable by
        // isFreeCAL at once, without waiting for the three-minute expiry.
        String sqlQuery = "UPDATE IXTEDOR_LICENSE SET " + "IN_USAGE = 0  WHERE TX_LICENSE = ?";    

        Connection connData = null;
        PreparedStatement pstmt = null;
        try {
            connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionID);
            pstmt = connData.prepareStatement(sqlQuery);
            pstmt.setString(1, SystemConfigImpl.CAL_LICENSE );
            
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
