/*
 * Manages client access licenses shared through the IXTEDOR_LICENSE table. isFreeCAL claims an
 * unused or stale license row whose signature checks out against a bundled X.509 certificate, then
 * records the license text and a random token in static SystemConfigImpl fields.
 * updateLastTimeCALUsage acts as a heartbeat, refreshing the claim only while the row still
 * carries this JVM's token, and unassignCAL releases the row. The later two read the fields the
 * first sets, so isFreeCAL must run first. Because the fields are static, every session in the JVM
 * shares one claim.
 */
package com.ixtedor.geo.dao.security.petrobr.impl;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.ConnectionHelper;
import com.ixtedor.common.db.DBAlternativeConnection;
import com.ixtedor.common.exception.GenericException;
import com.ixtedor.common.security.DigitalSignatureHelper;
import com.ixtedor.common.security.IClientAccessLicenseManagement;
import com.ixtedor.common.util.HexaHelper;
import com.ixtedor.geo.dao.security.petrobr.IPetrobrOperationalUnitPermissionDao;
import com.ixtedor.geo.security.petrobr.PetrobrCAOperationalUnitPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PublicKey;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;
import java.util.UUID;

import javax.naming.NamingException;

/**
 * Client access license variant of the permission DAO. License rows live in IXTEDOR_LICENSE, so
 * every session and process on the same database competes for them.
 */
public class PetrobrCAOperationalUnitPermissionDao extends PetrobrCAOperationalUnitPermission
    implements IPetrobrOperationalUnitPermissionDao, IClientAccessLicenseManagement {

  /**
   * A null alternative connection is passed on to ConnectionHelper with every data connection
   * request.
   */
  public PetrobrCAOperationalUnitPermissionDao(UUID sessionID) {
    this(null, sessionID);
  }

  public PetrobrCAOperationalUnitPermissionDao(DBAlternativeConnection dbAltConn, UUID sessionID) {
    super(dbAltConn, sessionID);
  }

  /**
   * Maps the application name to the AC_SOURCE code, so only license rows for this product are
   * candidates. For any other name strSystemSrc stays null, and an SQL equality against NULL
   * matches no row, so the result is false. Returns true as soon as one row is claimed.
   */
  @Override
  public boolean isFreeCAL() throws GenericException {
    boolean result = false;

    String strSystemSrc = null;

    if (SystemConfigImpl.getInstance(sessionId).getAppName().equals("petroledge")) {
      strSystemSrc = "PL";
    } else if (SystemConfigImpl.getInstance(sessionId).getAppName().equals("hardledge-i")) {
      strSystemSrc = "HLI";
    } else if (SystemConfigImpl.getInstance(sessionId).getAppName().equals("hardledge-m")) {
      strSystemSrc = "HLM";
    } else if (SystemConfigImpl.getInstance(sessionId).getAppName().equals("hardledge")) {
      strSystemSrc = "HL";
    } else if (SystemConfigImpl.getInstance(sessionId).getAppName().equals("rockviewer")) {
      strSystemSrc = "RV";
    }

    Long currentTime = System.currentTimeMillis();

    // 3 * 60 * 1000 = 180000 ms; a row counts as free when IN_USAGE is 0 or its last heartbeat is
    // older than that. For example, now = 1,000,000 and DT_LAST_USAGE = 800,000 give 200,000 >
    // 180,000, so a crashed holder's row is reclaimed.
    Long expireTime = 3 * 60 * 1000L;

    String sqlQuery =
        "SELECT TX_LICENSE, TX_SIGNED_LICENSE "
            + "FROM IXTEDOR_LICENSE "
            + " WHERE AC_SOURCE = ? AND "
            + " (IN_USAGE = 0 OR ((? - DT_LAST_USAGE) > ?))";

    Connection connData = null;

    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
      pstmt = connData.prepareStatement(sqlQuery);

      pstmt.setString(1, strSystemSrc);
      pstmt.setLong(2, currentTime);
      pstmt.setLong(3, expireTime);

      rs = pstmt.executeQuery();

      // Rows whose signature does not verify are skipped, and the first verified row wins.
      while (rs.next()) {
        String strLicense = rs.getString("TX_LICENSE");
        String strSignedLicense = rs.getString("TX_SIGNED_LICENSE");

        if (verifySignature(strLicense, strSignedLicense)) {

          // Written to static fields, so the claim belongs to the whole JVM; a later isFreeCAL in
          // any session overwrites it.
          SystemConfigImpl.CAL_LICENSE = strLicense;
          Random rdGen = new Random();
          // nextInt(99999) yields 0 to 99998. Whoever last claims the row leaves their token in
          // NR_TOKEN, so an earlier holder's heartbeat then fails its token check.
          SystemConfigImpl.CAL_TOKEN = rdGen.nextInt(99999);

          // The update matches on TX_LICENSE alone, stamping the claim time, setting the in-use
          // flag and storing this JVM's token.
          sqlQuery =
              "UPDATE IXTEDOR_LICENSE "
                  + "SET IN_USAGE = 1, DT_LAST_USAGE = ? , NR_TOKEN = ?  WHERE TX_LICENSE = ?";
          PreparedStatement pstmt2 = connData.prepareStatement(sqlQuery);
          pstmt2.setLong(1, currentTime);
          pstmt2.setInt(2, SystemConfigImpl.CAL_TOKEN);
          pstmt2.setString(3, SystemConfigImpl.CAL_LICENSE);
          pstmt2.executeUpdate();
          result = true;

          // pstmt2 is local to this branch, so it is closed here; the finally block only knows rs
          // and pstmt.
          pstmt2.close();

          return result;
        }
      }

      // Reached when no candidate row passes signature verification.
      return result;

    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } finally {
      try {
        if (rs != null) rs.close();
        if (pstmt != null) pstmt.close();
      } catch (SQLException ex) {
        throw new GenericException(ex.getMessage(), ex);
      }

      // The connection is released only after the result set and statement are closed, even when
      // closing them throws.
      ConnectionHelper.requestClose(connData, sessionId);
    }
  }

  /**
   * The helper takes a File, so the certificate resource is copied out of the classpath into a
   * fresh temp file on every call, deleted at JVM exit. Verification runs over key.getBytes() in
   * the platform charset against the hex-decoded signedKey. Any exception, including a missing
   * resource (null stream) or bad hex, makes the result false.
   */
  private boolean verifySignature(String key, String signedKey) {
    try {
      InputStream inputStream =
          DigitalSignatureHelper.class.getResourceAsStream("keyendeepercontrol.x509");

      File cert = File.createTempFile("cert", ".x509");
      cert.deleteOnExit();
      OutputStream out = new FileOutputStream(cert);
      int read = 0;
      byte[] bytes = new byte[1024];

      while ((read = inputStream.read(bytes)) != -1) {
        out.write(bytes, 0, read);
      }
      inputStream.close();
      out.flush();
      out.close();

      String alias = "ixtedor_control";
      String pwd = "<KEYSTORE_PASSWORD>";

      PublicKey publicKey = DigitalSignatureHelper.getPublicKeyFromFile(cert, alias, pwd);

      if (!DigitalSignatureHelper.verifySignature(
          publicKey, key.getBytes(), HexaHelper.hexStringToByteArray(signedKey))) {
        return false;
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Heartbeat for the claimed license. The claim is valid only when exactly one row carries
   * CAL_LICENSE and its NR_TOKEN equals CAL_TOKEN. Zero rows fail, for example after unassignCAL
   * or before any claim, and so does a duplicate license row even if one copy matches. Only a
   * valid claim refreshes DT_LAST_USAGE and reasserts IN_USAGE, keeping the row younger than the
   * 180000 ms takeover window.
   */
  @Override
  public boolean updateLastTimeCALUsage() throws GenericException {
    Connection connData = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
      String sqlQuery = "SELECT NR_TOKEN FROM IXTEDOR_LICENSE WHERE TX_LICENSE = ?";
      pstmt = connData.prepareStatement(sqlQuery);
      pstmt.setString(1, SystemConfigImpl.CAL_LICENSE);

      rs = pstmt.executeQuery();

      int count = 0;
      boolean validToken = false;
      while (rs.next()) {
        // getInt returns 0 for an SQL NULL token, so a row without a token matches only when
        // CAL_TOKEN is 0.
        Integer intToken = rs.getInt("NR_TOKEN");
        if (intToken.equals(SystemConfigImpl.CAL_TOKEN)) {
          validToken = true;
        }

        count++;
      }

      if (count != 1) {
        validToken = false;
      }

      // Closed early because pstmt is reused for the update; closing an already closed JDBC object
      // in finally has no effect.
      rs.close();
      pstmt.close();

      if (validToken == true) {
        Long currentTime = System.currentTimeMillis();

        sqlQuery =
            "UPDATE IXTEDOR_LICENSE "
                + "SET DT_LAST_USAGE = ? , IN_USAGE = 1  WHERE TX_LICENSE = ?";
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
        if (rs != null) rs.close();
        if (pstmt != null) pstmt.close();
      } catch (SQLException ex) {
        throw new GenericException(ex.getMessage(), ex);
      }

      ConnectionHelper.requestClose(connData, sessionId);
    }
  }

  /**
   * Clears only IN_USAGE for the stored license; NR_TOKEN, DT_LAST_USAGE and the static
   * SystemConfigImpl fields stay as they are. The row becomes claimable by isFreeCAL at once.
   */
  @Override
  public void unassignCAL() throws GenericException {
    String sqlQuery =
        "UPDATE IXTEDOR_LICENSE SET IN_USAGE = 0  " + "WHERE TX_LICENSE = ?";

    Connection connData = null;

    PreparedStatement pstmt = null;
    try {
      connData = ConnectionHelper.requestDataConnection(dbAltConn, sessionId);
      pstmt = connData.prepareStatement(sqlQuery);

      pstmt.setString(1, SystemConfigImpl.CAL_LICENSE);

      pstmt.executeUpdate();

    } catch (SQLException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } catch (NamingException ex) {
      throw new GenericException(ex.getMessage(), ex);
    } finally {
      try {
        if (pstmt != null) pstmt.close();
      } catch (SQLException ex) {
        throw new GenericException(ex.getMessage(), ex);
      }

      ConnectionHelper.requestClose(connData, sessionId);
    }
  }
}
